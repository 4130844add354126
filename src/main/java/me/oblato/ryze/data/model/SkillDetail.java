/*
 * Skill description read by Gson, shown in lists through accept and passed between Android
 * components as a Parcelable. Only id, name, avatar and type cross a Parcel. Every other field
 * comes back at its default after unparceling, so skillStatus is -1 and the lists are null. Many
 * accessors are second names for one field, such as getSkillId for id, getSkillType for type and
 * the plural getters and setters for the lists.
 */
package me.oblato.ryze.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import me.oblato.ryze.home.adapter.HolderFactory;
import me.oblato.ryze.home.adapter.ViewTypeSource;

public class SkillDetail implements Parcelable, ViewTypeSource {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("type")
    private int type;
    /**
     * The JSON keys are spelled categroyName and categroyIcon, and the SerializedName values must
     * match them as written.
     */
    @SerializedName("categroyName")
    private String categoryName;
    @SerializedName("categroyIcon")
    private String categoryIcon;

    @SerializedName("voice")
    private int voice;//录制状态
    @SerializedName("intro")
    private String intro;//介绍
    @SerializedName("level")
    private List<String> level;//等级
    @SerializedName("price")
    private List<Integer> price;//价格
    @SerializedName("unit")
    private String unit;//单位
    @SerializedName("label")
    private List<String> label;//标签
    @SerializedName("coverTips")
    private String coverTips;//封面提示
    @SerializedName("voiceTips")
    private String voiceTips;//音频检测提示
    @SerializedName("discount")
    private List<Integer> discount;//折扣
    @SerializedName("evaluate")
    private List<String> evaluate;//评价
    @SerializedName("demoPic")
    private String demoPic;//截图图片
    @SerializedName("rank")
    private List<Integer> rank;
    @SerializedName("status")
    private int status;// 技能的上线状态
    /**
     * Starts at -1. Gson keeps that value when the JSON has no skillStatus key, and an unparceled
     * copy has it too.
     */
    @SerializedName("skillStatus")
    private int skillStatus=-1;// 技能使用状态

    public SkillDetail() {
    }

    /**
     * Sets only id, name and avatar; type stays 0 and skillStatus stays -1.
     */
    public SkillDetail(int id, String name, String avatar) {
        this.id = id;
        this.name = name;
        this.avatar = avatar;
    }

    public int getId() {
        return id;
    }

    /**
     * Passes this object to factory.layoutIdFor and returns the layout id it chooses.
     */
    @Override
    public int accept(HolderFactory factory) {
        return factory.layoutIdFor(this);
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Reads id, name, avatar and type in the same order writeToParcel writes them. Changing one
     * side without the other shifts every value read after that point.
     */
    protected SkillDetail(Parcel in) {
        id = in.readInt();
        name = in.readString();
        avatar = in.readString();
        type = in.readInt();
    }

    /**
     * The framework uses this to rebuild SkillDetail objects and arrays from a Parcel, through the
     * Parcel constructor.
     */
    public static final Creator<SkillDetail> CREATOR = new Creator<SkillDetail>() {
        @Override
        public SkillDetail createFromParcel(Parcel in) {
            return new SkillDetail(in);
        }

        @Override
        public SkillDetail[] newArray(int size) {
            return new SkillDetail[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the four fields that are parceled. Any field added here must be read at the same
     * position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(avatar);
        dest.writeInt(type);
    }

    public void setPrice(List<Integer> price) {
        this.price = price;
    }

    public void setCategoryName(String s) {
        this.categoryName = s;
    }

    public void setCategoryIcon(String categoryIcon) {
        this.categoryIcon = categoryIcon;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setLabel(List<String> label) {
        this.label = label;
    }

    public void setDiscount(List<Integer> discount) {
        this.discount = discount;
    }

    public void setRank(List<Integer> rank) {
        this.rank = rank;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryIcon() {
        return categoryIcon;
    }

    public int getVoice() {
        return voice;
    }

    public String getIntro() {
        return intro;
    }

    public List<String> getLevel() {
        return level;
    }

    public List<Integer> getPrice() {
        return price;
    }

    public String getUnit() {
        return unit;
    }

    public List<String> getLabel() {
        return label;
    }

    public String getCoverTips() {
        return coverTips;
    }

    public String getVoiceTips() {
        return voiceTips;
    }

    public List<Integer> getDiscount() {
        return discount;
    }

    public List<String> getEvaluate() {
        return evaluate;
    }

    public String getDemoPic() {
        return demoPic;
    }

    public List<Integer> getRank() {
        return rank;
    }

    public int getSkillStatus() {
        return skillStatus;
    }

    public void setSkillStatus(int i) {
        this.skillStatus = i;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSkillId() {
        return id;
    }

    public void setSkillId(int id) {
        this.id = id;
    }

    public int getSkillType() {
        return type;
    }

    public void setSkillType(int type) {
        this.type = type;
    }

    /**
     * getLabels and setLabels share one list with getLabel and setLabel, so a change made through
     * one pair shows in the other.
     */
    public List<String> getLabels() {
        return label;
    }

    public void setLabels(List<String> labels) {
        label = labels;
    }

    public List<Integer> getPrices() {
        return price;
    }

    public void setPrices(List<Integer> prices) {
        price = prices;
    }

    public List<Integer> getDiscounts() {
        return discount;
    }

    public void setDiscounts(List<Integer> discounts) {
        discount = discounts;
    }

    /**
     * level and evaluate have no setters; only Gson fills them.
     */
    public List<String> getLevels() {
        return level;
    }

    public List<Integer> getRanks() {
        return rank;
    }

    public void setRanks(List<Integer> ranks) {
        rank = ranks;
    }

    public List<String> getEvaluations() {
        return evaluate;
    }
}
