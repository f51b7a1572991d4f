package com.renrimex.blockchain.statistics;

/**
 * Time spent on a page's content.
 */
public class DurationStatistic extends AbstractStatistic {
    private DurationStatistic(String event) {
        super(event);
    }

    public static class Builder {
        private final DurationStatistic mStatistic;

        public Builder(String event) {
            mStatistic = new DurationStatistic(event);
        }

        public Builder setPageType(String value) {
            mStatistic.put("page_type", value);
            return this;
        }

        public Builder setNewsId(String value) {
            mStatistic.put("news_id", value);
            return this;
        }

        public Builder setDuration(long value) {
            mStatistic.put("duration", String.valueOf(value));
            return this;
        }

        public DurationStatistic build() {
            return mStatistic;
        }
    }
}
