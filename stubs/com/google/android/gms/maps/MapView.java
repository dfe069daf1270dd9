// Stand-in for the Google Maps SDK class of this name: the real map comes only from the Google Play
// services app, which no machine here has. It keeps what the app hands it, so tests can read it back.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final GoogleMap map = new GoogleMap(this);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Hands the callback this view's map once the view is attached, as the real one does later. */
    public void getMapAsync(final OnMapReadyCallback callback) {
        post(new Runnable() {
            public void run() {
                callback.onMapReady(map);
            }
        });
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }
}
