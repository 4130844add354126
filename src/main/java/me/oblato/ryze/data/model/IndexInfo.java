/*
 * Gson model of the home page payload: the category list plus three service lists (recommended,
 * traditional and tarot), each taken from the matching JSON key. Any list absent from the JSON
 * stays null.
 */
package me.oblato.ryze.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 首页数据
 */
public class IndexInfo {
    @SerializedName("categories")
    private List<CategoryItem> categories;
    @SerializedName("recommended")
    private List<UserSkill> recommended;
    @SerializedName("traditional")
    private List<UserSkill> traditional;
    @SerializedName("tarot")
    private List<UserSkill> tarot;

    public List<CategoryItem> getCategories() {
        return categories;
    }

    public List<UserSkill> getRecommended() {
        return recommended;
    }

    public List<UserSkill> getTraditional() {
        return traditional;
    }

    public List<UserSkill> getTarot() {
        return tarot;
    }
}
