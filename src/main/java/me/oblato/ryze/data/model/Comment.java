/*
 * Gson model of one quick-test review: a score, its text and a time value, each read from the JSON
 * key of the same name and only read after parsing.
 */
package me.oblato.ryze.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * 闪测评价
 */
public class Comment {
    @SerializedName("score")
    private int score;
    @SerializedName("content")
    private String content;
    @SerializedName("time")
    private long time;

    public int getScore() {
        return score;
    }

    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }
}
