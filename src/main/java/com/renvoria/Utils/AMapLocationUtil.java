package com.renvoria.Utils;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;

/**
 * Holds the AMap location client of the home screen. The caller sets the listener and starts or
 * stops the client; creating this object does not start locating.
 */
public class AMapLocationUtil {

    public AMapLocationClient mLocationClient;

    public AMapLocationUtil(Context context) {
        mLocationClient = new AMapLocationClient(context.getApplicationContext());
    }
}
