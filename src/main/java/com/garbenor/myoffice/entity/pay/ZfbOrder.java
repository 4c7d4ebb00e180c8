/*
 * Reads its pay URL from the orderInfo key instead of BuyOrder's param.
 */
package com.garbenor.myoffice.entity.pay;

import com.google.gson.annotations.SerializedName;

public class ZfbOrder extends BuyOrder {
    @SerializedName("orderInfo")
    private String payUrl;

    @Override
    public String getPayUrl() {
        return payUrl;
    }
}
