package com.solvorio.mytest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.UiSettings;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MapTabTest extends AppFixture {
    @Test
    public void startShowsMapAndHistoryTabs() {
        start();
        ViewPager pager = pager();
        // MainActivity adds the tabbed fragment under this tag, and tests find it by that tag.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(TabbedFragment.TAG) instanceof TabbedFragment);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Map", pager.getAdapter().getPageTitle(0));
        assertEquals("History", pager.getAdapter().getPageTitle(1));
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void readyMapGetsUiSettingsMyLocationAndLastKnownLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location last = new Location(LocationManager.PASSIVE_PROVIDER);
        last.setLatitude(48.85);
        last.setLongitude(2.35);
        // A last known passive location, so the ready map centres on 48.85, 2.35 at zoom 12.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.PASSIVE_PROVIDER, last);
        start();
        GoogleMap map = map();
        UiSettings ui = map.getUiSettings();
        assertTrue(ui.isZoomControlsEnabled() && ui.isMyLocationButtonEnabled() && ui.isIndoorLevelPickerEnabled()
                && ui.isCompassEnabled() && ui.isMapToolbarEnabled());
        assertTrue(map.isMyLocationEnabled());
        assertEquals(48.85, map.camera.position.target.latitude, 0);
        assertEquals(2.35, map.camera.position.target.longitude, 0);
        assertEquals(12f, map.camera.position.zoom, 0);
    }

    @Test
    public void spinnerSetsMapType() {
        start();
        RelativeLayout mainLayout = activity.findViewById(R.id.main_layout);
        // The spinner is found by position, as the last child of the main layout.
        Spinner spinner = (Spinner) mainLayout.getChildAt(mainLayout.getChildCount() - 1);
        // Spinner entries map to types in this order; NONE is second, not first.
        int[] types = {GoogleMap.MAP_TYPE_NORMAL, GoogleMap.MAP_TYPE_NONE, GoogleMap.MAP_TYPE_HYBRID,
                GoogleMap.MAP_TYPE_SATELLITE, GoogleMap.MAP_TYPE_TERRAIN};
        String[] texts = {"Nor", "Non", "Hyb", "Sat", "Ter"};
        for (int i = 0; i < types.length; i++) {
            spinner.setSelection(i);
            idle();
            assertEquals(texts[i], spinner.getSelectedItem());
            // Using the entry text as the failure message shows which spinner entry set the wrong
            // type.
            assertEquals(texts[i], types[i], map().getMapType());
        }
    }
}
