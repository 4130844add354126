/*
 * Wraps one string as a list element so a HolderFactory can choose its layout through the visitor
 * call.
 */
package me.oblato.ryze.data.model;

import me.oblato.ryze.home.adapter.HolderFactory;
import me.oblato.ryze.home.adapter.ViewTypeSource;

/**
 * 带文本的元素
 */

public class TextElement implements ViewTypeSource {

    private String text;

    public TextElement() {
    }

    public TextElement(String text) {
        this.text = text;
    }

    /**
     * Dispatches to the TextElement overload of layoutIdFor.
     */
    @Override
    public int accept(HolderFactory visitor) {
        return visitor.layoutIdFor(this);
    }

    public String getText() {
        return text;
    }
}
