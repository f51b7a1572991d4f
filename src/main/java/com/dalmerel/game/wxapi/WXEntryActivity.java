package com.dalmerel.game.wxapi;

/**
 * Des: wx entry
 */
public class WXEntryActivity extends com.renrimex.blockchain.wxapi.WXEntryActivity {
}
