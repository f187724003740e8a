package com.obvitor.tt2sdk.internal.route;

import com.obvitor.tt2sdk.route.store.RouteRepository;

import javax.inject.Provider;

/**
 * The RouteManagerImpl factory under the name DaggerSdkRootComponent uses; create(..) is
 * inherited.
 */
public final class RouteManagerFactory extends com.obvitor.tt2sdk.route.store.RouteManagerFactory {

  public RouteManagerFactory(Provider<RouteRepository> repositoryProvider) {
    super(repositoryProvider);
  }
}
