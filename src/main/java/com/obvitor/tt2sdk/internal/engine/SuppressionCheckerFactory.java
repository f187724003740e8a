/*
 * Builds a SuppressionChecker around a SubscriptionRegistry taken from a provider; the checker
 * forwards every error to that registry's error listeners.
 */
package com.obvitor.tt2sdk.internal.engine;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SuppressionCheckerFactory implements Factory<SuppressionChecker> {
  private final Provider<SubscriptionRegistry> subscriptionRegistryProvider;

  public SuppressionCheckerFactory(Provider<SubscriptionRegistry> subscriptionRegistryProvider) {
    this.subscriptionRegistryProvider = subscriptionRegistryProvider;
  }

  @Override
  public SuppressionChecker get() {
    // Each call fetches the registry and creates a new checker bound to it. Errors reach only
    // listeners registered on that same registry.
    return new SuppressionChecker(subscriptionRegistryProvider.get());
  }

  /**
   * Stores the provider without resolving it.
   */
  public static Factory<SuppressionChecker> create(
      Provider<SubscriptionRegistry> subscriptionRegistryProvider) {
    return new SuppressionCheckerFactory(subscriptionRegistryProvider);
  }
}
