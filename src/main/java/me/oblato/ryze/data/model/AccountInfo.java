/*
 * Account record read by Gson that adds a session token, balances, status codes and an invite code
 * to UserDetail; toString writes it back to JSON. Several accessors are second names for one
 * field: getBalance and setBalance use money, and getMasterStatus and setMasterStatus use
 * serverStatus. getFreezeState uses status, getPriceLevel uses level and hasServiceQualification
 * uses hasServer. setValue writes token just as setToken does.
 */
package me.oblato.ryze.data.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 账号信息
 */
public class AccountInfo extends UserDetail implements Serializable {

    @SerializedName("token")
    private String token = "";
    @SerializedName("rongToken")
    private String rongToken;
    @SerializedName("money")
    private float money;
    @SerializedName("hasServer")
    private boolean hasServer;
    @SerializedName("inviteCode")
    private String inviteCode;
    @SerializedName("serverStatus")
    private int serverStatus;
    @SerializedName("status")
    private int status;
    @SerializedName("tel")
    private String tel;
    @SerializedName("fxMoney")
    private float fxMoney;
    @SerializedName("userType")
    private int userType;
    /**
     * Starts at -1, and stays -1 when the JSON has no firstOrder key.
     */
    @SerializedName("firstOrder")
    private int firstOrder = -1;
    @SerializedName("filePrefix")
    private String filePrefix;
    @SerializedName("level")
    private int level;

    public void setMoney(float money) {
        this.money = money;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRongToken() {
        return this.rongToken;
    }
    public void setServerStatus(int serverStatus) {
        this.serverStatus = serverStatus;
    }

    public String getToken() {
        return this.token;
    }

    public float getMoney() {
        return this.money;
    }

    public boolean hasServer() {
        return this.hasServer;
    }

    public String getInviteCode() {
        return this.inviteCode;
    }

    public int getServerStatus() {
        return serverStatus;
    }

    public int getStatus() {
        return status;
    }

    public String getTel() {
        return tel;
    }

    public float getFxMoney() {
        return fxMoney;
    }

    public int getFirstOrder() {
        return firstOrder;
    }

    public int getUserType() {
        return userType;
    }

    @Override
    public String toString() {
        // Serializes the object with a new Gson instance on each call.
        return new Gson().toJson(this);
    }

    public int getUserId() {
        return getId();
    }

    public String getAvatarUrl() {
        return getAvatar();
    }

    public float getBalance() {
        return money;
    }

    public void setBalance(float balance) {
        money = balance;
    }

    /**
     * The bound phone comes from the inherited uniCode field, not from tel.
     */
    public String getBindPhone() {
        return getUniCode();
    }

    public String getPhoneDisplay() {
        // A null value or one shorter than 7 characters is returned unmasked. Otherwise the first
        // 3 and the last 4 characters are kept, so 12345678901 becomes 123****8901.
        if (tel == null || tel.length() < 7) {
            return tel;
        }
        return tel.substring(0, 3) + "****" + tel.substring(tel.length() - 4);
    }

    public String getFilePrefix() {
        return filePrefix;
    }

    public int getLevel() {
        return level;
    }

    public int getPriceLevel() {
        return level;
    }

    public boolean hasServiceQualification() {
        return hasServer;
    }

    public int getMasterStatus() {
        return serverStatus;
    }

    public void setMasterStatus(int masterStatus) {
        serverStatus = masterStatus;
    }

    public int getFreezeState() {
        return status;
    }

    /**
     * Goes through setNickname, so the data-binding change is raised as well.
     */
    public void setName(String name) {
        setNickname(name);
    }

    public void setValue(String token) {
        this.token = token;
    }
}
