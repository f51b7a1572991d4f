/*
 * Each record is one file in LetoFileUtil.getLetoCacheDir, named by a key, written through
 * FileUtil and parsed with a shared Gson. Game lists are keyed by user and list type, so each
 * user's lists stay apart. saveGameRecord reads a list, changes it in memory and writes the whole
 * file back. Readers return null when a file is missing or empty.
 */
package com.pelnefen.game.base.util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnefen.game.base.ad.bean.mgc.MgcAdBean;
import com.pelnefen.game.base.bean.GameModel;
import com.pelnefen.game.base.bean.ThirdUser;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The SDK's local game records, kept as JSON files in the SDK's cache dir.
 */
public class GameUtil {
    private static final Gson GSON = new Gson();

    public static void saveJson(Context context, String json, String fileName) {
        // Replaces any earlier file of the same name.
        FileUtil.writeContent(new File(LetoFileUtil.getLetoCacheDir(context), fileName), json);
    }

    private static String listFile(String uid, int listType) {
        // For example, uid "guest_ab" and type 1 give the file name "GAME_LIST_guest_ab_1".
        return "GAME_LIST_" + uid + "_" + listType;
    }

    /**
     * The game list of one user and type (1 = recently played, 2 = favourites and downloads), or
     * null when none was saved.
     */
    public static List<GameModel> loadGameList(Context context, String uid, int listType) {
        String json = FileUtil.readContent(new File(LetoFileUtil.getLetoCacheDir(context), listFile(uid, listType)));
        if (json == null || json.isEmpty()) {
            return null;
        }
        return GSON.fromJson(json, new TypeToken<List<GameModel>>() {
        }.getType());
    }

    public static void saveGameList(Context context, String uid, int listType, String json) {
        saveJson(context, json, listFile(uid, listType));
    }

    /**
     * Puts the game first in the list, replacing an older record of the same game.
     */
    public static void saveGameRecord(Context context, String uid, int listType, GameModel game) {
        List<GameModel> games = loadGameList(context, uid, listType);
        if (games == null) {
            games = new ArrayList<>();
        }
        // Every record with the same id is removed, so duplicates from older saves go too; saving
        // 5 into ids [3, 5, 7] gives [5, 3, 7].
        for (Iterator<GameModel> it = games.iterator(); it.hasNext(); ) {
            if (it.next().getId() == game.getId()) {
                it.remove();
            }
        }
        games.add(0, game);
        saveGameList(context, uid, listType, GSON.toJson(games));
    }

    public static void saveGameDetail(Context context, GameModel game) {
        // One file per game id, such as "GAME_DETAIL_42", so a newer detail replaces the older
        // one.
        saveJson(context, GSON.toJson(game), "GAME_DETAIL_" + game.getId());
    }

    /** The last video ad saved under "AD_VIDEO", or null. */
    public static MgcAdBean loadDefaultAd(Context context) {
        return loadJson(context, "AD_VIDEO", MgcAdBean.class);
    }

    /** The host's user saved under "THIRD_USER", or null. */
    public static ThirdUser getThirdUserInfo(Context context) {
        return loadJson(context, "THIRD_USER", ThirdUser.class);
    }

    /**
     * Shared by the single-object readers; the file content is parsed straight into the given
     * class.
     */
    private static <T> T loadJson(Context context, String fileName, Class<T> type) {
        String json = FileUtil.readContent(new File(LetoFileUtil.getLetoCacheDir(context), fileName));
        return json == null || json.isEmpty() ? null : GSON.fromJson(json, type);
    }
}
