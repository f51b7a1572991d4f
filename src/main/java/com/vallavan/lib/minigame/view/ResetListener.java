/*
 * Callback with no arguments; implementers react once the ranking page has been laid out.
 */
package com.vallavan.lib.minigame.view;

/**
 * Told by a ranking page once its content is laid out.
 */
public interface ResetListener {
    void reset();
}
