/*
 * Holds one banner entry as plain data: a name, an active flag, a code string, a guid, creation
 * and update dates, and the list of EmojiPackage objects it groups. The getters and setters only
 * store and return references, with no checks and no defaults.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape, and
 * adding or removing a field changes it.
 */
public class AdBannerInfoBean implements Serializable {
    private String bannerName;
    /**
     * As a boxed Boolean this stays null until setActive is called, so unboxing getActive() into a
     * boolean before then throws NullPointerException.
     */
    private Boolean isActive;
    private String codeField;
    private String guid;
    private Date createtime;
    private Date updatetime;
    private List<EmojiPackage> emojiPackages;

    public Boolean getActive() {
        return isActive;
    }

    public String getBannerName() {
        return bannerName;
    }

    public String getCodeField() {
        return codeField;
    }

    public Date getCreatetime() {
        return createtime;
    }

    public List<EmojiPackage> getEmojiPackages() {
        return emojiPackages;
    }

    public String getGuid() {
        return guid;
    }

    public Date getUpdatetime() {
        return updatetime;
    }

    public void setActive(Boolean active) {
        isActive = active;
    }

    public void setBannerName(String bannerName) {
        this.bannerName = bannerName;
    }

    public void setCodeField(String codeField) {
        this.codeField = codeField;
    }

    public void setCreatetime(Date createtime) {
        this.createtime = createtime;
    }

    public void setEmojiPackages(List<EmojiPackage> emojiPackages) {
        this.emojiPackages = emojiPackages;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setUpdatetime(Date updatetime) {
        this.updatetime = updatetime;
    }
}
