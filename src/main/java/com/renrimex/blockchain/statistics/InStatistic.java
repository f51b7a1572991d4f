/*
 * An "in" event carrying how long a page was open.
 */
package com.renrimex.blockchain.statistics;

/**
 * Time spent on a page (event "in").
 */
public class InStatistic extends AbstractStatistic {
    private InStatistic(String event) {
        super(event);
    }

    public static class Builder extends AbstractStatistic.Builder<InStatistic> {
        /**
         * The event name is fixed to "in".
         */
        public Builder() {
            super(new InStatistic("in"));
        }

        /**
         * Sent as decimal text under "duration".
         */
        public Builder setDuration(long value) {
            set("duration", String.valueOf(value));
            return this;
        }
    }
}
