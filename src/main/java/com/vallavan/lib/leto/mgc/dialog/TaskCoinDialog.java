/*
 * Builds a GeneralDialog whose title, message and coin icon come from resources looked up by name,
 * with the message formatted from the task's title and amount. It reports its dismissal through a
 * DismissListener.
 */
package com.vallavan.lib.leto.mgc.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.pelnefen.game.base.util.MResource;
import com.pelnefen.game.cgc.dialog.GeneralDialog;
import com.vallavan.lib.leto.mgc.bean.GameTask;

/**
 * Tells the user a task done by playing and the coins it gives.
 */
public class TaskCoinDialog extends GeneralDialog {
    public interface DismissListener {
        void onDismiss();
    }

    public TaskCoinDialog(Context context, GameTask task, final DismissListener listener) {
        super(context, context.getString(MResource.getIdByName(context, "R.string.leto_task_coin_title")),
                context.getString(MResource.getIdByName(context, "R.string.leto_task_coin_message"), task.getTitle(), task.getAmount()),
                MResource.getIdByName(context, "R.drawable.leto_mgc_coin"));
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Called however the dialog goes away. The listener is used unchecked, so it must
                // not be null.
                listener.onDismiss();
            }
        });
    }
}
