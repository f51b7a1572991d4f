/*
 * Turns the game-center sections into RecyclerView rows. The constructor keeps only sections whose
 * compact is in SHOWN_COMPACTS, in their order, while still passing every section's games to
 * SharedData.putGameIcons. getItemViewType returns a section's compact as the view type, so
 * onCreateViewHolder receives the compact and picks the holder class from it. onBindViewHolder
 * then hands the section to that holder. Every holder made also gets the compact and game-center
 * id as its GameExtendInfo, and the orientation and source app as its source info.
 */
package com.vallavan.lib.minigame;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnefen.game.base.bean.GameExtendInfo;
import com.pelnefen.game.base.util.MResource;
import com.vallavan.lib.minigame.bean.GameCenterData;
import com.vallavan.lib.minigame.model.SharedData;
import com.vallavan.lib.minigame.view.holder.GameCenterChallengeGamesHolder;
import com.vallavan.lib.minigame.view.holder.GameCenterSigninHolder;
import com.vallavan.lib.minigame.view.holder.CommonViewHolder;
import com.vallavan.lib.minigame.view.holder.GameCenterChessBoardHolder;
import com.vallavan.lib.minigame.view.holder.GameCenterDayGameHolder;
import com.vallavan.lib.minigame.view.holder.GameCenterGridLayoutHolder;
import com.vallavan.lib.minigame.view.holder.GameCenterHighCoinListHolder;
import com.vallavan.lib.minigame.view.holder.GameCenterNewMoreRankingHolder;
import com.vallavan.lib.minigame.view.holder.GameCenterTwoHorizontalHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The sections of the game-center home page. A section's compact picks its row; sections of a
 * style with no row here are left out.
 */
public class GameCenterHomeAdapter extends RecyclerView.Adapter<CommonViewHolder<GameCenterData>> {
    /**
     * The compact values this adapter has rows for. Three are taken from SingleGameListAdapter's
     * style numbers, so a section uses the same number in both adapters. Each value must differ
     * from the others, or the switch would not compile.
     */
    public static final int COMPACT_MORE_HORIZONTAL = 2;
    public static final int COMPACT_SINGLE_HORIZONTAL = SingleGameListAdapter.STYLE_SINGLE_HORIZONTAL;
    public static final int COMPACT_HORIZONTAL = 5;
    public static final int COMPACT_GALLERY = 6;
    public static final int COMPACT_MORE_RANKING = 7;
    public static final int COMPACT_BIG_PICTURE = SingleGameListAdapter.STYLE_BIG_PICTURE;
    public static final int COMPACT_GRID = 18;
    public static final int COMPACT_CHALLENGE = SingleGameListAdapter.STYLE_CHALLENGE;
    public static final int COMPACT_SIGNIN = 15;
    public static final int COMPACT_SEARCH = 16;
    /**
     * Checked in the constructor, so a compact outside this list never reaches getItemViewType or
     * the switch.
     */
    private static final List<Integer> SHOWN_COMPACTS = Arrays.asList(COMPACT_MORE_HORIZONTAL, COMPACT_SINGLE_HORIZONTAL,
            COMPACT_HORIZONTAL, COMPACT_GALLERY, COMPACT_MORE_RANKING, COMPACT_BIG_PICTURE, COMPACT_GRID,
            COMPACT_CHALLENGE, COMPACT_SIGNIN, COMPACT_SEARCH);

    private Context _context;
    private List<GameCenterData> _sections = new ArrayList<>();
    private int _gameCenterId;
    private String _orientation;
    private String _srcAppId;
    private String _srcAppPath;
    private IGameSwitchListener _switchListener;

    public GameCenterHomeAdapter(Context context, List<GameCenterData> sections, int gameCenterId, String orientation,
                                 String srcAppId, String srcAppPath, IGameSwitchListener switchListener) {
        _context = context;
        _gameCenterId = gameCenterId;
        _orientation = orientation;
        _srcAppId = srcAppId;
        _srcAppPath = srcAppPath;
        _switchListener = switchListener;
        // With null sections the adapter is empty.
        if (sections != null) {
            for (GameCenterData section : sections) {
                // Filtering changes positions: for sections with compacts 2, an unlisted one and
                // 15, _sections holds two items and position 1 is the sign-in row.
                if (SHOWN_COMPACTS.contains(section.getCompact())) {
                    _sections.add(section);
                }
                // Outside the filter, so icons of hidden sections are stored as well.
                SharedData.putGameIcons(section.getGameList());
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Rows of the same compact share recycled holders, since the compact is the view type.
        return _sections.get(position).getCompact();
    }

    @Override
    public CommonViewHolder<GameCenterData> onCreateViewHolder(ViewGroup parent, int compact) {
        CommonViewHolder<GameCenterData> holder;
        switch (compact) {
            case COMPACT_MORE_HORIZONTAL:
                holder = GameCenterTwoHorizontalHolder.create(_context, parent, _switchListener);
                break;
            case COMPACT_SINGLE_HORIZONTAL:
                holder = GameCenterDayGameHolder.create(_context, parent, _switchListener);
                break;
            case COMPACT_HORIZONTAL:
                holder = GameCenterHighCoinListHolder.create(_context, parent, _switchListener);
                break;
            case COMPACT_GALLERY:
                holder = GameCenterChessBoardHolder.create(_context, parent, _switchListener);
                break;
            case COMPACT_MORE_RANKING:
                holder = GameCenterNewMoreRankingHolder.create(_context, parent, _switchListener);
                break;
            case COMPACT_BIG_PICTURE:
                holder = GameCenterGridLayoutHolder.create(_context, parent, 1, _switchListener);
                break;
            case COMPACT_CHALLENGE:
                holder = GameCenterChallengeGamesHolder.create(_context, parent, 2, _switchListener);
                break;
            case COMPACT_SIGNIN:
                holder = GameCenterSigninHolder.create(_context, parent, _switchListener);
                break;
            // The search row needs no section data: onBind only sets a click listener that opens
            // GameSearchActivity, and it is replaced on each bind.
            case COMPACT_SEARCH:
                holder = new CommonViewHolder<GameCenterData>(LayoutInflater.from(_context).inflate(
                        MResource.getIdByName(_context, "R.layout.leto_gamecenter_item_search_bar"), parent, false), _switchListener) {
                    @Override
                    public void onBind(GameCenterData model, int position) {
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                GameSearchActivity.start(v.getContext());
                            }
                        });
                    }
                };
                break;
            default:
                holder = GameCenterGridLayoutHolder.create(_context, parent, 4, _switchListener);
                break;
        }
        // Done once when the holder is made, not per bind, since every holder of a view type shows
        // the same compact and the adapter's values don't change.
        holder.setGameExtendInfo(new GameExtendInfo(compact, 0, 0, _gameCenterId));
        holder.setSourceInfo(_orientation, _srcAppId, _srcAppPath);
        return holder;
    }

    @Override
    public void onBindViewHolder(CommonViewHolder<GameCenterData> holder, int position) {
        holder.onBind(_sections.get(position), position);
    }

    @Override
    public int getItemCount() {
        return _sections.size();
    }
}
