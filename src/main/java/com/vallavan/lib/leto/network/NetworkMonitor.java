/*
 * Broadcast receiver that, once register has been called, turns each connectivity broadcast into a
 * NetworkStateEvent for its one listener. unregister must be called on a context it was registered
 * with, since Android throws on unregistering a receiver it doesn't hold.
 */
package com.vallavan.lib.leto.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells its listener the device's network state on every connectivity change while registered.
 */
public class NetworkMonitor extends BroadcastReceiver {
    private final NetworkStateListener _listener;

    public NetworkMonitor(NetworkStateListener listener) {
        _listener = listener;
    }

    public void register(Context context) {
        context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void unregister(Context context) {
        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network maps to DISCONNECTED, so the listener always gets a state.
        _listener.onNetworkStateChanged(new NetworkStateEvent(info == null ? NetworkInfo.State.DISCONNECTED : info.getState()));
    }
}
