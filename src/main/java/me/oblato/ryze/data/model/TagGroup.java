/*
 * List item that pairs a group id with its tags. accept passes it to factory.layoutIdFor, so the
 * factory picks the layout for a tag group.
 */
package me.oblato.ryze.data.model;

import java.util.List;

import me.oblato.ryze.home.adapter.HolderFactory;
import me.oblato.ryze.home.adapter.ViewTypeSource;

public class TagGroup implements ViewTypeSource {
    private int groupId;
    private List<String> tags;

    public TagGroup(int groupId, List<String> tags) {
        this.groupId = groupId;
        this.tags = tags;
    }

    public int getGroupId() {
        return groupId;
    }

    @Override
    public int accept(HolderFactory factory) {
        return factory.layoutIdFor(this);
    }

    public List<String> getTags() {
        return tags;
    }
}
