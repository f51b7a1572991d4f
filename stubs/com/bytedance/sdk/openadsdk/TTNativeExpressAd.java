package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.activity.TTLandingPageActivity;

/**
 * Stand-in for the Toutiao ad SDK's template ("express") ad: render() builds a plain placeholder
 * view. Its showing on screen, a tap on it and a tap on its close mark reach the listeners as show,
 * click and dislike.
 */
public class TTNativeExpressAd {
    public static final int INTERACTION_TYPE_LANDING_PAGE = 3;

    public interface ExpressAdInteractionListener {
        void onRenderSuccess(View view, float width, float height);

        void onRenderFail(View view, String msg, int code);

        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);
    }

    private final Context mContext;
    private final AdSlot mSlot;
    private ExpressAdInteractionListener mListener;
    private TTAdDislike.DislikeInteractionCallback mDislikeCallback;
    private FrameLayout mView;
    private Dialog mDialog;

    TTNativeExpressAd(Context context, AdSlot slot) {
        mContext = context;
        mSlot = slot;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        mListener = listener;
    }

    /**
     * The activity is ignored and no dislike dialog appears: a tap on the close mark reports
     * choice 0 at once, where the SDK first lets the user pick a reason.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        mDislikeCallback = callback;
    }

    public void render() {
        mView = new FrameLayout(mContext);
        mView.setBackgroundColor(Color.rgb(255, 224, 130));
        TextView label = new TextView(mContext);
        label.setText("Ad " + mSlot.codeId);
        label.setTextColor(Color.BLACK);
        label.setGravity(Gravity.CENTER);
        label.setPadding(24, 24, 24, 24);
        mView.addView(label);
        TextView close = new TextView(mContext);
        close.setText("×");
        close.setTextColor(Color.BLACK);
        close.setPadding(16, 0, 16, 0);
        mView.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));

        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onAdClicked(v, INTERACTION_TYPE_LANDING_PAGE);
                }
                Intent intent = new Intent(mContext, TTLandingPageActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                if (mDislikeCallback != null) {
                    mDislikeCallback.onSelected(0, "not interested");
                }
            }
        });
        mView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (mListener != null) {
                    mListener.onAdShow(v, INTERACTION_TYPE_LANDING_PAGE);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        // The SDK renders asynchronously and may report onRenderFail; this stub reports success
        // before render() returns and never fails, so a listener set after render() hears no
        // result.
        if (mListener != null) {
            mListener.onRenderSuccess(mView, mSlot.expressWidth, mSlot.expressHeight);
        }
    }

    /** Shows the rendered ad in a dialog over the activity. */
    public void showInteractionExpressAd(Activity activity) {
        if (mView == null) {
            return;
        }
        if (mView.getParent() != null) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
        mDialog = new Dialog(activity);
        mDialog.setContentView(mView);
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mDialog = null;
            }
        });
        mDialog.show();
    }
}
