/*
 * Summary of one skill, read by Gson, shown in lists through accept and parceled with all eleven
 * of its fields. It can also be built from a UserSkill. getSkillId, getType, getName, getIcon,
 * getSalesCount and getLabels are second names for id, skill, skillName, avatar, sales and label.
 */
package me.oblato.ryze.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import me.oblato.ryze.home.adapter.HolderFactory;
import me.oblato.ryze.home.adapter.ViewTypeSource;

public class SkillSummary implements Parcelable, ViewTypeSource {
    @SerializedName("id")
    private int id;
    @SerializedName("price")
    private int price;
    @SerializedName("visit")
    private int visit;
    @SerializedName("sales")
    private int sales;
    /**
     * Starts at 100, and stays 100 when the JSON has no discount key.
     */
    @SerializedName("discount")
    private int discount = 100;
    @SerializedName("skillName")
    private String skillName;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("unit")
    private String unit;
    @SerializedName("skill")
    private int skill;//技能类型
    @SerializedName("intro")
    private String intro;
    @SerializedName("label")
    private List<String> label;

    public SkillSummary() {
    }

    /**
     * Copies only id, price, sales, discount, skillName and unit; visit, avatar, skill, intro and
     * label stay at their defaults.
     */
    public SkillSummary(UserSkill skill) {
        id = skill.getId();
        price = skill.getPrice();
        sales = skill.getSales();
        discount = skill.getDiscount();
        skillName = skill.getSkillName();
        unit = skill.getUnit();
    }

    public int getId() {
        return id;
    }

    @Override
    public int accept(HolderFactory factory) {
        return factory.layoutIdFor(this);
    }

    public int getPrice() {
        return price;
    }

    public int getSales() {
        return sales;
    }

    public int getDiscount() {
        return discount;
    }

    public String getSkillName() {
        return skillName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUnit() {
        return unit;
    }

    public int getSkill() {
        return skill;
    }

    public String getIntro() {
        return intro;
    }

    public List<String> getLabel() {
        return label;
    }

    @Override
    public String toString() {
        // Returns skillName alone, so anything that shows this object through toString shows the
        // skill name.
        return skillName;
    }

    /**
     * Reads the eleven fields in the order writeToParcel writes them; label is rebuilt with
     * createStringArrayList to match writeStringList.
     */
    protected SkillSummary(Parcel in) {
        id = in.readInt();
        price = in.readInt();
        visit = in.readInt();
        sales = in.readInt();
        discount = in.readInt();
        skillName = in.readString();
        avatar = in.readString();
        unit = in.readString();
        skill = in.readInt();
        intro = in.readString();
        label = in.createStringArrayList();
    }

    /**
     * The framework uses this to recreate SkillSummary objects and arrays from a Parcel.
     */
    public static final Creator<SkillSummary> CREATOR = new Creator<SkillSummary>() {
        @Override
        public SkillSummary createFromParcel(Parcel in) {
            return new SkillSummary(in);
        }

        @Override
        public SkillSummary[] newArray(int size) {
            return new SkillSummary[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is the Parcel layout. Adding or moving a field needs the same change in the
     * Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(price);
        dest.writeInt(visit);
        dest.writeInt(sales);
        dest.writeInt(discount);
        dest.writeString(skillName);
        dest.writeString(avatar);
        dest.writeString(unit);
        dest.writeInt(this.skill);
        dest.writeString(intro);
        dest.writeStringList(label);
    }

    public int getSkillId() {
        return id;
    }

    public int getType() {
        return skill;
    }

    public String getName() {
        return skillName;
    }

    public String getIcon() {
        return avatar;
    }

    public int getSalesCount() {
        return sales;
    }

    public List<String> getLabels() {
        return label;
    }
}
