package com.renrimex.blockchain.model.bean.bbs;

/**
 * A preset voice comment.
 */
public class VoiceInfo {
}
