/*
 * Holds either the server's payment parameters parsed by Gson (an Alipay order string or WeChat
 * prepay fields), or the result map from Alipay payV2 copied in by the map constructor. Getters
 * cover those parameters and resultStatus; result and memo appear only through toString.
 */
package me.oblato.ryze.data.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * 支付下单结果(支付宝订单串, 微信预支付参数), 或支付宝 payV2 的返回
 */
public class PayResult {
    @SerializedName("orderInfo")
    private String orderInfo;
    @SerializedName("partnerid")
    private String partnerId;
    @SerializedName("prepayid")
    private String prepayId;
    @SerializedName("noncestr")
    private String nonceStr;
    @SerializedName("timestamp")
    private String timeStamp;
    @SerializedName("package")
    private String packageValue;
    @SerializedName("sign")
    private String sign;
    @SerializedName("resultStatus")
    private String resultStatus;
    @SerializedName("result")
    private String result;
    @SerializedName("memo")
    private String memo;

    public PayResult() {
    }

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves all three fields null, and a missing key also gives null.
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
            result = rawResult.get("result");
            memo = rawResult.get("memo");
        }
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public String getOrderString() {
        return orderInfo;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getSign() {
        return sign;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    @Override
    public String toString() {
        // Serialises this object with a fresh Gson. Gson's default output skips null fields, so
        // only the filled side appears.
        return new Gson().toJson(this);
    }
}
