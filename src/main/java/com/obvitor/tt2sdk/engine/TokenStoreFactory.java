package com.obvitor.tt2sdk.engine;

import javax.inject.Provider;

/**
 * The CloudErrorHandler factory under the name SdkComponent uses; create(..) is inherited.
 */
public final class TokenStoreFactory extends CloudErrorHandlerFactory {

  public TokenStoreFactory(Provider<ConnectionStateHandler> stateProvider) {
    super(stateProvider);
  }
}
