package com.renrimex.blockchain.statistics;

/**
 * A state of the device or app.
 */
public class StateStatistic extends AbstractStatistic {
    private StateStatistic(String event) {
        super(event);
    }

    public static class Builder {
        private final StateStatistic mStatistic;

        public Builder(String event) {
            mStatistic = new StateStatistic(event);
        }

        public Builder setState(String value) {
            mStatistic.put("state", value);
            return this;
        }

        public StateStatistic build() {
            return mStatistic;
        }
    }
}
