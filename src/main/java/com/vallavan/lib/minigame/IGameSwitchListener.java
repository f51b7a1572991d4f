/*
 * Callback that game cells and pages use to open a chosen game, together with its section's extra
 * info.
 */
package com.vallavan.lib.minigame;

import com.pelnefen.game.base.bean.GameExtendInfo;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;

/**
 * Opens a game chosen in a game-center list.
 */
public interface IGameSwitchListener {
    void onJump(GameCenterData_Game game, GameExtendInfo extendInfo);
}
