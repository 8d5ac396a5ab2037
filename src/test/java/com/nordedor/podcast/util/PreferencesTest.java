package com.nordedor.podcast.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    @Test
    public void storesAndReadsEachTypeWithDefaults() {
        Preferences preferences = new Preferences(RuntimeEnvironment.getApplication());
        assertNull(preferences.getString(Preferences.DEVICE_IP));
        assertEquals(1, preferences.getInt(Preferences.HOME_VIEW));
        assertFalse(preferences.getBool(Preferences.NOTIFICATION_CANCELLED));
        preferences.setString(Preferences.DEVICE_IP, "10.0.0.1");
        preferences.setInt(Preferences.HOME_VIEW, 3);
        preferences.setBool(Preferences.NOTIFICATION_CANCELLED, true);
        assertEquals("10.0.0.1", preferences.getString(Preferences.DEVICE_IP));
        assertEquals(3, preferences.getInt(Preferences.HOME_VIEW));
        assertTrue(preferences.getBool(Preferences.NOTIFICATION_CANCELLED));
    }
}
