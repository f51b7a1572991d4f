/*
 * Callback that NetworkMonitor calls on each connectivity change it receives.
 */
package com.vallavan.lib.leto.network;

public interface NetworkStateListener {
    void onNetworkStateChanged(NetworkStateEvent event);
}
