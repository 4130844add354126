/*
 * List item holding one text string. accept passes it to factory.layoutIdFor and returns the
 * layout id that comes back.
 */
package me.oblato.ryze.data.model;

import me.oblato.ryze.home.adapter.HolderFactory;
import me.oblato.ryze.home.adapter.ViewTypeSource;

public class TextItem implements ViewTypeSource {
    private String text;

    public TextItem(String text) {
        this.text = text;
    }

    @Override
    public int accept(HolderFactory factory) {
        return factory.layoutIdFor(this);
    }

    public String getText() {
        return text;
    }
}
