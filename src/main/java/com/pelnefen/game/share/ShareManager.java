/*
 * Shares a web page link to WeChat chat or Moments through the WeChat Open SDK. shareToPlatform
 * reads the app id from manifest meta-data, stops with an error if WeChat is not installed, and
 * registers the app. It then builds the message on a new thread: it downloads the image, scales it
 * to a thumbnail, encodes it with bmpToByteArray and sends the request. Failures reach the
 * listener's onError with a string resource looked up by name. init only logs.
 */
package com.pelnefen.game.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.util.Log;

import com.vallavan.lib.leto.listener.ILetoShareListener;
import com.pelnefen.game.base.bean.SHARE_PLATFORM;
import com.pelnefen.game.base.bean.SHARE_SUPPORT;
import com.pelnefen.game.base.util.BaseAppUtil;
import com.pelnefen.game.base.util.MResource;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

@Keep
public class ShareManager {
    /**
     * WeChat is reported as the supported share target.
     */
    public static SHARE_SUPPORT getShareSupport() {
        return SHARE_SUPPORT.WEIXIN;
    }

    public static void init(Context context) {
        Log.i("ShareManager", "init");
    }

    public static void shareToPlatform(final Context context,
                                       final SHARE_PLATFORM share_platform,
                                       final ILetoShareListener shareListener,
                                       final String url, final String title, final String content, final String image) {
        // The same app id read from the "MGC_WECHAT_APPID" meta-data key is used both to create
        // the API object and to register the app.
        String APP_ID = BaseAppUtil.getMetaStringValue(context, "MGC_WECHAT_APPID");
        final IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        // When WeChat is missing, the listener is told and no background thread is started.
        if (api != null && !api.isWXAppInstalled()) {
            if (shareListener != null) {
                shareListener.onError(share_platform, new Throwable(context.getResources().getString(MResource.getIdByName(context, "R.string.leto_share_install_wechat_first"))));
            }
            return;
        }
        api.registerApp(APP_ID);
        // The image download is a network call, so message building runs off the caller's thread;
        // onError from inside it is therefore called on this worker thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = url;
                    final WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = title;
                    msg.description = content;
                    Bitmap bitmap;
                    // The stream is closed by try-with-resources as soon as decoding finishes.
                    try (InputStream in = new URL(image).openStream()) {
                        bitmap = BitmapFactory.decodeStream(in);
                    }
                    // The thumbnail is always 150 by 150 pixels, and the full-size bitmap is
                    // recycled once the scaled copy exists.
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
                    bitmap.recycle();
                    // The format follows the URL ending: ".../a.png" gives PNG and ".../a.jpg"
                    // gives JPEG. Passing true recycles the scaled bitmap after encoding.
                    msg.thumbData = bmpToByteArray(scaledBitmap, true,
                            !TextUtils.isEmpty(image) && (image.endsWith("png") || image.endsWith("PNG")));

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // The current time in milliseconds, as a string, identifies this request.
                    req.transaction = String.valueOf(System.currentTimeMillis());
                    req.message = msg;
                    // Only WEIXIN maps to a chat session and WEIXIN_CIRCLE to the timeline. Any
                    // other platform returns without sending and without calling the listener.
                    switch (share_platform) {
                        case WEIXIN:
                            req.scene = SendMessageToWX.Req.WXSceneSession;
                            break;
                        case WEIXIN_CIRCLE:
                            req.scene = SendMessageToWX.Req.WXSceneTimeline;
                            break;
                        default:
                            return;
                    }
                    api.sendReq(req);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception from download, decode, encode or send is reported as a generic
                    // share failure.
                    if (shareListener != null) {
                        shareListener.onError(share_platform, new Throwable(context.getResources()
                                .getString(MResource.getIdByName(context, "R.string.leto_share_fail"))));
                    }
                }
            }
        }).start();
    }


    /**
     * Encodes at quality 100 in PNG or JPEG. With needRecycle set, the bitmap is recycled after
     * compressing, so callers must not use it afterwards.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle, boolean isPng) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        if (isPng) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        } else {
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
        }
        if (needRecycle) {
            bmp.recycle();
        }

        // The bytes are taken before closing. A failed close is only printed, and the result is
        // still returned.
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
