/*
 * Binds a game into a row with its icon, name and date, and on click either shows a "not online"
 * toast or reports a jump through the inherited switch listener. The create overloads can resize
 * the row before the holder is built. A positive style is read as a dp amount taken off the device
 * width, and a right padding in dp is applied along with it (15 by default).
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavan.lib.leto.widget.ClickGuard;
import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.pelnefen.game.base.bean.GameExtendInfo;
import com.pelnefen.game.base.util.BaseAppUtil;
import com.pelnefen.game.base.util.DensityUtil;
import com.pelnefen.game.base.util.GlideUtil;
import com.pelnefen.game.base.util.MResource;
import com.pelnefen.game.base.util.ToastUtil;

public class GameDayHolder extends CommonViewHolder<GameCenterData_Game> {
    private ImageView iv_game_icon;
    private TextView tv_game_name;
    private TextView _dateView;
    private View _rootView;

    public static GameDayHolder create(Context ctx, ViewGroup rootView, int style, IGameSwitchListener listener) {
        // This overload delegates with the default right padding of 15 dp.
        return create(ctx, rootView, style, 15, listener);
    }

    public static GameDayHolder create(Context ctx, ViewGroup rootView, int style, int rightPadding, IGameSwitchListener listener) {
        View itemView = LayoutInflater.from(ctx).inflate(MResource.getIdByName(ctx, "R.layout.leto_list_item_game_day"), rootView, false);
        // A style of zero or less keeps the layout's own width and padding. For example, if
        // dip2px(ctx, 30) returns 90 on a 1080 px wide device, style 30 gives a 990 px wide row.
        if (style > 0) {
            // Layout params exist here because the view was inflated against rootView.
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            params.width = BaseAppUtil.getDeviceWidth(ctx) - DensityUtil.dip2px(ctx, style);
            itemView.setLayoutParams(params);
            itemView.setPadding(itemView.getPaddingLeft(), itemView.getPaddingTop(), DensityUtil.dip2px(ctx, rightPadding), itemView.getPaddingBottom());
        }
        return new GameDayHolder(itemView, listener);
    }

    public GameDayHolder(View itemView, IGameSwitchListener listener) {
        super(itemView, listener);
        Context ctx = itemView.getContext();
        // The same view as itemView; the click listener is set on this reference.
        _rootView = itemView;
        tv_game_name = itemView.findViewById(MResource.getIdByName(ctx, "R.id.name"));
        iv_game_icon = itemView.findViewById(MResource.getIdByName(ctx, "R.id.icon"));
        _dateView = itemView.findViewById(MResource.getIdByName(ctx, "R.id.date"));
    }

    @Override
    public void onBind(final GameCenterData_Game game, final int position) {

        final Context ctx = itemView.getContext();

        tv_game_name.setText(game.getName());

        _dateView.setText(game.getGame_date());

        // The icon is loaded with corner radius 13.
        GlideUtil.loadRoundedCorner(ctx, game.getIcon(), iv_game_icon, 13);

        _rootView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                if (TextUtils.isEmpty(game.getPackageurl())) {
                    ToastUtil.s(ctx, MResource.getIdByName(ctx, "R.string.leto_game_not_online"));
                } else {
                    if (_gameExtendInfo == null)
                        _gameExtendInfo = new GameExtendInfo(0, 0, position + 1, 0);
                    _gameExtendInfo.setPosition(position + 1);
                    if (_switchListener != null)
                        _switchListener.onJump(game, _gameExtendInfo);
                }
                return true;
            }
        });
    }
}
