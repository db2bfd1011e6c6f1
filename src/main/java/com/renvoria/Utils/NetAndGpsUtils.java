package com.renvoria.Utils;

import android.content.Context;
import android.location.LocationManager;

/**
 * Tells whether the device's location service is switched on.
 */
public class NetAndGpsUtils {

    private final Context context;

    public NetAndGpsUtils(Context context) {
        this.context = context;
    }

    /**
     * True when the GPS or the network location provider is enabled. A null context (for example
     * from a detached fragment) falls back to the one given to the constructor.
     */
    public boolean isOPen(Context context) {
        Context from = context != null ? context : this.context;
        LocationManager locationManager =
                (LocationManager) from.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return false;
        }
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
