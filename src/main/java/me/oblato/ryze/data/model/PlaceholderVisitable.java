/*
 * List item with no data. accept passes it to factory.layoutIdFor and returns the layout id that
 * comes back.
 */
package me.oblato.ryze.data.model;

import me.oblato.ryze.home.adapter.HolderFactory;
import me.oblato.ryze.home.adapter.ViewTypeSource;

public class PlaceholderVisitable implements ViewTypeSource {
    @Override
    public int accept(HolderFactory factory) {
        return factory.layoutIdFor(this);
    }
}
