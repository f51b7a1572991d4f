/*
 * Robolectric tests of GameLauncher. Launching a game opens the H5 game screen directly when
 * storage write permission is held. Otherwise it goes through PermissionRequestActivity, which
 * opens the game only on a granted result. A third test checks that closeTtRewardActivities
 * finishes the reward video activity and leaves the landing page running. Started intents are read
 * from the shadow application's queue.
 */
package com.cmcm.cmgame.ad.express;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.webkit.WebView;

import com.bytedance.sdk.openadsdk.activity.TTLandingPageActivity;
import com.bytedance.sdk.openadsdk.activity.TTRewardVideoActivity;
import com.cmcm.cmgame.CmGameTestSupport;
import com.cmcm.cmgame.R;
import com.cmcm.cmgame.activity.H5GameActivity;
import com.cmcm.cmgame.activity.PermissionRequestActivity;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.report.GameReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameLauncherTest {
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private final Application app = RuntimeEnvironment.getApplication();
    private final GameInfo game = CmGameTestSupport.game("g1", "https://games.test/g1/index.html");

    /** The next started screen of this app, past the system's permission dialog. */
    private Intent nextScreen() {
        // Loops past intents that have no component and returns null once the queue runs out.
        Intent intent = shadowOf(app).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(app).getNextStartedActivity();
        }
        return intent;
    }

    private void assertGamePageOpens(Intent intent) {
        assertEquals(H5GameActivity.class.getName(), intent.getComponent().getClassName());
        H5GameActivity activity = Robolectric.buildActivity(H5GameActivity.class, intent).setup().get();
        // The game screen must come up without an action bar.
        assertNull(activity.getActionBar());
        WebView page = activity.findViewById(R.id.game_web_view);
        // The web view must have loaded exactly the game's URL.
        assertEquals(game.getGameUrl(), shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void withPermissionOpensTheGamePage() {
        // Granted up front, so the launch needs no permission screen.
        shadowOf(app).grantPermissions(STORAGE);
        // Uses the GAME_LIST report source; the denial test passes null, and the launch must work
        // with that as well.
        GameLauncher.launchGame(app, game, GameReport.ReportSource.GAME_LIST);
        assertGamePageOpens(nextScreen());
    }

    @Test
    public void withoutPermissionAsksAndOpensTheGameOnlyOnGrant() {
        shadowOf(app).denyPermissions(STORAGE);
        GameLauncher.launchGame(app, game, null);
        Intent ask = nextScreen();
        assertEquals(PermissionRequestActivity.class.getName(), ask.getComponent().getClassName());
        PermissionRequestActivity refused = Robolectric.buildActivity(PermissionRequestActivity.class, ask).setup().get();
        // The permission screen asks with request code 1, the same code fed back in the results
        // below.
        assertEquals(1, shadowOf(refused).getLastRequestedPermission().requestCode);
        // A denied result finishes the permission screen and starts nothing, so the queue comes up
        // empty.
        refused.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(refused.isFinishing());
        assertNull(nextScreen());

        GameLauncher.launchGame(app, game, null);
        PermissionRequestActivity granted = Robolectric.buildActivity(PermissionRequestActivity.class,
                nextScreen()).setup().get();
        // The shadow app is granted the permission before the granted result arrives, so its state
        // agrees with that result.
        shadowOf(app).grantPermissions(STORAGE);
        granted.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});
        assertGamePageOpens(nextScreen());
    }

    @Test
    public void closeTtRewardActivitiesFinishesTheRewardVideoScreenOnly() {
        // Both activities are running before the call, and only the reward video one is expected
        // to finish.
        Activity reward = Robolectric.buildActivity(TTRewardVideoActivity.class).setup().get();
        Activity landing = Robolectric.buildActivity(TTLandingPageActivity.class).setup().get();
        GameLauncher.closeTtRewardActivities(app);
        assertTrue(reward.isFinishing());
        assertFalse(landing.isFinishing());
    }
}
