/*
 * Receives the played seconds that PlayTimeTracker's report delivers.
 */
package com.vallavan.lib.leto.interfaces;

public interface PlayTimeCallback {
    void onPlayTime(long time);
}
