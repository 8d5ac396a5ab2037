/*
 * Builds Retrofit clients for the audio API. Each constant pairs a service interface with
 * create(), which returns an untyped proxy that the caller must cast to that interface. The static
 * create is shared with IpServiceFactory, so both APIs get the same converter and callback thread.
 */
package com.nordedor.podcast.service;

import android.os.Handler;
import android.os.Looper;

import com.nordedor.podcast.service.util.Keys;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Services of the audio API; the system property service.domain points them at another server.
 */
public enum ServiceFactory {
    RADIO_SERVICE(RadioService.class),
    DEVICE_SERVICE(DeviceService.class);

    private final Class<?> service;

    ServiceFactory(Class<?> service) {
        this.service = service;
    }

    public Object create() {
        // The property is read on every call, so a test that sets it before the activity starts
        // redirects every client. Keys.SharedPreferenceKeys.SERVICE_DOMAIN is used only when the
        // property is unset.
        return create(System.getProperty("service.domain", Keys.SharedPreferenceKeys.SERVICE_DOMAIN), service);
    }

    //Build the service at the url; its callbacks run on the main thread, as on a device
    public static Object create(String url, Class<?> service) {
        // A new Retrofit, Gson converter and Handler are built on every call; nothing is cached.
        // baseUrl throws IllegalArgumentException unless the URL's path ends in a slash, which is
        // why the tests pass server.url("/").
        return new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(service);
    }
}
