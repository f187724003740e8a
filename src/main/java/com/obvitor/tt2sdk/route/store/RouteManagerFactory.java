/*
 * Wraps a provider of RouteRepository so that dependency injection can obtain RouteManagerImpl
 * objects. The repository is fetched from the provider at each request, not once at construction.
 */
package com.obvitor.tt2sdk.route.store;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Every get() builds a new RouteManagerImpl over the current repository.
 */
public class RouteManagerFactory implements Factory<RouteManagerImpl> {
  private final Provider<RouteRepository> repositoryProvider;

  public RouteManagerFactory(Provider<RouteRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RouteManagerImpl get() {
    return new RouteManagerImpl(repositoryProvider.get());
  }

  /**
   * Same as calling the constructor, but returns the factory typed as Factory.
   */
  public static Factory<RouteManagerImpl> create(Provider<RouteRepository> repositoryProvider) {
    return new RouteManagerFactory(repositoryProvider);
  }
}
