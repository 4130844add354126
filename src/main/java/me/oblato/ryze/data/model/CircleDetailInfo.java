/*
 * Gson model of one circle post: its author, text, photos and counters. Some getter pairs read the
 * same field (name and title, avatarUrl and cover, photos and images, time and updatedTime). The
 * counters and the liked flag have setters, so they can be changed on this object in place.
 */
package me.oblato.ryze.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 卜圈动态
 */
public class CircleDetailInfo {
    /**
     * Starts at -1, so a post whose JSON has no id stays apart from a real one. Gson keeps this
     * initializer because the class has a no-arg constructor.
     */
    @SerializedName("id")
    private int id = -1;
    @SerializedName("userId")
    private int userId;
    @SerializedName("nickname")
    private String name;
    @SerializedName("avatar")
    private String avatarUrl;
    @SerializedName("rank")
    private int rank;
    @SerializedName("content")
    private String content;
    /**
     * Stays null when the JSON has no pic key, so check it before iterating.
     */
    @SerializedName("pic")
    private List<String> photos;
    @SerializedName("time")
    private long time;
    @SerializedName("likeCount")
    private int likeCount;
    @SerializedName("commentCount")
    private int commentCount;
    @SerializedName("rewardCount")
    private int rewardCount;
    @SerializedName("liked")
    private boolean liked;

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getCover() {
        return avatarUrl;
    }

    public int getRank() {
        return rank;
    }

    public String getContent() {
        return content;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public List<String> getImages() {
        return photos;
    }

    public long getTime() {
        return time;
    }

    public long getUpdatedTime() {
        return time;
    }

    /** the detail header's name for the content */
    public String getTimeText() {
        return content;
    }

    public int getLikeCount() {
        return likeCount;
    }

    /**
     * Each setter changes only this object's field; nothing here sends the change to the server.
     */
    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getRewardCount() {
        return rewardCount;
    }

    public void setRewardCount(int rewardCount) {
        this.rewardCount = rewardCount;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }
}
