package com.obvitor.tt2sdk.internal.message.filter;

import com.obvitor.tt2sdk.logging.AppLogger;
import com.obvitor.tt2sdk.message.filter.MessageFilter;

import javax.inject.Provider;

/**
 * The MessageStore factory under the name DaggerSdkRootComponent uses; create(..) is inherited.
 */
public final class MessageStoreFactory extends com.obvitor.tt2sdk.message.filter.MessageStoreFactory {

  public MessageStoreFactory(Provider<MessageFilter> filterProvider, Provider<AppLogger> loggerProvider) {
    super(filterProvider, loggerProvider);
  }
}
