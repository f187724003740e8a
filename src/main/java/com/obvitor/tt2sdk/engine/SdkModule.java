/*
 * Dagger module made only of static providers, and its private constructor keeps it from being
 * instantiated. It creates the connection state handler, the segment matcher, the NTP time source
 * and a route repository backed by the Android Context, each once per component.
 */
package com.obvitor.tt2sdk.engine;

import android.content.Context;

import com.obvitor.tt2sdk.logging.AppLogger;
import com.obvitor.tt2sdk.matching.NearSegmentMatcher;
import com.obvitor.tt2sdk.matching.SegmentMatcher;
import com.obvitor.tt2sdk.route.store.RequeryRouteRepository;
import com.obvitor.tt2sdk.route.store.RouteRepository;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
class SdkModule {
  private SdkModule() {
  }

  @Provides
  @Singleton
  static ConnectionStateHandler provideState() {
    return new ConnectionStateHandler();
  }

  @Provides
  @Singleton
  static SegmentMatcher provideRepository() { return new NearSegmentMatcher(); }

  @Provides
  @Singleton
  static NtpTimeSource provideSession(AppLogger logger) { return new NtpTimeSource(logger); }

  @Provides
  @Singleton
  static RouteRepository provideLocationService(Context context, AppLogger log) { return new RequeryRouteRepository(context, log); }
}
