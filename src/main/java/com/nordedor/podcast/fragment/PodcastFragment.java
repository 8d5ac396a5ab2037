/*
 * Screen with no arguments and no state of its own; newInstance only constructs it.
 */
package com.nordedor.podcast.fragment;

import androidx.fragment.app.Fragment;

/**
 * Podcast screen; its views are not in this code.
 */
public class PodcastFragment extends Fragment {

    public static PodcastFragment newInstance() {
        return new PodcastFragment();
    }
}
