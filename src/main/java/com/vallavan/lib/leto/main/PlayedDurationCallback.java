/*
 * Decides what the back action does once the played time is known, based on the channel id.
 * YKGAMEBOX builds the task list for this game and shows the first task-coin dialog in mode 0,
 * which ends in proceedBack. KX100 reports the duration to the registered listener, if present,
 * and goes back. Other channels go back at once. It matches CoinPlayedDurationCallback except for
 * mode 0 and proceedBack.
 */
package com.vallavan.lib.leto.main;

import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.interfaces.PlayTimeCallback;
import com.vallavan.lib.leto.mgc.AppChannel;
import com.vallavan.lib.leto.mgc.TaskCoinHelper;
import com.vallavan.lib.leto.mgc.bean.GameTask;
import com.pelnefen.game.base.util.BaseAppUtil;

import java.util.List;

final class PlayedDurationCallback implements PlayTimeCallback {
    final LetoActivity activity;

    PlayedDurationCallback(LetoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPlayTime(long time) {
        String channel = BaseAppUtil.getChannelID(this.activity);
        List<GameTask> tasks;
        if (AppChannel.YKGAMEBOX.getValue().equalsIgnoreCase(channel)) {
            tasks = TaskCoinHelper.getTaskList(this.activity, this.activity.appConfig.getAppId(), time);
            if (tasks.size() > 0) {
                this.activity.showTaskCoinDialog(tasks, 0, 0);
            } else {
                this.activity.proceedBack();
            }
        } else if (AppChannel.KX100.getValue().equalsIgnoreCase(channel)) {
            if (Leto.getInstance() != null && Leto.getInstance().getLetoPlayedDurationListener() != null) {
                Leto.getInstance().getLetoPlayedDurationListener().getPlayedDurations(this.activity.appConfig.getAppId
                        (), time);
            }

            this.activity.proceedBack();
        } else {
            this.activity.proceedBack();
        }

    }
}
