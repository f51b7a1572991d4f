/*
 * ProgressBar whose hide sets it GONE, so it stops drawing and takes no layout space.
 */
package com.vallavan.lib.leto.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Shown over a game until its page is loaded.
 */
public class LoadingView extends ProgressBar {
    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
