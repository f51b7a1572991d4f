/*
 * GameUtil reads it from the THIRD_USER cache file; only guid is held.
 */
package com.pelnefen.game.base.bean;

/**
 * The host app's user, as the host hands it to the SDK.
 */
public class ThirdUser {
    private String guid;

    public String getGuid() {
        return guid;
    }
}
