/*
 * Gson model of a home banner with a name, an image, a link and a link extra, which a list shows
 * through HolderFactory.
 */
package me.oblato.ryze.data.model;

import com.google.gson.annotations.SerializedName;

import me.oblato.ryze.home.adapter.HolderFactory;
import me.oblato.ryze.home.adapter.ViewTypeSource;

/**
 * 首页横幅
 */
public class CategoryItem implements ViewTypeSource {
    /**
     * Package-visible rather than private, so Category can read and set it directly.
     */
    @SerializedName("name")
    String name;
    @SerializedName("imageUrl")
    private String imageUrl;
    @SerializedName("link")
    private String link;
    @SerializedName("linkExtra")
    private String linkExtra;

    /**
     * Java picks the layoutIdFor overload at compile time from the CategoryItem type. Category
     * doesn't override accept, so Category items reach the same overload.
     */
    @Override
    public int accept(HolderFactory factory) {
        return factory.layoutIdFor(this);
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLink() {
        return link;
    }

    public String getLinkExtra() {
        return linkExtra;
    }
}
