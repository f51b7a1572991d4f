/*
 * Receives the adapter position that was captured in setHolderLongClickListener when the cell is
 * long-pressed.
 */
package com.vallavan.lib.minigame.view.holder;

/**
 * Told when a list cell is long-pressed.
 */
public interface IHolderLongClickListener {
    void onHolderLongClick(int position);
}
