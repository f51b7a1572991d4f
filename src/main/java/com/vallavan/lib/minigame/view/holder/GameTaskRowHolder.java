/*
 * Renders one reward task as a list row and runs its claim flow. onBind fills in the title,
 * description, coin amount, progress and time, then picks colors and the status button from the
 * task type and state. Type 2 gets a white style and a remaining-time line, and any other type
 * gets a red style and a begin-to-end date line. When the state allows claiming, a click runs
 * getTaskReward and then addCoin, which shows a CustomCoinDialog whose exit credits the coins
 * either through IMintage or through MGCApiUtil.addCoin. A successful credit ends in
 * reportTaskStatus, which marks the row claimed, and mCoinDialog is the shared handle that each
 * step of this chain dismisses.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.mgc.bean.GameTask;
import com.vallavan.lib.leto.mgc.model.MGCSharedModel;
import com.vallavan.lib.leto.mgc.thirdparty.IMintage;
import com.vallavan.lib.leto.mgc.thirdparty.MintageRequest;
import com.vallavan.lib.leto.mgc.thirdparty.MintageResult;
import com.vallavan.lib.leto.mgc.util.MGCApiUtil;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.vallavan.lib.leto.utils.TimeUtil;
import com.vallavan.lib.leto.widget.ClickGuard;
import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.vallavan.lib.minigame.bean.GameRewardResultBean;
import com.vallavan.lib.minigame.util.ApiUtil;
import com.vallavan.lib.minigame.view.dialog.CustomCoinDialog;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.util.BaseAppUtil;
import com.pelnefen.game.base.util.ColorUtil;
import com.pelnefen.game.base.util.DensityUtil;
import com.pelnefen.game.base.util.DialogUtil;
import com.pelnefen.game.base.util.MResource;
import com.pelnefen.game.base.util.ToastUtil;

import java.text.SimpleDateFormat;

public class GameTaskRowHolder extends CommonViewHolder<GameTask> {

    private TextView tv_task_title;
    private TextView tv_task_desc;
    private TextView tv_task_award;
    private TextView tv_task_time;
    private TextView tv_task_complete_status;
    private TextView tv_task_process;
    private TextView tv_task_total_proccess;
    private View _rootView;
    private View _taskView;
    private View ll_progress;
    private View view_space_header;
    private View view_space_foot;
    /**
     * The coin dialog of the claim in progress; addCoin replaces it and dismissDialog clears it.
     */
    CustomCoinDialog mCoinDialog;
    int _style;
    /**
     * The game whose id is sent with every reward, coin and task-status request made from this
     * row.
     */
    GameCenterData_Game _gameModel;

    /**
     * Shortcut for the full factory that uses an end padding of 15 dp.
     */
    public static GameTaskRowHolder create(Context ctx, ViewGroup parent, int marginDp, GameCenterData_Game gameModel, int style, IGameSwitchListener switchListener) {
        return create(ctx, parent, marginDp, 15, gameModel, style, switchListener);
    }

    public static GameTaskRowHolder create(Context ctx, ViewGroup parent, int marginDp, int endPadding, GameCenterData_Game gameModel, int style, IGameSwitchListener switchListener) {
        View viewRow = LayoutInflater.from(ctx).inflate(MResource.getIdByName(ctx, "R.layout.leto_game_task_detail_list_item_task_reward"), parent, false);
        // Only a positive margin resizes the row: its width becomes the device width minus the
        // converted margin (for example, a 1080 px screen and a margin that dip2px turns into 90
        // px give a 990 px row). The right padding is replaced by endPadding, while the left, top
        // and bottom padding stay as the layout set them.
        if (marginDp > 0) {
            ViewGroup.LayoutParams layout = viewRow.getLayoutParams();
            layout.width = BaseAppUtil.getDeviceWidth(ctx) - DensityUtil.dip2px(ctx, marginDp);
            viewRow.setLayoutParams(layout);

            int startPadding = viewRow.getPaddingLeft();
            int end = DensityUtil.dip2px(ctx, endPadding);
            viewRow.setPadding(startPadding, viewRow.getPaddingTop(), end, viewRow.getPaddingBottom());
        }
        return new GameTaskRowHolder(viewRow, gameModel, style, switchListener);
    }

    /**
     * Looks up every child view once by resource name, and onBind assumes all of them exist in the
     * inflated layout.
     */
    public GameTaskRowHolder(View itemView, GameCenterData_Game gameModel, int style, IGameSwitchListener switchListener) {
        super(itemView, switchListener);
        Context ctx = itemView.getContext();
        _rootView = itemView;
        _taskView = itemView.findViewById(MResource.getIdByName(ctx, "R.id.task_view"));
        tv_task_title = itemView.findViewById(MResource.getIdByName(ctx, "R.id.tv_task_title"));
        tv_task_desc = itemView.findViewById(MResource.getIdByName(ctx, "R.id.tv_task_desc"));
        tv_task_award = itemView.findViewById(MResource.getIdByName(ctx, "R.id.tv_task_award"));
        tv_task_time = itemView.findViewById(MResource.getIdByName(ctx, "R.id.tv_task_time"));
        tv_task_complete_status = itemView.findViewById(MResource.getIdByName(ctx, "R.id.tv_task_complete_status"));
        tv_task_process = itemView.findViewById(MResource.getIdByName(ctx, "R.id.tv_task_process"));
        tv_task_total_proccess = itemView.findViewById(MResource.getIdByName(ctx, "R.id.tv_task_total_proccess"));
        ll_progress = itemView.findViewById(MResource.getIdByName(ctx, "R.id.ll_progress"));
        view_space_header = itemView.findViewById(MResource.getIdByName(ctx, "R.id.view_space_header"));
        view_space_foot = itemView.findViewById(MResource.getIdByName(ctx, "R.id.view_space_foot"));
        _style = style;
        _gameModel = gameModel;
    }

    @Override
    public void onBind(GameTask model, int pos) {
        // Only the first row gets the top spacer, and every row keeps the bottom one.
        if (pos == 0) {
            view_space_header.setVisibility(View.VISIBLE);
            view_space_foot.setVisibility(View.VISIBLE);
        } else {
            view_space_header.setVisibility(View.GONE);
            view_space_foot.setVisibility(View.VISIBLE);
        }
        Context ctx = itemView.getContext();
        tv_task_title.setText(model.getTitle());
        tv_task_desc.setText(model.getDesc());
        tv_task_award.setText(String.format("%d金币", model.getAmount()));
        // The status text and click listener are reset first because holders are reused: a row
        // that was claimable before would otherwise keep its old label or listener after being
        // bound to another task.
        tv_task_complete_status.setText("");
        // Empty current progress shows as 0, so a task with no progress yet and a total of 10
        // reads "0" and "/10".
        tv_task_process.setText(TextUtils.isEmpty(model.getCur_progress()) ? "0" : model.getCur_progress());
        tv_task_total_proccess.setText("/" + model.getProgress());
        tv_task_complete_status.setOnClickListener(null);

        // An op of 2 hides the progress counters, and any other value shows them.
        if (model.op == 2) {
            ll_progress.setVisibility(View.GONE);
        } else {
            ll_progress.setVisibility(View.VISIBLE);
        }

        // The 1000L factor makes the timestamp a long before it reaches TimeUtil.
        if (model.getType() == 2) {
            String timeLine = String.format("剩余时间: %s", TimeUtil.fromToday(model.getEnd_time() * 1000L));
            tv_task_time.setText(timeLine);
            _taskView.setBackground(ctx.getResources().getDrawable(MResource.getIdByName(ctx, "R.drawable.leto_mgc_game_task_detail_item_bg_white")));
            tv_task_title.setTextColor(ColorUtil.parseColor("#333333"));
            tv_task_desc.setTextColor(ColorUtil.parseColor("#999999"));
            tv_task_time.setTextColor(ColorUtil.parseColor("#999999"));
            tv_task_total_proccess.setTextColor(ColorUtil.parseColor("#999999"));
            tv_task_award.setTextColor(ColorUtil.parseColor("#F5A623"));
            tv_task_complete_status.setTextColor(ColorUtil.parseColor("#666666"));
            tv_task_process.setTextColor(ColorUtil.parseColor("#F5A623"));
            // For type 2, states 2, 4 and 5 show the claim label and attach the claim listener,
            // state 3 shows the claimed label, and 1 or any unknown state shows the not-reached
            // label.
            switch (model.getTaskState()) {
                case 1:
                    tv_task_complete_status.setText("未达成");
                    tv_task_complete_status.setBackgroundResource(MResource.getIdByName(ctx, "R.drawable.leto_mgc_game_task_detail_item_btn_bg_trans_gray"));
                    break;
                case 2:
                case 4:
                    tv_task_complete_status.setText("领取");
                    tv_task_complete_status.setBackgroundResource(MResource.getIdByName(ctx, "R.drawable.leto_mgc_game_task_detail_item_btn_bg_blue"));
                    tv_task_complete_status.setTextColor(ColorUtil.parseColor("#ffffff"));
                    setGameRewardListener(ctx, model);
                    break;
                case 3:
                    tv_task_complete_status.setText("已领取");
                    tv_task_complete_status.setBackgroundResource(MResource.getIdByName(ctx, "R.drawable.leto_mgc_game_task_detail_item_btn_bg_gray"));
                    break;
                case 5:
                    tv_task_complete_status.setText("领取");
                    tv_task_complete_status.setBackgroundResource(MResource.getIdByName(ctx, "R.drawable.leto_mgc_game_task_detail_item_btn_bg_blue"));
                    tv_task_complete_status.setTextColor(ColorUtil.parseColor("#000000"));
                    setGameRewardListener(ctx, model);
                    break;
                default:
                    tv_task_complete_status.setText("未达成");
                    tv_task_complete_status.setBackgroundResource(MResource.getIdByName(ctx, "R.drawable.leto_mgc_game_task_detail_item_btn_bg_trans_gray"));
                    break;
            }
        } else {

            // Both ends use the same month-day pattern, and the long product is turned into a
            // string because stampToDate takes one.
            String timeLine = String.format("当前时间: %s-%s", TimeUtil.stampToDate(model.getBegin_time() * 1000L + "", new SimpleDateFormat("M月dd日")), TimeUtil.stampToDate(model.getEnd_time() * 1000L + "", new SimpleDateFormat("M月dd日")));
            tv_task_time.setText(timeLine);

            _taskView.setBackground(ctx.getResources().getDrawable(MResource.getIdByName(ctx, "R.drawable.leto_mgc_game_task_detail_item_bg_red")));
            tv_task_title.setTextColor(ColorUtil.parseColor("#ffffff"));
            tv_task_time.setTextColor(ColorUtil.parseColor("#FFD2B3"));
            tv_task_desc.setTextColor(ColorUtil.parseColor("#ffffff"));

            tv_task_complete_status.setTextColor(ColorUtil.parseColor("#FADF26"));
            tv_task_award.setTextColor(ColorUtil.parseColor("#FADF37"));
            tv_task_total_proccess.setTextColor(ColorUtil.parseColor("#ffffff"));
            tv_task_process.setTextColor(ColorUtil.parseColor("#FADF37"));

            // Unlike type 2, states 2 and 4 here only show a reached label with no listener, so
            // state 5 is the one claimable state for these tasks.
            switch (model.getTaskState()) {
                case 1:
                    tv_task_complete_status.setText("未达成");
                    tv_task_complete_status.setBackgroundResource(MResource.getIdByName(ctx, "R.drawable.leto_mgc_game_task_detail_item_btn_bg_trans"));
                    break;
                case 2:
                case 4:
                    tv_task_complete_status.setText("已达成");
                    tv_task_complete_status.setBackgroundResource(MResource.getIdByName(ctx, "R.drawable.leto_mgc_game_task_detail_item_btn_bg_gray"));
                    break;
                case 3:
                    tv_task_complete_status.setText("已领取");
                    tv_task_complete_status.setBackgroundResource(MResource.getIdByName(ctx, "R.drawable.leto_mgc_game_task_detail_item_btn_bg_gray"));
                    break;
                case 5:
                    tv_task_complete_status.setText("领取");
                    tv_task_complete_status.setBackgroundResource(MResource.getIdByName(ctx, "R.drawable.leto_mgc_game_task_detail_item_btn_bg_blue"));
                    tv_task_complete_status.setTextColor(ColorUtil.parseColor("#ffffff"));
                    setGameRewardListener(ctx, model);
                    break;
                default:
                    tv_task_complete_status.setText("未达成");
                    tv_task_complete_status.setBackgroundResource(MResource.getIdByName(ctx, "R.drawable.leto_mgc_game_task_detail_item_btn_bg_trans"));
                    break;
            }


        }

    }

    /**
     * Attaches the claim action to the status button; onBind calls it only for claimable states.
     */
    public void setGameRewardListener(Context ctx, GameTask model) {
        tv_task_complete_status.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                getTaskReward(ctx, model);
                return true;
            }
        });
    }

    /**
     * A dialog still open from an earlier claim is closed first, so mCoinDialog tracks only the
     * new one. Type 2 tasks credit the amount already in the model, while other types ask the
     * server for the reward and use the amount it returns, which may differ from the one shown in
     * the row.
     */
    public void getTaskReward(Context ctx, GameTask model) {
        if (mCoinDialog != null && mCoinDialog.isShowing()) {
            mCoinDialog.dismiss();
        }
        if (model.getType() == 2) {
            addCoin(ctx, model, model.getAmount());
        } else {
            ApiUtil.getUserTaskReward(ctx, _gameModel.getId(), "", model.getTask_id(), new HttpCallbackDecode<GameRewardResultBean>(ctx, null, new TypeToken<GameRewardResultBean>() {
            }.getType()) {
                @Override
                public void onDataSuccess(GameRewardResultBean data) {
                    // A null result ends the claim silently, with no dialog and no toast.
                    if (data != null) {
                        Log.d("getUserTaskReward", "amount: " + data.getAmount());
                        // Posted to the main looper so the dialog is built on the UI thread,
                        // whatever thread delivers the callback.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                addCoin(ctx, model, data.getAmount());
                            }
                        });
                    }
                }

                @Override
                public void onFailure(String code, String msg) {
                    // A failed reward request only shows the server message, and the row keeps its
                    // claimable state.
                    ToastUtil.s(ctx, msg);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }
            });
        }
    }


    /**
     * Shows the reward dialog for coinCount coins. Nothing is credited until the dialog reports
     * onExit, and the mul and sc values it passes are not used here.
     */
    public void addCoin(Context ctx, GameTask gameTask, int coinCount) {
        mCoinDialog = new CustomCoinDialog(ctx, ctx.getString(MResource.getIdByName(ctx, "R.string.leto_mgc_task_reward_dialog_title")), coinCount, new CustomCoinDialog.GameEndCoinDialogListener() {
            @Override
            public void onExit(boolean mul, int sc) {
                // The shared thirdpartyCoin flag decides which crediting path runs; the server
                // path sends the task id and the literal 5 with the request.
                if (MGCSharedModel.thirdpartyCoin) {
                    addThirdpartyCoin(ctx, String.valueOf(_gameModel.getId()), gameTask, coinCount);
                } else {
                    MGCApiUtil.addCoin(ctx, "" + _gameModel.getId(), coinCount, "", 5, gameTask.getTask_id(), new HttpCallbackDecode(ctx, null) {
                        @Override
                        public void onDataSuccess(Object data) {
                            LetoTrace.d("addCoin", "add coin success");
                            // Reporting the task status is what finally marks the row claimed, and
                            // the coin dialog is closed right away without waiting for that
                            // report.
                            reportTaskStatus(ctx, String.valueOf(_gameModel.getId()), gameTask);
                            dismissDialog();
                        }

                        @Override
                        public void onFailure(String code, String msg) {
                            // On failure the row stays claimable, so the same button can start
                            // another attempt.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.s(ctx, msg);
                                    dismissDialog();
                                }
                            });
                        }
                    });
                }
            }
        });
        mCoinDialog.show();
    }

    /**
     * Credits coins through the IMintage returned by Leto behind a loading dialog, which stays
     * open until reportTaskStatus or one of the error branches closes it.
     */
    private void addThirdpartyCoin(Context ctx, String gameId, GameTask gameTask, int coinCount) {
        DialogUtil.showDialog(ctx, ctx.getString(MResource.getIdByName(ctx,
                "R.string.loading")));
        IMintage imintage = Leto.getInstance().getThirdpartyMintage();
        // Without a mintage object, or with a non-positive amount such as a server reward of 0, no
        // request is sent: a failure toast shows and the loading dialog closes.
        if (imintage == null || coinCount <= 0) {
            ToastUtil.s(ctx, ctx.getString(MResource.getIdByName(ctx, "R.string.leto_mgc_add_coin_failed")));
            DialogUtil.dismissDialog();
            return;
        }
        imintage.requestMintage(ctx, new MintageRequest(ctx, 5, gameId, coinCount) {
            @Override
            public void notifyMintageResult(MintageResult result) {
                // An error code of 0 counts as success. The task status is then reported, and that
                // report dismisses the loading dialog.
                if (result.getErrCode() == 0) {
                    if (MGCSharedModel.thirdpartyCoin) {
                        // The flag is read again inside the callback, so the extra report to the
                        // server depends on its value when the result arrives.
                        MGCApiUtil.reportThirdpartyMintage(ctx, gameId, 0, result.getCoin(), 5);
                    }
                    reportTaskStatus(ctx, gameId, gameTask);

                } else {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.s(ctx, ctx.getString(
                                    MResource.getIdByName(ctx, "R.string.leto_mgc_add_coin_failed")));
                            DialogUtil.dismissDialog();
                        }
                    });
                }
            }
        });
    }

    /**
     * Clears the handle only when the dialog was still showing; a dialog that is already closed
     * keeps its reference until addCoin replaces it.
     */
    private void dismissDialog() {
        if (mCoinDialog != null && mCoinDialog.isShowing()) {
            mCoinDialog.dismiss();
            mCoinDialog = null;
        }
    }

    /**
     * Final step of both crediting paths: it tells the server the task is done, then updates the
     * button in place instead of rebinding the row.
     */
    private void reportTaskStatus(Context ctx, String gameId, GameTask gameTask) {
        MGCApiUtil.reportTaskStatus(ctx, gameId, String.valueOf(gameTask.getTask_id()), "", new HttpCallbackDecode(ctx, null, new TypeToken<Object>() {
        }.getType()) {
            @Override
            public void onDataSuccess(Object data) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Type 2 rows get gray text and other rows the yellow of the red style,
                        // and both use the gray background.
                        tv_task_complete_status.setText("已领取");
                        if (gameTask.getType() == 2) {
                            tv_task_complete_status.setTextColor(ColorUtil.parseColor("#666666"));
                            tv_task_complete_status.setBackgroundResource(MResource.getIdByName(ctx, "R.drawable.leto_mgc_game_task_detail_item_btn_bg_gray"));
                        } else {
                            tv_task_complete_status.setTextColor(ColorUtil.parseColor("#FADF26"));
                            tv_task_complete_status.setBackgroundResource(MResource.getIdByName(ctx, "R.drawable.leto_mgc_game_task_detail_item_btn_bg_gray"));
                        }
                        // Setting state 3 on the model keeps the claimed look on a later onBind,
                        // and removing the listener blocks a second claim from this row.
                        gameTask.setTaskState(3);
                        tv_task_complete_status.setOnClickListener(null);
                        // Both the loading dialog and the coin dialog are closed on success and on
                        // failure, whichever path started the claim.
                        DialogUtil.dismissDialog();
                        dismissDialog();

                    }
                });
            }

            @Override
            public void onFailure(String code, String msg) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.s(ctx, msg);
                        DialogUtil.dismissDialog();
                        dismissDialog();
                    }
                });
            }
        });
    }
}
