/*
 * Grid layout manager whose scrolling can be switched off, so that a grid nested inside another
 * scrolling list leaves the drag to that list.
 */
package com.vallavan.lib.minigame.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A grid that can be kept from scrolling, for grids nested in a scrolling list.
 */
public class NoScrollGridLayoutManager extends GridLayoutManager {
    /**
     * Starts true, so the grid scrolls like a plain GridLayoutManager until
     * setScrollEnabled(false) is called.
     */
    private boolean _scrollEnabled = true;

    public NoScrollGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        _scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        // Each axis combines the flag with the base answer, so turning the flag on never enables
        // an axis the base orientation lacks.
        return _scrollEnabled && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return _scrollEnabled && super.canScrollHorizontally();
    }
}
