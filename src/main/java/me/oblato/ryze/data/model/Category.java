/*
 * Quick-test category parsed by Gson. It adds id and icon to the name it inherits from
 * CategoryItem, and its setters let code build or change one.
 */
package me.oblato.ryze.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * 闪测分类; in the quick-test lists it shows as a category title row
 */
public class Category extends CategoryItem {
    @SerializedName("id")
    private int id;
    @SerializedName("icon")
    private String icon;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Reads and writes CategoryItem's package-visible name field, so both getName methods return
     * the same value.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
