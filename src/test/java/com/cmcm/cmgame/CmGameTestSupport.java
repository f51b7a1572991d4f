/*
 * Test helpers shared by the Robolectric tests. await polls a condition while draining the paused
 * main looper. records flattens the requests captured by the StandInServer into strings that are
 * easy to compare. game builds a minimal GameInfo. Tests combine await with a records check to
 * wait for statistics uploads that finish off the main thread.
 */
package com.cmcm.cmgame;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.dalmerel.standin.StandInServer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/** Waiting for background requests, and reading what reached the server stand-in. */
public final class CmGameTestSupport {
    private CmGameTestSupport() {
    }

    /** Runs the main looper until the condition holds (results are delivered there). */
    public static void await(Callable<Boolean> condition) throws Exception {
        // At most 250 rounds with 20 ms sleeps, so roughly five seconds pass before the test
        // fails.
        for (int i = 0; i < 250; i++) {
            // The looper is idled first, so callbacks posted to the main looper run before the
            // condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not reached");
    }

    /** The records posted to one statistics path, as "field=value" pairs joined by commas. */
    public static List<String> records(StandInServer server, String path, String... fields) {
        List<String> records = new ArrayList<>();
        for (StandInServer.Request request : server.requests) {
            if (request.path.equals(path)) {
                Map<String, String> params = request.params();
                StringBuilder record = new StringBuilder();
                for (String field : fields) {
                    // Fields keep the order given, and only later fields get a leading comma. A
                    // missing param prints as null. For example, fields ad_type and action give
                    // "ad_type=7,action=1".
                    record.append(record.length() == 0 ? "" : ",").append(field).append('=').append(params.get(field));
                }
                records.add(record.toString());
            }
        }
        return records;
    }

    public static GameInfo game(String gameId, String url) {
        GameInfo game = new GameInfo();
        game.setGameId(gameId);
        // The name is "Game " plus the id, which the ad tests expect as "Game g1".
        game.setName("Game " + gameId);
        game.setGameUrl(url);
        return game;
    }
}
