/*
 * Read-only service summary filled by Gson from JSON, which a HolderFactory visits to choose a
 * list layout for it.
 */
package me.oblato.ryze.data.model;

import com.google.gson.annotations.SerializedName;

import me.oblato.ryze.home.adapter.HolderFactory;
import me.oblato.ryze.home.adapter.ViewTypeSource;

/**
 * 服务信息
 */

public class ServiceItem implements ViewTypeSource {

    @SerializedName("id")
    private int itemId;
    @SerializedName("name")
    private String name;
    @SerializedName("pic")
    private String picture;
    @SerializedName("intro")
    private String introduction;
    @SerializedName("weight")
    private int weight;

    public int getItemId() {
        return itemId;
    }

    /**
     * Passing this as ServiceItem makes the compiler choose the ServiceItem overload of
     * layoutIdFor; its result is returned unchanged.
     */
    @Override
    public int accept(HolderFactory visitor) {
        return visitor.layoutIdFor(this);
    }

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }

    public String getIntroduction() {
        return introduction;
    }

    public int getWeight() {
        return weight;
    }
}
