/*
 * One master's service as a list row. It is filled by Gson from the listing JSON, built from
 * explicit values, or copied from a SkillDetail2. Like the other rows, it gets its layout through
 * the holder factory. It also offers display helpers for the discounted amount, the first label,
 * and all labels as one string. Several getters read the same field under other names.
 */
package me.oblato.ryze.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import me.oblato.ryze.home.adapter.HolderFactory;
import me.oblato.ryze.home.adapter.ViewTypeSource;

/**
 * 大师提供的一项服务(列表项)
 */
public class UserSkill implements ViewTypeSource {
    @SerializedName("id")
    private int id;
    @SerializedName("userId")
    private int userId;
    @SerializedName("nickname")
    private String userName;
    @SerializedName("avatar")
    private String userAvatar;
    @SerializedName("skill")
    private int skillType;
    @SerializedName("skillName")
    private String skillName;
    @SerializedName("icon")
    private String icon;
    @SerializedName("price")
    private int price;
    /**
     * 100 holds for Gson objects missing the key; the seven-argument constructor overwrites it
     * with the given value.
     */
    @SerializedName("discount")
    private int discount = 100;
    @SerializedName("unit")
    private String unit;
    @SerializedName("sales")
    private int sales;
    @SerializedName("label")
    private List<String> labels;
    @SerializedName("intro")
    private String subtitle;
    @SerializedName("skillCount")
    private int skillCount;

    public UserSkill() {
    }

    /**
     * Leaves userId, skillType, icon, sales, labels, subtitle and skillCount at their defaults.
     */
    public UserSkill(int id, String userName, String userAvatar, int price, int discount, String unit, String skillName) {
        this.id = id;
        this.userName = userName;
        this.userAvatar = userAvatar;
        this.price = price;
        this.discount = discount;
        this.unit = unit;
        this.skillName = skillName;
    }

    /**
     * detail must not be null. Copies id, provider name, avatar (null when there is no user),
     * price, discount, unit and skill name, then provider id, skill, cover as icon, and the very
     * tags list object, so a change to that list shows through both. sales, subtitle and
     * skillCount stay 0 or null.
     */
    public UserSkill(SkillDetail2 detail) {
        this(detail.getId(), detail.getUserName(), detail.getUser() == null ? null : detail.getUser().getAvatar(),
                detail.getPrice(), detail.getDiscount(), detail.getUnit(), detail.getSkillName());
        userId = detail.getUserId();
        skillType = detail.getSkill();
        icon = detail.getCover();
        labels = detail.getTags();
    }

    @Override
    public int accept(HolderFactory factory) {
        return factory.layoutIdFor(this);
    }

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * getName and getUserName both return the nickname field; getAvatar likewise mirrors
     * getUserAvatar.
     */
    public String getName() {
        return userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getAvatar() {
        return userAvatar;
    }

    public int getSkillType() {
        return skillType;
    }

    public String getSkillName() {
        return skillName;
    }

    public String getIcon() {
        return icon;
    }

    public int getPrice() {
        return price;
    }

    public int getDiscount() {
        return discount;
    }

    /**
     * price after the discount, rounded up as the home card and the order screen show it
     */
    public int getAmount() {
        // Same rounding as SkillDetail2: price 33 at discount 90 gives (2970 + 99) / 100 = 30,
        // where 29.7 would truncate to 29.
        return (price * discount + 99) / 100;
    }

    public String getUnit() {
        return unit;
    }

    public int getSales() {
        return sales;
    }

    /**
     * the master's skill count, which the list card shows as "%s 项技能"
     */
    public int getCount() {
        return skillCount;
    }

    public String getTag() {
        // First label, or an empty string when labels is null or empty.
        return labels == null || labels.isEmpty() ? "" : labels.get(0);
    }

    public String getTags() {
        // Joins labels with single spaces, so [a, b] gives "a b", and null or empty gives an empty
        // string. The separator depends on the builder length, so an empty first label adds no
        // space before the next one.
        if (labels == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (String label : labels) {
            builder.append(builder.length() == 0 ? "" : " ").append(label);
        }
        return builder.toString();
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getSkillCount() {
        return skillCount;
    }
}
