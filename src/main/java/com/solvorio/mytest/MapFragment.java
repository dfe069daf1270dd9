package com.solvorio.mytest;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.core.content.FileProvider;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.solvorio.mytest.classes.IoHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MapFragment extends Fragment implements AdapterView.OnItemSelectedListener {
    /**
     * This field is static so the static helpers can reach it. It holds the map of the most recent
     * MapFragment whose map became ready, until that fragment is destroyed.
     */
    private static GoogleMap googleMap; // Null until the map is ready, and again once its fragment is destroyed.
    public static final String ARG_MAP = "map";
    private MapView mMapView;
    private RelativeLayout mainLayout;
    private View view;
    private Spinner spinner;
    final int _X = 20;
    final int _Y = 20;
    private int[] arrayType = {GoogleMap.MAP_TYPE_HYBRID,
                                GoogleMap.MAP_TYPE_NONE,
                                GoogleMap.MAP_TYPE_NORMAL,
                                GoogleMap.MAP_TYPE_SATELLITE,
                                GoogleMap.MAP_TYPE_TERRAIN};
    private String[] arrayText = {"Nor", "Non", "Hyb", "Sat", "Ter"};
    /**
     * Set in onCreateView; the static capture and share methods depend on it.
     */
    private static Context mContext;

    public MapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (container == null) {
            // Without a container no view is built, mMapView stays null, and the lifecycle
            // overrides below skip it.
            return null;
        }
        mContext = getContext();
        view = inflater.inflate(R.layout.fragment_map_layout, container, false);
        // This must run first, because badprogManagerButton adds the spinner to mainLayout.
        badprogSetLayout();
        badprogManagerButton();
        mMapView = view.findViewById(R.id.mapView);

        // MapView needs the fragment lifecycle forwarded to it, starting with onCreate, before
        // getMapAsync.
        mMapView.onCreate(savedInstanceState);
        // gets the GoogleMap from the MapView and does initialization stuff
        try {
            // A failure here is only logged, and the map is still requested.
            MapsInitializer.initialize(getActivity().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // needs to call MapsInitializer before doing any CameraUpdateFactory calls
        mMapView.getMapAsync(new MapReadyCb());

        return view;
    }

    public void badprogSetLayout(){
        mainLayout = view.findViewById(R.id.main_layout);
    }

    public void badprogManagerButton() {
        Spinner spinner = new Spinner(getContext());
        RelativeLayout.LayoutParams spinnerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        spinnerParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        spinner.setLayoutParams(spinnerParams);
        // Alpha 50 of 255 gives a mostly transparent blue.
        spinner.setBackgroundColor(Color.argb(50, 0, 38, 255));
        mainLayout.addView(spinner);
        //create list
        ArrayAdapter adapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_item, arrayText);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(this);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The spinner positions follow the order of arrayText. A selection made before the map is
        // ready is ignored and is not applied later.
        if(googleMap != null) {
            switch (position) {
                case 0:
                    googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    break;
                case 1:
                    googleMap.setMapType(GoogleMap.MAP_TYPE_NONE);
                    break;
                case 2:
                    googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                    break;
                case 3:
                    googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                    break;
                case 4:
                    googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                    break;
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        if(googleMap != null) {
            googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        }
    }
    // ------------------------------Handle Update Location data-----------------------------------
    /*
    ** _enable:
    ** 1. allow my location button to be enable.
    ** 2. This property indicates if the my-location layer is enabled
    */
    public static void setMyLocationLogic(boolean _enable){
        if (googleMap != null) {
            googleMap.getUiSettings().setMyLocationButtonEnabled(_enable);
            // Without location permission this throws, but the button setting above is already
            // applied.
            try {
                googleMap.setMyLocationEnabled(_enable);
            }
            catch (SecurityException ex) {
                Log.e("Error", "No location permission");
            }
        }
    }

    /*
     * updateMapRoute: draws the route stored in the given file.
     * Each line has the form:
     *      Lat,Long | ... | time (seconds)
     * Points at 0 latitude or longitude are skipped. Markers are placed at the begin,
     * at the end, and at most every 5 minutes along the route.
     * */
    public static void updateMapRoute(String _fileName) throws IOException {
        if (googleMap != null) {
            // The old route is cleared first, so it is gone even if reading the new file fails.
            googleMap.clear();
        }
        File path = Environment.getExternalStorageDirectory();
        String filePath = IoHelper.FILE_FOLDER + "/" + _fileName;
        File fileIn = new File(path, filePath);
        // All points of the route
        List<LatLng> inputLatLngList = new ArrayList<>();
        // Time-stamped pins along the route
        List<Pair<String, LatLng>> markers = new ArrayList<>();
        BufferedReader reader = null;
        try{
            reader = new BufferedReader(new FileReader(fileIn));
            // time of the last line read
            Long timeMark = null;
            // time of the last pinned marker
            Long pinTime = null;
            String beginTimeInfo = null;
            String destinationTimeInfo;
            String line;
            LatLngBounds.Builder boundary = new LatLngBounds.Builder();
            while((line = reader.readLine())!=null) {
                // separate each line:
                String[] splitLine = line.split("\\|");
                //this take Lat,Lng
                String[] splitLatLng = splitLine[0].split(",");
                Double latInDD = Double.parseDouble(splitLatLng[0]);
                Double lngInDD = Double.parseDouble(splitLatLng[1]);
                // The time is read from every line, including skipped ones, so the End time comes
                // from the last line in the file. Each line needs at least three '|' fields and
                // numeric values, otherwise parsing throws an unchecked exception, which is not
                // caught here.
                timeMark = Long.parseLong(splitLine[2]);
                // A point is dropped if either coordinate is exactly 0.
                if (latInDD != 0 && lngInDD != 0) {
                    // the first valid point gives the begin time
                    if (beginTimeInfo == null) {
                        // The file stores seconds but Date takes milliseconds, so 90 becomes
                        // 90000.
                        beginTimeInfo = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(new Date(timeMark * 1000L));
                    }
                    LatLng boundaryMark=new LatLng(latInDD,lngInDD);
                    inputLatLngList.add(boundaryMark);
                    boundary.include(boundaryMark);
                    // each 5 minutes create a pin
                    if (pinTime == null || timeMark - pinTime >= 300L) {
                        pinTime = Long.parseLong(splitLine[2]);
                        String pinTimeInfo = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(new Date(pinTime * 1000L));
                        markers.add(new Pair<>(pinTimeInfo, boundaryMark));
                    }
                }
            }
            // LatLngBounds.Builder.build() throws when no point was included, so a file without
            // any valid point draws nothing. Nothing is drawn either before the map is ready.
            if (googleMap != null && inputLatLngList.size() > 0) {
                if(timeMark != null) {
                    destinationTimeInfo = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(new Date(timeMark * 1000L));
                } else {
                    destinationTimeInfo = "";
                }
                //create display the polyline of location
                PolylineOptions poly = new PolylineOptions();
                poly.color(Color.BLUE);
                // add making at begin line
                googleMap.addMarker(new MarkerOptions().title("Begin")
                        .position(inputLatLngList.get(0)).snippet(beginTimeInfo)).showInfoWindow();
                //use to place a continued pin
                for (Pair<String, LatLng> mr : markers) {
                    // This compares by reference. Each pin holds the same LatLng object that was
                    // added to inputLatLngList, so the pin on the first or last point is skipped
                    // there, because Begin and End already mark it. Two points with equal values
                    // but different objects are not skipped.
                    if (mr.second != inputLatLngList.get(0) && mr.second != inputLatLngList.get(inputLatLngList.size() - 1)) {
                        googleMap.addMarker(new MarkerOptions().title(mr.first)
                                .position(mr.second)
                                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)));
                    }
                }
                // add making at end line.
                googleMap.addMarker(new MarkerOptions().title("End")
                        .position(inputLatLngList.get(inputLatLngList.size() - 1)).snippet(destinationTimeInfo));
                //create line
                poly.addAll(inputLatLngList);
                googleMap.addPolyline(poly);
                //move camera to list of boundary
                LatLngBounds bounds = boundary.build();
                // Pads the fitted route by 20 pixels on every side, so the outermost points stay
                // clear of the screen edges.
                googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 20));

            }

        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            if (reader != null) {
                // An IOException thrown by close is not caught and reaches the caller through the
                // throws clause.
                reader.close();
            }
        }
    }
    /*
    ** Clear All points and polyline on the map
    **
    * */
    public static void clearMap() {
        if (googleMap != null) {
            googleMap.clear();
        }
    }

    // --------------------------------Create Map Image---------------------------------------------
    public static void CaptureMapScreen(){
        GoogleMap.SnapshotReadyCallback callback = new GoogleMap.SnapshotReadyCallback(){
            @Override
            public void onSnapshotReady(Bitmap snapshot) {
                try {
                    // The fixed file name means each capture overwrites the previous one.
                    File pictureFile = new File(mContext.getExternalFilesDir(null), "screenshot.png");//create a file to write bitmap data
                    FileOutputStream fos = new FileOutputStream(pictureFile);
                    // PNG is lossless, so the quality value 90 is ignored.
                    snapshot.compress(Bitmap.CompressFormat.PNG, 90, fos);//write the bytes in file
                    fos.flush();
                    fos.close();
                    shareMapImage(pictureFile);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        };
        if (googleMap != null) {
          googleMap.snapshot(callback);
        }

    }
    /*
     * shareMapImage
     * Message: Share captured image.
     * */
    private static void shareMapImage(File _file) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(mContext, "com.solvorio.mytest.fileprovider", _file);//share it using fileprovider
        } else {
            uri = Uri.fromFile(_file);
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        //fetch texts from strings
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, mContext.getString(R.string.share_subject_content));
        shareIntent.putExtra(Intent.EXTRA_TEXT, mContext.getString(R.string.share_body_content));
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setType("image/*");
        mContext.startActivity(Intent.createChooser(shareIntent, mContext.getString(R.string.share_via)));
    }

    //-------------------------------------  Help Status Implement --------------------------------
    class MapReadyCb implements OnMapReadyCallback {
        @Override
        public void onMapReady(GoogleMap _googleMap) {
        // Storing the map in the static field enables the static helpers and the spinner handler.
        googleMap = _googleMap;
        UiSettings uiSettings = googleMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(true);
        // store button on the right corner, easy to handle
        uiSettings.setMyLocationButtonEnabled(true);
        // level bulding of map
        uiSettings.setIndoorLevelPickerEnabled(true);
        // compass
        uiSettings.setCompassEnabled(true);
        // toobar for user direction (for pulitc mapping)
        uiSettings.setMapToolbarEnabled(true);
        // fails without location permission
        try {
            googleMap.setMyLocationEnabled(true);
        } catch (SecurityException ex) {
            Log.e(getResources().getString(R.string.error_title),getResources().getString(R.string.error_permission_content));
        }
        try {
            LocationManager service = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            // The passive provider can return null when no fix is cached, and then the camera
            // stays where it is.
            Location location = service.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
            if (null != location) {
                // Zoom 12 centers on the last known location at roughly city scale.
                CameraPosition position = new CameraPosition.Builder().target(
                        new LatLng(location.getLatitude(), location.getLongitude()))      // Sets the center of the map to the last known location
                        .zoom(12)                   // Sets the zoom
                        .build();
                googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(position));
            }
        } catch (SecurityException ex) {
            Log.e(getResources().getString(R.string.error_title),getResources().getString(R.string.error_permission_content));
        }
        }
    }


    @Override
    public void onResume() {
        // mMapView is null when onCreateView returned early.
        if(mMapView != null){
            mMapView.onResume();
        }
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        if(mMapView != null) {
            mMapView.onStart();
        }
    }

    @Override
    public void onPause() {
        if(mMapView != null) {
            mMapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        if(mMapView != null) {
            mMapView.onStop();
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mMapView != null) {
            mMapView.onDestroy();
        }
        // The static helpers do nothing once the fragment whose map they used is gone.
        googleMap = null;
        mContext = null;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if(mMapView != null) {
            mMapView.onLowMemory();
        }
    }
}
