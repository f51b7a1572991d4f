/*
 * Decides what closing does once the played time is known, based on the app's channel id. For
 * YKGAMEBOX it builds the task list for this game and time and shows the first task-coin dialog in
 * mode 1, which ends in proceedClose. For KX100 it reports the duration to the registered
 * listener, if there is one, and closes. Any other channel just closes.
 */
package com.vallavan.lib.leto.main;

import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.interfaces.PlayTimeCallback;
import com.vallavan.lib.leto.mgc.AppChannel;
import com.vallavan.lib.leto.mgc.TaskCoinHelper;
import com.vallavan.lib.leto.mgc.bean.GameTask;
import com.pelnefen.game.base.util.BaseAppUtil;

import java.util.List;

final class CoinPlayedDurationCallback implements PlayTimeCallback {
    final CoinClickListener parent;

    CoinPlayedDurationCallback(CoinClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onPlayTime(long time) {
        String channel = BaseAppUtil.getChannelID(this.parent.activity);
        List<GameTask> tasks;
        if (AppChannel.YKGAMEBOX.getValue().equalsIgnoreCase(channel)) {
            tasks = TaskCoinHelper.getTaskList(this.parent.activity, this.parent.activity.appConfig.getAppId(), time);
            if (tasks.size() > 0) {
                // Index 0 starts the dialog chain at the first task; mode 1 makes
                // TaskCoinDismissCallback call proceedClose after the last dialog.
                this.parent.activity.showTaskCoinDialog(tasks, 0, 1);
            } else {
                this.parent.activity.proceedClose();
            }
        } else if (AppChannel.KX100.getValue().equalsIgnoreCase(channel)) {
            if (Leto.getInstance() != null && Leto.getInstance().getLetoPlayedDurationListener() != null) {
                Leto.getInstance().getLetoPlayedDurationListener().getPlayedDurations(this.parent.activity.appConfig.getAppId(),
                        time);
            }

            this.parent.activity.proceedClose();
        } else {
            this.parent.activity.proceedClose();
        }

    }
}
