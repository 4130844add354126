/*
 * Full user profile read by Gson. It adds follow and blacklist flags, an album, offered skills and
 * more text fields to UserProfile. getPhotos and setPhotos share the album list with getAlbum and
 * setAlbum, and getHeadimg and getIntroduction read the inherited avatar and intro.
 */
package me.oblato.ryze.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 用户详细信息
 */
public class UserDetail extends UserProfile {
    @SerializedName("follow")
    private boolean follow;
    @SerializedName("album")
    private List<String> album;
    @SerializedName("server")
    private List<SkillSummary> servers;
    @SerializedName("isBlack")
    private boolean blacklisted;
    @SerializedName("studyHis")
    private String studyHistory;
    @SerializedName("wxId")
    private String wxId;
    @SerializedName("newAvatar")
    private String newAvatar;
    @SerializedName("goodAt")
    private String goodAt;
    @SerializedName("skillCount")
    private int skillCount;

    public UserDetail() {

    }

    /**
     * Passes the twelve core profile values to the UserProfile constructor, then copies album,
     * wxId and newAvatar. serverNum, orderCount, dateText, tagText, follow, blacklisted, servers,
     * studyHistory, goodAt and skillCount stay at their defaults.
     */
    public UserDetail(AccountInfo profile) {
        super(profile.getId(),
                profile.getNickname(),
                profile.getAvatar(),
                profile.getGender(),
                profile.getBirthday(),
                profile.getIntro(),
                profile.getCity(),
                profile.getLastTime(),
                profile.getJob(),
                profile.getSales(),
                profile.getUniCode(),
                profile.getRank()
        );
        // The album is copied into a new ArrayList, so later changes to the source list do not
        // reach this object. A null album becomes the immutable empty list, so adding to
        // getAlbum() throws until setAlbum replaces the list.
        this.album = (profile.getAlbum() == null ? Collections.<String>emptyList() : new ArrayList<String>(profile.getAlbum()));
        this.wxId = profile.getWxId();
        this.newAvatar = profile.getNewAvatar();
    }


    public List<SkillSummary> getServers() {
        return servers;
    }

    public boolean isFollow() {
        return follow;
    }

    public boolean isBlacklisted() {
        return blacklisted;
    }

    public String getStudyHistory() {
        return studyHistory;
    }

    public String getWxId() {
        return wxId;
    }

    public String getNewAvatar() {
        return newAvatar;
    }

    public String getGoodAt() {
        return goodAt;
    }

    public void setAlbum(List<String> pics) {
        this.album = pics;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public void setBlacklisted(boolean blacklisted) {
        this.blacklisted = blacklisted;
    }

    public List<String> getAlbum() {
        return album;
    }

    public String getHeadimg() {
        return getAvatar();
    }

    public String getIntroduction() {
        return getIntro();
    }

    public int getSkillCount() {
        return skillCount;
    }

    public List<String> getPhotos() {
        return album;
    }

    public void setPhotos(List<String> photos) {
        album = photos;
    }
}
