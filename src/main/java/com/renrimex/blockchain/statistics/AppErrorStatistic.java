package com.renrimex.blockchain.statistics;

/**
 * An app error.
 */
public class AppErrorStatistic extends AbstractStatistic {
    private AppErrorStatistic(String event) {
        super(event);
    }

    public static class Builder {
        private final AppErrorStatistic mStatistic;

        public Builder(String event) {
            mStatistic = new AppErrorStatistic(event);
        }

        public Builder setInfo(String value) {
            mStatistic.put("info", value);
            return this;
        }

        public Builder setExtra1(String value) {
            mStatistic.put("extra1", value);
            return this;
        }

        public Builder setExtra2(String value) {
            mStatistic.put("extra2", value);
            return this;
        }

        public AppErrorStatistic build() {
            return mStatistic;
        }
    }
}
