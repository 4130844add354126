/*
 * One of the user's skill qualifications as parsed by Gson (skill id, review type, price, labels
 * and an online flag), bound to views as a data-binding observable.
 */
package me.oblato.ryze.data.model;

import android.databinding.BaseObservable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 我的一项技能资质; type 为审核状态: 0 审核中, 1 已通过, 2 被驳回
 */
public class SkillData extends BaseObservable {
    @SerializedName("skill")
    private int skillId;
    @SerializedName("type")
    private int type;
    @SerializedName("price")
    private int price;
    @SerializedName("label")
    private List<String> labels;
    @SerializedName("online")
    private boolean open;

    public int getSkillId() {
        return skillId;
    }

    public int getType() {
        return type;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public List<String> getLabels() {
        return labels;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
        // Raises a change for property id 13 as given; setPrice raises no change at all.
        notifyPropertyChanged(13);
    }

    /**
     * Appends each label and a comma, then deletes the trailing comma, so [a, b] builds "a,b," and
     * returns "a,b". The empty check is needed because deleteCharAt on an empty builder would
     * throw.
     */
    public String getLabelText() {
        if (labels == null || labels.size() == 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (String tag : labels) {
            builder.append(tag).append(",");
        }
        builder.deleteCharAt(builder.length() - 1);
        return builder.toString();
    }

    public boolean isOpen() {
        return open;
    }

    public boolean isEnabled() {
        // Same flag as isOpen.
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
        notifyPropertyChanged(16);
    }
}
