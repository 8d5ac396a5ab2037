package com.nordedor.podcast.service;

import com.nordedor.podcast.service.request.DeviceRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Device service
 */
public interface DeviceService {
    //Register the device
    @POST("devices")
    Call<Void> storeDevice(@Body DeviceRequest request);
}
