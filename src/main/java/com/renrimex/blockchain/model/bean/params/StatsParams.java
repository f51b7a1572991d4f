/*
 * A serializable bean carrying a page's origin, passed on as an intent extra.
 */
package com.renrimex.blockchain.model.bean.params;

import java.io.Serializable;

/**
 * Where a page was opened from, for the statistics.
 */
public class StatsParams implements Serializable {
    private String ref;

    public String getRef() {
        return ref;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }
}
