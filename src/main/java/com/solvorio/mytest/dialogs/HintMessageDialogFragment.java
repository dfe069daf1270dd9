/*
 * A dialog fragment that shows one message with an OK button. Callers chain setDialogText and
 * setDialogListener on a new instance before showing it. OK forwards to the listener, or cancels
 * the dialog when none is set.
 */
package com.solvorio.mytest.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class HintMessageDialogFragment extends DialogFragment {

    public interface HintMessageDialogListener {
        void onDialogPositiveClick(DialogInterface dialog);
    }

    HintMessageDialogListener mListener = null;
    String txt;

    public HintMessageDialogFragment() {
        mListener = null;
    }

    public HintMessageDialogFragment setDialogText(String message) {
        this.txt = message;
        return this;
    }

    public HintMessageDialogFragment setDialogListener(HintMessageDialogListener listener) {
        this.mListener = listener;
        return this;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the text survives recreation. The listener is not saved, so a recreated dialog has
        // none and OK just cancels it.
        outState.putString("txt", txt);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A dialog recreated by the system comes back through the empty constructor.
        if (savedInstanceState != null) {
            txt = savedInstanceState.getString("txt");
        }
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(txt)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // A listener that is set must close the dialog itself, because this branch
                        // does not.
                        if (mListener != null)
                            mListener.onDialogPositiveClick(dialog);
                        else
                            dialog.cancel();
                    }
                });
        return builder.create();
    }
}
