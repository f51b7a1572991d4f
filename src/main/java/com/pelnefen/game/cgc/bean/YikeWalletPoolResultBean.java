/*
 * Holds per-game wallet pools and a list of float cut values, with lookup of a pool by game id.
 * @Keep stops shrinking from removing or renaming members, which matters because Gson fills the
 * fields by reflection in debugFakeData.
 */
package com.pelnefen.game.cgc.bean;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

@Keep
public class YikeWalletPoolResultBean implements Serializable {
    private List<YikeWalletPool> pools;
    private List<Float> poolCuts;
    /**
     * Static and public, so one instance can be reached from anywhere; nothing in this class
     * assigns it, so it is null until set elsewhere.
     */
    public static YikeWalletPoolResultBean shared;

    public List<YikeWalletPool> getPools() {
        return pools;
    }

    public void setPools(List<YikeWalletPool> pools) {
        this.pools = pools;
    }

    public List<Float> getPoolCuts() {
        return poolCuts;
    }

    public void setPoolCuts(List<Float> poolCuts) {
        this.poolCuts = poolCuts;
    }

    /**
     * Returns the first pool whose game id equals gameId ignoring case, or null when pools is null
     * or nothing matches; e.g. "ABC" finds a pool whose id is "abc".
     */
    public YikeWalletPool getPoolById(String gameId) {
        if (pools != null) {
            for (YikeWalletPool pool : pools) {
                if (pool.getGameId().equalsIgnoreCase(gameId)) {
                    return pool;
                }
            }
            return null;
        } else {
            return null;
        }
    }

    /**
     * Parses a fixed JSON literal holding two pools and five poolCuts into a new instance each
     * call.
     */
    public static YikeWalletPoolResultBean debugFakeData() {
        String json = "{\n" +
                "\t\t\"pools\": [{\n" +
                "\t\t\t\"gameId\": \"994804\",\n" +
                "\t\t\t\"gameName\": \"开心跳跳\",\n" +
                "\t\t\t\"allWalletPool\": \"7000000\"\n" +
                "\t\t}, {\n" +
                "\t\t\t\"gameId\": \"994810\",\n" +
                "\t\t\t\"gameName\": \"拥挤城镇\",\n" +
                "\t\t\t\"allWalletPool\": \"9000000\"\n" +
                "\t\t}],\n" +
                "\t\t\"poolCuts\": [0.012, 0.06, 0.13, 0.27, 0.528]\n" +
                "\t}\n";
        Gson gson = new Gson();
        // The anonymous TypeToken subclass gives Gson the target type at runtime.
        YikeWalletPoolResultBean result = gson.fromJson(json, new TypeToken<YikeWalletPoolResultBean>() {
        }.getType());
        return result;
    }
}
