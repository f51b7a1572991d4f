package com.dalmerel.game.wxapi;

/**
 * des:  wx pay
 */
public class WXPayEntryActivity extends com.renrimex.blockchain.wxapi.WXPayEntryActivity {
}
