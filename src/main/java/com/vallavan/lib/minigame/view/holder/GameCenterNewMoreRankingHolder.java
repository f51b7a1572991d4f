/*
 * Binds one game center section that shows up to two ranking lists as tabs over a two-page
 * ViewPager. onBind clears the shared title and page lists, builds one NewMoreRankingFragment per
 * rank list, and adds an empty second page when there is only one list. It attaches the pages
 * through an adapter whose FragmentManager comes from searching the activity's fragment tree for
 * the matching GameCenterHomeFragment. Tab clicks, swipes and the pages' reset callbacks all lead
 * to the same tab styling and to resetHeight, which sizes the pager to the current tab's game
 * count. _tabIndex records the selected page so that callbacks from the hidden page leave the
 * height alone.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallavan.lib.leto.widget.ClickGuard;
import com.vallavan.lib.minigame.GameCenterHomeFragment;
import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.NewMoreRankingFragment;
import com.vallavan.lib.minigame.SingleGameListAdapter;
import com.vallavan.lib.minigame.bean.GameCenterData;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.vallavan.lib.minigame.bean.GameCenterData_Rank;
import com.vallavan.lib.minigame.view.ResetListener;
import com.pelnefen.game.base.bean.GameExtendInfo;
import com.pelnefen.game.base.listener.IGlideLoadListener;
import com.pelnefen.game.base.util.DensityUtil;
import com.pelnefen.game.base.util.GlideUtil;
import com.pelnefen.game.base.util.MResource;

import java.util.ArrayList;
import java.util.List;

/**
 * _gameExtendInfo, used throughout but not declared in this class, is inherited from
 * CommonViewHolder.
 */
public class GameCenterNewMoreRankingHolder extends CommonViewHolder<GameCenterData> {

    private TextView _titleLabel;
    private TextView _moreLabel;
    private View _spaceBar;
    private View _titleBar;
    private TextView _leftTitle;
    private TextView _rightTitle;
    private SingleGameListAdapter _adapter;
    private GameCenterData _model;
    Context mContext;
    ViewPager _viewPager;
    /**
     * Tab labels in page order, refilled on each bind and read by the adapter's getPageTitle.
     */
    private List<String> _titles;
    /**
     * Pages for the current bind. After a bind that gets past the empty check, index 0 is the left
     * tab and index 1 is the right tab. The adapter hands these exact instances to the manager.
     */
    List<NewMoreRankingFragment> fragments;
    /**
     * Page currently selected. onPageSelected sets it and each bind resets it to 0; the reset
     * callbacks check it so that only the visible page resizes the pager.
     */
    int _tabIndex;
    /**
     * True when the item sits at adapter position 0; passed to every fragment built in onBind.
     */
    boolean _isFixed;

    /**
     * Inflates the layout, resolved by name through MResource, without attaching it, and leaves
     * attachment to the parent list.
     */
    public static GameCenterNewMoreRankingHolder create(Context context, ViewGroup parent, IGameSwitchListener listener) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(MResource.getIdByName(context, "R.layout.leto_gamecenter_item_new_more_ranking"), parent, false);
        return new GameCenterNewMoreRankingHolder(context, itemView, listener);
    }


    /**
     * Looks up views by resource name and wires the tab headers once. The click handlers call
     * resetHeight, which reads _model, so they rely on onBind having run first.
     */
    public GameCenterNewMoreRankingHolder(final Context context, View itemView, IGameSwitchListener listener) {
        super(itemView, listener);
        mContext = context;
        _titles = new ArrayList<>();
        Context ctx = itemView.getContext();
        _spaceBar = itemView.findViewById(MResource.getIdByName(ctx, "R.id.split_space"));
        _titleBar = itemView.findViewById(MResource.getIdByName(ctx, "R.id.titlebar"));
        _moreLabel = itemView.findViewById(MResource.getIdByName(ctx, "R.id.more"));
        _titleLabel = itemView.findViewById(MResource.getIdByName(ctx, "R.id.title"));
        _viewPager = itemView.findViewById(MResource.getIdByName(ctx, "R.id.viewPager"));
        _leftTitle = itemView.findViewById(MResource.getIdByName(ctx, "R.id.left_title"));
        _rightTitle = itemView.findViewById(MResource.getIdByName(ctx, "R.id.right_title"));
        _leftTitle.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                // Moving to page 0 also fires onPageSelected when the page actually changes, and
                // that is where _tabIndex is updated. The styling and resize here also cover a
                // click on the tab already shown.
                _viewPager.setCurrentItem(0);
                _rightTitle.setBackgroundResource(0);
                _leftTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                _rightTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                _leftTitle.setBackgroundResource(MResource.getIdByName(context, "R.drawable.leto_mgc_game_new_more_ranking_tab_left"));
                resetHeight(0);

                return true;
            }
        });
        _rightTitle.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                // Mirror of the left tab handler, for page 1.
                _viewPager.setCurrentItem(1);
                _leftTitle.setBackgroundResource(0);
                _leftTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                _rightTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                _rightTitle.setBackgroundResource(MResource.getIdByName(context, "R.drawable.leto_mgc_game_new_more_ranking_tab_right"));
                resetHeight(1);
                return true;
            }
        });
        fragments = new ArrayList<>();

    }

    @Override
    public void onBind(GameCenterData model, int position) {
        // Clearing both lists first keeps indexes 0 and 1 matched to the left and right tabs when
        // the holder is reused for another item.
        fragments.clear();
        _titles.clear();
        _model = model;
        final Context ctx = itemView.getContext();
        // Created once per holder and then updated in place; every fragment built below receives
        // this same instance.
        if (_gameExtendInfo == null) {
            _gameExtendInfo = new GameExtendInfo();
        }
        _gameExtendInfo.setCompact_id(model.getId());
        _gameExtendInfo.setCompact(model.getCompact());
        // A showtitle of 2 hides the title bar; any other value shows it.
        if (model.getShowtitle() == 2) {
            _titleBar.setVisibility(View.GONE);
        } else {
            _titleBar.setVisibility(View.VISIBLE);
        }
        // The first item gets no spacer above it and marks its fragments as fixed.
        if (position == 0) {
            _spaceBar.setVisibility(View.GONE);
            _isFixed = true;
        } else {
            _spaceBar.setVisibility(View.VISIBLE);
            _isFixed = false;
        }
        // With no rank lists, or an empty first list, the bind stops here. No pages are built and
        // the pager keeps its current adapter.
        if (model == null ||model.getRankList() == null || model.getRankList().size() == 0 || model.getRankList().get(0).getGameList().size() == 0) {
            return;
        }
        _titleLabel.setText(model.getName());
        if (TextUtils.isEmpty(model.getIcon())) {
            // With no icon URL a bundled ranking drawable is used. Either way the icon is bounded
            // to 20dp square, because setCompoundDrawables draws with the drawable's own bounds.
            Drawable rankingIcon = ctx.getResources().getDrawable(MResource.getIdByName(ctx, "R.drawable.leto_mgc_paihang"));
            rankingIcon.setBounds(0, 0, DensityUtil.dip2px(ctx, 20), DensityUtil.dip2px(ctx, 20));
            _titleLabel.setCompoundDrawables(rankingIcon, null, null, null);
        } else {
            GlideUtil.loadImageResource(ctx, model.getIcon(), new IGlideLoadListener() {
                @Override
                public void onResourceReady(Drawable resource) {
                    resource.setBounds(0, 0, DensityUtil.dip2px(ctx, 20), DensityUtil.dip2px(ctx, 20));
                    _titleLabel.setCompoundDrawables(resource, null, null, null);
                }
            });
        }
        _moreLabel.setVisibility(model.isShowMore() ? View.VISIBLE : View.INVISIBLE);
        _moreLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Only the first two rank lists become tabs. With a single list, the right tab's text is
        // not set, and its page gets rank id 0 and an empty game list, so the adapter can always
        // report two pages.
        if (model.getRankList().size() >= 2) {
            _leftTitle.setText(model.getRankList().get(0).getName());
            _rightTitle.setText(model.getRankList().get(1).getName());
            _titles.add(model.getRankList().get(0).getName());
            _titles.add(model.getRankList().get(1).getName());
            fragments.add(NewMoreRankingFragment.getInstance(position, _model.getId(), _model.getRankList().get(0).getId(), _isFixed, _gameExtendInfo, _model.getRankList().get(0).getGameList()));
            fragments.add(NewMoreRankingFragment.getInstance(position, _model.getId(), _model.getRankList().get(1).getId(), _isFixed, _gameExtendInfo, _model.getRankList().get(1).getGameList()));
        } else {

            _leftTitle.setText(model.getRankList().get(0).getName());
            _titles.add(model.getRankList().get(0).getName());
            fragments.add(NewMoreRankingFragment.getInstance(position, _model.getId(), _model.getRankList().get(0).getId(), _isFixed, _gameExtendInfo, _model.getRankList().get(0).getGameList()));
            fragments.add(NewMoreRankingFragment.getInstance(position, _model.getId(), 0, _isFixed, _gameExtendInfo,new ArrayList<GameCenterData_Game>()));
        }
        // Each page asks for a resize through its ResetListener. The _tabIndex check drops
        // requests from the page not on screen, so a hidden page never sets the height.
        fragments.get(0).setResetListener(new ResetListener() {
            @Override
            public void reset() {
                if (_tabIndex == 0) {
                    resetHeight(0);
                }
            }
        });

        fragments.get(1).setResetListener(new ResetListener() {
            @Override
            public void reset() {
                if (_tabIndex == 1) {
                    resetHeight(1);
                }
            }
        });
        // Pages are hosted under the child manager of this game center's home fragment, found by
        // searching down from the activity.
        FragmentManager parentManager = getParentFragmentManager(ctx,null);
        // A new adapter is set on every bind. Together with getItemId, this makes the manager
        // create fresh pages for the new fragments.
        _viewPager.setAdapter(new PagerAdapter(parentManager));
        _viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes and tab clicks both end here, so _tabIndex follows either.
                _tabIndex = position;
                if (position == 0) {
                    _rightTitle.setBackgroundResource(0);
                    _leftTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    _rightTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    _leftTitle.setBackgroundResource(MResource.getIdByName(ctx, "R.drawable.leto_mgc_game_new_more_ranking_tab_left"));
                } else {
                    _leftTitle.setBackgroundResource(0);
                    _leftTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    _rightTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    _rightTitle.setBackgroundResource(MResource.getIdByName(ctx, "R.drawable.leto_mgc_game_new_more_ranking_tab_right"));
                }
                resetHeight(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // With two pages, a limit of 1 keeps both fragments alive whichever page is shown.
        _viewPager.setOffscreenPageLimit(1);
        // Jumps to the left page without animation. _tabIndex and the styling are set directly
        // because onPageSelected does not fire for a page that is already current.
        _viewPager.setCurrentItem(0, false);
        _tabIndex = 0;
        resetTabStatus(_tabIndex);
    }

    /**
     * Depth-first search of the fragment tree for a GameCenterHomeFragment whose game center id
     * equals _gameExtendInfo's gc id. It returns that fragment's child manager, or null when
     * nothing matches. A null childFragment starts the search at the activity, so context must
     * then be a FragmentActivity. A home fragment with another id is skipped along with its
     * children; any other fragment is searched recursively, and the first match wins.
     */
    public FragmentManager getParentFragmentManager(Context context,Fragment childFragment){
        List<Fragment> fragments;
        if(childFragment != null ) {
            // Reached only when a caller passes a home fragment directly, since the loops below
            // never recurse into one.
            if(childFragment instanceof GameCenterHomeFragment) {
                GameCenterHomeFragment homeFragment = (GameCenterHomeFragment) childFragment;
                if (homeFragment.getGameCenterId() == _gameExtendInfo.getGc_id()) {
                    return homeFragment.getChildFragmentManager();
                }
            }

            fragments = childFragment.getChildFragmentManager().getFragments();
            if(fragments!=null && fragments.size()>0){
                for (Fragment fragment : fragments) {
                    if(fragment instanceof GameCenterHomeFragment) {
                        GameCenterHomeFragment homeFragment = (GameCenterHomeFragment) fragment;
                        if (homeFragment.getGameCenterId() == _gameExtendInfo.getGc_id()) {
                            return homeFragment.getChildFragmentManager();
                        }
                    }else{
                        FragmentManager manager =getParentFragmentManager(context,fragment);
                        if(manager!=null)
                            return manager;
                    }
                }
            }

        }else{
            fragments = ((FragmentActivity)context).getSupportFragmentManager().getFragments();
            if(fragments!=null && fragments.size()>0){

                for (Fragment fragment : fragments) {
                    if(fragment instanceof GameCenterHomeFragment) {
                        GameCenterHomeFragment homeFragment = (GameCenterHomeFragment) fragment;
                        if (homeFragment.getGameCenterId() == _gameExtendInfo.getGc_id()) {
                            return homeFragment.getChildFragmentManager();
                        }
                    }else{
                        FragmentManager manager =getParentFragmentManager(context,fragment);
                        if(manager!=null)
                            return manager;
                    }
                }
            }

        }


        return null;
    }
    /**
     * Styles the header for the given page: the selected tab gets bold text and its tab
     * background, and the other gets plain text and no background. Any index other than 0 selects
     * the right tab.
     */
    private void resetTabStatus(int index) {
        if (index == 0) {
            _rightTitle.setBackgroundResource(0);
            _leftTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            _rightTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            _leftTitle.setBackgroundResource(MResource.getIdByName(mContext, "R.drawable.leto_mgc_game_new_more_ranking_tab_left"));
        } else {
            _leftTitle.setBackgroundResource(0);
            _leftTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            _rightTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            _rightTitle.setBackgroundResource(MResource.getIdByName(mContext, "R.drawable.leto_mgc_game_new_more_ranking_tab_right"));
        }
    }


    /**
     * Always reports two pages and hands out the instances in fragments instead of creating new
     * ones. fragments must therefore hold two entries before the pager asks for pages.
     */
    class PagerAdapter extends FragmentPagerAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 2;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes _titles, which holds one title per rank list used.
            return _titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {

            return fragments.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The manager keeps each page under a tag of the pager's id and this id, so each bind's
            // fragments get their own: pages an earlier adapter left there are not taken for them.
            return fragments.get(position).hashCode();
        }

    }

    /**
     * Sizes the pager for the game count of the given tab: 250dp covers up to three games, and
     * each further game adds 74dp. For example, 5 games give (5 - 3) * 74 + 250 = 398dp, with each
     * part converted to pixels through dip2px; 3 or fewer games give 250dp. Needs onBind to have
     * set _model.
     */
    private void resetHeight(int index) {
        ViewGroup.LayoutParams layoutParams = _viewPager.getLayoutParams();
        // a missing rank list (second tab with only one list) counts as empty
        if (index < _model.getRankList().size() && _model.getRankList().get(index).getGameList().size() > 3) {
            layoutParams.height = (_model.getRankList().get(index).getGameList().size() - 3) * DensityUtil.dip2px(mContext, 74) + DensityUtil.dip2px(mContext, 250);
        } else {
            layoutParams.height = DensityUtil.dip2px(mContext, 250);
        }
        _viewPager.setLayoutParams(layoutParams);
    }
}
