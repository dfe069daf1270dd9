/*
 * Used as a launch command rather than a check: it seeds the track folder from an optional
 * directory, starts the app under Robolectric and prints the visible texts. print walks the view
 * tree depth first, so texts come out in layout order.
 */
package com.solvorio.mytest;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvorio.mytest.classes.IoHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/**
 * The start command (see README): copies the track files of -Dtracks=DIR, if given, into the app's
 * track folder, starts MainActivity as the launcher does and prints the texts its window shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        String tracks = System.getProperty("tracks");
        // With no property, or an empty one, the app starts with whatever the folder already
        // holds.
        if (tracks != null && !tracks.isEmpty()) {
            File folder = new File(Environment.getExternalStorageDirectory(), IoHelper.FILE_FOLDER);
            folder.mkdirs();
            for (File track : new File(tracks).listFiles()) {
                // Files.copy without options fails if a file with the same name already exists in
                // the folder.
                Files.copy(track.toPath(), new File(folder, track.getName()).toPath());
            }
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets posted start-up work, such as the map callback, finish before the texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // isShown requires this view and all its ancestors to be visible. A TextView that is
        // present but hidden is therefore not printed.
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
