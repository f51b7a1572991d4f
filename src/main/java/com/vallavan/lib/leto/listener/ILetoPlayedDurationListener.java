/*
 * Given the game's app id together with the seconds it was played.
 */
package com.vallavan.lib.leto.listener;

/**
 * The host's receiver of the seconds a game was played.
 */
public interface ILetoPlayedDurationListener {
    void getPlayedDurations(String appId, long duration);
}
