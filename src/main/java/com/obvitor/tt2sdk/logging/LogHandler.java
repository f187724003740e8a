package com.obvitor.tt2sdk.logging;

/**
 * Receives the SDK's log output; implemented by the app.
 */
public interface LogHandler {

    /**
     * @return whether messages of this level should be built and handed to handleLog
     */
    boolean isLoggable(LogLevel level);

    /**
     * @param throwable the error that caused the message, or null
     */
    void handleLog(LogLevel level, String message, Throwable throwable);
}
