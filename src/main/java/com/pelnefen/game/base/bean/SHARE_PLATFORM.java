/*
 * The target of a share; only the two WeChat destinations exist.
 */
package com.pelnefen.game.base.bean;

/**
 * Where a share goes: a WeChat chat or the WeChat timeline.
 */
public enum SHARE_PLATFORM {
    WEIXIN,
    WEIXIN_CIRCLE
}
