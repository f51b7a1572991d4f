/*
 * Carries one keyword, fixed at construction because the field is final.
 */
package com.pelnefen.game.base.event;

public class SearchEvent {
    public final String keyword;

    public SearchEvent(String keyword) {
        this.keyword = keyword;
    }
}
