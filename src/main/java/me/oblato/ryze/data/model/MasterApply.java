package me.oblato.ryze.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * 大师认证资料; 字段名与 user/serverAuth 提交的字段一致
 */
public class MasterApply {
    @SerializedName("realname")
    public String name;
    @SerializedName("tel")
    public String phone;
    @SerializedName("qq")
    public String qq;
    @SerializedName("wechat")
    public String wechat;
    @SerializedName("gender")
    public int gender;
    @SerializedName("idtype")
    public int idType;
    @SerializedName("idCard")
    public String idCard;
    @SerializedName("idcard")
    public String idNumber;
    @SerializedName("ida")
    public String frontPhoto;
    @SerializedName("idb")
    public String backPhoto;
    @SerializedName("city")
    public int regionCode;
    @SerializedName("address")
    public String address;
    @SerializedName("intro")
    public String intro;
    @SerializedName("title")
    public String field;
    @SerializedName("workHis")
    public String experience;
    @SerializedName("studyHis")
    public String certificate;
    @SerializedName("goodAt")
    public String specialty;
    @SerializedName("serviceAddress")
    public String serviceAddress;
    @SerializedName("serverId")
    public int serverId;
    @SerializedName("serverType")
    public int serverType;
    @SerializedName("categoryId")
    public int categoryId;
    @SerializedName("reason")
    public String refuseReason;
}
