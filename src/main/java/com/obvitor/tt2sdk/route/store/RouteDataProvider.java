package com.obvitor.tt2sdk.route.store;

import com.obvitor.tt2sdk.service.route.Route;
import com.obvitor.tt2sdk.service.route.VehicleIntersectionManeuver;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Route repository held in memory, for engines without a database. Nothing survives the instance.
 * All methods are thread-safe.
 */
public class RouteDataProvider implements RouteRepository {

    private final Object lock = new Object();
    /**
     * Routes by route id, in the order they were added.
     */
    private final Map<UUID, Route> routes = new LinkedHashMap<>();
    private final List<IngressApproachVimPair> selfLearnedVims = new ArrayList<>();
    private UUID selectedRouteId;

    /**
     * A route whose id is already stored is not added again.
     */
    @Override
    public void addRoute(Route route) {
        synchronized (lock) {
            if (!routes.containsKey(route.getRouteId())) {
                routes.put(route.getRouteId(), route);
            }
        }
    }

    /**
     * Replaces the route with the same id, or adds it when there is none. The selection is kept.
     */
    @Override
    public void updateRoute(Route route) {
        synchronized (lock) {
            routes.put(route.getRouteId(), route);
        }
    }

    @Override
    public void deleteRoute(UUID routeId) {
        synchronized (lock) {
            routes.remove(routeId);
            if (routeId != null && routeId.equals(selectedRouteId)) {
                selectedRouteId = null;
            }
        }
    }

    @Override
    public Route getRouteById(UUID routeId) {
        synchronized (lock) {
            return routes.get(routeId);
        }
    }

    /**
     * A copy; later changes to the repository do not show in it.
     */
    @Override
    public Collection<Route> getRoutes() {
        synchronized (lock) {
            return new ArrayList<>(routes.values());
        }
    }

    @Override
    public Route getSelectedRoute() {
        synchronized (lock) {
            return selectedRouteId == null ? null : routes.get(selectedRouteId);
        }
    }

    /**
     * The current selection is cleared first, so an unknown id leaves no route selected.
     */
    @Override
    public Route setSelectedRoute(UUID routeId) {
        synchronized (lock) {
            selectedRouteId = null;
            final Route route = routes.get(routeId);
            if (route != null) {
                selectedRouteId = routeId;
            }
            return route;
        }
    }

    @Override
    public void deselectSelectedRoute() {
        synchronized (lock) {
            selectedRouteId = null;
        }
    }

    @Override
    public Set<VehicleIntersectionManeuver> getSelfLearnedVimSet() {
        synchronized (lock) {
            final Set<VehicleIntersectionManeuver> result = new HashSet<>();
            for (IngressApproachVimPair pair : selfLearnedVims) {
                result.add(pair.getVehicleIntersectionManeuver());
            }
            return result;
        }
    }

    @Override
    public void clearSelfLearnedVimSet() {
        synchronized (lock) {
            selfLearnedVims.clear();
        }
    }

    /**
     * Only an unambiguous match is returned: null when no route or more than one route has a
     * maneuver at this intersection from this ingress lane.
     */
    @Override
    public Route findRouteByIntersectionAndApproach(long intersectionId, long ingressLaneId) {
        synchronized (lock) {
            Route found = null;
            for (Route route : routes.values()) {
                for (VehicleIntersectionManeuver vim : route.getVehicleIntersectionManeuvers()) {
                    if (vim.getIntersectionId() == intersectionId && vim.getIngressLaneId() == ingressLaneId) {
                        if (found != null) {
                            return null;
                        }
                        found = route;
                        break;
                    }
                }
            }
            return found;
        }
    }

    @Override
    public VehicleIntersectionManeuver getVimByIntersectionAndIngress(long intersectionId, long ingressApproachNumber) {
        synchronized (lock) {
            final IngressApproachVimPair pair = findPair(intersectionId, ingressApproachNumber);
            return pair == null ? null : pair.getVehicleIntersectionManeuver();
        }
    }

    /**
     * No existing-entry check is made, as in the database repository; use updateVim to replace.
     */
    @Override
    public void addVim(VehicleIntersectionManeuver vehicleIntersectionManeuver, long ingressApproachNumber) {
        synchronized (lock) {
            selfLearnedVims.add(IngressApproachVimPair.create(ingressApproachNumber, vehicleIntersectionManeuver));
        }
    }

    @Override
    public void updateVim(VehicleIntersectionManeuver vehicleIntersectionManeuver, long ingressApproachNumber) {
        synchronized (lock) {
            final Iterator<IngressApproachVimPair> iterator = selfLearnedVims.iterator();
            while (iterator.hasNext()) {
                final IngressApproachVimPair pair = iterator.next();
                if (pair.getIngressApproachNumber() == ingressApproachNumber
                        && pair.getVehicleIntersectionManeuver().getIntersectionId()
                        == vehicleIntersectionManeuver.getIntersectionId()) {
                    iterator.remove();
                }
            }
            selfLearnedVims.add(IngressApproachVimPair.create(ingressApproachNumber, vehicleIntersectionManeuver));
        }
    }

    private IngressApproachVimPair findPair(long intersectionId, long ingressApproachNumber) {
        for (IngressApproachVimPair pair : selfLearnedVims) {
            if (pair.getIngressApproachNumber() == ingressApproachNumber
                    && pair.getVehicleIntersectionManeuver().getIntersectionId() == intersectionId) {
                return pair;
            }
        }
        return null;
    }
}
