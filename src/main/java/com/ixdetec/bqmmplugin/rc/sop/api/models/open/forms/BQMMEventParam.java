/*
 * Serializable bag of descriptive values about an emoji action: category, package, emoji id and
 * code, keyword, unicode text, duration, a new-item flag, a position index and a promotion value.
 * It has no logic beyond getters and setters; each field starts null except the two int fields.
 */
package com.ixdetec.bqmmplugin.rc.sop.api.models.open.forms;

import java.io.Serializable;

public class BQMMEventParam implements Serializable{

    /**
     * 默认序列id
     */
    private static final long serialVersionUID = 2498248783143549690L;

    private String categoryId;

    /**
     * Held as text, not a number, so any conversion is up to whoever reads it.
     */
    private String duration;

    private String emojiCode;

    private String emojiId;

    /**
     * Starts at -1 rather than Java's default 0, so a reader can tell a never-set index from a
     * real index of 0.
     */
    private int index = -1;

    /**
     * A flag kept as a string rather than a boolean; the class does not restrict its values.
     */
    private String isNew;

    private String keyword;

    private String packageId;

    /**
     * Like index, defaults to -1 so an unset value differs from an explicit 0.
     */
    private int promotion = -1;

    /**
     * Stored as given, with no encoding or validation in this class.
     */
    private String unicodeString;

    public String getCategoryId() {
        return categoryId;
    }

    public String getDuration() {
        return duration;
    }

    public String getEmojiCode() {
        return emojiCode;
    }

    public String getEmojiId() {
        return emojiId;
    }

    public int getIndex() {
        return index;
    }

    public String getIsNew() {
        return isNew;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getPackageId() {
        return packageId;
    }

    public int getPromotion() {
        return promotion;
    }

    public String getUnicodeString() {
        return unicodeString;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setEmojiCode(String emojiCode) {
        this.emojiCode = emojiCode;
    }

    public void setEmojiId(String emojiId) {
        this.emojiId = emojiId;
    }

    public void setIndex(int index) {
        // Accepts any int, including negatives, with no range check.
        this.index = index;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }


    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }


    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setPromotion(int promotion) {
        this.promotion = promotion;
    }

    public void setUnicodeString(String unicodeString) {
        this.unicodeString = unicodeString;
    }
}
