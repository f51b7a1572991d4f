/*
 * Forwards network changes to the game's app service as an onAppNetworkStatusChange event.
 * isConnected is true only for the CONNECTED state, and the type comes from NetworkTypeUtil.
 * Without an app service the change is dropped.
 */
package com.vallavan.lib.leto.main;

import android.net.NetworkInfo;

import com.vallavan.lib.leto.network.NetworkStateEvent;
import com.vallavan.lib.leto.network.NetworkStateListener;
import com.pelnefen.game.base.util.NetworkTypeUtil;

final class NetworkStatusListener implements NetworkStateListener {
    final LetoActivity activity;

    NetworkStatusListener(LetoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNetworkStateChanged(NetworkStateEvent network) {
        if (this.activity.appService != null) {
            boolean connected = network.getState() == NetworkInfo.State.CONNECTED;
            // The type is wrapped in quotes, while isConnected is a bare JSON boolean.
            String ext = String.format("{\"isConnected\": %s, \"networkType\": \"%s\"}", connected ? "true" : "false", NetworkTypeUtil.getNetworkType
                    (this.activity));
            this.activity.appService.notifyEvent("onAppNetworkStatusChange", ext, 0);
        }

    }
}
