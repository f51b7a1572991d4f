/*
 * Tests LoginManager2's account flow against a StandInServer that records every request.
 * loginIfNeeded creates a tourist account in the background. Its restore payload is stored, passed
 * to the host's IGameAccountCallback and marked in the cmgame_sdk preferences. setRestorePayLoad
 * later switches accounts through auth_login. LoginManager2 is a singleton with static state, so
 * setUp gives each test a new server, a new SDK init, cleared login info and no held payload.
 * Tests count requests per path and read the login reports the manager sends when a login fails.
 */
package com.cmcm.cmgame.login;

import static com.cmcm.cmgame.CmGameTestSupport.await;
import static com.cmcm.cmgame.CmGameTestSupport.records;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.cmcm.cmgame.CmGameSdk;
import com.cmcm.cmgame.IGameAccountCallback;
import com.dalmerel.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class LoginManager2Test {
    private final LoginManager2 login = LoginManager2.INSTANCE;
    /**
     * Every payload the SDK gives the host callback, in order; the test thread reads it after
     * awaiting the background login.
     */
    private final List<String> handedToHost = new CopyOnWriteArrayList<>();
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        // Init must come before clearLoginInfo and the tests, because setRestorePayLoad behaves
        // differently once init has run.
        CmGameSdk.initCmGameSdk(RuntimeEnvironment.getApplication(), new IGameAccountCallback() {
            @Override
            public void onGameAccount(String restorePayload) {
                handedToHost.add(restorePayload);
            }
        });
        login.clearLoginInfo();
        // a payload held before init lives in memory only: a new process starts without one
        Field held = LoginManager2.class.getDeclaredField("restorePayLoad");
        held.setAccessible(true);
        held.set(null, null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Counts the recorded requests to one server path, used to prove which logins were skipped.
     */
    private int requestsTo(String path) {
        return records(server, path).size();
    }

    /**
     * loginIfNeeded returns before the login completes, so the helper polls isLoggedIn until it
     * turns true.
     */
    private void loginAsTourist() throws Exception {
        login.loginIfNeeded();
        await(login::isLoggedIn);
    }

    @Test
    public void touristAccountIsStoredAndRestoredByAuthLoginFromItsPayload() throws Exception {
        loginAsTourist();
        String payloadA = login.getRestorePayLoad2();
        long uidA = login.getUid2();
        assertTrue(uidA > 0);
        // Exactly one callback, carrying the first account's payload.
        assertEquals(Arrays.asList(payloadA), handedToHost);
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("cmgame_sdk", Context.MODE_PRIVATE)
                .getBoolean("key_account_is_login", false));
        // Clearing the login info makes the next loginIfNeeded create a second tourist with a
        // different uid.
        login.clearLoginInfo();
        loginAsTourist();
        String payloadB = login.getRestorePayLoad2();
        long uidB = login.getUid2();
        assertNotEquals(uidA, uidB);

        // after init: the same payload changes nothing, another one logs in at once
        String token = login.getToken2();
        login.setRestorePayLoad(true, payloadB);
        // An unchanged token shows the same payload triggered no new login.
        assertEquals(token, login.getToken2());
        login.setRestorePayLoad(true, payloadA);
        // Right after a different payload is set the manager is logged out; auth_login then
        // restores uidA.
        assertFalse(login.isLoggedIn());
        await(login::isLoggedIn);
        assertEquals(uidA, login.getUid2());

        // before init: the account is wiped and the payload only held until loginIfNeeded
        login.setRestorePayLoad(false, payloadB);
        assertFalse(login.isLoggedIn());
        // While the payload is only held, getRestorePayLoad2 reports an empty string.
        assertEquals("", login.getRestorePayLoad2());
        login.loginIfNeeded();
        await(login::isLoggedIn);
        assertEquals(uidB, login.getUid2());
        assertEquals(payloadB, login.getRestorePayLoad2());
        // Two tourist logins (A and B) and two auth_login calls (A after init, B at
        // loginIfNeeded); the repeated payload B sent nothing.
        assertEquals(2, requestsTo("/cmgame/account/tourist"));
        assertEquals(2, requestsTo("/cmgame/account/auth_login"));
    }

    @Test
    public void refreshReplacesTheTokenAtMostOnceADay() throws Exception {
        // A refresh before any login sends nothing. After login the first refresh replaces the
        // token, and a second one the same day is skipped.
        login.refreshTokenIfNeeded();
        loginAsTourist();
        final String first = login.getToken2();
        login.refreshTokenIfNeeded();
        await(() -> !first.equals(login.getToken2()));
        login.refreshTokenIfNeeded();
        // Gives a second refresh request time to reach the server before the count is checked.
        Thread.sleep(300);
        assertEquals(1, requestsTo("/cmgame/account/refresh_token"));
    }

    @Test
    public void emptyTokenOrRefusedLoginKeepsTheStateAndReports() throws Exception {
        // The tourist answer succeeds at the protocol level but has an empty token, so the login
        // must be rejected.
        server.on("/cmgame/account/tourist", request ->
                "{\"resp_common\":{\"ret\":0},\"user_info\":{\"token\":\"\",\"uid\":7,\"restore_payload\":\"rp\"}}");
        login.loginIfNeeded();
        // records formats the chosen parameters of each report as "kind=..,reason=..", so the
        // awaited entry identifies this failure.
        await(() -> records(server, "/cmgame/report/login", "kind", "reason").contains("kind=1,reason=2"));
        assertFalse(login.isLoggedIn());
        assertEquals(0L, login.getUid2());
        // A rejected login keeps uid 0 and never passes the payload to the host.
        assertTrue(handedToHost.isEmpty());

        // The server does not know this payload, so auth_login is refused, reported and leaves the
        // manager logged out.
        login.setRestorePayLoad(true, "rp-unknown");
        await(() -> records(server, "/cmgame/report/login", "kind", "reason").contains("kind=4,reason=3"));
        assertFalse(login.isLoggedIn());
    }
}
