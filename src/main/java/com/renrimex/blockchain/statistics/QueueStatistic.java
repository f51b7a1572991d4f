/*
 * Sends again every statistic that was waiting in the queue.
 */
package com.renrimex.blockchain.statistics;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends the statistics that waited in the queue.
 */
public class QueueStatistic {
    public void sendQueueStatistic() {
        List<AbstractStatistic> waiting;
        synchronized (AbstractStatistic.sQueue) {
            // Copies and clears the queue under its lock, so events added while sending are not
            // lost.
            waiting = new ArrayList<>(AbstractStatistic.sQueue);
            AbstractStatistic.sQueue.clear();
        }
        for (AbstractStatistic statistic : waiting) {
            // Any that fail again are re-queued by sendStatistic.
            statistic.sendStatistic();
        }
    }
}
