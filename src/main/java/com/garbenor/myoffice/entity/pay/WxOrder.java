package com.garbenor.myoffice.entity.pay;

import com.google.gson.annotations.SerializedName;

/**
 * Declares fields with the same names as BuyOrder's; the overridden getters return these, not the
 * hidden base fields.
 */
public class WxOrder extends BuyOrder {
    protected String nonceStr;
    /**
     * With no SerializedName this reads JSON key appId, while BuyOrder's field reads appid.
     */
    protected String appId;
    protected String sign;
    @SerializedName("package")
    protected String packages;
    protected String partnerId;
    protected String prepayId;
    protected String outTradeNo;
    protected String signType;
    protected String timeStamp;
    protected String flag;
    protected String msg;
    protected String payKey;

    @Override
    public String getSign() {
        return sign;
    }

    @Override
    public String getPackages() {
        return packages;
    }

    @Override
    public String getPartnerId() {
        return partnerId;
    }

    @Override
    public String getPrepayId() {
        return prepayId;
    }

    @Override
    public String getTimeStamp() {
        return timeStamp;
    }

    @Override
    public String getNonceStr() {
        return nonceStr;
    }

    @Override
    public String getAppId() {
        return appId;
    }

    @Override
    public String getFlag() {
        return flag;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getSignType() {
        return signType;
    }

    public String getPayKey() {
        return payKey;
    }
}
