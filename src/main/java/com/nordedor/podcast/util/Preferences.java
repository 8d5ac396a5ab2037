/*
 * Wraps one private SharedPreferences file, named by MY_PREFS_NAME, with typed getters and
 * setters. Each call looks the file up again by name through the stored context. Writes are queued
 * with apply, and missing keys read as null, 1 or false depending on the type.
 */
package com.nordedor.podcast.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Access SharedPreferences object to get data or store data
 */

public class Preferences {
    /**
     * Kept only to reach the preferences file on every call.
     */
    private Context context;
    private static final String MY_PREFS_NAME = "com.nordedor.hiphopradio";
    /**
     * Public key names shared by callers, so readers and writers use the same strings.
     */
    public static final String ITEM_PLAYING = "radio_playing";
    public static final String DEVICE_IP = "device_ip";
    public static final String NOTIFICATION_CANCELLED = "notification_cancelled";
    public static final String FAVORITES_PODCAST_LIST = "favorites_podcast_list";
    public static final String FAVORITES_RADIO_SONGS_LIST = "favorites_radio_list";
    public static final String HOME_VIEW = "home_view";

    public Preferences(Context context) {
        this.context = context;
    }

    //Set string values on preferences
    public void setString(String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following getString sees the new value.
        editor.apply();
    }

    //get string values on preferences
    public String getString(String key) {
        return context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE).getString(key, null);
    }

    //Set integer values on preferences
    public void setInt(String key, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    //get integer values on preferences
    public int getInt(String key) {
        // A missing key reads as 1 rather than 0.
        return context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE).getInt(key, 1);
    }

    //Set boolean values on preferences
    public void setBool(String key, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    //get boolean values on preferences
    public boolean getBool(String key) {
        // A missing key reads as false.
        return context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE).getBoolean(key, false);
    }


}
