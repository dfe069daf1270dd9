/*
 * Shows an alert at once with the given message and localized OK and Cancel buttons, passing each
 * button's click to its own listener.
 */
package com.solvorio.mytest.classes;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.solvorio.mytest.R;

public class UtilityHelper {
    public static void showMessageOKCancel(Context context, String message, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
        new AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton(context.getString(R.string.Ok), okListener)
                .setNegativeButton(context.getString(R.string.Cancel), cancelListener)
                .create()
                .show();
    }

}
