/*
 * Tests ShareManager.shareToPlatform for WeChat. Without WeChat installed it reports an error at
 * once. With a WeChat package whose signature the OpenSDK accepts, it loads the image in the
 * background and sends a web-page message, which the test reads back from the started activity's
 * extras. Every reported error is stored as "platform:message" in errors, and each test compares
 * that whole list.
 */
package com.pelnefen.game.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.pelnefen.game.base.bean.SHARE_PLATFORM;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Native graphics make the decoded thumbnail a real bitmap with real width and height.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class ShareManagerTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> errors = new ArrayList<>();

    private void share(SHARE_PLATFORM platform, String image) {
        ShareManager.shareToPlatform(activity, platform, (p, error) -> errors.add(p + ":" + error.getMessage()),
                "http://127.0.0.1/game", "title", "content", image);
    }

    /** WeChat as the OpenSDK recognises it: the package signed with the certificate it checks. */
    private void installWeChat() throws Exception {
        // The OpenSDK compares the installed WeChat package against this signature string, so the
        // test reads it from WXApiImplComm by reflection and signs the package with it.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        info.signatures = new Signature[]{new Signature((String) signature.get(null))};
        // Installed through the shadow package manager so the OpenSDK's package lookup finds it.
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    /**
     * The send happens after the image loads off the test thread, so this polls the started
     * activities for up to two seconds. It then rebuilds the request from the intent's extras with
     * fromBundle.
     */
    private SendMessageToWX.Req awaitSent() throws Exception {
        Intent intent = null;
        for (int i = 0; i < 100 && intent == null; i++) {
            Thread.sleep(20);
            intent = shadowOf(activity.getApplication()).getNextStartedActivity();
        }
        assertNotNull(intent);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.fromBundle(intent.getExtras());
        return req;
    }

    @Test
    public void withoutWeChatReportsInstallFirst() {
        // The missing-WeChat error is checked without waiting, so it must be reported during the
        // call.
        share(SHARE_PLATFORM.WEIXIN, "file:///nothing.png");
        assertEquals("[WEIXIN:请先安装微信]", errors.toString());
    }

    @Test
    public void sendsWebPageWithThumbnailToSessionOrTimeline() throws Exception {
        installWeChat();
        // A real 400x300 PNG is written with ImageIO so the share can load it from a file URI.
        File png = File.createTempFile("share", ".png");
        ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "png", png);

        share(SHARE_PLATFORM.WEIXIN, png.toURI().toString());
        SendMessageToWX.Req req = awaitSent();
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("title", req.message.title);
        assertEquals("content", req.message.description);
        Bitmap thumb = BitmapFactory.decodeByteArray(req.message.thumbData, 0, req.message.thumbData.length);
        // The 400x300 image gives a 150x150 thumbnail, so the thumbnail is square whatever the
        // source proportions.
        assertEquals(150, thumb.getWidth());
        assertEquals(150, thumb.getHeight());

        // WEIXIN goes to the session scene and WEIXIN_CIRCLE to the timeline; neither share
        // reports an error.
        share(SHARE_PLATFORM.WEIXIN_CIRCLE, png.toURI().toString());
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, awaitSent().scene);
        assertEquals("[]", errors.toString());
    }

    @Test
    public void unreadableImageReportsShareFail() throws Exception {
        installWeChat();
        share(SHARE_PLATFORM.WEIXIN, "file:///no/such/image.png");
        // The load fails in the background, so the test waits up to two seconds for the share-fail
        // message.
        for (int i = 0; i < 100 && errors.isEmpty(); i++) {
            Thread.sleep(20);
        }
        assertEquals("[WEIXIN:分享失败]", errors.toString());
    }
}
