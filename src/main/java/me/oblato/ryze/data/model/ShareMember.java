/*
 * Gson record for one member of a first-level distribution group: id, nickname, avatar, shared
 * money and a son count. getMemberId and setMemberId are second names for id, and getSonCount
 * returns son.
 */
package me.oblato.ryze.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * 一级分销团
 */
public class ShareMember {

    @SerializedName("id")
    private int id;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("shareMoney")
    private float shareMoney;
    @SerializedName("son")
    private int son;

    public int getId() {
        return id;
    }

    public void setId(int i) {
        id = i;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public float getShareMoney() {
        return shareMoney;
    }

    public int getSon() {
        return son;
    }

    public int getMemberId() {
        return id;
    }

    public void setMemberId(int memberId) {
        id = memberId;
    }

    public int getSonCount() {
        return son;
    }
}
