/*
 * Formats log messages and passes them to an injected LogHandler, with one pair of overloads per
 * level. Every public overload funnels into the private log method. That method asks the handler
 * whether the level is loggable and treats an empty message as null. It runs String.format only
 * when arguments are given and appends the throwable's stack trace as text. The finished string
 * and the original throwable both go to handler.handleLog, and a null handler turns every call
 * into a no-op.
 */
package com.obvitor.tt2sdk.logging;

import com.obvitor.tt2sdk.logging.LogHandler;
import com.obvitor.tt2sdk.logging.LogLevel;

import java.io.PrintWriter;
import java.io.StringWriter;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AppLogger
{
    /**
     * May be null; isLoggable and deliver both check it, so a null handler silences logging
     * instead of throwing.
     */
    private final LogHandler handler;

    @Inject
    public AppLogger(LogHandler handler)
    {
        this.handler = handler;
    }

    public void debug(Throwable throwable, String message, Object... formatArgs)
    {
        log(LogLevel.DEBUG, throwable, message, formatArgs);
    }

    public void debug(String message, Object... formatArgs)
    {
        log(LogLevel.DEBUG, null, message, formatArgs);
    }

    public void error(Throwable throwable, String message, Object... formatArgs)
    {
        log(LogLevel.ERROR, throwable, message, formatArgs);
    }

    public void error(String message, Object... formatArgs)
    {
        log(LogLevel.ERROR, null, message, formatArgs);
    }

    public void info(Throwable throwable, String message, Object... formatArgs)
    {
        log(LogLevel.INFO, throwable, message, formatArgs);
    }

    public void info(String message, Object... formatArgs)
    {
        log(LogLevel.INFO, null, message, formatArgs);
    }

    public void verbose(Throwable throwable, String message, Object... formatArgs)
    {
        log(LogLevel.VERBOSE, throwable, message, formatArgs);
    }

    public void verbose(String message, Object... formatArgs)
    {
        log(LogLevel.VERBOSE, null, message, formatArgs);
    }

    public void warn(Throwable throwable, String message, Object... formatArgs)
    {
        log(LogLevel.WARN, throwable, message, formatArgs);
    }

    public void warn(String message, Object... formatArgs)
    {
        log(LogLevel.WARN, null, message, formatArgs);
    }

    public void debug(Throwable throwable)
    {
        // The null binds to the message parameter and the varargs array is empty, so log uses the
        // stack trace alone as the message.
        log(LogLevel.DEBUG, throwable, null);
    }

    public void error(Throwable throwable)
    {
        log(LogLevel.ERROR, throwable, null);
    }

    public void info(Throwable throwable)
    {
        log(LogLevel.INFO, throwable, null);
    }

    public void verbose(Throwable throwable)
    {
        log(LogLevel.VERBOSE, throwable, null);
    }

    public void warn(Throwable throwable)
    {
        log(LogLevel.WARN, throwable, null);
    }

    private void log(LogLevel level, Throwable error, String message, Object... formatArgs)
    {
        // The level check comes first, so filtered levels never pay for formatting or rendering a
        // stack trace.
        if (!isLoggable(level))
        {
            return;
        }

        // An empty string is treated like null: "" with no throwable is dropped, and "" with a
        // throwable logs only the trace.
        if (message != null && message.length() == 0)
        {
            message = null;
        }
        if (message == null)
        {
            if (error == null)
            {
                return; //Swallow message if it's null && no error.
            }
            message = stackTraceToString(error);
        }
        else
        {
            // Without arguments the message passes through untouched, so a literal % in it is
            // never interpreted by String.format.
            if (formatArgs.length > 0)
            {
                // A pattern that does not fit its arguments makes String.format throw, and that
                // exception reaches the caller.
                message = formatMessage(message, formatArgs);
            }
            if (error != null)
            {
                // Example: "Load failed" with an IOException becomes "Load failed", a newline,
                // then the printed trace.
                message += "\n" + stackTraceToString(error);
            }
        }
        deliver(level, message, error);
    }

    private boolean isLoggable(LogLevel level)
    {
        return handler != null && handler.isLoggable(level);
    }

    private String formatMessage(String message, Object[] args)
    {
        return String.format(message, args);
    }

    private void deliver(LogLevel level, String message, Throwable throwable)
    {
        if (handler != null)
        {
            handler.handleLog(level, message, throwable);
        }
    }

    /**
     * printStackTrace writes the trace and its causes into an in-memory buffer; the flush moves
     * any buffered text into the StringWriter before it is read.
     */
    private String stackTraceToString(Throwable exception)
    {
        StringWriter cause = new StringWriter(256);
        PrintWriter pw = new PrintWriter(cause, false);
        exception.printStackTrace(pw);
        pw.flush();
        return cause.toString();
    }
}
