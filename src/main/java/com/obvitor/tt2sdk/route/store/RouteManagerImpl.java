/*
 * Holds the in-memory route session and passes stored routes and maneuvers through to the injected
 * RouteRepository. The session state is the active route with its maneuver, an explicit-selection
 * flag, the auto-selection and self-learning flags, and the current self-learned maneuver.
 * Selection, activation and deviation each notify the registered RouteListener set by iterating
 * over a snapshot taken under listenerLock. Once setSelectedRoute finds a route, autoSelectRoute
 * does nothing until deselectSelectedRoute runs. Deselecting while a route is active reports a
 * deviation and clears the active route and maneuver.
 */
package com.obvitor.tt2sdk.route.store;

import com.obvitor.tt2sdk.service.route.Route;
import com.obvitor.tt2sdk.service.route.RouteListener;
import com.obvitor.tt2sdk.service.route.RouteManager;
import com.obvitor.tt2sdk.service.route.VehicleIntersectionManeuver;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RouteManagerImpl implements RouteManager {

    /**
     * HashSet equality means a listener registered twice is stored once, and one unregister call
     * removes it.
     */
    private final Set<RouteListener> routeListeners = new HashSet<>();
    /**
     * Every read and write of routeListeners, including the snapshot in copyListeners, is done
     * while holding this lock.
     */
    private final Object listenerLock = new Object();
    private final RouteRepository repository;
    private Route activeRoute;
    /**
     * Becomes true only when setSelectedRoute gets a non-null route back, and only
     * deselectSelectedRoute resets it; while it is true, autoSelectRoute returns at once.
     */
    private boolean routeSelected;
    private boolean routeAutoSelectionEnabled;
    private VehicleIntersectionManeuver activeVim;
    private VehicleIntersectionManeuver selfLearnedVim;
    private boolean isVimSelfLearning;


    @Inject
    public RouteManagerImpl(final RouteRepository repository) {
        this.repository = repository;
    }

    @Override
    public void registerRouteListener(final RouteListener listener) {
        synchronized (listenerLock) {
            routeListeners.add(listener);
        }
    }

    @Override
    public void unregisterRouteListener(final RouteListener listener) {
        synchronized (listenerLock) {
            routeListeners.remove(listener);
        }
    }

    @Override
    public Collection<Route> getRoutes() {
        return repository.getRoutes();
    }

    @Override
    public Route getRouteById(final UUID id) {
        return repository.getRouteById(id);
    }

    @Override
    public void setRouteAutoSelection(final boolean routeAutoSelectionEnabled) {
        this.routeAutoSelectionEnabled = routeAutoSelectionEnabled;
    }

    @Override
    public void addRoute(final Route route) {
        repository.addRoute(route);
    }

    @Override
    public void updateRoute(final Route route) {
        repository.updateRoute(route);
    }

    @Override
    public void deleteRoute(final UUID routeId) {
        repository.deleteRoute(routeId);
    }

    /**
     * The repository returns the newly selected route, or null if none matches. On null, nothing
     * is notified and routeSelected keeps its old value. Listeners are notified before the flag is
     * set, so a callback that calls isRouteSelected still sees the earlier value.
     */
    @Override
    public void setSelectedRoute(final UUID routeId) {
        final Route selectedRoute = repository.setSelectedRoute(routeId);
        repository.getSelectedRoute();
        if (selectedRoute != null) {
            notifySelectedRouteChanged(selectedRoute);
            routeSelected = true;
        }
    }

    /**
     * The repository and the flag are cleared first. If a route is active, handleVehicleDeviation
     * then tells listeners with the current activeVim and sets both active fields to null. If no
     * route is active, no listener hears of the deselection.
     */
    @Override
    public void deselectSelectedRoute() {
        repository.deselectSelectedRoute();
        routeSelected = false;
        if (activeRoute != null) {

            handleVehicleDeviation(activeVim);
        }
    }

    public void setSelfLearnedVim(final VehicleIntersectionManeuver vim) {
        selfLearnedVim = vim;
    }

    /**
     * Same as setSelfLearnedVim.
     */
    public void activateManeuver(final VehicleIntersectionManeuver vim) {
        setSelfLearnedVim(vim);
    }

    /**
     * Writes through repository.addVim keyed by the ingress approach number; selfLearnedVim itself
     * is left unchanged.
     */
    public void persistSelfLearnedVim(final VehicleIntersectionManeuver vim, final long ingressApproachNumber) {
        repository.addVim(vim, ingressApproachNumber);
    }

    /**
     * Same as persistSelfLearnedVim: stores a new self-learned maneuver for the ingress approach.
     */
    public void addManeuver(final VehicleIntersectionManeuver vim, final long ingressApproachNumber) {
        persistSelfLearnedVim(vim, ingressApproachNumber);
    }

    @Override
    public Route getSelectedRoute() {
        return repository.getSelectedRoute();
    }

    public Route findRoute(final long currentIntersectionId, final long ingressApproachNumber) {
        return repository.findRouteByIntersectionAndApproach(currentIntersectionId, ingressApproachNumber);
    }

    public boolean isRouteSelected() {
        return routeSelected;
    }

    public VehicleIntersectionManeuver findManeuver(final long currentIntersectionId, final long ingressApproachNumber) {
        return repository.getVimByIntersectionAndIngress(currentIntersectionId, ingressApproachNumber);
    }

    /**
     * Same as findManeuver.
     */
    public VehicleIntersectionManeuver getManeuver(final long currentIntersectionId, final long ingressApproachNumber) {
        return findManeuver(currentIntersectionId, ingressApproachNumber);
    }

    public boolean isRouteAutoSelection() {
        return routeAutoSelectionEnabled;
    }

    /**
     * The copy is made under the lock, so callbacks run without holding it. A listener that
     * unregisters itself during a callback does not disturb the loop in progress.
     */
    private Set<RouteListener> copyListeners() {
        synchronized (listenerLock) {
            return new HashSet<>(routeListeners);
        }
    }

    private void notifyActiveRouteChanged(final Route route, final VehicleIntersectionManeuver maneuver) {
        for (final RouteListener routeListener : copyListeners()) {
            routeListener.activeRouteChanged(route, maneuver);
        }
    }

    public VehicleIntersectionManeuver getSelfLearnedVim() {
        return selfLearnedVim;
    }

    /**
     * Same as getSelfLearnedVim: the maneuver expected at the next intersection when no route is
     * active.
     */
    public VehicleIntersectionManeuver getNextVehicleIntersectionManeuver() {
        return getSelfLearnedVim();
    }

    /**
     * Selects the given route unless a route has already been selected explicitly.
     */
    public void autoSelectRoute(final UUID routeId) {
        // Unlike setSelectedRoute, this never sets routeSelected. A later explicit selection still
        // takes effect, and a later auto selection can replace this one.
        if (routeSelected) {
            return;
        }
        final Route selectedRoute = repository.setSelectedRoute(routeId);
        if (selectedRoute != null) {
            notifySelectedRouteChanged(selectedRoute);
        }
    }

    private void notifyVehicleDeviated(final VehicleIntersectionManeuver activeVim) {
        for (final RouteListener routeListener : copyListeners()) {
            routeListener.vehicleDeviatedOffSelectedRoute(activeVim);
        }
    }

    @Override
    public Set<VehicleIntersectionManeuver> getSelfLearnedVimSet() {
        return repository.getSelfLearnedVimSet();
    }

    /**
     * Goes to repository.updateVim, whereas persistSelfLearnedVim goes to repository.addVim.
     */
    public void addSelfLearnedVim(final VehicleIntersectionManeuver selfLearnedVim, final long ingressApproachNumber) {
        repository.updateVim(selfLearnedVim, ingressApproachNumber);
    }

    /**
     * Same as addSelfLearnedVim: replaces the stored maneuver for the ingress approach.
     */
    public void updateManeuver(final VehicleIntersectionManeuver vim, final long ingressApproachNumber) {
        addSelfLearnedVim(vim, ingressApproachNumber);
    }

    @Override
    public void clearSelfLearnedVimSet() {
        repository.clearSelfLearnedVimSet();
        // Also drops the in-memory maneuver, so getSelfLearnedVim returns null until
        // setSelfLearnedVim is called again.
        selfLearnedVim = null;
    }

    @Override
    public void setVimSelfLearning(final boolean vimSelfLearning) {
        isVimSelfLearning = vimSelfLearning;
    }

    public boolean isVimSelfLearning() {
        return isVimSelfLearning;
    }

    /**
     * Same as isVimSelfLearning.
     */
    public boolean isActive() {
        return isVimSelfLearning();
    }

    @Override
    public VehicleIntersectionManeuver getActiveVehicleIntersectionManeuver() {
        return activeVim;
    }

    @Override
    public Route getActiveRoute() {
        return activeRoute;
    }

    public void setActiveRoute(final Route route, final VehicleIntersectionManeuver vim) {
        // Listeners are told before the fields change. During a callback, getActiveRoute still
        // returns the previous route, and the new one arrives only as the argument.
        notifyActiveRouteChanged(route, vim);
        activeRoute = route;
        activeVim = vim;
    }

    public void handleVehicleDeviation(final VehicleIntersectionManeuver vim) {
        // Same ordering as setActiveRoute: listeners can still read the old active route through
        // the getters before both fields are set to null.
        notifyVehicleDeviated(vim);
        activeRoute = null;
        activeVim = null;
    }

    private void notifySelectedRouteChanged(final Route selectedRoute) {
        for (final RouteListener routeListener : copyListeners()) {
            routeListener.selectedRouteChanged(selectedRoute);
        }
    }
}
