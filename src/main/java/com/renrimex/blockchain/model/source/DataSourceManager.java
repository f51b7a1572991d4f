/*
 * Opens the "data_source" preferences file once at start and hands it to the data sources in this
 * package.
 */
package com.renrimex.blockchain.model.source;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds the store the data sources keep their data in.
 */
public class DataSourceManager {
    private static SharedPreferences sPreferences;

    /**
     * Must run before any data source reads the store, because the store is only set here.
     */
    public static void init(Application application) {
        sPreferences = application.getSharedPreferences("data_source", Context.MODE_PRIVATE);
    }

    /**
     * Package-private, so only classes in this package can reach the store.
     */
    static SharedPreferences getPreferences() {
        return sPreferences;
    }
}
