/*
 * Heading row for a group on the home list, holding a name and a label string; it passes itself to
 * the holder factory to get the layout id for this type.
 */
package me.oblato.ryze.data.model;

import me.oblato.ryze.home.adapter.HolderFactory;
import me.oblato.ryze.home.adapter.ViewTypeSource;

/**
 * 首页分组标题
 */
public class LabelItem implements ViewTypeSource {
    private String name;
    private String label;

    public LabelItem(String name, String label) {
        this.name = name;
        this.label = label;
    }

    @Override
    public int accept(HolderFactory factory) {
        return factory.layoutIdFor(this);
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }
}
