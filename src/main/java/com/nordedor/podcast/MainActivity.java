/*
 * Hosts the app's screens in the fragment_layout container, starting with LounchFragment, and
 * holds state that other code reads and writes through this activity: the AudioContent object, the
 * device IP kept in Preferences, and the bottom app bar's visibility.
 */
package com.nordedor.podcast;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.nordedor.podcast.domain.AudioContent;
import com.nordedor.podcast.fragment.LounchFragment;
import com.nordedor.podcast.util.Preferences;

/**
 * The launcher activity: it starts with LounchFragment and holds the app's audio content.
 */
public class MainActivity extends FragmentActivity {
    private AudioContent audioContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Runs only on a fresh start, because after re-creation the fragment manager restores the
        // current screen, and replacing it again would send the user back to LounchFragment. The
        // tag given here is what the tests read to tell screens apart.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_layout, LounchFragment.newInstance(), "LounchFragment").commit();
        }
    }

    public AudioContent getAudioContent() {
        // Null until setAudioContent is called, because this activity never loads the content
        // itself.
        return audioContent;
    }

    public void setAudioContent(AudioContent audioContent) {
        this.audioContent = audioContent;
    }

    //Keep the device's public IP on preferences
    public void setIp(String ip) {
        new Preferences(this).setString(Preferences.DEVICE_IP, ip);
    }

    public void showBottomAppBar() {
        // Only ever makes the bar visible; nothing in this class hides it again.
        findViewById(R.id.bottom_app_bar).setVisibility(View.VISIBLE);
    }
}
