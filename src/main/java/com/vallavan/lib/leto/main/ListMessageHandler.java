/*
 * Shows the next task-coin dialog. TaskCoinDismissCallback sends a message whose obj is the task
 * list, arg1 the index to show and arg2 the mode, and this handler passes them unchanged to
 * showTaskCoinDialog.
 */
package com.vallavan.lib.leto.main;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import java.util.List;

@SuppressLint("HandlerLeak")
final class ListMessageHandler extends Handler {
    final LetoActivity activity;

    ListMessageHandler(LetoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        List tasks = (List) msg.obj;
        int position = msg.arg1;
        int mode = msg.arg2;
        this.activity.showTaskCoinDialog(tasks, position, mode);
    }

}
