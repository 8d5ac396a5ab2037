/*
 * Screen for a single radio; newInstance keeps only the radio, in a plain field. The tests expect
 * it first when the content has one radio, a flag_discover of "0" and a flag_radio of "1".
 */
package com.nordedor.podcast.fragment;

import androidx.fragment.app.Fragment;

import com.nordedor.podcast.MainActivity;
import com.nordedor.podcast.domain.Radio;

/**
 * Songs of one radio; its views are not in this code.
 */
public class RadioSongsFragment extends Fragment {
    private Radio radio;

    public static RadioSongsFragment newInstance(MainActivity activity, Radio radio, String title) {
        RadioSongsFragment fragment = new RadioSongsFragment();
        fragment.radio = radio;
        return fragment;
    }
}
