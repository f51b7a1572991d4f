/*
 * Builds a statistic event that carries one state value: the Builder makes the event, and setState
 * hands the value to the parent builder's set under the key "state".
 */
package com.renrimex.blockchain.statistics;

/**
 * A state of the device or app.
 */
public class StateStatistic extends AbstractStatistic {
    /**
     * Private, so an event is made only through Builder, which passes its event name on here.
     */
    private StateStatistic(String event) {
        super(event);
    }

    public static class Builder extends AbstractStatistic.Builder<StateStatistic> {
        public Builder(String event) {
            super(new StateStatistic(event));
        }

        public Builder setState(String value) {
            set("state", value);
            return this;
        }
    }
}
