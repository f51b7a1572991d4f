/*
 * Describes how the app was pulled up and on which page, using a chained builder.
 */
package com.renrimex.blockchain.statistics;

/**
 * An app start: how the app was pulled up and on which page.
 */
public class AppStatistic extends AbstractStatistic {
    private AppStatistic(String event) {
        super(event);
    }

    public static class Builder extends AbstractStatistic.Builder<AppStatistic> {
        public Builder(String event) {
            super(new AppStatistic(event));
        }

        /**
         * Sends the value as "pull_type".
         */
        public Builder setPullType(String value) {
            set("pull_type", value);
            return this;
        }

        /**
         * Sends the value as "page_type".
         */
        public Builder setPageType(String value) {
            set("page_type", value);
            return this;
        }
    }
}
