/*
 * Screen with no arguments and no state of its own; newInstance only constructs it.
 */
package com.nordedor.podcast.fragment;

import androidx.fragment.app.Fragment;

/**
 * Radios screen; its views are not in this code.
 */
public class RadiosFragment extends Fragment {

    public static RadiosFragment newInstance() {
        return new RadiosFragment();
    }
}
