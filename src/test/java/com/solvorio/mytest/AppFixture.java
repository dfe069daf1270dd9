package com.solvorio.mytest;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.Menu;
import android.view.Window;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.solvorio.mytest.classes.IoHelper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

import java.io.File;
import java.nio.file.Files;
import java.util.TimeZone;

/** Starts the app as its launcher does, writes track files and reads the stand-in map back. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppFixture {
    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void utc() {
        // The expected date and time strings in the tests are written in UTC. Fixing the zone
        // makes their formatting match on any machine.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    MainActivity start() {
        // setup() takes the activity through create, start, resume and visible.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Runs callbacks posted during start-up, such as the map-ready callback, before the test
        // looks at anything.
        idle();
        return activity;
    }

    static void idle() {
        // Robolectric holds posted runnables until the main looper is idled, so every helper that
        // posts or clicks calls this.
        shadowOf(Looper.getMainLooper()).idle();
    }

    ViewPager pager() {
        return activity.findViewById(R.id.pager);
    }

    ListView list() {
        return activity.findViewById(R.id.list);
    }

    /** Picks an entry of the options menu that the activity and its shown fragments build. */
    void menu(int id) {
        Menu menu = new RoboMenu(activity);
        // Builds the menu the way the framework does, so the entries of the activity and of its
        // fragments are all added.
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        // onMenuItemSelected returns true only if some handler consumed the item. A menu entry
        // that does nothing therefore fails the test.
        assertTrue(activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(id)));
        idle();
    }

    GoogleMap map() {
        // A one-element array lets the lambda store the map, since a captured local must be
        // effectively final.
        final GoogleMap[] map = new GoogleMap[1];
        ((MapView) activity.findViewById(R.id.mapView)).getMapAsync(googleMap -> map[0] = googleMap);
        idle();
        // Still null if the posted callback has not run, which is why idle() comes first.
        return map[0];
    }

    /** Writes a track file with the given lines and last-modified time, into the app's folder. */
    static File track(String name, long modified, String... lines) throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), IoHelper.FILE_FOLDER);
        folder.mkdirs();
        File file = new File(folder, name);
        // Lines are joined with "\n", and a final newline is appended.
        Files.write(file.toPath(), (String.join("\n", lines) + "\n").getBytes());
        // Lets a test control the last-modified time the listing sees, regardless of when the file
        // was written.
        file.setLastModified(modified);
        return file;
    }
}
