/*
 * Creates and versions the SQLite file behind GameProvider, with a game table holding one text
 * column named by GameProvider.KEY_START_GAME and a user table holding login fields. Any version
 * increase drops both tables and rebuilds them, so all stored rows are lost.
 */
package com.renrimex.blockchain.biz.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbOpenHelper extends SQLiteOpenHelper {

    /**
     * Because _id is an integer primary key, SQLite assigns a new rowid on each insert, so saves
     * append rows rather than replace them.
     */
    private String createGameTableSql = "create table if not exists "
            + "game" + "(" + "_id"
            + " integer primary key," + GameProvider.KEY_START_GAME + " TEXT)";

    private String createUserTableSql = "create table if not exists "
            + "user" + "(" + "_id"
            + " integer primary key," + "guid" + " TEXT," + "token" + " TEXT," + "phone" + " TEXT," + "avatar" + " TEXT,"
            + "username" + " TEXT)";

    public DbOpenHelper(Context context) {
        // Raising the version number makes onUpgrade run on existing installs.
        super(context, "game_provider.db", null, 3);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(createGameTableSql);
        sqLiteDatabase.execSQL(createUserTableSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        System.out.println("leto=====onUpgrade==");
        // The tables are rebuilt instead of migrated, so existing game and login rows do not
        // survive an upgrade.
        if (oldVersion < newVersion) {
            sqLiteDatabase.execSQL("drop table if exists " + "game");
            sqLiteDatabase.execSQL("drop table if exists " + "user");
            sqLiteDatabase.execSQL(createGameTableSql);
            sqLiteDatabase.execSQL(createUserTableSql);
        }
    }
}
