package com.pelnefen.game.cgc.util;

import android.content.Context;

import com.pelnefen.game.base.util.MResource;
import com.pelnefen.game.cgc.dialog.GeneralDialog;

/**
 * Dialogs of the CGC pages.
 */
public class DialogUtil {
    public static void showErrorDialog(Context context, String message) {
        new GeneralDialog(context, context.getString(MResource.getIdByName(context, "R.string.leto_cgc_error_title")), message, 0).show();
    }
}
