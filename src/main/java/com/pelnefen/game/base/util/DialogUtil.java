/*
 * Keeps at most one loading dialog in a static field; showing a new one first dismisses the old
 * one.
 */
package com.pelnefen.game.base.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The SDK's one loading dialog.
 */
public class DialogUtil {
    /**
     * Holds the dialog, and through it its context, until dismissDialog clears it.
     */
    private static ProgressDialog _dialog;

    public static void showDialog(Context context, String message) {
        dismissDialog();
        _dialog = new ProgressDialog(context);
        _dialog.setMessage(message);
        // Not cancellable, so only dismissDialog closes it.
        _dialog.setCancelable(false);
        _dialog.show();
    }

    public static void dismissDialog() {
        if (_dialog != null) {
            if (_dialog.isShowing()) {
                _dialog.dismiss();
            }
            _dialog = null;
        }
    }
}
