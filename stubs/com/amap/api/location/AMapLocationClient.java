package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the AMap location SDK (com.amap.api.location): the location client (this project's
 * own small replacement; the real library is not served by any registry).
 * <p>
 * There is no location service behind it: the device's city is a setting, the system property
 * {@value #CITY_PROPERTY} (for example "上海市"). Each startLocation() reports one result to the
 * listener on the main thread: that city, or, when the property is absent or empty, a failure
 * with error code {@value #ERROR_NO_CITY}. stopLocation() drops a result not yet reported.
 */
public class AMapLocationClient {

    static final String CITY_PROPERTY = "renvoria.location.city";
    static final int ERROR_NO_CITY = 4;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            String city = System.getProperty(CITY_PROPERTY);
            AMapLocation location = city == null || city.trim().isEmpty()
                    ? AMapLocation.failed(ERROR_NO_CITY,
                    "定位失败: 没有可用的定位结果 (" + CITY_PROPERTY + " 未设置)")
                    : AMapLocation.located(city.trim());
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        }
    };

    public AMapLocationClient(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context == null");
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * Reports one result on the main thread, after the current main-thread work.
     */
    public void startLocation() {
        mainHandler.removeCallbacks(report);
        mainHandler.post(report);
    }

    public void stopLocation() {
        mainHandler.removeCallbacks(report);
    }
}
