/*
 * Screen for a single podcast; newInstance keeps only the podcast, in a plain field rather than
 * the fragment's arguments. The tests expect it as the first screen for content with one podcast,
 * a flag_discover of "0" and a null flag_radio.
 */
package com.nordedor.podcast.fragment;

import androidx.fragment.app.Fragment;

import com.nordedor.podcast.MainActivity;
import com.nordedor.podcast.domain.Podcast;

/**
 * Episodes of one podcast; its views are not in this code.
 */
public class PodcastEpisodesFragment extends Fragment {
    private Podcast podcast;

    public static PodcastEpisodesFragment newInstance(MainActivity activity, Podcast podcast, String title, String image) {
        PodcastEpisodesFragment fragment = new PodcastEpisodesFragment();
        fragment.podcast = podcast;
        return fragment;
    }
}
