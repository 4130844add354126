/*
 * Review row for the list adapter, filled either by Gson from the keys shown or by the
 * four-argument constructor. Like the other list rows, it hands itself to the holder factory, so
 * the factory's overload for this type chooses the layout id.
 */
package me.oblato.ryze.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import me.oblato.ryze.home.adapter.HolderFactory;
import me.oblato.ryze.home.adapter.ViewTypeSource;

/**
 * 评论
 */
public class CommentItem implements ViewTypeSource {
    @SerializedName("id")
    private int id;
    @SerializedName("content")
    private String content;
    @SerializedName("time")
    private long time;
    @SerializedName("score")
    private int score;
    @SerializedName("tags")
    private List<String> tags;
    @SerializedName("user")
    private UserProfile user;

    public CommentItem() {
    }

    /**
     * Score stays 0 and tags stay null when built this way, so callers of getTags must handle
     * null.
     */
    public CommentItem(int id, String content, long time, UserProfile user) {
        this.id = id;
        this.content = content;
        this.time = time;
        this.user = user;
    }

    @Override
    public int accept(HolderFactory factory) {
        return factory.layoutIdFor(this);
    }

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }

    /**
     * Reads the same time field as getTime.
     */
    public long getCreateTime() {
        return time;
    }

    public int getScore() {
        return score;
    }

    public List<String> getTags() {
        return tags;
    }

    public UserProfile getUser() {
        return user;
    }
}
