/*
 * Data holder filled from the content JSON. The snake_case field names match its keys, and there
 * are no setters, so Gson writes the private fields directly: an app part with two flags and a
 * resources part with the radio and podcast lists.
 */
package com.nordedor.podcast.domain;

import java.util.List;

/**
 * The app's audio content: its flags and its radios and podcasts.
 */
public class AudioContent {
    private App app;
    private Resources resources;

    public App getApp() {
        return app;
    }

    public Resources getResources() {
        return resources;
    }

    public static class App {
        /**
         * The flags are strings, not booleans; the tests send "0", "1" or JSON null.
         */
        private String flag_discover;
        private String flag_radio;

        public String getFlag_discover() {
            return flag_discover;
        }

        public String getFlag_radio() {
            return flag_radio;
        }
    }

    public static class Resources {
        /**
         * Either list stays null when the JSON leaves it out, since no default is given here.
         */
        private List<Radio> radios;
        private List<Podcast> podcasts;

        public List<Radio> getRadios() {
            return radios;
        }

        public List<Podcast> getPodcasts() {
            return podcasts;
        }
    }
}
