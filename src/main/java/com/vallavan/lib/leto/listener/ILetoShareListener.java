/*
 * Told which share platform failed and the error that caused the failure.
 */
package com.vallavan.lib.leto.listener;

import com.pelnefen.game.base.bean.SHARE_PLATFORM;

public interface ILetoShareListener {
    void onError(SHARE_PLATFORM platform, Throwable error);
}
