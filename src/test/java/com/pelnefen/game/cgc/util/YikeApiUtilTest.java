/*
 * Sends a wallet-pool request through YikeApiUtil and turns each callback into an event string.
 * For data and failure the string ends with whether the callback ran on the main looper. Each test
 * compares the whole event list, which checks the decoded values, the thread and the order of
 * onFinish in one assertion.
 */
package com.pelnefen.game.cgc.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.dalmerel.standin.StandInServer;
import com.pelnefen.game.base.http.YikeHttpCallback;
import com.pelnefen.game.cgc.bean.YikeWalletPoolResultBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Answers of the CGC server reach the callbacks decoded, on the main thread, then onFinish. */
@RunWith(RobolectricTestRunner.class)
public class YikeApiUtilTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();

    private void requestPool() throws Exception {
        YikeApiUtil.requestWalletPool(app, new YikeHttpCallback<YikeWalletPoolResultBean>(app) {
            @Override
            public void onDataSuccess(YikeWalletPoolResultBean data) {
                // For example "data 7000000 5true": pool 994804's allWalletPool, the number of
                // cuts, and the main-thread flag joined without a space.
                events.add("data " + data.getPoolById("994804").getAllWalletPool() + " " + data.getPoolCuts().size()
                        + (Looper.myLooper() == Looper.getMainLooper()));
            }

            @Override
            public void onFailure(String code, String msg) {
                events.add("failure " + code + (Looper.myLooper() == Looper.getMainLooper()));
            }

            @Override
            public void onFinish() {
                events.add("finish");
            }
        });
        // Polls up to 250 times at 20 ms (five seconds). Sleeping lets the background request
        // finish, and idling runs the callbacks posted to the paused main looper. It stops once
        // the result event and the finish event have both arrived.
        for (int i = 0; i < 250 && events.size() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void walletPoolIsDecodedOnTheMainThread() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            requestPool();
        } finally {
            server.stop();
        }
        assertEquals("[data 7000000 5true, finish]", events.toString());
    }

    @Test
    public void unreachableServerReportsFailureThenFinish() throws Exception {
        // Starting and stopping a server leaves nothing answering at the address the request uses,
        // so the callback gets code -1.
        StandInServer server = StandInServer.start();
        server.stop();
        requestPool();
        assertEquals("[failure -1true, finish]", events.toString());
    }
}
