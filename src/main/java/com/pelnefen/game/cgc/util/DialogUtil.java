/*
 * Shows a GeneralDialog with the given message, titled with the cgc_error_title string, which is
 * looked up by name at run time.
 */
package com.pelnefen.game.cgc.util;

import android.content.Context;

import com.pelnefen.game.base.util.MResource;
import com.pelnefen.game.cgc.dialog.GeneralDialog;

public class DialogUtil {
    public static void showErrorDialog(Context ctx, String message) {
        new GeneralDialog(ctx, ctx.getString(MResource.getIdByName(ctx, "R.string.cgc_error_title")), message, 0).show();
    }
}
