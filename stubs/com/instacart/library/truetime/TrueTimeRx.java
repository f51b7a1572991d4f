package com.instacart.library.truetime;

import android.util.Log;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.URI;
import java.nio.ByteBuffer;
import java.util.Date;
import java.util.concurrent.Callable;

import io.reactivex.Single;

/**
 * Small working replacement for TrueTime's Rx entry: an SNTP query (RFC 4330) that answers the
 * network time and keeps the clock offset. Where the base-URL setting {@code server.url} is set,
 * its host and port win over the given NTP host, as for every client of the app.
 */
public class TrueTimeRx {
    private static final long NTP_EPOCH_OFFSET_MS = 2208988800000L;
    private static Long sClockOffsetMs;

    private int mTimeoutMs = 30000;
    private int mRetryCount = 1;
    private boolean mLogging;

    public static TrueTimeRx build() {
        return new TrueTimeRx();
    }

    public TrueTimeRx withConnectionTimeout(int timeoutMs) {
        mTimeoutMs = timeoutMs;
        return this;
    }

    public TrueTimeRx withRetryCount(int retryCount) {
        mRetryCount = retryCount;
        return this;
    }

    public TrueTimeRx withLoggingEnabled(boolean logging) {
        mLogging = logging;
        return this;
    }

    public Single<Date> initializeRx(final String ntpHost) {
        return Single.fromCallable(new Callable<Date>() {
            @Override
            public Date call() {
                Exception last = null;
                for (int i = 0; i <= mRetryCount; i++) {
                    try {
                        return query(ntpHost);
                    } catch (Exception e) {
                        last = e;
                        if (mLogging) Log.d("TrueTimeRx", "SNTP attempt " + i + " failed: " + e);
                    }
                }
                throw new TrueTimeException("no SNTP answer from " + ntpHost, last);
            }
        });
    }

    public static synchronized void clearCachedInfo() {
        sClockOffsetMs = null;
    }

    private Date query(String ntpHost) throws Exception {
        // Unlike TrueTime, a set server.url property overrides the given NTP host and uses that
        // URL's host and port instead.
        String setting = System.getProperty("server.url");
        String host = ntpHost;
        int port = 123;
        if (setting != null) {
            URI uri = URI.create(setting);
            host = uri.getHost();
            port = uri.getPort();
        }
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(mTimeoutMs);
            byte[] buffer = new byte[48];
            buffer[0] = 0x1b; // version 3, client mode
            InetAddress address = InetAddress.getByName(host);
            socket.connect(address, port);
            long sent = System.currentTimeMillis();
            socket.send(new DatagramPacket(buffer, buffer.length));
            DatagramPacket answer = new DatagramPacket(new byte[48], 48);
            socket.receive(answer);
            long received = System.currentTimeMillis();
            ByteBuffer data = ByteBuffer.wrap(answer.getData());
            long serverReceive = ntpMillis(data, 32);
            long serverTransmit = ntpMillis(data, 40);
            // The offset rests on a single reply: half the sum of the two server-minus-local gaps.
            // TrueTime itself samples several replies per host.
            long offset = ((serverReceive - sent) + (serverTransmit - received)) / 2;
            synchronized (TrueTimeRx.class) {
                sClockOffsetMs = offset;
            }
            return new Date(received + offset);
        }
    }

    private static long ntpMillis(ByteBuffer data, int at) {
        long seconds = data.getInt(at) & 0xffffffffL;
        long fraction = data.getInt(at + 4) & 0xffffffffL;
        return seconds * 1000 + fraction * 1000 / 0x100000000L - NTP_EPOCH_OFFSET_MS;
    }
}
