/*
 * Gson model for a payment order response, holding signing fields, order codes and a pay URL, with
 * getters for some of them. WxOrder and ZfbOrder extend it and read its protected fields.
 */
package com.garbenor.myoffice.entity.pay;

import com.google.gson.annotations.SerializedName;

public class BuyOrder {
    protected String nonceStr;
    @SerializedName("appid")
    protected String appId;
    protected String sign;
    /**
     * package is a Java keyword, so the JSON key package is read into the field packages.
     */
    @SerializedName("package")
    protected String packages;
    @SerializedName("partnerid")
    protected String partnerId;
    protected double payMoney;
    protected String outTradeNo;
    protected String signType;
    protected String orderCode;
    protected String timeStamp;
    protected String flag;
    protected String msg;
    protected String payKey;
    @SerializedName("prepayid")
    protected String prepayId;
    /**
     * Fields without an annotation, such as code_url, are matched to JSON keys by their exact Java
     * name.
     */
    protected String code_url;
    /**
     * The JSON key param fills payUrl. ZfbOrder hides this field with its own payUrl.
     */
    @SerializedName("param")
    protected String payUrl;

    public String getCode_url() {
        return code_url;
    }

    public String getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getAppId() {
        return appId;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getSign() {
        return sign;
    }

    public String getPackages() {
        return packages;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public String getOrderCode() {
        return orderCode;
    }
}
