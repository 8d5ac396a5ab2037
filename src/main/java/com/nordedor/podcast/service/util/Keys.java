package com.nordedor.podcast.service.util;

/**
 * Service endpoints and identifiers
 */

public class Keys {

    public static class SharedPreferenceKeys {
        public static final String SERVICE_DOMAIN = "https://audio-api.example/";
        public static final String IP_SERVICE_URL = "https://audio-api.example/ipAddress/";
        /**
         * The id in RadioService's apps path; it is also sent with device registration.
         */
        public static final String RADIO_ID = "65";
        public static final String SNKAZURACAST_DOMAIN = "https://stream-status.example/api/nowplaying/";

    }
}
