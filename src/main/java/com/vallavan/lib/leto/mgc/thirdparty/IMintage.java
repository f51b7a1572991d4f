/*
 * Host hook through which a coin award is passed on as a MintageRequest.
 */
package com.vallavan.lib.leto.mgc.thirdparty;

import android.content.Context;

/**
 * The host's coin service: a game's coin award is minted through it.
 */
public interface IMintage {
    void requestMintage(Context context, MintageRequest request);
}
