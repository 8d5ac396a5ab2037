/*
 * Request body that Gson turns into JSON using the field names as keys, for example
 * {"advertising_id":"…","radio_id":"65"}; renaming a field changes what the server receives.
 */
package com.nordedor.podcast.service.request;

/**
 * Device registration body
 */
public class DeviceRequest {
    private String advertising_id;
    private String radio_id;

    public DeviceRequest(String advertisingId, String radioId) {
        this.advertising_id = advertisingId;
        this.radio_id = radioId;
    }
}
