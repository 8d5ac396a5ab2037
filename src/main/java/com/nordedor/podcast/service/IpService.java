package com.nordedor.podcast.service;

import com.nordedor.podcast.domain.Ip;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Public IP service
 */
public interface IpService {
    //Get the device's public IP
    @GET(".")
    Call<Ip> getPublicIp();
}
