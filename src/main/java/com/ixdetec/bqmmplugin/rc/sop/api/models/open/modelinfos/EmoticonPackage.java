/*
 * Plain holder for one emoticon package as the server describes it: identity, text, images, dates,
 * display order, its emoticons and tags, and several flags. Every getter returns its field as
 * stored, so a list obtained from getEmoticions or getTags is the package's own list, and changes
 * to it show in the package. Nothing here validates or converts values; parsing into these fields
 * happens in the request classes.
 */
package com.ixdetec.bqmmplugin.rc.sop.api.models.open.modelinfos;

import com.ixdetec.bqmmplugin.rc.sop.api.models.BaseModel;

import java.util.Date;
import java.util.List;

/** One emoticon package as the server describes it. */
public class EmoticonPackage extends BaseModel {

    /**
     * The id of the package.
     */
    private String guid;
    private String name;
    private String banner;
    private String intro;
    private String copyright;
    private String author;
    /**
     * Held as Date objects; this class does no parsing of the server's time format.
     */
    private Date createtime;
    private Date updatetime;
    /**
     * Boxed, so an unset order is null; setDisplayOrder takes an int and cannot clear it again.
     */
    private Integer displayOrder;
    /**
     * The package's emoticons.
     */
    private List<Emoticon> emoticions;
    private List<Tags> tags;
    private String type;
    private String chatIcon;
    private String cover;
    /**
     * Primitive int, 0 when never set.
     */
    private int promotion;
    /**
     * Primitive, false when never set.
     */
    private boolean is_emoji;
    private String recommend_pic;
    private String md5;
    /**
     * Kept as the server's string, not converted to a boolean.
     */
    private String preload;
    /**
     * Kept as the raw string from the server.
     */
    private String restrict_region;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getCopyright() {
        return copyright;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public Date getCreatetime() {
        return createtime;
    }

    public void setCreatetime(Date createtime) {
        this.createtime = createtime;
    }

    public Date getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(Date updatetime) {
        this.updatetime = updatetime;
    }

    public Integer getDisplayOrder() {
        // May be null; unboxing it into an int throws NullPointerException.
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public List<Emoticon> getEmoticions() {
        // Returns the stored list itself; may be null if never set.
        return emoticions;
    }

    public void setEmoticions(List<Emoticon> emoticions) {
        this.emoticions = emoticions;
    }

    public List<Tags> getTags() {
        return tags;
    }

    public void setTags(List<Tags> tags) {
        this.tags = tags;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getChatIcon() {
        return chatIcon;
    }

    public void setChatIcon(String chatIcon) {
        this.chatIcon = chatIcon;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getPromotion() {
        return promotion;
    }

    public void setPromotion(int promotion) {
        this.promotion = promotion;
    }

    public boolean getIs_emoji() {
        return is_emoji;
    }

    public void setIs_emoji(boolean is_emoji) {
        this.is_emoji = is_emoji;
    }

    public String getRecommend_pic() {
        return recommend_pic;
    }

    public void setRecommend_pic(String recommend_pic) {
        this.recommend_pic = recommend_pic;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getPreload() {
        return preload;
    }

    public void setPreload(String preload) {
        this.preload = preload;
    }

    public String getRestrict_region() {
        return restrict_region;
    }

    public void setRestrict_region(String restrict_region) {
        this.restrict_region = restrict_region;
    }
}
