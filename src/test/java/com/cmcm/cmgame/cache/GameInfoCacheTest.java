/*
 * Tests GameInfoCache, a singleton whose SDK info and quit-recommend info sit in static fields
 * that outlive each test. The @Before method clears both fields by reflection and makes g1 and g2
 * the SDK game list, so every test starts from an empty cache. The tests then use only public
 * calls: which CmGameSdkInfo the cache keeps as local and remote data arrive, the quit list it
 * falls back to, and the lookup by game id through CmGameSdk's list.
 */
package com.cmcm.cmgame.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.cmcm.cmgame.CmGameSdk;
import com.cmcm.cmgame.CmGameTestSupport;
import com.cmcm.cmgame.gamedata.bean.CmGameSdkInfo;
import com.cmcm.cmgame.gamedata.bean.CmQuitRecommendInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfo;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GameInfoCacheTest {
    private final GameInfoCache cache = GameInfoCache.INSTANCE;
    private final GameInfo g1 = CmGameTestSupport.game("g1", "https://games.test/g1/");
    private final GameInfo g2 = CmGameTestSupport.game("g2", "https://games.test/g2/");

    @Before
    public void emptyCache() throws Exception {
        for (String name : new String[]{"sdkInfo", "quitRecommendInfo"}) {
            // Reflection is the only way to empty the cache, since no public call resets it.
            Field field = GameInfoCache.class.getDeclaredField(name);
            field.setAccessible(true);
            // A null target works only because both fields are static; clearing them lets the
            // first local info in the next test fill the cache.
            field.set(null, null);
        }
        // Reset before every test because the second test ends by setting the list to null.
        CmGameSdk.setGameInfoList(Arrays.asList(g1, g2));
    }

    /**
     * A fromRemote flag of true lets the info replace whatever is cached; with no games the list
     * is empty.
     */
    private static CmGameSdkInfo sdkInfo(boolean fromRemote, GameInfo... games) {
        CmGameSdkInfo info = new CmGameSdkInfo();
        info.setGameList(Arrays.asList(games));
        info.setFromRemote(fromRemote);
        return info;
    }

    @Test
    public void remoteReplacesLocalLocalFillsOnlyAnEmptyCacheEmptyIsIgnored() {
        // Trace: a local info fills the empty cache, a second local one is ignored, and a remote
        // one replaces it; after that a local one, a remote one with an empty list, and null all
        // leave the remote info in place.
        CmGameSdkInfo local = sdkInfo(false, g1);
        cache.setGameSdkInfo(local);
        assertSame(local, cache.getGameSdkInfo());
        cache.setGameSdkInfo(sdkInfo(false, g2));
        assertSame(local, cache.getGameSdkInfo());
        CmGameSdkInfo remote = sdkInfo(true, g2);
        cache.setGameSdkInfo(remote);
        assertSame(remote, cache.getGameSdkInfo());
        cache.setGameSdkInfo(sdkInfo(false, g1));
        cache.setGameSdkInfo(sdkInfo(true));
        cache.setGameSdkInfo(null);
        assertSame(remote, cache.getGameSdkInfo());
    }

    @Test
    public void quitListFallsBackToTheLocalGamesAndGamesAreFoundById() {
        List<String> ids = new ArrayList<>();
        // With quitRecommendInfo cleared, the quit list is built from the SDK game list in its
        // order, so the ids come out as g1, g2.
        for (CmQuitRecommendInfo.QuitRecommendItemBean item : GameInfoCache.getQuitGameList()) {
            ids.add(item.getGameId());
        }
        assertEquals(Arrays.asList("g1", "g2"), ids);

        assertSame(g2, cache.getGameInfoById("g2"));
        // An unknown id gives null, and a null game list also gives null rather than an exception.
        assertNull(cache.getGameInfoById("g3"));
        CmGameSdk.setGameInfoList(null);
        assertNull(cache.getGameInfoById("g1"));
    }
}
