/*
 * Implements Dagger's Factory for IntersectionManeuverTracker by holding a provider for each
 * constructor argument. Every get call creates a new tracker from the providers' current values.
 * create wraps three providers in such a factory, while newInstance skips providers and builds the
 * tracker straight from given instances.
 */
package com.obvitor.tt2sdk.engine;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.obvitor.tt2sdk.route.store.RouteManagerImpl;
import com.obvitor.tt2sdk.logging.AppLogger;

public final class IntersectionManeuverTrackerFactory implements Factory<IntersectionManeuverTracker>
{
    private final Provider<RouteManagerImpl> managerProvider;
    private final Provider<AppLogger> loggerProvider;
    /**
     * This provider yields the PriorityStore, which is passed as the tracker's third constructor
     * argument.
     */
    private final Provider<PriorityStore> configProvider;

    public IntersectionManeuverTrackerFactory(Provider<RouteManagerImpl> managerProvider,
        Provider<AppLogger> loggerProvider, Provider<PriorityStore> configProvider) 
    {   this.managerProvider = managerProvider;
        this.loggerProvider = loggerProvider;
        this.configProvider = configProvider;
    }

    @Override
    public IntersectionManeuverTracker get()
    {
        // Each provider is queried on every call, so whether trackers share a route manager,
        // logger or store depends on the providers.
        return new IntersectionManeuverTracker(managerProvider.get(), loggerProvider.get(), configProvider.get());
    }

    public static Factory<IntersectionManeuverTracker> create(
        Provider<RouteManagerImpl> managerProvider,
        Provider<AppLogger> loggerProvider,
        Provider<PriorityStore> configProvider)
    {
        return new IntersectionManeuverTrackerFactory(managerProvider, loggerProvider, configProvider);
    }

    /** Proxies {@link IntersectionManeuverTracker#IntersectionManeuverTracker} . */
    public static IntersectionManeuverTracker newInstance(RouteManagerImpl routeManager, AppLogger logger, PriorityStore config)
    {
        return new IntersectionManeuverTracker(routeManager, logger, config);
    }
}
