package com.garbenor.myoffice.entity.pay;

/**
 * Declares appId, partnerId and prepayId again under their camelCase JSON keys; their getters
 * return these, not the hidden base fields. The other getters return BuyOrder's fields, which read
 * the same keys (Gson refuses two fields of one JSON name).
 */
public class WxOrder extends BuyOrder {
    /**
     * With no SerializedName this reads JSON key appId, while BuyOrder's field reads appid.
     */
    protected String appId;
    protected String partnerId;
    protected String prepayId;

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
