package com.renrimex.blockchain.statistics;

/**
 * An app start: how the app was pulled up and on which page.
 */
public class AppStatistic extends AbstractStatistic {
    private AppStatistic(String event) {
        super(event);
    }

    public static class Builder {
        private final AppStatistic mStatistic;

        public Builder(String event) {
            mStatistic = new AppStatistic(event);
        }

        public Builder setPullType(String value) {
            mStatistic.put("pull_type", value);
            return this;
        }

        public Builder setPageType(String value) {
            mStatistic.put("page_type", value);
            return this;
        }

        public AppStatistic build() {
            return mStatistic;
        }
    }
}
