package com.pelnefen.game.cgc.bean;

import android.content.Context;

import com.pelnefen.game.base.bean.BaseRequestBean;

/**
 * Common fields of the CGC requests, filled from the Context.
 */
public class CgcBaseBean extends BaseRequestBean {
    private String packageName;

    public CgcBaseBean(Context context) {
        packageName = context.getPackageName();
    }
}
