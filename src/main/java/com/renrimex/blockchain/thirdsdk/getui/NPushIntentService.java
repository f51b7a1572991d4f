package com.renrimex.blockchain.thirdsdk.getui;

import com.igexin.sdk.GTIntentService;

/**
 * Receives the Getui push messages.
 */
public class NPushIntentService extends GTIntentService {
}
