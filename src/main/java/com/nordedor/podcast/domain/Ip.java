package com.nordedor.podcast.domain;

/**
 * The device's public IP
 */
public class Ip {
    private String ip;

    public String getIp() {
        return ip;
    }
}
