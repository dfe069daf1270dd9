/*
 * Hosts the tabbed UI and asks at start for location and storage permission when fine location is
 * not yet granted. The answer either turns on the map's my-location logic or shows a hint dialog.
 * The options menu forwards clear and share to static MapFragment methods.
 */
package com.solvorio.mytest;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.solvorio.mytest.dialogs.HintMessageDialogFragment;

public class MainActivity extends AppCompatActivity {
    private static final int REQUEST_PERMISSIONS = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // On recreation the fragment manager restores TabbedFragment itself. Adding it again here
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new TabbedFragment(), TabbedFragment.TAG)
                    .commit();
        }
        // Only fine location decides whether to ask. Storage is requested alongside it in the same
        // call.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Empty results mean the request was interrupted, as by a rotation, and not refused.
        if (requestCode != REQUEST_PERMISSIONS || grantResults.length == 0) {
            return;
        }
        // The location permission is the first one asked for.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // In OptionsAndPermissionTest this is what makes the map report isMyLocationEnabled as
            // true.
            MapFragment.setMyLocationLogic(true);
        } else {
            // Tagged "hint". The fragment manager keeps this dialog across a recreation, so it is
            // not shown a second time.
            new HintMessageDialogFragment()
                    .setDialogText(getString(R.string.error_permission_content))
                    .show(getSupportFragmentManager(), "hint");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true lets the menu be displayed.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.clear_map:
                MapFragment.clearMap();
                return true;
            case R.id.share_map:
                MapFragment.CaptureMapScreen();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
