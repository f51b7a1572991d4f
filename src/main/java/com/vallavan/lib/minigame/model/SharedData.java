package com.vallavan.lib.minigame.model;

/**
 * State shared by the game-center pages.
 */
public class SharedData {
    /**
     * Set by the page that shows the coin center; sections then show their coin badges.
     */
    public static boolean isCoinCenter;
}
