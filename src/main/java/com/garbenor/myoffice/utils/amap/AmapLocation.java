/*
 * Gets device locations through the AMap location client and reports each result to one callback
 * on the main thread. startLocation stores the callback and rebuilds the client in high-accuracy
 * mode with a one-minute interval. The client reports each fix to onLocationChanged, which posts
 * it as a message to a handler on the main looper. The handler then calls the stored callback's
 * success or failure method. stopLocation stops and destroys the client.
 */
package com.garbenor.myoffice.utils.amap;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.valrinor.framework.ZhtLibrary;

public class AmapLocation implements AMapLocationListener {
    private AMapLocationClient mlocationClient;
    private AmapLocationCallBack callBack;
    public static final int SUCCESS = 1;
    /**
     * The handler is bound to the main looper, so callbacks run on the UI thread whatever thread
     * the SDK reports from.
     */
    private CallBackHandler handler = new CallBackHandler(Looper.getMainLooper());

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null location is dropped, so no callback is made for it.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                handler.obtainMessage(SUCCESS, aMapLocation).sendToTarget();
            } else {
                // A what of 0 marks failure, and obj carries the boxed error code that
                // handleMessage casts back to Integer.
                handler.obtainMessage(0, aMapLocation.getErrorCode()).sendToTarget();
            }
        }
    }

    /**
     * 开启定位
     */
    public void startLocation(AmapLocationCallBack callBack) {
        // This replaces any earlier callback, and later messages go to the new one.
        this.callBack = callBack;
        initLocation();
    }

    /**
     * Stop location.
     */
    public void stopLocation() {
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
            // Setting the client to null makes a second stopLocation call do nothing.
            mlocationClient = null;
        }
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        // Stopping first keeps a repeated start from leaving the old client running.
        stopLocation();
        //初始化client
        mlocationClient = new AMapLocationClient(ZhtLibrary.getContext());
        //设置定位参数
        AMapLocationClientOption option = new AMapLocationClientOption();
        // 设置定位监听
        mlocationClient.setLocationListener(this);
        // 设置定位模式为高精度模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置定位间隔,单位毫秒
        option.setInterval(60000);
        // The option is applied only after the mode and interval are set. Its 60000 ms interval
        // gives one fix per minute.
        mlocationClient.setLocationOption(option);
        // 启动定位
        mlocationClient.startLocation();
    }

    private class CallBackHandler extends Handler {
        public CallBackHandler(Looper callBack) {
            super(callBack);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every what other than SUCCESS counts as a failure, and obj is read as an Integer
            // error code.
            if (msg.what == SUCCESS) {
                callBack.amapSuccess((AMapLocation) msg.obj);
            } else {
                callBack.amapFailure((Integer) msg.obj);
            }
        }
    }
}
