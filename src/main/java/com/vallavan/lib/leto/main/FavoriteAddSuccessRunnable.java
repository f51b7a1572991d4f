/*
 * Tells the page, through the fragment, that the callback's game was added, with status 1 and the
 * add-success message string.
 */
package com.vallavan.lib.leto.main;

final class FavoriteAddSuccessRunnable implements Runnable {
    final FavoriteAddCallback parent;

    FavoriteAddSuccessRunnable(FavoriteAddCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        this.parent.fragment.syncAddFavorites(this.parent.appId, 1, "R.string.leto_message_add_success");
    }
}
