package com.garbenor.myoffice.utils.amap;

import com.amap.api.location.AMapLocation;

/**
 * 说明 ：高德定位回调
 */
public interface AmapLocationCallBack {
    /**
     * 定位成功
     */
    void amapSuccess(AMapLocation aMapLocation);

    /**
     * 定位失败
     *
     * @param errid 失败code
     */
    void amapFailure(int errid);
}
