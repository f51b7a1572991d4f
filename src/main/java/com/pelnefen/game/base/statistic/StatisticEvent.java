/*
 * Reordering changes the numbers sent: LETO_GAME_START is 0 and LETO_INGAMEAD_REQUEST is 1.
 */
package com.pelnefen.game.base.statistic;

/**
 * Game-log events; the ordinal is what the server gets.
 */
public enum StatisticEvent {
    LETO_GAME_START,
    LETO_INGAMEAD_REQUEST
}
