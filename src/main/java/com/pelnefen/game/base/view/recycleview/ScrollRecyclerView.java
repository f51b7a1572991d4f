/*
 * Only the attribute constructor is defined, so this view is created by layout inflation, and it
 * turns nested scrolling off as soon as it is built.
 */
package com.pelnefen.game.base.view.recycleview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView nested in a scrolling list: it leaves vertical flings to the outer list.
 */
public class ScrollRecyclerView extends RecyclerView {
    public ScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }
}
