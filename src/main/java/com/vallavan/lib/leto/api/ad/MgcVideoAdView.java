/*
 * Plays one ad at a time. play stores the ad and listener and picks the action label, the buttons
 * report back through the listener, and onDownloadComplete and onPackageInstalled move the label
 * along as the download and install progress. reset stops playback and drops the ad, so later taps
 * and closes do nothing. The label and what a tap does follow the same order of cases: installed
 * app first, then an ad that isn't a download, then the download.
 */
package com.vallavan.lib.leto.api.ad;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.pelnefen.game.base.ad.bean.mgc.MgcAdBean;
import com.pelnefen.game.base.util.BaseAppUtil;
import com.pelnefen.game.base.util.MResource;
import com.vallavan.lib.leto.api.ad.mgc.video.MgcVideoListener;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.interfaces.ILetoContainer;

/**
 * The SDK's own video ad player: plays an ad's video with a close button and an action button
 * that downloads the advertised app (then opens it once installed) or opens the ad's page.
 */
public class MgcVideoAdView extends FrameLayout {
    AppConfig appConfig;
    VideoView videoPlayer;
    /** The advertised app's download, 0 when none runs. */
    long downloadId;

    private ILetoContainer mLetoContainer;
    private final TextView mActionView;
    private MgcAdBean mAdBean;
    private MgcVideoListener mListener;
    /**
     * Only the video's completion listener sets this, and play clears it; the close button passes
     * it on, so a reward depends on the video reaching its end.
     */
    private boolean mEnded;
    /**
     * Chosen in play from whether the ad's app is installed, and set by onPackageInstalled; while
     * true, a tap launches the app instead of viewing or downloading.
     */
    private boolean mInstalled;

    public MgcVideoAdView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(MResource.getIdByName(context, "R.layout.leto_mgc_video_ad"), this);
        videoPlayer = findViewById(MResource.getIdByName(context, "R.id.leto_ad_video"));
        mActionView = findViewById(MResource.getIdByName(context, "R.id.leto_ad_action"));
        videoPlayer.setOnCompletionListener(mp -> mEnded = true);
        mActionView.setOnClickListener(v -> onAction());
        // Closing only reports through the listener; nothing in this view stops the video or
        // removes the player.
        findViewById(MResource.getIdByName(context, "R.id.leto_ad_close")).setOnClickListener(v -> {
            if (mListener != null)
                mListener.onVideoClose(mEnded);
        });
    }

    public void setLetoContainer(ILetoContainer container) {
        mLetoContainer = container;
    }

    void play(MgcAdBean adBean, MgcVideoListener listener) {
        mAdBean = adBean;
        mListener = listener;
        mEnded = false;
        mInstalled = BaseAppUtil.isInstallApp(getContext(), adBean.dappName);
        // For example, an app that isn't installed with adActionType 2 gives the download label,
        // an installed app gives the open label whatever the type, and any other type gives the
        // view label.
        showAction(mInstalled ? "leto_ad_open" : adBean.adActionType == 2 ? "leto_ad_download" : "leto_ad_view");
        videoPlayer.setVideoURI(Uri.parse(adBean.videoUrl));
        videoPlayer.start();
        listener.onVideoStart();
    }

    public void reset() {
        videoPlayer.stopPlayback();
        // After this, onAction returns early and the close button's call is skipped, since both
        // check for null.
        mAdBean = null;
        mListener = null;
    }

    public void resume() {
        videoPlayer.start();
    }

    public void pause() {
        videoPlayer.pause();
    }

    public void onDownloadComplete() {
        showAction("leto_ad_install");
    }

    public void onPackageInstalled() {
        mInstalled = true;
        showAction("leto_ad_open");
    }

    private void showAction(String name) {
        // The label's resource is looked up by name, so "leto_ad_open" becomes
        // "R.string.leto_ad_open".
        mActionView.setText(MResource.getIdByName(getContext(), "R.string." + name));
    }

    private void onAction() {
        if (mAdBean == null)
            return;
        // The click is reported before any action, even when a running download means the tap does
        // nothing else.
        if (mListener != null)
            mListener.onVideoClick();
        Context context = getContext();
        if (mInstalled) {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(mAdBean.dappName);
            // When there is no launch intent, such as for an app without a launcher activity, the
            // tap has no further effect.
            if (intent != null)
                context.startActivity(intent);
        } else if (mAdBean.adActionType != 2) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mAdBean.clickUrl)));
        } else if (downloadId == 0) {
            downloadId = BaseAppUtil.downloadApk(context, mAdBean.clickUrl, mAdBean.title);
            showAction("leto_ad_downloading");
        }
    }
}
