package com.lorravex;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNetworkInfo;

/** A device's network info names its type, as the app reads it; Robolectric's leaves it null. */
@Implements(NetworkInfo.class)
public class DeviceNetworkInfo extends ShadowNetworkInfo {

    @Implementation
    protected String getTypeName() {
        return getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
    }
}
