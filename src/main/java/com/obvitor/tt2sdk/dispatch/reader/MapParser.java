/*
 * Converts a decoded MAPEM into one MapMessage that holds an Intersection2 for each intersection,
 * and queues it so poll returns messages in arrival order. parse combines each intersection's id
 * with its optional region and reads the reference point and the intersection speed limit. It
 * hands these to buildLanes. buildLanes keeps only lanes whose sharing bits suit the configured
 * vehicleType and merges connection groups per ingress approach. It builds each lane's path
 * through buildLaneGeometry, which chains relative node offsets from point to point and, on
 * ingress lanes, records speed changes by distance along the lane. Failures inside parse are
 * logged and reported to errorSink, not thrown.
 */
package com.obvitor.tt2sdk.dispatch.reader;

import com.obvitor.tt2sdk.configuration.VehicleType;
import com.obvitor.tt2sdk.error.MessageParsingException;
import com.obvitor.tt2sdk.engine.CloudErrorHandler;
import com.obvitor.tt2sdk.geometry.AbstractGeoPoint;
import com.obvitor.tt2sdk.geometry.GeoPath;
import com.obvitor.tt2sdk.logging.AppLogger;
import com.obvitor.tt2sdk.internal.math.GeoMath;
import com.obvitor.tt2sdk.data.MapMessage;
import com.obvitor.tt2sdk.intersection.ConnectionDataBase;
import com.obvitor.tt2sdk.intersection.Intersection2;
import com.obvitor.tt2sdk.intersection.Lane2;
import com.obvitor.tt2sdk.intersection.LaneAttribute;
import com.obvitor.tt2sdk.intersection.LaneConnections;
import com.obvitor.tt2sdk.intersection.SpeedLimit;
import com.obvitor.tt2sdk.intersection.SpeedLimitType;
import com.obvitor.tt2sdk.visualisation.GeoPoint;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.solsavan.generated.dsrc.Connection;
import org.solsavan.generated.dsrc.GenericLane;
import org.solsavan.generated.dsrc.IntersectionGeometry;
import org.solsavan.generated.dsrc.LaneSharing;
import org.solsavan.generated.dsrc.MapData;
import org.solsavan.generated.dsrc.NodeListXY;
import org.solsavan.generated.dsrc.NodeOffsetPointXY;
import org.solsavan.generated.dsrc.NodeXY;
import org.solsavan.generated.dsrc.RegulatorySpeedLimit;
import org.solsavan.generated.mapem_pdu_descriptions.MAPEM;

/**
 * Parses messages from MAPEM data
 *
 */
public class MapParser extends QueuedParser<MapMessage, MAPEM> {

    /**
     * Scale applied to raw speed limit values
     */
    private static final float SPEED_SCALE = 0.02f;

    /**
     * Scale applied to raw node offsets
     */
    private static final double CENTIMETRE_SCALE = 1e-2;

    /**
     * Set once at construction; allowsVehicleType reads it for every lane of every message, so it
     * decides which lanes any parsed MapMessage can contain.
     */
    protected final VehicleType vehicleType;

    public MapParser(final AppLogger logger, final CloudErrorHandler errorSink, final VehicleType vehicle) {
        super(logger, errorSink);
        this.vehicleType = vehicle;
    }

    /**
     * Gets set of connections and returns those reduced to target lane as connection group (target lane - lane attributes)
     *
     * @param allConnections  - source lane whose connections are grouped
     * @return - list of all connecting groups, each containing lanes connecting to target lane
     */

    private static List<LaneConnections> collectConnectionGroups(final GenericLane allConnections) {
        // Keyed by each connection's signal group value, so connections that share a value
        // collapse into one group.
        final Map<Long, LaneConnections> result = new HashMap<>();
        if (allConnections.hasConnectsTo()) {
            final GenericLane._connectsTo connections = allConnections.getConnectsTo();

            for (int i = 0; i < connections.size(); i++) {
                final Connection dataConnection = connections.getElement(i);
                dataConnection.getConnectingLane().getLaneId();
                final Set<LaneAttribute> connectionAttributes = new HashSet<>();

                // Every LaneAttribute is tested by its bit index against the connecting lane's
                // allowed maneuvers, and the set keeps each one whose bit is allowed.
                for (final LaneAttribute possibleValue : LaneAttribute.values()) {
                    if (dataConnection.getConnectingLane().isManeuverAllowed(possibleValue.getBitIndex())) {
                        connectionAttributes.add(possibleValue);
                    }
                }

                // An earlier group under the same key supplies its attributes, so the new set
                // becomes the union.
                final LaneConnections former = result.get(dataConnection.getSignalGroupValue());

                if (null != former) {
                    connectionAttributes.addAll(former.getAttributes());
                }

                // The put replaces any earlier group for the key with a new one. For example, two
                // connections on signal group 2 with attribute sets {a} and {b} end as a single
                // group holding {a, b}.
                result.put(dataConnection.getSignalGroupValue(), LaneConnections.create(dataConnection.getSignalGroupValue(), new HashSet<>(connectionAttributes)));
            }
        }

        return new ArrayList<>(result.values());
    }

    /**
     * Groups the lane's connections by dataConnection.getSignalGroupValue(), giving one LaneConnections
     * per distinct key. Its attributes are the union over all connections with that key. The list order
     * follows HashMap iteration and is not defined. The list is empty when
     * allConnections.hasConnectsTo() is false.
     */
    private static List<LaneConnections> collectConnectionGroupsCopy(final GenericLane allConnections) {
        final Map<Long, LaneConnections> result = new HashMap<>();

        if (allConnections.hasConnectsTo()) {
            final GenericLane._connectsTo connections = allConnections.getConnectsTo();

            for (int i = 0; i < connections.size(); i++) {
                final Connection dataConnection = connections.getElement(i);
                dataConnection.getConnectingLane().getLaneId();
                final Set<LaneAttribute> connectionAttributes = new HashSet<>();

                for (final LaneAttribute possibleValue : LaneAttribute.values()) {
                    if (dataConnection.getConnectingLane().isManeuverAllowed(possibleValue.getBitIndex())) {
                        connectionAttributes.add(possibleValue);
                    }
                }

                final LaneConnections former = result.get(dataConnection.getSignalGroupValue());

                if (null != former) {
                    connectionAttributes.addAll(former.getAttributes());
                }

                // A fresh LaneConnections with its own copied set replaces the stored one, so a
                // group returned earlier is not changed by later connections.
                result.put(dataConnection.getSignalGroupValue(), LaneConnections.create(dataConnection.getSignalGroupValue(), new HashSet<>(connectionAttributes)));
            }
        }

        return new ArrayList<>(result.values());
    }

    /**
     * Turns the lane's node list into a path and, for ingress lanes, a list of speed changes along
     * it. laneMaxSpeed is reassigned as changes are found, so each node is compared with the
     * latest limit, not the intersection default.
     */
    private static LaneGeometry buildLaneGeometry(
            final GenericLane source,
            final AbstractGeoPoint referencePoint,
            float laneMaxSpeed) {
        final List<GeoPoint> nodePoints = new ArrayList<>();
        final LaneGeometry laneGeometry = new LaneGeometry();
        laneGeometry.speedLimits = new ArrayList<>();
        // Metres-independent running sum of segment lengths from GeoMath.distance; only ingress
        // lanes advance it.
        double distance = 0;
        final NodeListXY._nodes intersections = source.getNodeList().getNodes();
        // Relative nodes are placed from the previous point, starting at the intersection
        // reference point, so each builds on the one before it; an absolute lat/lon node restarts
        // the chain from itself.
        GeoPoint previousPoint = referencePoint;

        for (int k = 0; k < intersections.size(); k++) {
            final NodeXY mapNode = intersections.getElement(k);
            final NodeOffsetPointXY intersectionOffset = mapNode.getDelta();
            GeoPoint intersectionPoint;
            if (intersectionOffset.hasNodeLatLon()) {
                intersectionPoint =
                        AbstractGeoPoint.fromE7(
                                intersectionOffset.getNodeLatLon().getLatValue(),
                                intersectionOffset.getNodeLatLon().getLonValue());
            } else {
                final Offset offset = offsetOf(intersectionOffset);

                // A node with none of the six XY forms is dropped and previousPoint stays
                // unchanged, so the next relative node is measured from the last kept point.
                if (null == offset) {
                    continue;
                }

                // The Y offset times 0.01 moves the latitude and the X offset moves the longitude;
                // for example, a raw Y of 250 is passed as 2.5. The longitude step also needs the
                // previous latitude.
                final double latitude = GeoMath.offsetLatitude(
                        previousPoint.getLatitude(),
                        offset.getLatitudeOffset() * CENTIMETRE_SCALE);
                final double longitude = GeoMath.offsetLongitude(
                        previousPoint.getLatitude(),
                        previousPoint.getLongitude(),
                        offset.getLongitudeOffset() * CENTIMETRE_SCALE);

                intersectionPoint = AbstractGeoPoint.fromLatLon(latitude, longitude);
            }

            // Speed tracking and distance summing both sit inside this check, so egress lanes
            // return an empty speedLimits list.
            if (source.hasIngressApproach()) {
                //  speed changes along the lane are tracked on ingress lanes only
                final float speedLimit = speedLimitOf(mapNode, laneMaxSpeed);

                // A change is recorded only when the node's limit differs from the current one by
                // at least 0.001. For example, with 14.0 current, a node giving 10.0 adds an
                // entry, and a following node also giving 10.0 adds none.
                if (Math.abs(speedLimit - laneMaxSpeed) >= 0.001) {
                    // The entry takes the distance summed so far, before this node's own segment
                    // is added below.
                    laneGeometry.speedLimits.add(
                            SpeedLimit.create(SpeedLimitType.VEHICLE_MAX_SPEED, speedLimit, distance));
                    laneMaxSpeed = speedLimit;
                }

                // The first node has no predecessor in the lane, so no segment is added for it.
                if (k > 0) {
                    distance += GeoMath.distance(
                            previousPoint.getLatitude(),
                            previousPoint.getLongitude(),
                            intersectionPoint.getLatitude(),
                            intersectionPoint.getLongitude());
                }
            }

            nodePoints.add(intersectionPoint);
            previousPoint = intersectionPoint;
        }

        // Ingress lanes get DESCENDING and all other lanes ASCENDING, with the same 3d argument in
        // both cases.
        laneGeometry.path = GeoPath.create(
                nodePoints,
                source.hasIngressApproach()
                        ? GeoPath.PathDirection.DESCENDING
                        : GeoPath.PathDirection.ASCENDING, 3d);
        return laneGeometry;
    }

    /**
     * Builds the same path as buildLaneGeometry, skipping nodes the same way and choosing the
     * direction the same way, but without speed limits.
     */
    private static GeoPath buildLanePath(final GenericLane source, final AbstractGeoPoint referencePoint) {
        final List<GeoPoint> nodePoints = new ArrayList<>();
        final NodeListXY._nodes intersections = source.getNodeList().getNodes();
        GeoPoint previousPoint = referencePoint;

        for (int k = 0; k < intersections.size(); k++) {
            final NodeXY mapNode = intersections.getElement(k);
            final NodeOffsetPointXY intersectionOffset = mapNode.getDelta();
            GeoPoint intersectionPoint;

            if (intersectionOffset.hasNodeLatLon()) {
                intersectionPoint =
                        AbstractGeoPoint.fromE7(
                                intersectionOffset.getNodeLatLon().getLatValue(),
                                intersectionOffset.getNodeLatLon().getLonValue());
            } else {
                final Offset offset = offsetOf(intersectionOffset);
                if (null == offset) {
                    continue;
                }

                final double latitude = GeoMath.offsetLatitude(
                        previousPoint.getLatitude(),
                        offset.getLatitudeOffset() * CENTIMETRE_SCALE);
                final double longitude = GeoMath.offsetLongitude(
                        previousPoint.getLatitude(),
                        previousPoint.getLongitude(),
                        offset.getLongitudeOffset() * CENTIMETRE_SCALE);

                intersectionPoint = AbstractGeoPoint.fromLatLon(latitude, longitude);
            }

            if (k > 0) {
                GeoMath.distance(
                        previousPoint.getLatitude(),
                        previousPoint.getLongitude(),
                        intersectionPoint.getLatitude(),
                        intersectionPoint.getLongitude());
            }

            nodePoints.add(intersectionPoint);
            previousPoint = intersectionPoint;
        }

        return GeoPath.create(
                nodePoints,
                source.hasIngressApproach()
                        ? GeoPath.PathDirection.DESCENDING
                        : GeoPath.PathDirection.ASCENDING,
                3d);
    }

    /**
     * Keeps only entries whose type code equals 5, each at distance 0 and scaled by SPEED_SCALE,
     * e.g. raw 700 gives 14.0. The list is empty when nothing matches or when
     * mapIntersection.hasSpeedLimits() is false, and parse then falls back to its default.
     */
    private static List<SpeedLimit> extractSpeedLimits(final IntersectionGeometry mapIntersection) {
        final List<SpeedLimit> speedLimits = new ArrayList<>();

        if (mapIntersection.hasSpeedLimits()) {
            for (int k = 0; k < mapIntersection.getSpeedLimitsComponent().size(); k++) {
                final RegulatorySpeedLimit mapSpeedLimit = mapIntersection.getSpeedLimitsComponent().getElement(k);
                if (mapSpeedLimit.getTypeValue() == 5) {
                    final float speedLimit = mapSpeedLimit.getSpeedValue() * SPEED_SCALE;
                    speedLimits.add(SpeedLimit.create(SpeedLimitType.VEHICLE_MAX_SPEED, speedLimit, 0));
                }
            }
        }

        return speedLimits;
    }

    /**
     * Picks the first of the six XY offset forms that is present, mapping X to longitude and Y to
     * latitude. It returns null when none is present, which both path builders treat as a node to
     * skip.
     */
    private static Offset offsetOf(final NodeOffsetPointXY intersectionOffset) {
        final long offsetLongitude;
        final long offsetLatitude;
        if (intersectionOffset.hasNodeXY1()) {
            offsetLongitude = intersectionOffset.getNodeXY1().getXValue();
            offsetLatitude = intersectionOffset.getNodeXY1().getYValue();
        } else if (intersectionOffset.hasNodeXY2()) {
            offsetLongitude = intersectionOffset.getNodeXY2().getXValue();
            offsetLatitude = intersectionOffset.getNodeXY2().getYValue();
        } else if (intersectionOffset.hasNodeXY3()) {
            offsetLongitude = intersectionOffset.getNodeXY3().getXValue();
            offsetLatitude = intersectionOffset.getNodeXY3().getYValue();
        } else if (intersectionOffset.hasNodeXY4()) {
            offsetLongitude = intersectionOffset.getNodeXY4().getXValue();
            offsetLatitude = intersectionOffset.getNodeXY4().getYValue();
        } else if (intersectionOffset.hasNodeXY5()) {
            offsetLongitude = intersectionOffset.getNodeXY5().getXValue();
            offsetLatitude = intersectionOffset.getNodeXY5().getYValue();
        } else if (intersectionOffset.hasNodeXY6()) {
            offsetLongitude = intersectionOffset.getNodeXY6().getXValue();
            offsetLatitude = intersectionOffset.getNodeXY6().getYValue();
        } else {
            return null;
        }

        return Offset.create(offsetLongitude, offsetLatitude);
    }

    /**
     * Chooses which bits of the lane's sharing set to test from vehicleType. Cyclist and bus each
     * accept either of two bits, the six motor vehicle types in the shared case all test one bit,
     * and any type without a case is allowed on every lane.
     */
    boolean allowsVehicleType(final LaneSharing attributes) {
        switch (vehicleType) {
            case PEDESTRIAN:
                return attributes.get(6);
            case CYCLIST:
                return attributes.get(7) || attributes.get(2);
            case MOPED:
            case MOTORCYCLE:
            case PASSENGER_CAR:
            case LIGHT_TRUCK:
            case HEAVY_TRUCK:
            case SPECIAL_VEHICLES:
                return attributes.get(3);
            case BUS:
                return attributes.get(4) || attributes.get(3);
            case TRAM:
                return attributes.get(8);
            default:
                return true;
        }
    }

    /**
     * Makes two passes over the lane set. The first merges connection groups of all ingress lanes
     * sharing the same mapLane.getIngressApproachValue(); the second builds the lanes. The first pass
     * must finish before any lane is built, since each ingress lane receives the merged groups of all
     * of them.
     */
    private List<Lane2> buildLanes(
            final IntersectionGeometry mapIntersection, final AbstractGeoPoint referencePoint, final float maxSpeed) {
        final List<Lane2> results = new ArrayList<>();
        // Maps an ingress approach value to that approach's groups keyed by group.getLaneId(), so
        // all kept lanes on one approach share one merged collection.
        final Map<Long, Map<Long, LaneConnections>> ingresses = new HashMap<>();
        // Both passes walk this same lane set in message order, so results keeps the message's
        // lane order minus the filtered lanes.
        final IntersectionGeometry._laneSet mapLanes = mapIntersection.getLaneSetComponent();

        for (int k = 0; k < mapLanes.size(); k++) {
            final GenericLane mapLane = mapLanes.getElement(k);

            if (allowsVehicleType(mapLane.getLaneAttributes().sharedWith())) {
                if (mapLane.hasIngressApproach()) {
                    Map<Long, LaneConnections> ingressConnections =
                            ingresses.get(mapLane.getIngressApproachValue());
                    // A new approach starts with an empty map; the put after the loop stores it so
                    // later lanes on the same approach find and extend it.
                    if (null == ingressConnections) {
                        ingressConnections = new HashMap<>();
                    }

                    for (final LaneConnections group : collectConnectionGroupsCopy(mapLane)) {
                        if (!ingressConnections.containsKey(group.getLaneId())) {
                            ingressConnections.put(group.getLaneId(), group);
                        } else {
                            // Attributes of a repeated key are added into the stored group's set,
                            // so the first group object seen for that key collects the union from
                            // all lanes of the approach.
                            for (final LaneAttribute laneAttribute : group.getAttributes()) {
                                ingressConnections.get(group.getLaneId()).getAttributes().add(laneAttribute);
                            }
                        }
                    }
                    ingresses.put(mapLane.getIngressApproachValue(), ingressConnections);
                }
            }
        }
        // Lanes are built only after every ingress lane has been merged, so the first lane of an
        // approach already sees groups from lanes listed after it.
        for (int k = 0; k < mapLanes.size(); k++) {
            final GenericLane mapLane = mapLanes.getElement(k);

            // This uses the same filter as the first pass, which ensures ingresses holds an entry
            // for every ingress lane reaching the lookup below. Changing one filter without the
            // other would make that lookup return null.
            if (allowsVehicleType(mapLane.getLaneAttributes().sharedWith())) {
                final List<ConnectionDataBase> connections = new ArrayList<>();
                // The hasConnectsTo check is part of the loop condition, so a lane without
                // connections gets an empty list.
                for(int i = 0; mapLane.hasConnectsTo() && i < mapLane.getConnectsTo().size(); i++)
                {
                    Connection mapLaneConnection = mapLane.getConnectsTo().getElement(i);
                    BitSet maneuvers = mapLaneConnection.getConnectingLane().getManeuverBitSet();
                    // Each connection keeps its own id, its connecting lane id and its raw
                    // maneuver bits, unlike the groups, which merge by key.
                    connections.add(ConnectionDataBase.create(mapLaneConnection.getConnectionIdValue(),mapLaneConnection.getConnectingLane().getLaneId(),maneuvers));
                }
                final long laneId = mapLane.getLaneIDValue();
                final LaneGeometry geometry = buildLaneGeometry(mapLane, referencePoint, maxSpeed);
                final boolean ingress = mapLane.hasIngressApproach();
                // Ingress lanes receive a copy of the merged groups for their whole approach, so
                // lanes on one approach carry the same groups; other lanes get only their own
                // groups.
                results.add(
                        Lane2.create(
                                laneId,
                                geometry.path,
                                (ingress
                                        ? new ArrayList<>(ingresses.get(mapLane.getIngressApproachValue()).values())
                                        : collectConnectionGroupsCopy(mapLane)),
                                connections,
                                ingress,
                                mapLane.getIngressApproachValue(),
                                geometry.speedLimits));
            }
        }

        return results;
    }

    /**
     * Returns currentSpeedLimit unless a type-5 entry is found. Only the first element passing
     * getElement(k).isSpeedLimitsDefined() is examined, and within it only the first matching entry.
     */
    private static float speedLimitOf(final NodeXY mapNode, final float currentSpeedLimit) {
        float speedLimit = currentSpeedLimit;

        if (mapNode.hasAttributes()) {
            if (mapNode.getAttributes().hasData()) {
                for (int k = 0; k < mapNode.getAttributes().getData().size(); k++) {
                    if (mapNode.getAttributes().getData().getElement(k).isSpeedLimitsDefined()) {
                        for (int j = 0; j < mapNode.getAttributes().getData().getElement(k).speedLimits().size(); j++) {
                            final RegulatorySpeedLimit speedLimitData = mapNode.getAttributes().getData().getElement(k).speedLimits().getElement(j);
                            if (speedLimitData.getTypeValue() == 5) {
                                speedLimit = speedLimitData.getSpeedValue() * SPEED_SCALE;
                                break;
                            }
                        }

                        break;
                    }
                }
            }
        }

        return speedLimit;
    }

    /**
     * A null message throws before the try block and reaches the caller, not errorSink. Any other
     * failure is logged and reported, and nothing is enqueued for that message. When
     * mapData.hasIntersections() is false, a message with no intersections is still enqueued.
     */
    @Override
    public void parse(MAPEM mapEtsi, final String mapVersion) {
        if (mapEtsi == null) {
            throw new NullPointerException("MAP message must not be null");
        }

        try {
            final MapData mapData = mapEtsi.getMap();
            final List<Intersection2> intersections = new ArrayList<>();
            // Without intersections the list stays empty, and the empty message is still enqueued
            // below.
            if (mapData.hasIntersections()) {
                final MapData._intersections mapIntersections = mapData.getIntersections();
                for (int i = 0; i < mapIntersections.size(); i++) {
                    final IntersectionGeometry mapIntersection = mapIntersections.getElement(i);
                    final long intersectionId1 = mapIntersection.getIdComponent().getId();
                    final long intersectionId2 = mapIntersection.getIdComponent().getRegion();
                    // With a region, the region is shifted left 16 bits and added; for example, id
                    // 12 and region 3 give 12 + 196608 = 196620. Without a region the plain id is
                    // used. The plain id and region are passed separately as well.
                    final long intersectionId =
                            (mapIntersection.getIdComponent().hasRegion() ? intersectionId1 + (intersectionId2 << 16) : intersectionId1);
                    final AbstractGeoPoint referencePoint =
                            AbstractGeoPoint.fromE7(
                                    mapIntersection.getRefPointComponent().getLatValue(), mapIntersection.getRefPointComponent().getLongValue());
                    // The first extracted limit becomes maxSpeed, the starting value
                    // buildLaneGeometry compares node limits with and the value stored on the
                    // intersection.
                    final List<SpeedLimit> speedLimits = extractSpeedLimits(mapIntersection);
                    // default maximum speed when the intersection defines none
                    final float maxSpeed = (speedLimits.size() > 0 ? speedLimits.get(0).getSpeed() : 14f);
                    intersections.add(
                            Intersection2.create(
                                    intersectionId1,
                                    intersectionId,
                                    intersectionId2,
                                    referencePoint,
                                    speedLimits,
                                    buildLanes(mapIntersection, referencePoint, maxSpeed),
                                    maxSpeed,
                                    mapVersion));
                }
            }

            // One MapMessage per call holds every intersection of the message; poll hands it out
            // in first-in, first-out order.
            enqueue(MapMessage.create(intersections));
        } catch (Exception e) {
            // The exception is logged through context and also passed to errorSink wrapped in a
            // MessageParsingException.
            this.context.error(e, "Unable to parse MAP message");
            this.errorSink.handleError(new MessageParsingException("Unable to parse MAP message", e));
        }
    }

    /**
     * Mutable holder that lets buildLaneGeometry return a path and its speed changes together.
     */
    static class LaneGeometry {
        public GeoPath path;
        public List<SpeedLimit> speedLimits;
    }

    /**
     * Raw X (longitude) and Y (latitude) offsets before scaling; create returns a PointOffsetImpl
     * holding them.
     */
    abstract static class Offset {
        public abstract long getLongitudeOffset();

        public abstract long getLatitudeOffset();

        public static Offset create(final long offsetLongitude, final long offsetLatitude) {
            return new PointOffsetImpl(offsetLongitude, offsetLatitude);
        }
    }
}
