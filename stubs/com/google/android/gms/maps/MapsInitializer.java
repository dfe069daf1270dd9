// Stand-in for the Google Maps SDK class of this name: the real map comes only from the Google Play
// services app, which no machine here has. It keeps what the app hands it, so tests can read it back.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
    private MapsInitializer() {
    }

    /** Returns 0, success: the stand-in needs no set-up. */
    public static int initialize(Context context) {
        return 0;
    }
}
