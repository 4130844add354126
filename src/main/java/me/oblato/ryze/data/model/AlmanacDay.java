/*
 * Gson model of one sign's daily fortune, which can also be built from a FortuneInfo by copying it
 * field by field. The percentage strings are kept as received, and score also turns them into
 * ints, so each aspect has a text getter and a score getter. Several getters read the same field
 * under other names: overall and luck read all, first and love read love, second and work read
 * work, third and money read money, fourth and health read health.
 */
package me.oblato.ryze.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * 星座今日运势; 百分比字段(all, health, love, money, work)形如 "80%"
 */
public class AlmanacDay {
    @SerializedName("date")
    private long date;
    @SerializedName("name")
    private String name;
    @SerializedName("datetime")
    private String datetime;
    @SerializedName("all")
    private String all;
    @SerializedName("color")
    private String color;
    @SerializedName("health")
    private String health;
    @SerializedName("love")
    private String love;
    @SerializedName("money")
    private String money;
    @SerializedName("work")
    private String work;
    @SerializedName("number")
    private int number;
    @SerializedName("QFriend")
    private String qFriend;
    @SerializedName("summary")
    private String summary;
    @SerializedName("resultcode")
    private String resultCode;
    @SerializedName("error_code")
    private String errorCode;

    /**
     * With a no-arg constructor present, Gson builds the object through it before it fills the
     * fields.
     */
    public AlmanacDay() {
    }

    /**
     * Copies every field of info one to one; a null info throws NullPointerException on the first
     * read.
     */
    public AlmanacDay(FortuneInfo info) {
        date = info.date;
        name = info.name;
        datetime = info.datetime;
        all = info.all;
        color = info.color;
        health = info.health;
        love = info.love;
        money = info.money;
        work = info.work;
        number = info.number;
        qFriend = info.QFriend;
        summary = info.summary;
        resultCode = info.resultcode;
        errorCode = info.error_code;
    }

    /**
     * Turns "80%" into 80 by removing every percent sign, trimming and parsing. Null, empty or
     * non-integer text such as "80.5%" gives 0, so a score of 0 can't be told apart from missing
     * data.
     */
    private static int score(String percent) {
        if (percent == null) {
            return 0;
        }
        try {
            return Integer.parseInt(percent.replace("%", "").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Returns the same error_code value as getErrorCode.
     */
    public String getCode() {
        return errorCode;
    }

    public long getDate() {
        return date;
    }

    public String getName() {
        return name;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getAll() {
        return all;
    }

    public String getColor() {
        return color;
    }

    public String getHealth() {
        return health;
    }

    public String getLove() {
        return love;
    }

    public String getMoney() {
        return money;
    }

    public String getWork() {
        return work;
    }

    public int getNumber() {
        return number;
    }

    public String getQFriend() {
        return qFriend;
    }

    public String getSummary() {
        return summary;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    /**
     * Overall and luck both read all, so these two scores always agree.
     */
    public int getOverallScore() {
        return score(all);
    }

    public String getOverallText() {
        return all;
    }

    public int getLuckScore() {
        return score(all);
    }

    public String getLuckText() {
        return all;
    }

    public int getFirstScore() {
        return score(love);
    }

    public String getFirstText() {
        return love;
    }

    public int getLoveScore() {
        return score(love);
    }

    public int getSecondScore() {
        return score(work);
    }

    public String getSecondText() {
        return work;
    }

    public int getWorkScore() {
        return score(work);
    }

    public String getWorkText() {
        return work;
    }

    public int getThirdScore() {
        return score(money);
    }

    public String getThirdText() {
        return money;
    }

    public String getMoneyText() {
        return money;
    }

    public int getFourthScore() {
        return score(health);
    }

    public String getFourthText() {
        return health;
    }

    public int getHealthScore() {
        return score(health);
    }

    public String getHealthText() {
        return health;
    }

    /**
     * Returns the same value as getNumber.
     */
    public int getLuckyNumber() {
        return number;
    }

    /**
     * The colour and QFriend texts are handed out through these generic slots; getFooterText does
     * the same with summary.
     */
    public String getFirstInfo() {
        return color;
    }

    public String getSecondInfo() {
        return qFriend;
    }

    public String getFooterText() {
        return summary;
    }
}
