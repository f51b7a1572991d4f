/*
 * A Serializable carrier of four ints, so it can travel as an Intent extra or in a Bundle. It is
 * filled either by the no-argument constructor plus setters or by the four-argument constructor.
 * compact_id and position have setters here but no getters.
 */
package com.pelnefen.game.base.bean;

import java.io.Serializable;

/**
 * Where a game was opened from: the game center, its section (compact id and style) and position.
 */
public class GameExtendInfo implements Serializable {
    private int compact;
    private int compact_id;
    private int position;
    private int gc_id;

    public GameExtendInfo() {
    }

    public GameExtendInfo(int compact, int compact_id, int position, int gc_id) {
        this.compact = compact;
        this.compact_id = compact_id;
        this.position = position;
        this.gc_id = gc_id;
    }

    public int getCompact() {
        return compact;
    }

    public void setCompact(int compact) {
        this.compact = compact;
    }

    public void setCompact_id(int compact_id) {
        this.compact_id = compact_id;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getGc_id() {
        return gc_id;
    }
}
