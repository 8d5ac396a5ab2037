/*
 * Screen with no arguments and no state of its own; newInstance only constructs it.
 */
package com.nordedor.podcast.fragment;

import androidx.fragment.app.Fragment;

/**
 * Discover screen; its views are not in this code.
 */
public class DiscoverFragment extends Fragment {

    public static DiscoverFragment newInstance() {
        return new DiscoverFragment();
    }
}
