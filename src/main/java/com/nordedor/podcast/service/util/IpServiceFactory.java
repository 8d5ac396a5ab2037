/*
 * Builds the IP client through ServiceFactory.create with a base URL of its own, so IP lookups can
 * go to a different server from the rest of the API. The caller casts the result to IpService.
 */
package com.nordedor.podcast.service.util;

import com.nordedor.podcast.service.IpService;
import com.nordedor.podcast.service.ServiceFactory;

/**
 * The public IP service; the system property ip.service.url points it at another server.
 */
public enum IpServiceFactory {
    IP_SERVICE;

    public Object create() {
        return ServiceFactory.create(System.getProperty("ip.service.url", Keys.SharedPreferenceKeys.IP_SERVICE_URL), IpService.class);
    }
}
