/*
 * Also has no fields; an instance signals by its type and carries no data.
 */
package com.pelnefen.game.base.event;

public class RecentedRefreshEvent {
}
