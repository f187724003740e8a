package com.obvitor.tt2sdk.dispatch;

import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Owns the background thread on which received messages are decoded, parsed and stored. The thread
 * is started on construction and runs for the life of the component.
 */
@Singleton
public class DispatchLooper {

    private final HandlerThread thread;

    @Inject
    public DispatchLooper() {
        thread = new HandlerThread("Message dispatch", Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();
    }

    /**
     * Looper of the dispatch thread, for {@code new Handler(looper)}.
     */
    public Looper getLooper() {
        return thread.getLooper();
    }
}
