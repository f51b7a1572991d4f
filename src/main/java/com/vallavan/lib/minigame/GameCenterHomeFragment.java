package com.vallavan.lib.minigame;

import android.support.v4.app.Fragment;

/**
 * The game-center home page.
 */
public class GameCenterHomeFragment extends Fragment {
}
