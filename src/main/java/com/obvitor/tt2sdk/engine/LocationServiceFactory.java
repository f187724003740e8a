/*
 * Supplies a RouteRepository built by SdkModule from an Android Context and an AppLogger. get
 * resolves both providers at call time and rejects a null result with a NullPointerException,
 * while the static provideLocationService calls the same module method without that check.
 */
package com.obvitor.tt2sdk.engine;

import android.content.Context;

import com.obvitor.tt2sdk.logging.AppLogger;
import com.obvitor.tt2sdk.route.store.RouteRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationServiceFactory implements Factory<RouteRepository> {
  private final Provider<Context> contextProvider;
  private final Provider<AppLogger> appLoggerProvider;

  public LocationServiceFactory(
          Provider<Context> contextProvider,
          Provider<AppLogger> appLoggerProvider) {
    this.contextProvider = contextProvider;
    this.appLoggerProvider = appLoggerProvider;
  }

  @Override
  public RouteRepository get() {
    // Each call builds a new repository; sharing one instance depends on the caller wrapping this
    // factory, for example in DoubleCheck.
    return Preconditions.checkNotNull(
            SdkModule.provideLocationService(contextProvider.get(), appLoggerProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RouteRepository> create(
          Provider<Context> contextProvider,
          Provider<AppLogger> appLoggerProvider) {
    return new LocationServiceFactory(contextProvider, appLoggerProvider);
  }

  public static RouteRepository provideLocationService(Context context, AppLogger log) {
    return SdkModule.provideLocationService(context, log);
  }
}
