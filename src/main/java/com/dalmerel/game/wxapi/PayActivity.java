package com.dalmerel.game.wxapi;

/**
 * Des: pay activity
 */
public class PayActivity extends com.renrimex.blockchain.wxapi.PayActivity {
}
