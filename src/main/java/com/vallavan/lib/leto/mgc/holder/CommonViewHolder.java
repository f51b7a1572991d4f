/*
 * Generic RecyclerView holder base: subclasses bind an item of type T in onBind, along with its
 * adapter position.
 */
package com.vallavan.lib.leto.mgc.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Base of the SDK's coin-page list holders: binds one item.
 */
public abstract class CommonViewHolder<T> extends RecyclerView.ViewHolder {
    public CommonViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void onBind(T item, int position);
}
