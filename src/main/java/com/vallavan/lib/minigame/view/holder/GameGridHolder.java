/*
 * Binds a game into a grid cell with icon, name and play count, and leaves the launch to a
 * PlayNowButton. The three factories differ in the layout they inflate and in whether they fix the
 * cell width. On each bind onBind gives the button the game, listener, style, position and extend
 * info, and a click anywhere on the cell is forwarded to the button.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.vallavan.lib.minigame.view.PlayNowButton;
import com.pelnefen.game.base.util.BaseAppUtil;
import com.pelnefen.game.base.util.GlideUtil;
import com.pelnefen.game.base.util.MResource;

public class GameGridHolder extends CommonViewHolder<GameCenterData_Game> {
    PlayNowButton _playBtn;
    ImageView _iconView;
    TextView _nameLabel;
    private TextView _playNumText;
    private int _style;

    public static GameGridHolder create(Context ctx, ViewGroup rootView, int style, IGameSwitchListener listener) {
        int layoutId = MResource.getIdByName(ctx, "R.layout.leto_list_item_game_grid");
        // View.inflate with a null parent creates no layout params, so this factory leaves the
        // width as the layout defines it; the other two inflate against rootView so that they can
        // set the width.
        View itemView = View.inflate(ctx, layoutId, null);
        return new GameGridHolder(itemView, style, listener);
    }

    public static GameGridHolder createHighCoin(Context ctx, ViewGroup rootView, int style, IGameSwitchListener listener) {
        int layoutId = MResource.getIdByName(ctx, "R.layout.leto_list_item_game_grid_high_coin");
        View itemView = LayoutInflater.from(ctx).inflate(layoutId, rootView, false);
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        // Each cell is a quarter of the device width, e.g. 270 px on a 1080 px wide screen.
        params.width = BaseAppUtil.getDeviceWidth(ctx) / 4;
        itemView.setLayoutParams(params);
        return new GameGridHolder(itemView, style, listener);
    }

    /**
     * Same sizing as createHighCoin, but it uses the ordinary grid layout.
     */
    public static GameGridHolder createTwoHorizontal(Context context, ViewGroup rootView, int style, IGameSwitchListener listener) {
        int layoutId = MResource.getIdByName(context, "R.layout.leto_list_item_game_grid");
        View itemView = LayoutInflater.from(context).inflate(layoutId, rootView, false);
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        params.width = BaseAppUtil.getDeviceWidth(context) / 4;
        itemView.setLayoutParams(params);
        return new GameGridHolder(itemView, style, listener);
    }

    public GameGridHolder(View itemView, int style, IGameSwitchListener listener) {
        super(itemView, listener);
        Context ctx = itemView.getContext();
        _nameLabel = itemView.findViewById(MResource.getIdByName(ctx, "R.id.name"));
        _iconView = itemView.findViewById(MResource.getIdByName(ctx, "R.id.icon"));
        _playBtn = itemView.findViewById(MResource.getIdByName(ctx, "R.id.play"));
        _playNumText = itemView.findViewById(MResource.getIdByName(ctx, "R.id.play_num"));
        this._style = style;
    }

    @Override
    public void onBind(GameCenterData_Game game, final int position) {

        final Context ctx = itemView.getContext();
        _nameLabel.setText(game.getName());

        GlideUtil.loadRoundedCorner(ctx, game.getIcon(), _iconView, 12);

        // callOnClick runs the button's own listener, so tapping anywhere on the cell does the
        // same as tapping the button.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                _playBtn.callOnClick();
            }
        });

        // All button state is reset on every bind, because the holder and its button are reused
        // for different games.
        _playBtn.setGameBean(game);
        _playBtn.setGameSwitchListener(_switchListener);
        _playBtn.setStyle(_style);
        // The raw 0-based position is passed on, not position + 1.
        _playBtn.setPosition(position);
        // The inherited extend info is passed as it is; this class never creates one.
        _playBtn.setGameExtendInfo(_gameExtendInfo);

        _playNumText.setText(game.getPlay_num() + ctx.getString(MResource.getIdByName(ctx, "R.string.w_play_num")));
    }
}
