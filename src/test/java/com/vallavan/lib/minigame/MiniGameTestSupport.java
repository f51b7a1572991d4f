/*
 * Static helpers for the mini-game tests. `await` polls a condition while running the main looper.
 * `logInHost` saves one fixed login where the host app reads it. `hostCoins` reads a balance from
 * the server's per-guid coin map.
 */
package com.vallavan.lib.minigame;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.dalmerel.standin.StandInServer;
import com.renrimex.blockchain.biz.provider.GameProvider;
import com.renrimex.blockchain.model.bean.usercenter.UserLoginInfo;
import com.renrimex.blockchain.model.source.UserCenterRepository;

import java.util.Map;
import java.util.function.BooleanSupplier;

/** Waits for the server stand-in's answers, and logs a user in to the host app. */
final class MiniGameTestSupport {
    /**
     * Checks the condition up to 250 times, sleeping 20 ms between checks, so about 5 seconds at
     * most. The main looper is idled after each sleep so that answers posted to the main thread
     * get handled.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One last idle before the final check, then the test fails if the condition is still
        // false.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    /** Logs a user in to the host app, whose mintage then credits the coins on its server. */
    static String logInHost() {
        UserLoginInfo user = new UserLoginInfo();
        // Every login uses the guid "g1", so all tests credit the same host balance key.
        user.setGuid("g1");
        user.setToken("t");
        // The login is saved both through GameProvider and in the UserCenterRepository instance,
        // the two places the host reads it.
        GameProvider.saveUserInfo(user);
        UserCenterRepository.getsInstance().setUserLoginInfo(user);
        return user.getGuid();
    }

    static Object hostCoins(StandInServer server, String guid) {
        // Returns null when the guid has no balance. It throws NullPointerException if the server
        // has no "coin_balances" map.
        return ((Map<?, ?>) server.state.get("coin_balances")).get(guid);
    }
}
