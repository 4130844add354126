/*
 * Master certification form exchanged with the server as JSON. Its fields are public and set
 * directly, and each is written and read under the key in its SerializedName annotation. The
 * server sees that key, not the Java field name. refuseReason is filled from the reason key.
 */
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
    public String intro;
    @SerializedName("idcard")
    public String address;
    @SerializedName("idtype")
    public int idType;
    @SerializedName("ida")
    public String frontPhoto;
    @SerializedName("idb")
    public String backPhoto;
    @SerializedName("gender")
    public int gender;
    @SerializedName("city")
    public int regionCode;
    @SerializedName("title")
    public String field;
    @SerializedName("studyHis")
    public String experience;
    @SerializedName("workYear")
    public String certificate;
    @SerializedName("workHis")
    public String specialty;
    @SerializedName("goodAt")
    public String idNumber;
    @SerializedName("charge")
    public String serviceAddress;
    @SerializedName("idCard")
    public String idCard;
    @SerializedName("reason")
    public String refuseReason;
}
