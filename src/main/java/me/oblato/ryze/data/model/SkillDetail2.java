/*
 * Gson model of one service's detail page, with the provider as a nested UserDetail. Beyond plain
 * getters, it derives the discounted price and the provider's id and name.
 */
package me.oblato.ryze.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 服务详情
 */
public class SkillDetail2 {
    @SerializedName("id")
    private int id;
    @SerializedName("skill")
    private int skill;
    @SerializedName("skillName")
    private String skillName;
    @SerializedName("cover")
    private String cover;
    @SerializedName("intro")
    private String intro;
    @SerializedName("description")
    private String description;
    @SerializedName("subtitle")
    private String subtitle;
    @SerializedName("score")
    private int score;
    @SerializedName("price")
    private int price;
    /**
     * Stays 100 when the JSON has no discount key, so getRealPrice then returns the full price.
     */
    @SerializedName("discount")
    private int discount = 100;
    @SerializedName("unit")
    private String unit;
    @SerializedName("label")
    private List<String> tags;
    @SerializedName("user")
    private UserDetail user;

    public int getId() {
        return id;
    }

    public int getSkill() {
        return skill;
    }

    public String getSkillName() {
        return skillName;
    }

    public String getCover() {
        return cover;
    }

    public String getIntro() {
        return intro;
    }

    public String getDescription() {
        return description;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getScore() {
        return score;
    }

    public int getPrice() {
        return price;
    }

    public int getDiscount() {
        return discount;
    }

    public int getRealPrice() {
        // Discounted price rounded up to a whole unit: price 50 at discount 85 gives (4250 + 99) /
        // 100 = 43, where 42.5 would truncate to 42. Price times discount must stay within int
        // range.
        return (price * discount + 99) / 100;
    }

    public String getUnit() {
        return unit;
    }

    public List<String> getTags() {
        return tags;
    }

    public UserDetail getUser() {
        return user;
    }

    public int getUserId() {
        // Returns 0 when there is no user; getUserName returns null in that case.
        return user == null ? 0 : user.getId();
    }

    public String getUserName() {
        return user == null ? null : user.getNickname();
    }
}
