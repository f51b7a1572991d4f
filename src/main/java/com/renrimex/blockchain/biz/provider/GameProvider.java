/*
 * Exposes the game and user tables as content URIs and adds static helpers that reach them through
 * the ContentResolver. onCreate opens one writable database that every call shares. Each query,
 * insert, update and delete maps its URI to a table through getTableName, and does nothing when
 * the URI is unknown. Writes notify observers of the URI. Inserts always append, and the readers
 * take the last row, so the newest save wins while older rows stay in the table.
 */
package com.renrimex.blockchain.biz.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import com.renrimex.blockchain.MyApplication;
import com.renrimex.blockchain.model.bean.usercenter.UserLoginInfo;

import java.util.HashMap;
import java.util.Map;

public class GameProvider extends ContentProvider {

    private static final String TABLE_GAME = "game";

    private static final String TABLE_USER = "user";

    public static final String KEY_START_GAME = "start_game";

    /**
     * Only the two exact paths match, as codes 0 and 1; a URI with a row id appended matches
     * neither.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    public static final String AUTHORITY = "com.renrimex.blockchain.biz.provider.GameProvider";

    public static final Uri GAME_CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE_GAME);
    public static final Uri USER_CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE_USER);

    static {
        uriMatcher.addURI(AUTHORITY, TABLE_GAME, 0);
        uriMatcher.addURI(AUTHORITY, TABLE_USER, 1);
    }

    private Context context;
    private SQLiteDatabase database;

    /**
     * Returns null for an unmatched URI, which the CRUD methods check with TextUtils.isEmpty
     * before touching the database.
     */
    private String getTableName(Uri uri) {
        String tableName = null;
        switch (uriMatcher.match(uri)) {
            case 0:
                tableName = TABLE_GAME;
                break;
            case 1:
                tableName = TABLE_USER;
                break;
        }
        return tableName;
    }

    public GameProvider() {
    }

    @Override
    public boolean onCreate() {
        context = getContext();
        // The database is opened once here and kept for the provider's lifetime, so every later
        // call reuses it.
        openDatabase();
        return true;
    }

    private void openDatabase() {
        DbOpenHelper databaseHelper = new DbOpenHelper(context);
        database = databaseHelper.getWritableDatabase();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String tableName = getTableName(uri);

        if (!TextUtils.isEmpty(tableName)) {
            // No grouping or having clause is applied; an unknown URI returns a null cursor.
            return database.query(tableName, projection, selection, selectionArgs, null, null, sortOrder);
        }
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        String tableName = getTableName(uri);

        if (!TextUtils.isEmpty(tableName)) {
            // The returned row id is not used, observers are notified whatever the outcome, and
            // the method always returns null.
            database.insert(tableName, null, contentValues);
            context.getContentResolver().notifyChange(uri, null);
        }
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String tableName = getTableName(uri);
        int count = 0;

        if (!TextUtils.isEmpty(tableName)) {
            // A null selection deletes every row and returns how many were removed; observers are
            // notified only when at least one row went away.
            count = database.delete(tableName, selection, selectionArgs);
            if (count > 0) {
                context.getContentResolver().notifyChange(uri, null);
            }
        }
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        String tableName = getTableName(uri);
        int count = 0;

        if (!TextUtils.isEmpty(tableName)) {
            // As with delete, observers hear of the change only when the count is above zero.
            count = database.update(tableName, contentValues, selection, selectionArgs);
            if (count > 0) {
                context.getContentResolver().notifyChange(uri, null);
            }
        }
        return count;
    }

    /**
     * 保存用户登录信息
     */
    public static void saveUserInfo(UserLoginInfo userLoginInfo) {
        // A null object or empty guid is treated as signed out: every user row is cleared and
        // nothing is saved.
        if(null == userLoginInfo || TextUtils.isEmpty(userLoginInfo.getGuid())) {
            GameProvider.delete(MyApplication.getInstance(), USER_CONTENT_URI);
            return;
        }
        String guid = userLoginInfo.getGuid();
        String token = userLoginInfo.getToken();
        String phone = userLoginInfo.getPhone();
        String avatarUrl = userLoginInfo.getAvatarUrl();
        String username = userLoginInfo.getNickName();

        // Map keys must match the user table's column names; null getter values are stored as SQL
        // NULL.
        Map<String, String> entryMap = new HashMap<>();
        entryMap.put("guid", guid);
        entryMap.put("token", token);
        entryMap.put("phone", phone);
        entryMap.put("avatar", avatarUrl);
        entryMap.put("username", username);

        // This appends a new row; earlier logins remain, and getUserInfo reads only the last one.
        GameProvider.save(MyApplication.getInstance(), GameProvider.USER_CONTENT_URI, entryMap);
    }

    /**
     * 清空数据
     */
    public static void delete(Context context, Uri uri) {
        // With null selection and arguments this removes all rows of the table the URI names.
        context.getContentResolver().delete(uri, null, null);
    }

    /**
     * 保存数据
     */
    public static void save(Context context, Uri uri, Map<String, String> valueMap) {
        ContentValues values = new ContentValues();
        for (Map.Entry<String, String> entry : valueMap.entrySet()) {
            values.put(entry.getKey(), entry.getValue());
        }
        // An empty map inserts nothing, since an insert needs at least one column.
        if (values.size() > 0) {
            context.getContentResolver().insert(uri, values);
        }
    }

    /**
     * 保存数据
     */
    public static void save(Context context, Uri uri, String key, String value) {
        ContentValues values = new ContentValues();
        values.put(key, value);
        // Each call adds a whole new row with only this column set; readers see it because they
        // take the last row.
        context.getContentResolver().insert(uri, values);
    }

    public static String getString(Context context, Uri uri, String key, String defVal) {
        // With a one-column projection the value is always at index 0.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{key}, null, null, null);
        if (cursor != null && cursor.moveToLast()) {
            String str = cursor.getString(0);
            // Only the last row counts: with rows "a" then "", the empty last value makes the
            // method return defVal, not "a".
            if (!TextUtils.isEmpty(str)) {
                defVal = str;
            }
            cursor.close();
        } else {
            if (cursor != null) {
                cursor.close();
            }
            return defVal;
        }
        return defVal;
    }

    /**
     * 获取当前用用户登录信息
     */
    public static UserLoginInfo getUserInfo(Context context) {
        // Always returns an object, never null; with no rows its fields stay unset, so callers
        // check the guid.
        UserLoginInfo userLoginInfo = new UserLoginInfo();
        // A null projection returns all columns, so each field is found by its column name.
        Cursor cursor = context.getContentResolver().query(USER_CONTENT_URI, null, null, null, null);
        if (null != cursor) {
            if (cursor.moveToLast()) {
                String guid = cursor.getString(cursor.getColumnIndex("guid"));
                String token = cursor.getString(cursor.getColumnIndex("token"));
                String phone = cursor.getString(cursor.getColumnIndex("phone"));
                String avatarUrl = cursor.getString(cursor.getColumnIndex("avatar"));
                String username = cursor.getString(cursor.getColumnIndex("username"));

                userLoginInfo.setGuid(guid);
                userLoginInfo.setToken(token);
                userLoginInfo.setPhone(phone);
                userLoginInfo.setAvatarUrl(avatarUrl);
                userLoginInfo.setNickName(username);
            }
            cursor.close();
        }
        return userLoginInfo;
    }
}
