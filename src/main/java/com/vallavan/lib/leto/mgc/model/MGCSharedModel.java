/*
 * Plain static fields that any code can read and write; until set they hold false and 0.
 */
package com.vallavan.lib.leto.mgc.model;

/**
 * The coin settings of the mini-game platform, shared by the SDK's screens.
 */
public class MGCSharedModel {
    public static boolean coinEnabled;
    public static boolean thirdpartyCoin;
    public static int coinRmbRatio;
    public static int leftVideoTimes;
}
