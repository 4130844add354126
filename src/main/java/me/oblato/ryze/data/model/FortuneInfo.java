/*
 * Horoscope record for one sign and date, filled by Gson from JSON or copied from an AlmanacDay;
 * all its fields are public and read directly.
 */
package me.oblato.ryze.data.model;

import com.google.gson.annotations.SerializedName;

public class FortuneInfo {
    /**
     * id has no SerializedName, so Gson matches it by its field name.
     */
    public int id;

    @SerializedName("date")
    public long date;// 日期

    @SerializedName("name")
    public String name;// 星座名字

    @SerializedName("datetime")
    public String datetime; // 日期

    @SerializedName("all")
    public String all;// 整体

    @SerializedName("color")
    public String color;// 幸运色

    @SerializedName("health")
    public String health;// 健康

    @SerializedName("love")
    public String love;// 爱情

    @SerializedName("money")
    public String money;// 财运

    @SerializedName("work")
    public String work;// 工作

    @SerializedName("number")
    public int number;// 幸运数字

    @SerializedName("QFriend")
    public String QFriend;

    @SerializedName("summary")
    public String summary;

    @SerializedName("resultcode")
    public String resultcode;

    @SerializedName("error_code")
    public String error_code;

    public FortuneInfo() {

    }

    /**
     * Copies every field from the AlmanacDay except id, which stays 0. The two codes come from
     * getResultCode and getErrorCode.
     */
    public FortuneInfo(AlmanacDay day) {
        date = day.getDate();
        name = day.getName();
        datetime = day.getDatetime();
        all = day.getAll();
        color = day.getColor();
        health = day.getHealth();
        love = day.getLove();
        money = day.getMoney();
        work = day.getWork();
        number = day.getNumber();
        QFriend = day.getQFriend();
        summary = day.getSummary();
        resultcode = day.getResultCode();
        error_code = day.getErrorCode();
    }
}
