/*
 * Gson model of one linked account, filled by field name from the server's JSON. It has getters
 * only, so its values stay as parsed.
 */
package me.oblato.ryze.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * 关联账号
 */
public class AccountItem {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("token")
    private String token;
    /**
     * The balance, parsed from a JSON number into a float.
     */
    @SerializedName("money")
    private float money;
    /**
     * If the JSON lacks these keys, the counts keep Java's default of 0.
     */
    @SerializedName("orderCount")
    private int orderCount;
    @SerializedName("messageCount")
    private int messageCount;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * the linked account's token: switching hands it to AccountInfo.setValue
     */
    public String getAmount() {
        return token;
    }

    public float getMoney() {
        return money;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public int getMessageCount() {
        return messageCount;
    }
}
