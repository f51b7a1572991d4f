package com.vallavan.lib.minigame;

import android.app.Activity;

/**
 * A game's task list.
 */
public class GameTaskDetailActivity extends Activity {
}
