/*
 * Abstract base for the game-center RecyclerView holders; subclasses implement onBind for their
 * own model type. The base keeps the switch listener given at construction. It also holds the
 * extend info and source values that the adapter sets before binding. The long-click hook reports
 * a position fixed at the time it is set.
 */
package com.vallavan.lib.minigame.view.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelnefen.game.base.bean.GameExtendInfo;
import com.vallavan.lib.minigame.IGameSwitchListener;

/**
 * Base of the game-center list holders: binds one model and keeps where its games are opened
 * from.
 */
public abstract class CommonViewHolder<T> extends RecyclerView.ViewHolder {
    /**
     * Protected so subclasses can call onJump on it; it may be null, and subclasses check it
     * before use.
     */
    protected IGameSwitchListener _switchListener;
    protected GameExtendInfo _gameExtendInfo;
    protected String _orientation;
    protected String _srcAppId;
    protected String _srcAppPath;

    public CommonViewHolder(View itemView, IGameSwitchListener switchListener) {
        super(itemView);
        _switchListener = switchListener;
    }

    public abstract void onBind(T model, int position);

    public void setGameExtendInfo(GameExtendInfo gameExtendInfo) {
        _gameExtendInfo = gameExtendInfo;
    }

    /**
     * The values a "more" link passes on to the full list.
     */
    public void setSourceInfo(String orientation, String srcAppId, String srcAppPath) {
        _orientation = orientation;
        _srcAppId = srcAppId;
        _srcAppPath = srcAppPath;
    }

    /**
     * The position is captured when this is called, so call it again on each rebind or the long
     * press reports a stale index. A null listener clears the handler.
     */
    public void setHolderLongClickListener(final IHolderLongClickListener listener, final int position) {
        itemView.setOnLongClickListener(listener == null ? null : new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onHolderLongClick(position);
                // Returning true consumes the long press, so no click fires after it.
                return true;
            }
        });
    }
}
