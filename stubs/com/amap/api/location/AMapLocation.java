package com.amap.api.location;

/**
 * Stand-in for the AMap location SDK (com.amap.api.location): one location result, either a
 * located city (error code 0) or a failure with its error code and text (this project's own small
 * replacement; the real library is not served by any registry).
 */
public class AMapLocation {

    private final int errorCode;
    private final String errorInfo;
    private final String city;

    private AMapLocation(int errorCode, String errorInfo, String city) {
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        this.city = city;
    }

    static AMapLocation located(String city) {
        return new AMapLocation(0, "success", city);
    }

    static AMapLocation failed(int errorCode, String errorInfo) {
        return new AMapLocation(errorCode, errorInfo, null);
    }

    /**
     * @return 0 when located, another value when locating failed
     */
    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    /**
     * @return the city name, for example "上海市", or null when locating failed
     */
    public String getCity() {
        return city;
    }
}
