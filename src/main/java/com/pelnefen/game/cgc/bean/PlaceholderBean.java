/*
 * Empty Serializable type with no fields or methods.
 */
package com.pelnefen.game.cgc.bean;

import java.io.Serializable;

public class PlaceholderBean implements Serializable {
}
