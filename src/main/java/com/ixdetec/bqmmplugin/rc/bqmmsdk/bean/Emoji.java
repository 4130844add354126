/*
 * Carries one emoji's data: image and thumbnail paths, text and code strings, a package id, a
 * guid, a main image, a tag list and two flag fields. Each accessor reads or assigns a single
 * field directly, with no validation and no copying of the list.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.bean;

import com.ixdetec.bqmmplugin.rc.baseframe.db.annotation.ExcludeField;
import com.ixdetec.bqmmplugin.rc.baseframe.db.annotation.KeepField;
import com.ixdetec.bqmmplugin.rc.sop.api.models.open.modelinfos.Tags;

import java.io.Serializable;
import java.util.List;

public class Emoji implements Serializable {

    /**
     * With a fixed serialVersionUID, changing this value makes Java deserialization of previously
     * written Emoji objects fail with InvalidClassException.
     */
    @KeepField
    private static final long serialVersionUID = -2103118093663091673L;

    private String pathofImage;
    private String pathofThumb;
    private String thumbail;
    private String emoText;
    private String packageId;
    private String emoCode;
    private String guid;
    private String mainImage;
    /**
     * getTags returns this same list reference, so changes made through it alter the stored emoji.
     */
    private List<Tags> tags;

    @ExcludeField
    private int id;
    /**
     * isDefaultEmoji is a String and stays null until set, while isEmoji below is a primitive
     * boolean that defaults to false.
     */
    private String isDefaultEmoji;
    private boolean isEmoji;

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getEmoCode() {
        return emoCode;
    }

    public String getEmoText() {
        return emoText;
    }

    public String getGuid() {
        return guid;
    }

    public int getId() {
        return id;
    }

    public String getIsDefaultEmoji() {
        return isDefaultEmoji;
    }

    public String getMainImage() {
        return mainImage;
    }

    public String getPackageId() {
        return packageId;
    }

    public String getPathofImage() {
        return pathofImage;
    }

    public String getPathofThumb() {
        return pathofThumb;
    }

    public List<Tags> getTags() {
        return tags;
    }

    public String getThumbail() {
        return thumbail;
    }

    public boolean isEmoji() {
        return isEmoji;
    }

    public void setEmoCode(String emoCode) {
        this.emoCode = emoCode;
    }

    public void setEmoText(String emoText) {
        this.emoText = emoText;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsDefaultEmoji(String isDefaultEmoji) {
        this.isDefaultEmoji = isDefaultEmoji;
    }

    public void setIsEmoji(boolean emoji) {
        isEmoji = emoji;
    }

    public void setMainImage(String mainImage) {
        this.mainImage = mainImage;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setPathofImage(String pathofImage) {
        this.pathofImage = pathofImage;
    }

    public void setPathofThumb(String pathofThumb) {
        this.pathofThumb = pathofThumb;
    }

    public void setTags(List<Tags> tags) {
        this.tags = tags;
    }

    public void setThumbail(String thumbail) {
        this.thumbail = thumbail;
    }
}
