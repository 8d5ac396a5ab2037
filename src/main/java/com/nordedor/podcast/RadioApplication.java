/*
 * Keeps process-wide state in static fields so code without a Context can reach it. The
 * application context is set once in onCreate, and the advertising id and its flag are set from
 * outside through the static setters.
 */
package com.nordedor.podcast;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application context and the advertising id found at launch.
 */
public class RadioApplication extends Application {
    private static Context appContext;
    private static boolean advertisingIdEnable;
    private static String advertisingId;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    public static Context getAppContext() {
        // Null until the Application's onCreate has run, which Android does before any activity is
        // created.
        return appContext;
    }

    public static void setAdvertisingIdEnable(boolean advertisingIdEnable) {
        RadioApplication.advertisingIdEnable = advertisingIdEnable;
    }

    public static void setAdvertisingId(String advertisingId) {
        RadioApplication.advertisingId = advertisingId;
    }

    public static String getAdvertisingId() {
        // Null until setAdvertisingId is called.
        return advertisingId;
    }
}
