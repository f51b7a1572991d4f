/*
 * Implemented by the game screen: ads add their views to getAdContainer, and
 * notifyServiceSubscribeHandler forwards events to the running game's page.
 */
package com.vallavan.lib.leto.interfaces;

import android.content.Context;
import android.view.ViewGroup;

/**
 * The host of a running mini-game: its context, the view ads are laid over, and the way events
 * reach the game's service layer.
 */
public interface ILetoContainer {
    Context getLetoContext();

    ViewGroup getAdContainer();

    void notifyServiceSubscribeHandler(String event, String params);
}
