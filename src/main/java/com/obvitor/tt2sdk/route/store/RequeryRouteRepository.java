/*
 * Stores routes and self-learned vehicle intersection maneuvers in an Android SQLite database
 * through a requery entity store built from RouteEntityModel. A route becomes a RouteData row plus
 * one VimDataEntity per maneuver that carries its position, and the order is restored on read by
 * sorting on that position. Self-learned maneuvers are separate rows, looked up by intersection id
 * and ingress approach number. Each public method catches PersistenceException and logs it, then
 * returns null, the results gathered so far, or nothing. Replacements are done as delete followed
 * by insert, and a new selection is made by clearing the current one first.
 */
package com.obvitor.tt2sdk.route.store;

import android.content.Context;

import com.obvitor.tt2sdk.logging.AppLogger;
import com.obvitor.tt2sdk.service.route.Route;
import com.obvitor.tt2sdk.service.route.VehicleIntersectionManeuver;

import io.requery.Persistable;
import io.requery.PersistenceException;
import io.requery.android.sqlite.DatabaseSource;
import io.requery.sql.EntityDataStore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class RequeryRouteRepository implements RouteRepository {

    private final EntityDataStore<Persistable> dataStore;
    private final AppLogger logger;

    public RequeryRouteRepository(Context context, AppLogger logger) {
        // The source provides the configuration and connections for the data store
        DatabaseSource source = new DatabaseSource(context, RouteEntityModel.model, 1);
        dataStore = new EntityDataStore<>(source.getConfiguration());
        this.logger = logger;
    }

    /**
     * Looks up by the public routeId UUID, not the generated numeric key; routeId is unique, so
     * the result is the only match or null.
     */
    private RouteData findRouteDataById(UUID routeId) {
        return dataStore.select(RouteData.class).where(RouteData.ROUTE_ID.eq(routeId)).limit(1).get().firstOrNull();
    }

    /**
     * Returns the first self-learned row for the pair, or null. updateVim keeps one row per pair
     * by deleting before inserting, while addVim inserts without checking.
     */
    private SelfLearnedVimDataEntity findVimEntity(long intersectionId, long ingressApproachNumber) {
        return dataStore.select(SelfLearnedVimDataEntity.class)
                .where(SelfLearnedVimDataEntity.INTERSECTION_ID.eq(intersectionId))
                .and(SelfLearnedVimDataEntity.INGRESS_APPROACH_NUMBER.eq(ingressApproachNumber))
                .limit(1).get().firstOrNull();
    }

    @Override
    public void addRoute(Route route) {
        try {
            // Cascade SAVE on VIMS also inserts the maneuver rows built by toRouteData; any
            // PersistenceException is logged and the route is not reported back.
            dataStore.insert(toRouteData(route));
        } catch (PersistenceException e) {
            logger.error(e, "Unable to add new route: %1$s", e.getMessage());
        }
    }

    @Override
    public void updateVim(VehicleIntersectionManeuver vim, long ingressApproachNumber) {
        try {
            SelfLearnedVimDataEntity existingVim = findVimEntity(vim.getIntersectionId(), ingressApproachNumber);
            if (existingVim != null) {
                dataStore.delete(existingVim);
            }

            dataStore.insert(toVimEntity(vim, ingressApproachNumber));
        } catch (PersistenceException e) {
            logger.error(e, "Unable to update Vim: %1$s", e.getMessage());
        }
    }

    @Override
    public void clearSelfLearnedVimSet() {
        try {
            // get() only builds the bulk delete; value() runs it against every self-learned row.
            dataStore.delete(SelfLearnedVimDataEntity.class).get().value();
        } catch (PersistenceException e) {
            logger.error(e, "Unable to clear self learned Vim set: %1$s", e.getMessage());
        }
    }

    @Override
    public void deleteRoute(UUID routeId) {
        try {
            RouteData routeData = findRouteDataById(routeId);
            if (routeData != null) {
                // The cascade DELETE on VIMS removes the route's maneuver rows together with it.
                dataStore.delete(Collections.singleton(routeData));
            }
        } catch (PersistenceException e) {
            logger.error(e, "Unable to delete route: %1$s", e.getMessage());
        }
    }

    @Override
    public void deselectSelectedRoute() {
        try {
            // Only the first row flagged selected is found and cleared.
            RouteData selectedRoute = dataStore.select(RouteData.class).where(RouteData.SELECTED.eq(true)).limit(1).get().firstOrNull();
            if (selectedRoute != null) {
                selectedRoute.setSelected(false);
                dataStore.update(selectedRoute);
            }
        } catch (PersistenceException e) {
            logger.error(e, "Unable to deselect selected route: %1$s", e.getMessage());
        }
    }

    @Override
    public Route getRouteById(UUID routeId) {
        try {
            RouteData routeData = findRouteDataById(routeId);
            if (routeData != null) {
                return toRoute(routeData);
            }
        } catch (PersistenceException e) {
            logger.error(e, "Unable to get the route by id: %1$s", e.getMessage());
        }
        // Null covers both an unknown id and a storage error.
        return null;
    }

    @Override
    public Collection<Route> getRoutes() {
        // A HashSet keeps no table order. On failure, the routes converted before the error are
        // still returned.
        Set<Route> results = new HashSet<>();
        try {
            for (RouteData routeData : dataStore.select(RouteData.class).get()) {
                results.add(toRoute(routeData));
            }
        } catch (PersistenceException e) {
            logger.error(e, "Unable to get all routes: %1$s", e.getMessage());
        }
        return results;
    }

    @Override
    public Route getSelectedRoute() {
        try {
            // Uses the same selected=true query as deselectSelectedRoute, taking the first match.
            RouteData selectedRoute = dataStore.select(RouteData.class).where(RouteData.SELECTED.eq(true)).limit(1).get().firstOrNull();
            if (selectedRoute != null) {
                return toRoute(selectedRoute);
            }
        } catch (PersistenceException e) {
            logger.error(e, "Unable to get all routes: %1$s", e.getMessage());
        }
        return null;
    }

    @Override
    public Set<VehicleIntersectionManeuver> getSelfLearnedVimSet() {
        Set<VehicleIntersectionManeuver> results = new HashSet<>();
        try {
            for (SelfLearnedVimDataEntity vim : dataStore.select(SelfLearnedVimDataEntity.class).get()) {
                results.add(toVehicleIntersectionManeuver(vim));
            }
        } catch (PersistenceException e) {
            logger.error(e, "Unable to get self learned Vim set: %1$s", e.getMessage());
        }
        return results;
    }

    @Override
    public Route setSelectedRoute(UUID routeId) {
        // Deselection runs first in its own try, so an unknown routeId still clears the previous
        // selection and then returns null.
        deselectSelectedRoute();
        try {
            RouteData routeData = findRouteDataById(routeId);
            if (routeData != null) {
                routeData.setSelected(true);
                dataStore.update(routeData);
                return toRoute(routeData);
            }
        } catch (PersistenceException e) {
            logger.error(e, "Unable to set a new selected route: %1$s", e.getMessage());
        }
        return null;
    }

    @Override
    public void updateRoute(Route updatedRoute) {
        try {
            // Delete then insert gives the route a new generated key; the cascade replaces its
            // maneuver rows with fresh ones from updatedRoute.
            RouteData existingRouteData = findRouteDataById(updatedRoute.getRouteId());
            if (existingRouteData != null) {
                dataStore.delete(existingRouteData);
            }
            dataStore.insert(toRouteData(updatedRoute));
        } catch (PersistenceException e) {
            logger.error(e, "Unable to update route: %1$s", e.getMessage());
        }
    }

    @Override
    public Route findRouteByIntersectionAndApproach(long intersectionId, long ingressLaneId) {
        try {
            // Joins maneuvers to routes on the generated key. distinct keeps a route that uses the
            // same lane twice from being counted twice. The ingressLaneId argument is matched
            // against each maneuver's ingress lane id.
            List<RouteData> routes = dataStore
                    .select(RouteData.class)
                    .distinct()
                    .join(VimDataEntity.class)
                    .on(RouteData.ID.eq(VimDataEntity.ROUTE_ID))
                    .where(VimDataEntity.INTERSECTION_ID.eq(intersectionId))
                    .and(VimDataEntity.INGRESS_LANE_ID.eq(ingressLaneId))
                    .get()
                    .toList();

            // Only an unambiguous match is returned
            if (routes.size() == 1) {
                // Example: if routes A and B both use lane 3 at intersection 7, the list holds 2
                // routes and null is returned.
                return toRoute(routes.get(0));
            }
        } catch (PersistenceException e) {
            logger.error(e, "Unable to get unique route for intersection id and ingress approach number: %1$s", e.getMessage());
        }

        return null;
    }

    /**
     * The approach number is stored next to the maneuver's three fields;
     * toVehicleIntersectionManeuver drops it again when reading.
     */
    private SelfLearnedVimDataEntity toVimEntity(VehicleIntersectionManeuver vim, long ingressApproachNumber) {
        SelfLearnedVimDataEntity vimEntity = new SelfLearnedVimDataEntity();
        vimEntity.setIngressApproachNumber(ingressApproachNumber);
        vimEntity.setIntersectionId(vim.getIntersectionId());
        vimEntity.setIngressLaneId(vim.getIngressLaneId());
        vimEntity.setEgressLaneId(vim.getEgressLaneId());
        return vimEntity;
    }

    private Route toRoute(RouteData routeData) {
        // Stored maneuvers are unordered; restore their order within the route
        List<RouteManeuver> vims = new ArrayList<>(routeData.getVims());
        // Example: rows stored with indexInRoute 2, 0, 1 come back as maneuvers in order 0, 1, 2.
        Collections.sort(vims, RequeryRouteRepository::compareManeuvers);
        List<VehicleIntersectionManeuver> maneuvers = new ArrayList<>(vims.size());
        for (RouteManeuver vim : vims) {
            maneuvers.add(VehicleIntersectionManeuver.create(vim.getIntersectionId(), vim.getIngressLaneId(), vim.getEgressLaneId()));
        }
        return Route.create(routeData.getRouteId(), routeData.getName(), maneuvers);
    }

    private static int compareManeuvers(RouteManeuver o1, RouteManeuver o2) {
        // Integer.compare gives ascending order by indexInRoute without the overflow that
        // subtracting could cause.
        return Integer.compare(o1.getIndexInRoute(), o2.getIndexInRoute());
    }

    private RouteData toRouteData(Route route) {
        RouteData routeData = new RouteData();
        routeData.setName(route.getName());
        routeData.setRouteId(route.getRouteId());
        // The loop index becomes indexInRoute, which is the value toRoute sorts on to rebuild the
        // list order.
        for (int i = 0; i < route.getVehicleIntersectionManeuvers().size(); i++) {
            VehicleIntersectionManeuver vim = route.getVehicleIntersectionManeuvers().get(i);
            VimDataEntity vimEntity = new VimDataEntity();
            vimEntity.setIndexInRoute(i);
            vimEntity.setIntersectionId(vim.getIntersectionId());
            vimEntity.setIngressLaneId(vim.getIngressLaneId());
            vimEntity.setEgressLaneId(vim.getEgressLaneId());
            // Adding to the set returned by getVims is how maneuvers attach, since VIMS has no
            // setter.
            routeData.getVims().add(vimEntity);
        }
        return routeData;
    }

    private VehicleIntersectionManeuver toVehicleIntersectionManeuver(SelfLearnedVimDataEntity vim) {
        return VehicleIntersectionManeuver.create(vim.getIntersectionId(), vim.getIngressLaneId(), vim.getEgressLaneId());
    }

    @Override
    public VehicleIntersectionManeuver getVimByIntersectionAndIngress(long intersectionId, long ingressApproachNumber) {
        try {
            SelfLearnedVimDataEntity vim = findVimEntity(intersectionId, ingressApproachNumber);
            if (vim != null) {
                return toVehicleIntersectionManeuver(vim);
            }
        } catch (PersistenceException e) {
            logger.error(e, "Unable to get Vim by intersectionId and ingressLaneId: %1$s", e.getMessage());
        }
        // Null covers both a missing pair and a storage error.
        return null;
    }

    @Override
    public void addVim(VehicleIntersectionManeuver vehicleIntersectionManeuver, long ingressApproachNumber) {
        try {
            // Inserts without looking for an existing row for the pair, so later lookups return
            // whichever matching row comes first.
            dataStore.insert(toVimEntity(vehicleIntersectionManeuver, ingressApproachNumber));
        } catch (PersistenceException e) {
            logger.error(e, "Unable to add new Vim: %1$s", e.getMessage());
        }
    }
}
