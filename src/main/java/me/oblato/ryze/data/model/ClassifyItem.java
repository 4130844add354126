/*
 * Heading row for a skill category in the home list, holding a name and an icon string; it passes
 * itself to the holder factory, which picks the layout id for this type.
 */
package me.oblato.ryze.data.model;

import me.oblato.ryze.home.adapter.HolderFactory;
import me.oblato.ryze.home.adapter.ViewTypeSource;

/**
 * 技能分类标题
 */
public class ClassifyItem implements ViewTypeSource {
    private String name;
    private String icon;

    public ClassifyItem(String name, String icon) {
        this.name = name;
        this.icon = icon;
    }

    @Override
    public int accept(HolderFactory factory) {
        return factory.layoutIdFor(this);
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
