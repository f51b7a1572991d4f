/*
 * Binds a game entry to a vertical banner row that shows its name, a tag line in the game's own
 * text color and a circular picture. A click opens the game through the switch listener, passing
 * position info that each bind refreshes, unless the game has no package URL.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.graphics.Color;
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
import com.pelnefen.game.base.util.GlideUtil;
import com.pelnefen.game.base.util.MResource;
import com.pelnefen.game.base.util.ToastUtil;

public class GameVerticalBannerHolder extends CommonViewHolder<GameCenterData_Game> {

    private ImageView _pictureView;
    private TextView _nameLabel;
    private TextView _tagView;
    private View _infoBar;

    public static GameVerticalBannerHolder create(Context ctx, ViewGroup parent, IGameSwitchListener switchListener) {
        View viewRow = LayoutInflater.from(ctx).inflate(MResource.getIdByName(ctx, "R.layout.leto_list_game_vertical_banner"), parent, false);
        return new GameVerticalBannerHolder(viewRow, switchListener);
    }

    public GameVerticalBannerHolder(View itemView, IGameSwitchListener switchListener) {
        super(itemView, switchListener);

        Context ctx = itemView.getContext();
        _infoBar = itemView.findViewById(MResource.getIdByName(ctx, "R.id.info_bar"));
        _pictureView = itemView.findViewById(MResource.getIdByName(ctx, "R.id.picture"));
        _nameLabel = itemView.findViewById(MResource.getIdByName(ctx, "R.id.name"));
        _tagView = itemView.findViewById(MResource.getIdByName(ctx, "R.id.tag"));
    }

    @Override
    public void onBind(GameCenterData_Game model, int pos) {
        Context ctx = itemView.getContext();
        _nameLabel.setText(model.getName());
        _tagView.setText(model.getPublicity());
        // A missing or malformed color string throws inside parseColor, and the catch keeps the
        // layout's default color.
        try {
            _tagView.setTextColor(Color.parseColor(model.getTextcolor()));
        }catch (Exception e){
            // keep the default color when the value can't be parsed
        }

        GlideUtil.loadCircle(ctx, model.getPic(), _pictureView);
        // The inherited extend info is created once per holder, and after that only its position
        // is updated, so a reused holder reports its new row. Positions are 1-based: pos 0 gives
        // 1.
        if (_gameExtendInfo == null) {
            _gameExtendInfo = new GameExtendInfo(0, 0, pos + 1, 0);
        }
        _gameExtendInfo.setPosition(pos + 1);

        itemView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                // Without a package URL the game can't be launched, so a not-online toast replaces
                // the jump.
                if (TextUtils.isEmpty(model.getPackageurl())) {
                    ToastUtil.s(ctx, MResource.getIdByName(ctx, "R.string.leto_game_not_online"));
                } else {
                    if (_switchListener != null) {
                        _switchListener.onJump(model, _gameExtendInfo);
                    }
                }
                return true;
            }
        });
    }
}
