/*
 * Adds the app's package name, read once at construction, to the fields that BaseRequestBean
 * supplies.
 */
package com.pelnefen.game.cgc.bean;

import android.content.Context;

import com.pelnefen.game.base.bean.BaseRequestBean;

/**
 * Common fields of the requests keyed by a phone number, filled from the Context.
 */
public class MobileBaseBean extends BaseRequestBean {
    private String packageName;

    public MobileBaseBean(Context context) {
        packageName = context.getPackageName();
    }
}
