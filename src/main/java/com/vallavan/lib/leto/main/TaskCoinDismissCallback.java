/*
 * Chains task-coin dialogs. When one is dismissed and more tasks follow, it sends the list, the
 * next index and the same mode to the activity's taskHandler. After the last dialog, mode 0 goes
 * back and any other mode closes.
 */
package com.vallavan.lib.leto.main;

import android.os.Message;

import com.vallavan.lib.leto.mgc.dialog.TaskCoinDialog;

import java.util.List;

final class TaskCoinDismissCallback implements TaskCoinDialog.DismissListener {
    final List list;
    final int index;
    final int mode;
    final LetoActivity activity;

    TaskCoinDismissCallback(LetoActivity activity, List list, int index, int mode) {
        this.activity = activity;
        this.list = list;
        this.index = index;
        this.mode = mode;
    }

    @Override
    public final void onDismiss() {
        // With a list of 3, dismissing index 1 sends index 2, and dismissing index 2 ends the
        // chain.
        if (this.list.size() > this.index + 1) {
            Message message = new Message();
            message.obj = this.list;
            message.arg1 = this.index + 1;
            message.arg2 = this.mode;
            this.activity.taskHandler.sendMessage(message);
        } else if (this.mode == 0) {
            this.activity.proceedBack();
        } else {
            this.activity.proceedClose();
        }

    }
}
