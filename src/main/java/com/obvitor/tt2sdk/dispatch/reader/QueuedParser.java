package com.obvitor.tt2sdk.dispatch.reader;

import com.obvitor.tt2sdk.internal.engine.SuppressionChecker;
import com.obvitor.tt2sdk.logging.AppLogger;
import com.obvitor.tt2sdk.data.EntrySource;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Prototype parser to inherit
 *
 * @param <T> - target data type
 * @param <S> - source data type
 */
public abstract class QueuedParser<T extends EntrySource, S> {

    protected final AppLogger context;
    protected final SuppressionChecker errorSink;
    /**
     * FIFO buffer of parsed results. ArrayDeque is unsynchronised and rejects null, so enqueue and
     * poll need one thread or external locking.
     */
    private final Queue<T> queue = new ArrayDeque<>();

    public QueuedParser(final AppLogger logger, final SuppressionChecker errorSink) {
        this.context = logger;
        this.errorSink = errorSink;
    }

    protected void enqueue(T value) {
        this.queue.add(value);
    }

    protected boolean isQueued(final T value) {
        return this.queue.contains(value);
    }

    /**
     * Returns the oldest queued result, or null when the queue is empty.
     */
    public T poll() {
        T result = null;
        if (!this.queue.isEmpty()) {
            result = this.queue.remove();
        }

        return result;
    }

    /**
     * Parses one decoded message and queues the results. A subclass overrides exactly one of
     * parse, read and parseMessage; the other two hand on to it, so callers may use any of them.
     */
    public void parse(final S source, final String extra) {
        read(source, extra);
    }

    /**
     * Same as parse.
     */
    public void read(final S source, final String extra) {
        parseMessage(source, extra);
    }

    /**
     * Same as parse.
     */
    public void parseMessage(final S source, final String extra) {
        parse(source, extra);
    }
}
