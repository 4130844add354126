/*
 * Describes one emoji package: text and image strings, a float progress value, a state string, a
 * boolean flag, an md5 string, ordering and default markers, creation and update dates, and the
 * Emoji list that belongs to it. The class only stores values: each getter returns its field and
 * each setter replaces it. Any agreement between related fields, such as the state string and the
 * boolean flag, is left to callers. AdBannerInfoBean and PackageCategoryBean both hold lists of
 * these packages.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.bean;

import com.ixdetec.bqmmplugin.rc.baseframe.db.annotation.ExcludeField;
import com.ixdetec.bqmmplugin.rc.baseframe.db.annotation.KeepField;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class EmojiPackage implements Serializable {

    /**
     * An explicit serialVersionUID ties serialized EmojiPackage objects to this value, and
     * changing it makes older streams fail to deserialize with InvalidClassException.
     */
    @KeepField
    private static final long serialVersionUID = -8041687659857251746L;

    private String name;
    private String cover;
    private String banner;
    private String recommend_pic;
    private String intro;
    private String author;
    private String copyright;
    private String type;
    /**
     * promotion is a primitive int and reads 0 when never set, unlike displayOrder, which is a
     * boxed Integer and reads null.
     */
    private int promotion;
    private String tab_type;
    @KeepField
    private String restrict_region;
    private String preload;

    private String chatIcon;
    /**
     * setDownloadpro enforces no range on downloadpro, and the field starts at 0.0f.
     */
    @KeepField
    private float downloadpro;
    @KeepField
    private String downstate;
    /**
     * No setter derives ishaddown from downstate or downloadpro, so the three can disagree unless
     * callers update them together.
     */
    private boolean ishaddown;
    @KeepField
    private String md5;
    private String pathofchatIcon;
    private String guid;

    @ExcludeField
    private int id;
    private Date updatetime;
    private Date createtime;
    /**
     * isDefaultPackage is a String that is null until set, while is_emoji is a primitive boolean
     * defaulting to false.
     */
    private String isDefaultPackage;
    private boolean is_emoji;
    /**
     * displayOrder may be null, so code that unboxes it, for example while sorting, throws
     * NullPointerException for packages that never had it set.
     */
    private Integer displayOrder;
    /**
     * getEmojis and setEmojis pass the list reference through unchanged, so the package and the
     * caller share one list.
     */
    private List<Emoji> emojis;

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getAuthor() {
        return author;
    }

    public String getBanner() {
        return banner;
    }

    public String getChatIcon() {
        return chatIcon;
    }

    public String getCopyright() {
        return copyright;
    }

    public String getCover() {
        return cover;
    }

    public Date getCreatetime() {
        return createtime;
    }

    public Integer getDisplayOrder() {
        return displayOrder;
    }

    public float getDownloadpro() {
        return downloadpro;
    }

    public String getDownstate() {
        return downstate;
    }

    public List<Emoji> getEmojis() {
        return emojis;
    }

    public String getGuid() {
        return guid;
    }

    public int getId() {
        return id;
    }

    public String getIntro() {
        return intro;
    }

    public String getIsDefaultPackage() {
        return isDefaultPackage;
    }

    public String getMd5() {
        return md5;
    }

    public String getName() {
        return name;
    }

    public String getPathofchatIcon() {
        return pathofchatIcon;
    }

    public String getPreload() {
        return preload;
    }

    public int getPromotion() {
        return promotion;
    }

    public String getRecommend_pic() {
        return recommend_pic;
    }

    public String getRestrict_region() {
        return restrict_region;
    }

    public String getTab_type() {
        return tab_type;
    }

    public String getType() {
        return type;
    }

    public Date getUpdatetime() {
        return updatetime;
    }

    public boolean isIshaddown() {
        return ishaddown;
    }

    public boolean is_emoji() {
        return is_emoji;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setChatIcon(String chatIcon) {
        this.chatIcon = chatIcon;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCreatetime(Date createtime) {
        this.createtime = createtime;
    }

    public void setDisplayOrder(Integer displayOrder) {
        this.displayOrder = displayOrder;
    }

    public void setDownloadpro(float downloadpro) {
        this.downloadpro = downloadpro;
    }

    public void setDownstate(String downstate) {
        this.downstate = downstate;
    }

    public void setEmojis(List<Emoji> emojis) {
        this.emojis = emojis;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setIsDefaultPackage(String isDefaultPackage) {
        this.isDefaultPackage = isDefaultPackage;
    }

    public void setIs_emoji(boolean is_emoji) {
        this.is_emoji = is_emoji;
    }

    public void setIshaddown(boolean ishaddown) {
        this.ishaddown = ishaddown;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPathofchatIcon(String pathofchatIcon) {
        this.pathofchatIcon = pathofchatIcon;
    }

    public void setPreload(String preload) {
        this.preload = preload;
    }

    public void setPromotion(int promotion) {
        this.promotion = promotion;
    }

    public void setRecommend_pic(String recommend_pic) {
        this.recommend_pic = recommend_pic;
    }

    public void setRestrict_region(String restrict_region) {
        this.restrict_region = restrict_region;
    }

    public void setTab_type(String tab_type) {
        this.tab_type = tab_type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdatetime(Date updatetime) {
        this.updatetime = updatetime;
    }
}
