/*
 * Immutable wrapper for the network state NetworkMonitor read at one connectivity change.
 */
package com.vallavan.lib.leto.network;

import android.net.NetworkInfo;

public class NetworkStateEvent {
    private final NetworkInfo.State _state;

    public NetworkStateEvent(NetworkInfo.State state) {
        _state = state;
    }

    public NetworkInfo.State getState() {
        return _state;
    }
}
