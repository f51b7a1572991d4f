/*
 * Builds one statistic event as a parameter map and posts it to "stat". If the HTTP layer is not
 * initialised, there is no network, the request fails or the answer is not successful, the event
 * goes into a shared queue. QueueStatistic later empties that queue and sends every entry again.
 */
package com.renrimex.blockchain.statistics;

import com.renrimex.common.arch.http.HttpRequestManager;
import com.renrimex.common.tools.assist.NetworkManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * A statistic event posted to the statistics server. One that cannot go out yet (no network
 * set up, offline, or a failed post) waits in the queue that QueueStatistic sends.
 */
public abstract class AbstractStatistic {
    public enum Ref {
        leto_game,
        push
    }

    /**
     * Shared by all statistic types; reads and writes happen under a lock on the list itself.
     */
    static final List<AbstractStatistic> sQueue = new ArrayList<>();

    private final Map<String, String> mParams = new HashMap<>();

    /**
     * Every event carries its name under the "event" key.
     */
    protected AbstractStatistic(String event) {
        mParams.put("event", event);
    }

    protected void put(String key, String value) {
        mParams.put(key, value);
    }

    /** The base of each statistic's builder. */
    protected static class Builder<S extends AbstractStatistic> {
        /**
         * The statistic being filled; build returns this same object rather than a copy.
         */
        private final S mStatistic;

        protected Builder(S statistic) {
            mStatistic = statistic;
        }

        protected void set(String key, String value) {
            mStatistic.put(key, value);
        }

        public S build() {
            return mStatistic;
        }
    }

    public void sendStatistic() {
        // Queues the event without making a request when sending cannot work yet.
        if (!HttpRequestManager.isInitialized() || !NetworkManager.isConnected()) {
            enqueue(this);
            return;
        }
        // An asynchronous post, so sendStatistic returns before the answer arrives.
        HttpRequestManager.post("stat", mParams, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                enqueue(AbstractStatistic.this);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // A non-2xx answer counts as a failure and puts the event back in the queue.
                if (!response.isSuccessful()) {
                    enqueue(AbstractStatistic.this);
                }
                // Closing the response frees its connection.
                response.close();
            }
        });
    }

    /**
     * The lock makes adding safe against QueueStatistic draining the queue at the same time.
     */
    private static void enqueue(AbstractStatistic statistic) {
        synchronized (sQueue) {
            sQueue.add(statistic);
        }
    }
}
