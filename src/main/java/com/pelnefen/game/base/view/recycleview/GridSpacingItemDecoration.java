/*
 * Computes per-cell offsets for a RecyclerView grid so that every cell gives up the same total
 * space to gaps. RecyclerView calls getItemOffsets for each child during layout. The column comes
 * from the adapter position, and the gap across the span is split between a cell's two sides in
 * proportions that depend on that column. The orientation only decides whether the values map to
 * left/right or to top/bottom.
 */
package com.pelnefen.game.base.view.recycleview;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps between the cells of a grid: spacing px between cells, and around the grid too when
 * includeEdge is set.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int _spanCount;
    private final int _orientation;
    private final int _spacing;
    private final boolean _includeEdge;

    public GridSpacingItemDecoration(int spanCount, int orientation, int spacing, boolean includeEdge) {
        _spanCount = spanCount;
        _orientation = orientation;
        _spacing = spacing;
        _includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION (-1), which is reported for an item being removed, leaves outRect untouched.
        if (position < 0) {
            return;
        }
        // Each item is taken to fill one span, and spanCount must be positive or the modulo
        // throws.
        int column = position % _spanCount;
        // across the span the gap is shared by neighbours; along the list it sits between lines
        int before, after, lineBefore, lineAfter;
        if (_includeEdge) {
            // With edges, spanCount 3 and spacing 30, columns 0, 1 and 2 get before/after of
            // 30/10, 20/20 and 10/30. Each cell loses 40, and neighbouring sides add up to 30
            // (10+20, 20+10).
            before = _spacing - column * _spacing / _spanCount;
            after = (column + 1) * _spacing / _spanCount;
            // Only the first line gets a leading gap, while every line gets a trailing one, so
            // lines are spacing apart with spacing at both ends.
            lineBefore = position < _spanCount ? _spacing : 0;
            lineAfter = _spacing;
        } else {
            // Without edges the same numbers give 0/20, 10/10 and 20/0. The outer sides stay
            // flush, the inner gaps are still 30, and each cell loses 20.
            before = column * _spacing / _spanCount;
            after = _spacing - (column + 1) * _spacing / _spanCount;
            // Here the gap between lines sits before every line except the first, and nothing goes
            // after the last line.
            lineBefore = position >= _spanCount ? _spacing : 0;
            lineAfter = 0;
        }
        // In a horizontal grid the span runs top to bottom, so the values across the span become
        // top/bottom and the values along the list become left/right.
        if (_orientation == GridLayoutManager.VERTICAL) {
            outRect.set(before, lineBefore, after, lineAfter);
        } else {
            outRect.set(lineBefore, before, lineAfter, after);
        }
    }
}
