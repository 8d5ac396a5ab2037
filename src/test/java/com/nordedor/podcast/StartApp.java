/*
 * Manual launch check rather than a test: it starts the app against whatever server the properties
 * or the built-in defaults name. It waits until either the no-data view shows or a screen replaces
 * LounchFragment, then records the result. It asserts nothing, so it passes whichever screen
 * appears.
 */
package com.nordedor.podcast;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app, prints the screens it opens and draws them into target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View noData = activity.findViewById(R.id.no_data);
        // Either condition ends the wait, and so does idleUntil's 10 s limit; the printed lines
        // then show which case happened.
        MainActivityTest.idleUntil(() -> noData.getVisibility() == View.VISIBLE || !MainActivityTest.screen(activity).equals("LounchFragment"));
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            System.out.println("Screen: " + fragment.getTag());
        }
        if (noData.getVisibility() == View.VISIBLE) {
            System.out.println("Screen: no data");
        }
        // Drawing relies on the class's native graphics mode; without it, the bitmap would hold no
        // real pixels.
        View window = activity.getWindow().getDecorView();
        // createBitmap throws IllegalArgumentException if the window has zero width or height, so
        // the window must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The target folder must already exist, because FileOutputStream does not create it. PNG
        // is lossless, so the quality value of 100 is ignored.
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
