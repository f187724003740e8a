package com.obvitor.tt2sdk.engine;

import com.obvitor.tt2sdk.internal.engine.SuppressionChecker;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The engine's error sink under the name the MQTT client, the dispatchers and the readers use. It
 * hands every error to the registered error listeners, see {@link SuppressionChecker}.
 */
@Singleton
public class CloudErrorHandler extends SuppressionChecker {

  @Inject public CloudErrorHandler(com.obvitor.tt2sdk.internal.engine.SubscriptionRegistry subscriptionRegistry) {
    super(subscriptionRegistry);
  }
}
