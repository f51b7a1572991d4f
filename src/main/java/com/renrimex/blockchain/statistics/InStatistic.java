package com.renrimex.blockchain.statistics;

/**
 * Time spent on a page (event "in").
 */
public class InStatistic extends AbstractStatistic {
    private InStatistic(String event) {
        super(event);
    }

    public static class Builder {
        private final InStatistic mStatistic;

        public Builder() {
            mStatistic = new InStatistic("in");
        }

        public Builder setDuration(long value) {
            mStatistic.put("duration", String.valueOf(value));
            return this;
        }

        public InStatistic build() {
            return mStatistic;
        }
    }
}
