/*
 * Quick-action row on the quick-test detail list, identified by an int id and mapped to its layout
 * by the holder factory.
 */
package me.oblato.ryze.data.model;

import me.oblato.ryze.home.adapter.HolderFactory;
import me.oblato.ryze.home.adapter.ViewTypeSource;

/**
 * 闪测详情的快捷操作
 */
public class ShortcutItem implements ViewTypeSource {
    private int id;

    public ShortcutItem(int id) {
        this.id = id;
    }

    @Override
    public int accept(HolderFactory factory) {
        return factory.layoutIdFor(this);
    }

    public int getId() {
        return id;
    }
}
