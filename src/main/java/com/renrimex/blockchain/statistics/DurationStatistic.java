/*
 * Records time spent on a page's content, filled through a chained builder.
 */
package com.renrimex.blockchain.statistics;

/**
 * Time spent on a page's content.
 */
public class DurationStatistic extends AbstractStatistic {
    private DurationStatistic(String event) {
        super(event);
    }

    public static class Builder extends AbstractStatistic.Builder<DurationStatistic> {
        public Builder(String event) {
            super(new DurationStatistic(event));
        }

        /**
         * Sends the value as "page_type".
         */
        public Builder setPageType(String value) {
            set("page_type", value);
            return this;
        }

        /**
         * Sends the value as "news_id".
         */
        public Builder setNewsId(String value) {
            set("news_id", value);
            return this;
        }

        /**
         * The duration is sent as its decimal text; for example, 1500 becomes "1500".
         */
        public Builder setDuration(long value) {
            set("duration", String.valueOf(value));
            return this;
        }
    }
}
