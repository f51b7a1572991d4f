/*
 * A serializable bean describing a page's url and status-bar style.
 */
package com.renrimex.blockchain.model.bean.params;

import java.io.Serializable;

/**
 * What a page shows: its url and status-bar style.
 */
public class PageParams implements Serializable {
    private String url;
    private int statusBarStyle;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Only a setter exists, so the style can be given to the page but not read back from it.
     */
    public void setStatusBarStyle(int statusBarStyle) {
        this.statusBarStyle = statusBarStyle;
    }
}
