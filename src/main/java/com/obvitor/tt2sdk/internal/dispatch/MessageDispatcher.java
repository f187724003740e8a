package com.obvitor.tt2sdk.internal.dispatch;

import com.obvitor.tt2sdk.dispatch.DispatchLooper;
import com.obvitor.tt2sdk.engine.CloudErrorHandler;
import com.obvitor.tt2sdk.logging.AppLogger;
import com.obvitor.tt2sdk.message.filter.MessageStore;
import com.obvitor.tt2sdk.message.filter.MessageStore2;

/**
 * The dispatcher under the name the SdkConfigModule wiring uses. It behaves as
 * {@link com.obvitor.tt2sdk.dispatch.MessageDispatcher} and only takes the error handler under its
 * CloudErrorHandler name.
 */
public class MessageDispatcher extends com.obvitor.tt2sdk.dispatch.MessageDispatcher {

    public MessageDispatcher(
            MessageStore messageStore,
            MessageStore2 rawMessageStore,
            AppLogger logger,
            CloudErrorHandler errorHandler,
            DispatchLooper dispatchLooper) {
        super(messageStore, rawMessageStore, logger, errorHandler, dispatchLooper);
    }
}
