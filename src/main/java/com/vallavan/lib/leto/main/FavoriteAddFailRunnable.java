/*
 * Tells the page that adding the callback's game failed, with status 2 and the add-failed message
 * string.
 */
package com.vallavan.lib.leto.main;

final class FavoriteAddFailRunnable implements Runnable {
    final FavoriteAddCallback parent;

    FavoriteAddFailRunnable(FavoriteAddCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        this.parent.fragment.syncAddFavorites(this.parent.appId, 2, "R.string.leto_message_add_fail");
    }
}
