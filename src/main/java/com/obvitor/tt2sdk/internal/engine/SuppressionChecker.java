package com.obvitor.tt2sdk.internal.engine;

import com.obvitor.tt2sdk.error.TT2Exception;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SuppressionChecker {

  private final SubscriptionRegistry subscriptionRegistry;

  @Inject public SuppressionChecker(SubscriptionRegistry subscriptionRegistry) {
    this.subscriptionRegistry = subscriptionRegistry;
  }

  /**
   * Runs the error listeners on the caller's thread, while the registry holds its error lock.
   */
  public void dispatchError(TT2Exception error) {
    subscriptionRegistry.notifyError(error);
  }

  /**
   * Same as dispatchError, under the name the MQTT client and the readers use.
   */
  public void onError(TT2Exception error) {
    dispatchError(error);
  }

  /**
   * Same as dispatchError.
   */
  public void report(TT2Exception error) {
    dispatchError(error);
  }

  /**
   * Same as dispatchError.
   */
  public void handleError(TT2Exception error) {
    dispatchError(error);
  }
}
