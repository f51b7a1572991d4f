/*
 * Shows one saved search term as a list row. The bound model is the whole history list, and the
 * row picks its entry by position. Tapping the row posts a SearchEvent with the term. Tapping the
 * delete icon rewrites the SEARCH_HISTORY JSON file in the cache directory without that term on a
 * background thread, then posts a DataRefreshEvent.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.vallavan.lib.leto.widget.ClickGuard;
import com.vallavan.lib.minigame.IGameSwitchListener;
import com.pelnefen.game.base.event.DataRefreshEvent;
import com.pelnefen.game.base.event.SearchEvent;
import com.pelnefen.game.base.util.FileUtil;
import com.pelnefen.game.base.util.GameUtil;
import com.pelnefen.game.base.util.LetoFileUtil;
import com.pelnefen.game.base.util.MResource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchHistoryHolder extends CommonViewHolder<Object> {
    TextView tv_name;
    ImageView iv_delete;
    int _style;

    public static SearchHistoryHolder create(Context context, ViewGroup parent, int style, IGameSwitchListener switchListener) {
        // Inflated without a parent, so the layout params of the XML root are not applied.
        View viewRow = View.inflate(context, MResource.getIdByName(context, "R.layout.leto_list_item_search_history"), null);
        return new SearchHistoryHolder(viewRow, style, switchListener);
    }

    public SearchHistoryHolder(View itemView,  int style, IGameSwitchListener switchListener) {
        super(itemView, switchListener);
        Context ctx = itemView.getContext();
        tv_name = itemView.findViewById(MResource.getIdByName(ctx, "R.id.tv_name"));
        iv_delete = itemView.findViewById(MResource.getIdByName(ctx, "R.id.iv_delete"));
        _style = style;
    }

    @Override
    public void onBind(Object model, int pos) {
        // The model must be an ArrayList<String> that pos indexes into; anything else throws here.
        // Both listeners capture this term, so a rebind replaces them with the new one.
        List<String> historyList = (ArrayList<String>) model;
        String history = historyList.get(pos);
        Context ctx = itemView.getContext();
        tv_name.setText(history);
        iv_delete.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                delete(ctx, history);
                return true;
            }
        });
        itemView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                EventBus.getDefault().post(new SearchEvent(history));
                return true;
            }
        });

    }

    public void delete(Context ctx,String content) {
        // Reads and rewrites the file off the main thread; the row itself is not changed here, and
        // only the refresh event signals the change.
        new AsyncTask() {

            @Override
            protected Object doInBackground(Object[] params) {
                try {
                    File historyFile = new File(LetoFileUtil.getLetoCacheDir(ctx), "SEARCH_HISTORY");
                    String historyJson = FileUtil.readContent(historyFile);
                    // An empty read ends the task with no event posted.
                    if (!TextUtils.isEmpty(historyJson)) {
                        Gson gson = new Gson();
                        List<String> list = gson.fromJson(historyJson, new TypeToken<List<String>>() {
                        }.getType());
                        if (list != null && list.size() > 0) {
                            // remove(Object) drops only the first equal entry, so removing "a"
                            // from ["a","b","a"] leaves ["b","a"].
                            list.remove(content);
                            String json = gson.toJson(list);
                            GameUtil.saveJson(ctx, json, "SEARCH_HISTORY");
                        }
                        // Posted whenever the file had content, even when the list was empty and
                        // nothing was written.
                        EventBus.getDefault().post(new DataRefreshEvent());
                    }
                } catch (JsonSyntaxException e) {
                    // Malformed JSON is only logged: the file stays unchanged and no refresh event
                    // is posted.
                    e.printStackTrace();
                }
                return null;
            }
        }.execute();
    }
}
