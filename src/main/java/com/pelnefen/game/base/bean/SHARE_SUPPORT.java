/*
 * Its single constant WEIXIN is the only channel that can be named.
 */
package com.pelnefen.game.base.bean;

/**
 * The share channel the app supports.
 */
public enum SHARE_SUPPORT {
    WEIXIN
}
