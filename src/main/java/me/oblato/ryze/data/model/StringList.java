/*
 * Wraps a list of strings; items stays null when the no-argument constructor is used.
 */
package me.oblato.ryze.data.model;

import java.util.List;

public class StringList {

    private List<String> items;

    public StringList() {
    }

    public StringList(List<String> items) {
        this.items = items;
    }

    public List<String> getItems() {
        return items;
    }
}
