/*
 * Shows the full game list of one section. start() packs the section, scroll position, cell style,
 * title, orientation and source app into the intent, and onCreate reads them back. onCreate locks
 * the orientation, sets the title and lays out the section's games through SingleGameListAdapter,
 * scrolled to the given position. The activity is its own IGameSwitchListener, so onJump opens
 * games under the source app id taken from the intent.
 */
package com.vallavan.lib.minigame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.pelnefen.game.base.bean.GameExtendInfo;
import com.pelnefen.game.base.util.MResource;
import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.minigame.bean.GameCenterData;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;

/**
 * The full game list of one game-center section, opened from its "more" link.
 */
public class SingleGameListActivity extends Activity implements IGameSwitchListener {
    public static final String EXTRA_SECTION = "section";
    public static final String EXTRA_POSITION = "position";
    public static final String EXTRA_STYLE = "style";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_ORIENTATION = "orientation";
    public static final String EXTRA_SRC_APP_ID = "src_app_id";
    public static final String EXTRA_SRC_APP_PATH = "src_app_path";

    /**
     * Read from the intent in onCreate; it is the only extra used after creation, as the app id
     * for opening a game.
     */
    private String _srcAppId;

    public static void start(Context context, GameCenterData section, int position, int style, String title,
                             String orientation, String srcAppId, String srcAppPath) {
        Intent intent = new Intent(context, SingleGameListActivity.class);
        intent.putExtra(EXTRA_SECTION, section);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_STYLE, style);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_ORIENTATION, orientation);
        intent.putExtra(EXTRA_SRC_APP_ID, srcAppId);
        intent.putExtra(EXTRA_SRC_APP_PATH, srcAppPath);
        // Starting an activity from a context that isn't an Activity needs FLAG_ACTIVITY_NEW_TASK;
        // an Activity context starts it in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Only the exact string "landscape" gives landscape; null or any other value gives
        // portrait.
        setRequestedOrientation("landscape".equals(intent.getStringExtra(EXTRA_ORIENTATION))
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(MResource.getIdByName(this, "R.layout.leto_mgc_activity_single_game_list"));
        _srcAppId = intent.getStringExtra(EXTRA_SRC_APP_ID);
        // The section extra must be present, since its game list goes straight to the adapter.
        GameCenterData section = (GameCenterData) intent.getSerializableExtra(EXTRA_SECTION);
        int style = intent.getIntExtra(EXTRA_STYLE, 0);

        TextView titleLabel = findViewById(MResource.getIdByName(this, "R.id.title"));
        titleLabel.setText(intent.getStringExtra(EXTRA_TITLE));
        RecyclerView recyclerView = findViewById(MResource.getIdByName(this, "R.id.recyclerView"));
        // the day list has one game a row, the other lists a grid of four
        recyclerView.setLayoutManager(new GridLayoutManager(this, style == SingleGameListAdapter.STYLE_DAY_LIST ? 1 : 4));
        recyclerView.setAdapter(new SingleGameListAdapter(this, section.getGameList(), style, this));
        // Position defaults to 0, which keeps the list at its top.
        recyclerView.scrollToPosition(intent.getIntExtra(EXTRA_POSITION, 0));
    }

    @Override
    public void onJump(GameCenterData_Game game, GameExtendInfo extendInfo) {
        Leto.getInstance().jumpGameWithGameInfo(this, _srcAppId, String.valueOf(game.getId()), game.getName(), game.getIcon(), game.getPackageurl());
    }
}
