/*
 * A text button that opens its bound game when tapped, using the game, switch listener, style and
 * list position stored by the setters. The setters only store values, and the click handler reads
 * them at tap time. They may therefore be called in any order while binding, as long as they run
 * before the tap. A game with an empty package URL shows a not-online toast instead of opening.
 */
package com.vallavan.lib.minigame.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.pelnefen.game.base.bean.GameExtendInfo;
import com.pelnefen.game.base.util.MResource;
import com.pelnefen.game.base.util.ToastUtil;
import com.vallavan.lib.leto.widget.ClickGuard;
import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;

/**
 * "Play" button of a game cell: opens its game through the switch listener.
 */
public class PlayNowButton extends TextView {
    private GameCenterData_Game _game;
    private IGameSwitchListener _switchListener;
    /**
     * Reused across taps; built lazily from the style and position when the binder supplies none.
     */
    private GameExtendInfo _gameExtendInfo;
    private int _style;
    private int _position;

    public PlayNowButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                Context ctx = getContext();
                // No game bound yet, so the tap is ignored.
                if (_game == null) {
                    return true;
                }
                if (TextUtils.isEmpty(_game.getPackageurl())) {
                    ToastUtil.s(ctx, MResource.getIdByName(ctx, "R.string.leto_game_not_online"));
                    return true;
                }
                // The fallback info uses the style and position: style 3 at position 5 gives
                // GameExtendInfo(3, 0, 5, 0).
                if (_gameExtendInfo == null) {
                    _gameExtendInfo = new GameExtendInfo(_style, 0, _position, 0);
                }
                // Runs on every tap, so an info set from outside also reports the latest position.
                _gameExtendInfo.setPosition(_position);
                // Without a listener, the tap ends after the checks above.
                if (_switchListener != null) {
                    _switchListener.onJump(_game, _gameExtendInfo);
                }
                return true;
            }
        });
    }

    public void setGameBean(GameCenterData_Game game) {
        _game = game;
    }

    public void setGameSwitchListener(IGameSwitchListener switchListener) {
        _switchListener = switchListener;
    }

    public void setGameExtendInfo(GameExtendInfo gameExtendInfo) {
        _gameExtendInfo = gameExtendInfo;
    }

    public void setStyle(int style) {
        _style = style;
    }

    public void setPosition(int position) {
        _position = position;
    }
}
