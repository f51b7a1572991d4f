/*
 * Exposes the "global_provider" SharedPreferences file as a content provider. getString queries
 * with the key as the selection, and query answers a one-column cursor whose single row holds that
 * key's value. insert writes every given value as a string. delete, update and getType change
 * nothing.
 */
package com.renrimex.blockchain.biz.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

/**
 * Key-value settings shared by the app's processes: query with the key as selection answers one
 * row with its value; insert stores the values given.
 */
public class GlobalProvider extends ContentProvider {
    /**
     * Must be set before getString is called, because it is the uri every lookup queries.
     */
    public static Uri AUTHORITY_URI;

    private SharedPreferences mPreferences;

    public static String getString(Context context, String key) {
        Cursor cursor = context.getContentResolver().query(AUTHORITY_URI, null, key, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            // This provider's query always returns one row, so a null here means the key is absent
            // or the cursor is empty.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    @Override
    public boolean onCreate() {
        mPreferences = getContext().getSharedPreferences("global_provider", Context.MODE_PRIVATE);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"value"});
        // The row is added even for a missing key, and holds null because of the null default.
        cursor.addRow(new Object[]{mPreferences.getString(selection, null)});
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SharedPreferences.Editor editor = mPreferences.edit();
        for (String key : values.keySet()) {
            // getAsString turns non-string values into text; for example, an Integer 5 is stored
            // as "5".
            editor.putString(key, values.getAsString(key));
        }
        // apply writes to disk in the background, while the in-memory values change at once.
        editor.apply();
        return uri;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Returns 0, meaning no rows were removed.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
