// Stand-in for the Google Maps SDK class of this name: the real map comes only from the Google Play
// services app, which no machine here has. It keeps what the app hands it, so tests can read it back.
package com.google.android.gms.maps.model;

/** What GoogleMap.addPolyline returns; the stand-in keeps the line's options in the map. */
public final class Polyline {
}
