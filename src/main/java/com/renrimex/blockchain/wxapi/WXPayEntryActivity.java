package com.renrimex.blockchain.wxapi;

/**
 * WeChat's answer to a payment: posted on the EventBus as a PayResp for the page that paid.
 */
public class WXPayEntryActivity extends WXEntryActivity {
}
