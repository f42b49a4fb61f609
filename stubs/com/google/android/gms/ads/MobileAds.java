// Stand-in for the Google Mobile Ads SDK (play-services-ads): MobileAds; no ad server is reached.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static final String ERROR_DOMAIN = "com.google.android.gms.ads";

    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    private MobileAds() {}

    /** Initialises nothing (no mediation adapters here) and reports completion on the main thread. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener == null) return;
        InitializationStatus status = new InitializationStatus() {};
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(status));
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    /** There is no ad inspector here: nothing opens, so the listener is never called. */
    public static void openAdInspector(Context context, OnAdInspectorClosedListener listener) {}
}
