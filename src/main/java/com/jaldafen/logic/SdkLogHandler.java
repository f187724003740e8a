package com.jaldafen.logic;

import com.jaldafen.logic.bcn.modules.logging.LoggingManager;
import com.obvitor.tt2sdk.logging.LogHandler;
import com.obvitor.tt2sdk.logging.LogLevel;

import timber.log.Timber;

/**
 * Writes the SDK's log lines to Timber under the tag "TT2Sdk", and hands each line to the logging
 * manager, once one is set, which picks out the message and station id lines.
 */
public class SdkLogHandler implements LogHandler {

    private static final String TAG = "TT2Sdk";

    private LoggingManager loggingManager;

    public void setLoggingManager(LoggingManager loggingManager) {
        this.loggingManager = loggingManager;
    }

    @Override
    public boolean isLoggable(LogLevel level) {
        return true;
    }

    @Override
    public void handleLog(LogLevel level, String message, Throwable throwable) {
        switch (level) {
            case VERBOSE:
                Timber.tag(TAG).v(throwable, message);
                break;
            case DEBUG:
                Timber.tag(TAG).d(throwable, message);
                break;
            case INFO:
                Timber.tag(TAG).i(throwable, message);
                break;
            case WARN:
                Timber.tag(TAG).w(throwable, message);
                break;
            case ERROR:
                Timber.tag(TAG).e(throwable, message);
                break;
        }

        if (loggingManager != null) {
            loggingManager.logSdkMessage(message);
        }
    }
}
