package me.oblato.ryze.data.model;

import android.databinding.BaseObservable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SkillEditModel extends BaseObservable {
    @SerializedName("cover")
    private String cover = "";

    @SerializedName("intro")
    private String intro;

    @SerializedName("price")
    private int price;

    @SerializedName("discount")
    private int discount = 100;

    @SerializedName("label")
    private List<String> label;

    @SerializedName("reason")
    private String reason;

    private int editFlag;

    public String getCover() {
        return cover;
    }

    public void setCover(String coverUrl) {
        cover = coverUrl;
        notifyPropertyChanged(6);
    }

    public String getReason() {
        return reason;
    }

    public List<String> getLabel() {
        return label;
    }

    public void setLabel(List<String> lable) {
        label = lable;
        notifyPropertyChanged(13);
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
        notifyPropertyChanged(8);
    }

    public int getEditFlag() {
        return editFlag;
    }

    public void setEditFlag(int editFlag) {
        this.editFlag = editFlag;
    }

    public String getLabelText() {
        if (label == null || label.size() == 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (String tag : label) {
            builder.append(tag).append(",");
        }
        builder.deleteCharAt(builder.length() - 1);
        return builder.toString();
    }

    public String getDescription() {
        return intro;
    }

    public void setDescription(String description) {
        setIntro(description);
    }

    public String getImage() {
        return cover;
    }

    public List<String> getLabels() {
        return label;
    }
}
