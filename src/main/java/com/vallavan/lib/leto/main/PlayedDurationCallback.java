package com.vallavan.lib.leto.main;

import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.interfaces.PlayTimeCallback;
import com.vallavan.lib.leto.mgc.AppChannel;
import com.vallavan.lib.leto.mgc.TaskCoinHelper;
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
        List AdList;
        if (AppChannel.YKGAMEBOX.getValue().equalsIgnoreCase(channel)) {
            AdList = TaskCoinHelper.getTaskList(this.activity, this.activity.appConfig.getAppId(), time);
            if (AdList.size() > 0) {
                this.activity.showTaskCoinDialog(AdList, 0, 0);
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
