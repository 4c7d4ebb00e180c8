/*
 * Reports the device location to one callback, trying GPS first and the network provider second.
 * startLocation registers locationListener with LocationManager for ongoing updates and also
 * reports any cached last-known fix at once. Both paths go through the same LocationResultListener
 * field, so it should be set before startLocation runs.
 */
package com.valrinor.framework.utils.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

/**
 * 定位更新频率，位置变化每60秒
 */
public class LocationProvider {
    private static LocationProvider locationProvider;

    private LocationProvider() {
    }

    /**
     * Double-checked locking: the inner test stops two threads that both passed the outer one from
     * each creating an instance.
     */
    public static LocationProvider getInstance(){
        if (locationProvider == null) {
            synchronized (LocationProvider.class){
                if (locationProvider == null) {
                    locationProvider = new LocationProvider();
                }
            }
        }
        return locationProvider;
    }

    /**
     * Forwards fixes from each provider startLocation registered; null fixes and a missing
     * callback are ignored.
     */
    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {
                if (null != locationResultListener) {
                    locationResultListener.locationSuccess(location);
                }
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    };

    /**
     * One shared callback; setting a new one also redirects updates that are already registered.
     */
    private LocationResultListener locationResultListener;

    public void setLocationResultListener(LocationResultListener locationResultListener) {
        this.locationResultListener = locationResultListener;
    }

    /**
     * 定位更新时间频率为60s
     * @param ctx
     */
    @SuppressLint("MissingPermission")
    public LocationProvider startLocation(Context ctx){
        LocationManager locationManager = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);

        Location location = null;
        // GPS
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            //判断权限
            if (ActivityCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                // GPS needs both fine and coarse permission, while the network branch accepts
                // either one. Updates use a minimum interval of 1000 * 60 = 60 000 ms and a
                // minimum distance of 5 m.
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,  1000 * 60, 5, locationListener);
                // A cached fix gives an immediate result and skips the network branch; null means
                // GPS has no fix yet.
                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (location != null) {
                    if (null != locationResultListener) {
                        locationResultListener.locationSuccess(location);
                    }

                }
            }else {
                // Code 1 means GPS is enabled but a permission is missing; a disabled GPS reports
                // nothing from this branch.
                if (null != locationResultListener) {
                    locationResultListener.locationFailure(1,"请开启GPS定位");
                }
            }
        }

        // NETWORK
        if (location == null && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                && (ActivityCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            // Reached when GPS is off, lacks permission or has no cached fix, provided a location
            // permission is granted. In the no-fix case both providers stay registered.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000 * 60, 5, locationListener);
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location != null) {
                if (null != locationResultListener) {
                    locationResultListener.locationSuccess(location);
                }
            }else {
                // Code 2 means no cached network fix, though later fixes may still reach
                // locationListener. With both providers disabled, the callback hears nothing.
                if (null != locationResultListener) {
                    locationResultListener.locationFailure(2,"获取位置信息失败");
                }
            }
        }

        // Returns the singleton so calls can be chained.
        return this;
    }

    /**
     * locationSuccess may fire once for a cached fix and again for each later update.
     */
    public interface LocationResultListener{
        void locationSuccess(Location location);
        void locationFailure(int code, String message);
    }

}
