/*
 * Every item in one adapter has the same view type, the current style. getItemViewType returns
 * _style, and onCreateViewHolder switches on it to build the matching holder. onBindViewHolder
 * hands each holder the shared GameExtendInfo and then the game at its position. The setters only
 * replace fields and don't notify, so callers call notifyDataSetChanged afterwards.
 */
package com.vallavan.lib.minigame;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.pelnefen.game.base.bean.GameExtendInfo;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.vallavan.lib.minigame.view.holder.ChallengeGameHolder;
import com.vallavan.lib.minigame.view.holder.CommonViewHolder;
import com.vallavan.lib.minigame.view.holder.GameChessBoardHolder;
import com.vallavan.lib.minigame.view.holder.GameDayHolder;
import com.vallavan.lib.minigame.view.holder.GameGridHolder;
import com.vallavan.lib.minigame.view.holder.GameVerticalBannerHolder;

import java.util.List;

/**
 * The game cells of one section (or of its full list); the style picks the cell.
 */
public class SingleGameListAdapter extends RecyclerView.Adapter<CommonViewHolder<GameCenterData_Game>> {
    /**
     * Style codes the switch recognises; any other value, 0 included, falls to the plain
     * GameGridHolder cell.
     */
    public static final int STYLE_CHESS_BOARD = 12;
    public static final int STYLE_TWO_HORIZONTAL = 13;
    public static final int STYLE_HIGH_COIN = -5;
    public static final int STYLE_BIG_PICTURE = 10;
    public static final int STYLE_SINGLE_HORIZONTAL = 3;
    public static final int STYLE_DAY_LIST = -11;
    public static final int STYLE_CHALLENGE = 14;

    private Context _context;
    private List<GameCenterData_Game> _gameList;
    private int _style;
    private IGameSwitchListener _switchListener;
    private GameExtendInfo _gameExtendInfo;

    public SingleGameListAdapter(Context context, List<GameCenterData_Game> gameList, int style, IGameSwitchListener switchListener) {
        _context = context;
        _gameList = gameList;
        _style = style;
        _switchListener = switchListener;
    }

    /**
     * Keeps the caller's list as given, and null is allowed. The change shows only after the
     * caller notifies.
     */
    public void setGameList(List<GameCenterData_Game> gameList) {
        _gameList = gameList;
    }

    /**
     * Changing the style changes the view type of every item, so after a notify new holders of the
     * new kind are built.
     */
    public void setStyle(int style) {
        _style = style;
    }

    public void setGameExtendInfo(GameExtendInfo gameExtendInfo) {
        _gameExtendInfo = gameExtendInfo;
    }

    @Override
    public int getItemViewType(int position) {
        return _style;
    }

    @Override
    public CommonViewHolder<GameCenterData_Game> onCreateViewHolder(ViewGroup parent, int style) {
        // Styles 3 and -11 share GameDayHolder, which receives the style. The challenge and
        // big-picture holders are built without it.
        switch (style) {
            case STYLE_CHESS_BOARD:
                return GameChessBoardHolder.create(_context, parent, style, _switchListener);
            case STYLE_TWO_HORIZONTAL:
                return GameGridHolder.createTwoHorizontal(_context, parent, style, _switchListener);
            case STYLE_HIGH_COIN:
                return GameGridHolder.createHighCoin(_context, parent, style, _switchListener);
            case STYLE_CHALLENGE:
                return ChallengeGameHolder.create(_context, parent, _switchListener);
            case STYLE_BIG_PICTURE:
                return GameVerticalBannerHolder.create(_context, parent, _switchListener);
            case STYLE_SINGLE_HORIZONTAL:
            case STYLE_DAY_LIST:
                return GameDayHolder.create(_context, parent, style, _switchListener);
            default:
                return GameGridHolder.create(_context, parent, style, _switchListener);
        }
    }

    @Override
    public void onBindViewHolder(CommonViewHolder<GameCenterData_Game> holder, int position) {
        // Set before every bind, so a later setGameExtendInfo reaches rows as they rebind; it is
        // null if never set.
        holder.setGameExtendInfo(_gameExtendInfo);
        holder.onBind(_gameList.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before any data arrives.
        return _gameList == null ? 0 : _gameList.size();
    }
}
