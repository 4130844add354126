/*
 * Plain holder for one emoticon as the server describes it: ids, text, code, images, owning
 * package, an emoji flag and tags. EmoticonSender reads guid, emoText and package_id to build
 * usage reports.
 */
package com.ixdetec.bqmmplugin.rc.sop.api.models.open.modelinfos;

import com.ixdetec.bqmmplugin.rc.sop.api.models.BaseModel;

import java.util.List;

/** One emoticon as the server describes it. */
public class Emoticon extends BaseModel {

    private String guid;
    private String emoText;
    private String emoCode;
    private String thumbail;
    private String mainImage;
    /**
     * The id of the owning package; EmoticonSender copies it into each usage report.
     */
    private String package_id;
    /**
     * Primitive, so false until set; its setter is the method isEmoji(boolean) and its getter is
     * getIsEmoji().
     */
    private boolean isEmoji;
    /**
     * Only a setter exists here, so tags can be set but not read back through this class.
     */
    private List<Tags> tags;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getEmoText() {
        return emoText;
    }

    public void setEmoText(String emoText) {
        this.emoText = emoText;
    }

    public String getEmoCode() {
        return emoCode;
    }

    public void setEmoCode(String emoCode) {
        this.emoCode = emoCode;
    }

    public String getThumbail() {
        return thumbail;
    }

    public void setThumbail(String thumbail) {
        this.thumbail = thumbail;
    }

    public String getMainImage() {
        return mainImage;
    }

    public void setMainImage(String mainImage) {
        this.mainImage = mainImage;
    }

    public String getPackage_id() {
        return package_id;
    }

    public void setPackage_id(String package_id) {
        this.package_id = package_id;
    }

    public boolean getIsEmoji() {
        // Not a query: this call overwrites the flag.
        return isEmoji;
    }

    public void isEmoji(boolean isEmoji) {
        this.isEmoji = isEmoji;
    }

    public void setTags(List<Tags> tags) {
        this.tags = tags;
    }
}
