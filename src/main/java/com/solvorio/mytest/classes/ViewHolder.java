/*
 * Caches one list row's text and icon views for reuse.
 */
package com.solvorio.mytest.classes;

import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {
    public TextView text;
    public ImageView image;
}
