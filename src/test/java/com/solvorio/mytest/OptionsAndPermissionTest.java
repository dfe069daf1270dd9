package com.solvorio.mytest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.android.gms.maps.GoogleMap;
import com.solvorio.mytest.dialogs.HintMessageDialogFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

public class OptionsAndPermissionTest extends AppFixture {
    GoogleMap startWithRoute() throws Exception {
        // Two points one minute apart, enough to give at least one marker and a polyline.
        track("walk-1700000000000.txt", 1000, "48.85,2.35|35|1700000000", "48.86,2.36|36|1700000060");
        start();
        shadowOf(list()).performItemClick(0);
        GoogleMap map = map();
        // Clear-map would pass on an already empty map, so the route is confirmed to exist first.
        assertFalse(map.markers.isEmpty() || map.polylines.isEmpty());
        return map;
    }

    @Test
    public void clearMapRemovesTheRoute() throws Exception {
        GoogleMap map = startWithRoute();
        menu(R.id.clear_map);
        assertTrue(map.markers.isEmpty() && map.polylines.isEmpty());
    }

    @Test
    public void shareMapWritesScreenshotAndOffersItThroughTheFileProvider() throws Exception {
        startWithRoute();
        menu(R.id.share_map);
        assertTrue(new File(activity.getExternalFilesDir(null), "screenshot.png").length() > 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(activity.getString(R.string.share_subject_content), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(activity.getString(R.string.share_body_content), send.getStringExtra(Intent.EXTRA_TEXT));
        // The content URI uses the file provider's authority and the "screenshots" path name. The
        // raw file location is not shared.
        assertEquals("content://com.solvorio.mytest.fileprovider/screenshots/screenshot.png",
                send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }

    /** Answers the permission request that MainActivity made at start, location first. */
    void answerPermissionRequest(int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Location must be first, because the activity reads only grantResults[0].
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
        // Two permissions were asked for, so two results are given, both with the same value.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result, result});
        idle();
    }

    @Test
    public void grantedLocationPermissionTurnsMyLocationOn() {
        start();
        // Robolectric grants nothing by default, so my-location is still off before the answer.
        assertFalse(map().isMyLocationEnabled());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        answerPermissionRequest(PackageManager.PERMISSION_GRANTED);
        assertTrue(map().isMyLocationEnabled());
    }

    @Test
    public void refusedLocationPermissionShowsTheHint() {
        start();
        answerPermissionRequest(PackageManager.PERMISSION_DENIED);
        AlertDialog hint = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(hint.isShowing());
        assertEquals(activity.getString(R.string.error_permission_content), shadowOf(hint).getMessage().toString());
        // A refusal must leave my-location off.
        assertFalse(map().isMyLocationEnabled());
        // Recreated, the activity asks again; that interrupted request shows no second hint.
        controller.recreate();
        idle();
        // Exactly one hint fragment remains: the one the fragment manager restored after
        // recreation.
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof HintMessageDialogFragment).count());
        // The restored dialog still shows the same permission text.
        assertEquals(activity.getString(R.string.error_permission_content),
                String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
    }
}
