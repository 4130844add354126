/*
 * One emoticon usage entry inside an EmoticionUsageRequest; RequestBodyBuilder writes emojiId,
 * emojiText and action as emoji_id, emoji_text and action, plus package_id when non-empty.
 */
package com.ixdetec.bqmmplugin.rc.sop.api.models.open.forms;

import com.ixdetec.bqmmplugin.rc.sop.api.models.BaseModel;

public class EmoticionUsage extends BaseModel{

    private static final long serialVersionUID = -2040052239439551219L;

    private String action;

    private String emojiId;

    private String emojiText;

    /**
     * Independent of the request-level packageId; both may be sent, and a null or empty value is
     * omitted from the body.
     */
    private String package_id;

    public String getAction() {
        return action;
    }

    public String getEmojiId() {
        return emojiId;
    }

    public String getEmojiText() {
        return emojiText;
    }

    public String getPackage_id() {
        return package_id;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setEmojiId(String emojiId) {
        this.emojiId = emojiId;
    }

    public void setEmojiText(String emojiText) {
        this.emojiText = emojiText;
    }

    public void setPackage_id(String package_id) {
        this.package_id = package_id;
    }
}
