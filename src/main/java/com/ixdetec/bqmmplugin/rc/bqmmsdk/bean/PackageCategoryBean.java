/*
 * Groups a list of EmojiPackage objects under a category name, with an active flag, a code string
 * and a guid. The accessors store and return references unchanged.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Without a declared serialVersionUID, the serialization ID is computed from the class shape, so
 * editing the fields changes it.
 */
public class PackageCategoryBean implements Serializable {
    private String categoryName;
    /**
     * As a boxed Boolean this stays null until setActive is called, so unboxing getActive() before
     * then throws NullPointerException.
     */
    private Boolean isActive;
    private String codeField;
    private String guid;
    private List<EmojiPackage> emojiPackages;

    public Boolean getActive() {
        return isActive;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCodeField() {
        return codeField;
    }

    public List<EmojiPackage> getEmojiPackages() {
        return emojiPackages;
    }

    public String getGuid() {
        return guid;
    }

    public void setActive(Boolean active) {
        isActive = active;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCodeField(String codeField) {
        this.codeField = codeField;
    }

    public void setEmojiPackages(List<EmojiPackage> emojiPackages) {
        this.emojiPackages = emojiPackages;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }
}
