/*
 * Lets the SDK player report its start, a tap on its action button, and its closing.
 */
package com.vallavan.lib.leto.api.ad.mgc.video;

/**
 * Events of the SDK's own video ad player.
 */
public interface MgcVideoListener {
    void onVideoStart();

    void onVideoClick();

    /** The player was closed; ended tells whether the video had played to its end. */
    void onVideoClose(boolean ended);
}
