package com.solvorio.mytest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.solvorio.mytest.activities.HistoryFileReaderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

public class HistoryTabTest extends AppFixture {
    static final long T0 = 1700000000L;

    /** Long-presses a row and picks an entry of its context menu. */
    void contextMenu(int row, String entry) {
        // Under Robolectric a context menu appears as an AlertDialog whose list holds the menu
        // titles.
        list().getChildAt(row).performLongClick();
        idle();
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < items.getCount(); i++) {
            // Entries are matched by their shown title, such as "Details" or "Delete".
            if (entry.equals(items.getItemAtPosition(i).toString())) {
                items.performItemClick(null, i, i);
            }
        }
        idle();
    }

    @Test
    public void historyListsTracksNewestFirstEachTimeItIsShown() throws Exception {
        track("walk-1700000000000.txt", 1000, "48.85,2.35|35|" + T0);
        // Three files are written, but only two rows are expected, so this name without a
        // timestamp part is left out of the list.
        track("notes.txt", 3000, "48.85,2.35|35|" + T0);
        start();
        // Written after start(), so only the refresh on becoming visible can list it.
        track("run-1700100000000.txt", 2000, "48.80,2.30|40|" + T0);
        pager().setCurrentItem(1);
        idle();
        ListView list = list();
        assertEquals(2, list.getCount());
        // The row's date text comes from the number in the name read as milliseconds. Here
        // 1700100000000 is newer than 1700000000000, so run comes first.
        assertEquals("Thu, 16 Nov 2023 02:00:00 +0000|run-1700100000000.txt", list.getItemAtPosition(0));
        assertEquals("Tue, 14 Nov 2023 22:13:20 +0000|walk-1700000000000.txt", list.getItemAtPosition(1));
        // The row view's first line shows the whole item string, date and name included.
        assertEquals(list.getItemAtPosition(0), ((TextView) list.getChildAt(0).findViewById(R.id.firstLine)).getText().toString());
    }

    @Test
    public void tappingRowDrawsRouteAndShowsMapTab() throws Exception {
        String[] lines = new String[12];
        for (int i = 0; i < lines.length; i++) {
            // Twelve points, each 0.001° further north and east and 60 s after the one before.
            lines[i] = (48.85 + i * 0.001) + "," + (2.35 + i * 0.001) + "|35|" + (T0 + 60 * i);
        }
        track("walk-1700000000000.txt", 1000, lines);
        start();
        pager().setCurrentItem(1);
        idle();
        shadowOf(list()).performItemClick(0);
        idle();
        assertEquals(0, pager().getCurrentItem());
        GoogleMap map = map();
        assertEquals(Color.BLUE, map.polylines.get(0).getColor());
        assertEquals(12, map.polylines.get(0).getPoints().size());
        // Begin marks point 0 and carries the start time as its snippet. Orange markers at points
        // 5 and 10 are titled with their time: T0+300 and T0+600. End marks point 11 and carries
        // T0+660 as its snippet.
        String[] titles = {"Begin", "11/14/2023 22:18:20", "11/14/2023 22:23:20", "End"};
        String[] snippets = {"11/14/2023 22:13:20", null, null, "11/14/2023 22:24:20"};
        int[] points = {0, 5, 10, 11};
        assertEquals(titles.length, map.markers.size());
        for (int i = 0; i < titles.length; i++) {
            MarkerOptions marker = map.markers.get(i);
            assertEquals(titles[i], marker.getTitle());
            assertEquals(snippets[i], marker.getSnippet());
            assertEquals(48.85 + points[i] * 0.001, marker.getPosition().latitude, 0);
            assertEquals(i == 1 || i == 2, marker.getIcon() != null && marker.getIcon().hue == BitmapDescriptorFactory.HUE_ORANGE);
        }
        // The camera fits bounds running from the first point (southwest) to the last (northeast),
        // with a padding of 20.
        assertEquals(48.85, map.camera.bounds.southwest.latitude, 0);
        assertEquals(2.35 + 11 * 0.001, map.camera.bounds.northeast.longitude, 0);
        assertEquals(20, map.camera.padding);
    }

    @Test
    public void routeSkipsZeroPointsAndAFileWithoutValidPointsClearsTheMap() throws Exception {
        // The first two points each have a zero coordinate and are skipped, so only the points at
        // T0+120 and T0+180 remain. They give 2 polyline points and 2 markers.
        track("zeros-1700000000000.txt", 2000, "0,2.35|30|" + T0, "48.85,0|30|" + (T0 + 60),
                "48.85,2.35|30|" + (T0 + 120), "48.86,2.36|30|" + (T0 + 180));
        track("none-1700000000000.txt", 1000, "0,0|30|" + T0);
        start();
        // No tab switch is needed because the pager has already built the History page next to
        // Map.
        shadowOf(list()).performItemClick(0);
        GoogleMap map = map();
        assertEquals(2, map.polylines.get(0).getPoints().size());
        assertEquals(2, map.markers.size());
        assertEquals("11/14/2023 22:15:20", map.markers.get(0).getSnippet());
        assertEquals("11/14/2023 22:16:20", map.markers.get(1).getSnippet());
        shadowOf(list()).performItemClick(1);
        // The map object is the same one as before, emptied when the file had no usable point.
        assertTrue(map.markers.isEmpty() && map.polylines.isEmpty());
    }

    @Test
    public void routeAfterTheMapScreenIsDestroyedLeavesItsOldMapAlone() throws Exception {
        track("walk-1700000000000.txt", 1000, "48.85,2.35|35|" + T0);
        start();
        GoogleMap map = map();
        // After destroy, a route request must not draw onto the map of the destroyed screen.
        controller.pause().stop().destroy();
        MapFragment.updateMapRoute("walk-1700000000000.txt");
        assertTrue(map.markers.isEmpty() && map.polylines.isEmpty());
    }

    @Test
    public void detailsOpensSummary() throws Exception {
        // Along the equator each 0.01° of longitude is about 1113.2 m, so the distance is 2226.39
        // m. The time is 240 s, shown as "4". Speed is 2226.39 m / 240 s = 9.28 m/s, which is 33.4
        // km/h. The altitude is (10 + 20 + 60) / 3 = 30.
        track("equator-1700000000000.txt", 1000, "0,0|10|" + T0, "0,0.01|20|" + (T0 + 120), "0,0.02|60|" + (T0 + 240));
        start();
        contextMenu(0, "Details");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(HistoryFileReaderActivity.class.getName(), intent.getComponent().getClassName());
        HistoryFileReaderActivity summary = Robolectric.buildActivity(HistoryFileReaderActivity.class, intent).setup().get();
        assertEquals("2226.39", ((TextView) summary.findViewById(R.id.tt_distance)).getText().toString());
        assertEquals("4", ((TextView) summary.findViewById(R.id.tt_time)).getText().toString());
        assertEquals("33.4", ((TextView) summary.findViewById(R.id.av_speed)).getText().toString());
        assertEquals("30", ((TextView) summary.findViewById(R.id.av_altitude)).getText().toString());
    }

    @Test
    public void summaryOfAMalformedTrackShowsNoNumbers() throws Exception {
        // The second line has no time field. The summary then leaves its numbers empty rather than
        // showing partial ones.
        track("bad-1700000000000.txt", 1000, "48.85,2.35|35|" + T0, "48.86,2.36|36");
        // Opens the summary directly, with the same extra key the list uses.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HistoryFileReaderActivity.class)
                .putExtra("list_points", "bad-1700000000000.txt");
        HistoryFileReaderActivity summary = Robolectric.buildActivity(HistoryFileReaderActivity.class, intent).setup().get();
        assertEquals("", ((TextView) summary.findViewById(R.id.tt_distance)).getText().toString());
        assertEquals("", ((TextView) summary.findViewById(R.id.av_altitude)).getText().toString());
    }

    @Test
    public void deleteAsksAndRemovesTheTrackOnlyOnOk() throws Exception {
        File file = track("walk-1700000000000.txt", 1000, "48.85,2.35|35|" + T0);
        start();
        contextMenu(0, "Delete");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Delete this track?", shadowOf(dialog).getMessage().toString());
        // Cancel must leave both the file and its row in place.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(file.exists());
        assertEquals(1, list().getCount());
        contextMenu(0, "Delete");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(file.exists());
        assertEquals(0, list().getCount());
    }

    @Test
    public void deleteAllAsksAndEmptiesTheList() throws Exception {
        File walk = track("walk-1700000000000.txt", 1000, "48.85,2.35|35|" + T0);
        File run = track("run-1700100000000.txt", 2000, "48.80,2.30|40|" + T0);
        start();
        // Shows History first, as a user would, before its delete-all menu entry is used.
        pager().setCurrentItem(1);
        idle();
        menu(R.id.delete_all);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(walk.exists() || run.exists());
        assertEquals(0, list().getCount());
    }
}
