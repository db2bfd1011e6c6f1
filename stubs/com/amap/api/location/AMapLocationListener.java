package com.amap.api.location;

/**
 * Stand-in for the AMap location SDK (com.amap.api.location): receives location results, on the
 * main thread (this project's own small replacement; the real library is not served by any
 * registry).
 */
public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
