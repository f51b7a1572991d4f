/*
 * Empty type that the coin-update success callback casts its data to.
 */
package com.pelnefen.game.cgc.bean;

public class CoinUpdateResult {
}
