/*
 * Binds a single game into a card: a picture with rounded top corners above an info bar with
 * rounded bottom corners, showing the name, play count and an optional marker tag. The constructor
 * sizes the picture once from the device width. onBind fills the views and sets a click listener.
 * On click the listener shows a toast if the game has no package URL; otherwise it reports a jump
 * through the inherited switch listener with a 1-based position.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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

public class GameChessBoardHolder extends CommonViewHolder<GameCenterData_Game> {
    /**
     * The list style, stored only so it can go into the GameExtendInfo created on the first click.
     */
    int _style;

    private ImageView _pictureView;
    private TextView _tagView;
    private TextView _nameLabel;

    private TextView _playNumLabel;
    private View _infoBar;

    public static GameChessBoardHolder create(Context ctx, ViewGroup rootView, int style, IGameSwitchListener listener) {
        int layoutId = MResource.getIdByName(ctx, "R.layout.leto_list_item_game_chess_board");
        View itemView = LayoutInflater.from(ctx).inflate(layoutId, rootView, false);
        return new GameChessBoardHolder(itemView, style, listener);
    }

    public GameChessBoardHolder(View itemView, int style, IGameSwitchListener listener) {
        super(itemView, listener);
        this._style = style;
        Context ctx = itemView.getContext();
        _infoBar = itemView.findViewById(MResource.getIdByName(ctx, "R.id.info_bar"));
        _tagView = itemView.findViewById(MResource.getIdByName(ctx, "R.id.tag_icon"));
        _pictureView = itemView.findViewById(MResource.getIdByName(ctx, "R.id.picture"));
        _nameLabel = itemView.findViewById(MResource.getIdByName(ctx, "R.id.name"));
        _playNumLabel = itemView.findViewById(MResource.getIdByName(ctx, "R.id.play_num"));

        // The width is the device width passed through px2dip, minus 48, and the height is 5 more.
        // For example, if px2dip returns 360, the picture is 312 by 317.
        int pictureWidth = DensityUtil.px2dip(ctx, BaseAppUtil.getDeviceWidth(ctx)) - 48;
        ViewGroup.LayoutParams params = _pictureView.getLayoutParams();
        params.width = pictureWidth;
        params.height = pictureWidth + 5;
        _pictureView.setMaxWidth(pictureWidth);
        _pictureView.setMaxHeight(pictureWidth + 5);
    }

    @Override
    public void onBind(final GameCenterData_Game game, final int position) {

        final Context ctx = itemView.getContext();
        _nameLabel.setText(game.getName());
        try {
            GradientDrawable bgNormal = new GradientDrawable();
            // GradientDrawable reads eight values as x/y radius pairs in the order top-left,
            // top-right, bottom-right, bottom-left, so the top corners stay square and the bottom
            // two get 9 dp.
            bgNormal.setCornerRadii(new float[]{0, 0, 0, 0,
                    DensityUtil.dip2px(ctx, 9.f),
                    DensityUtil.dip2px(ctx, 9.f),
                    DensityUtil.dip2px(ctx, 9.f),
                    DensityUtil.dip2px(ctx, 9.f),
            });
            // An empty color falls back to the default. A non-empty string that Color.parseColor
            // cannot parse throws, and the catch below handles it.
            bgNormal.setColor(Color.parseColor(TextUtils.isEmpty(game.getBackgroundcolor()) ? "#00c3ba" : game.getBackgroundcolor()));
            _infoBar.setBackground(bgNormal);
        } catch (Exception ex) {
            // invalid color string: fall back to the default color
            try {
                // This rebuilds the same shape with the constant default color. The inner catch
                // swallows any failure, so a bad color never stops the rest of the bind.
                GradientDrawable bgNormal = new GradientDrawable();
                bgNormal.setCornerRadii(new float[]{0, 0, 0, 0,
                        DensityUtil.dip2px(ctx, 9.f),
                        DensityUtil.dip2px(ctx, 9.f),
                        DensityUtil.dip2px(ctx, 9.f),
                        DensityUtil.dip2px(ctx, 9.f),
                });
                bgNormal.setColor(Color.parseColor("#00c3ba"));
                _infoBar.setBackground(bgNormal);
            } catch (Exception iex) {

            }
        }

        // Only the top corners of the picture are rounded, which matches the info bar's rounded
        // bottom corners so that together they form one card.
        int picRadius = 9;
        boolean picTopLeft = true, picTopRight = true, picBottomLeft = false, picBottomRight = false;
        GlideUtil.loadRoundedCorner(ctx, game.getPic(), _pictureView, picRadius, picTopLeft, picTopRight, picBottomLeft, picBottomRight);

        _playNumLabel.setText(game.getPlay_num() + ctx.getString(MResource.getIdByName(ctx, "R.string.w_play_num")));


        if (TextUtils.isEmpty(game.getMarker())) {
            _tagView.setVisibility(View.GONE);
        } else
            _tagView.setVisibility(View.VISIBLE);
        // The text is set even when the tag is hidden, so a recycled holder never keeps an earlier
        // game's marker.
        _tagView.setText(game.getMarker());

        // The listener is replaced on every bind and captures this bind's game and position.
        itemView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                if (TextUtils.isEmpty(game.getPackageurl())) {
                    ToastUtil.s(ctx, MResource.getIdByName(ctx, "R.string.leto_game_not_online"));
                } else {
                    // The extend info is created on the first click only. The setPosition call
                    // that follows updates the reused object to the current 1-based position, e.g.
                    // position 2 is reported as 3.
                    if (_gameExtendInfo == null)
                        _gameExtendInfo = new GameExtendInfo(_style, 0, position + 1, 0);
                    _gameExtendInfo.setPosition(position + 1);
                    if (_switchListener != null)
                        _switchListener.onJump(game, _gameExtendInfo);
                }
                return true;
            }
        });
    }
}
