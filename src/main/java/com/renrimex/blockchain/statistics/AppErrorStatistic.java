/*
 * Describes an app error with optional info and two extra fields, all built by a chained builder.
 */
package com.renrimex.blockchain.statistics;

/**
 * An app error.
 */
public class AppErrorStatistic extends AbstractStatistic {
    private AppErrorStatistic(String event) {
        super(event);
    }

    public static class Builder extends AbstractStatistic.Builder<AppErrorStatistic> {
        public Builder(String event) {
            super(new AppErrorStatistic(event));
        }

        /**
         * Sends the value as "info".
         */
        public Builder setInfo(String value) {
            set("info", value);
            return this;
        }

        /**
         * Sends the value as "extra1".
         */
        public Builder setExtra1(String value) {
            set("extra1", value);
            return this;
        }

        /**
         * Sends the value as "extra2".
         */
        public Builder setExtra2(String value) {
            set("extra2", value);
            return this;
        }
    }
}
