/*
 * Prunes the caller's message maps in place by the current location and the current time. Each
 * location method first clears its map when the location is null. Otherwise it keeps the entries
 * whose geometry lies within a fixed range of that point. Map-based filters collect the kept
 * entries in a new map, then clear and refill the caller's map, so the same map instance survives.
 * The parking filter instead removes entries through iterators. IVI expiry is checked against the
 * injected time source, and the count-based methods decrement a per-message count and drop the
 * message once it reaches zero. MessageStore calls these methods while holding its own store lock.
 */
package com.obvitor.tt2sdk.message.filter;

import com.obvitor.tt2sdk.TT2Api;
import com.obvitor.tt2sdk.engine.NtpTimeSource;
import com.obvitor.tt2sdk.geometry.AbstractGeoPoint;
import com.obvitor.tt2sdk.geometry.GeoPath;
import com.obvitor.tt2sdk.logging.AppLogger;
import com.obvitor.tt2sdk.matching.DetectionZone;
import com.obvitor.tt2sdk.data.AlertMessage;
import com.obvitor.tt2sdk.data.DenmMessage;
import com.obvitor.tt2sdk.data.DynamicSpdpMessage;
import com.obvitor.tt2sdk.data.IviMessage;
import com.obvitor.tt2sdk.data.MapMessage;
import com.obvitor.tt2sdk.data.ParkingStaticInfo;
import com.obvitor.tt2sdk.action.AffectedArea;
import com.obvitor.tt2sdk.lanerestriction.GeoZone;
import com.obvitor.tt2sdk.intersection.Intersection2;
import com.obvitor.tt2sdk.location.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Filters messages based on location criteria.
 */
@Singleton
public class MessageFilter {
    private final AppLogger logger;
    /**
     * Radius around the current position used for IVI zone centers, DENM affected-area centers,
     * DENM detection-zone centers, and as a margin added to a DENM's own radius.
     */
    private static final int SIGNAL_RANGE_METERS = 300;
    /**
     * Static parking entries farther than this from the current position are removed; the dynamic
     * parking maps follow them by id.
     */
    private static final int REMOVAL_RANGE_METERS = 5000;
    /**
     * Intersections of a MAP message farther than this are dropped from the rebuilt message.
     */
    private static final int MAP_RANGE_METERS = 1500;
    /**
     * Added to an IVI end time before comparing it with the clock; with 0 a message stays valid up
     * to and including its end-time millisecond.
     */
    public static final long TIME_OFFSET_MILLIS = 0;

    /**
     * Clock that decides IVI expiry; the debug lines that report expiry read the current time
     * through a separate call, so a logged time can differ slightly from the one that was
     * compared.
     */
    private NtpTimeSource timeSource;

    @Inject
    public MessageFilter(AppLogger logger, NtpTimeSource ntpTimeSource) {
        this.logger = logger;
        this.timeSource = ntpTimeSource;
    }

    /**
     * Removes static parking entries beyond REMOVAL_RANGE_METERS, then keeps a dynamic entry only
     * if its id matches a static entry that survived. The static loops must therefore run before
     * the dynamic ones.
     */
    void pruneSpdpByLocation(
            Map<String, ParkingStaticInfo> spdpStaticV1Messages,
            Map<String, ParkingStaticInfo> spdpStaticV2Messages,
            Map<String, DynamicSpdpMessage> spdpDynamicV1Messages,
            Map<String, DynamicSpdpMessage> spdpDynamicV2Messages,
            Location location) {
        // Without a position no distance can be measured, so all four parking maps are emptied.
        if (location == null) {
            spdpStaticV1Messages.clear();
            spdpStaticV2Messages.clear();
            spdpDynamicV1Messages.clear();
            spdpDynamicV2Messages.clear();
            return;
        }

        AbstractGeoPoint geoPoint = AbstractGeoPoint.fromLocation(location);
        // Ids from V1 and V2 static entries share one set, so a dynamic V1 entry also survives
        // when only a V2 static entry carries its id, and the reverse.
        Set<String> parkingIds = new HashSet<>(spdpStaticV2Messages.size());

        for (Iterator<ParkingStaticInfo> iterator = spdpStaticV1Messages.values().iterator(); iterator.hasNext();) {
            final ParkingStaticInfo value = iterator.next();
            // Only a strictly greater distance removes the entry; a parking at exactly 5000 m is
            // kept.
            if (value.getPosition().distanceTo(geoPoint) > REMOVAL_RANGE_METERS) {
                iterator.remove();
            } else {
                parkingIds.add(value.getId());
            }
        }

        for (Iterator<ParkingStaticInfo> iterator = spdpStaticV2Messages.values().iterator(); iterator.hasNext();) {
            final ParkingStaticInfo value = iterator.next();
            if (value.getPosition().distanceTo(geoPoint) > REMOVAL_RANGE_METERS) {
                iterator.remove();
            } else {
                parkingIds.add(value.getId());
            }
        }

        // Dynamic entries are matched by the id stored in the message value, not by their map key,
        // and have no position test of their own.
        for (Iterator<DynamicSpdpMessage> iterator = spdpDynamicV1Messages.values().iterator(); iterator.hasNext();) {
            final DynamicSpdpMessage value = iterator.next();
            if (!parkingIds.contains(value.getId())) {
                iterator.remove();
            }
        }

        for (Iterator<DynamicSpdpMessage> iterator = spdpDynamicV2Messages.values().iterator(); iterator.hasNext();) {
            final DynamicSpdpMessage value = iterator.next();
            if (!parkingIds.contains(value.getId())) {
                iterator.remove();
            }
        }
    }

    /**
     * Drops IVI messages whose end time has passed, without any location test. Survivors are
     * gathered in a new map before the caller's map is cleared and refilled.
     */
    void removeExpiredIvi(Map<String, IviMessage> timerMessages) {
        Map<String, IviMessage> tempTimerMessages = new HashMap<>();
        for (String key : timerMessages.keySet()) {
            boolean isNotExpired = isNotExpired(timerMessages.get(key));
            if (!isNotExpired) {
                logger.debug("IVI id=" + timerMessages.get(key).getId() + " removed due to endtime end time:"
                        + timerMessages.get(key).getEndTime() + " Current time: " + TT2Api.getCurrentTime().getTime());
            }
            if (isNotExpired) {
                tempTimerMessages.put(key, timerMessages.get(key));
            }
        }
        timerMessages.clear();
        timerMessages.putAll(tempTimerMessages);
    }

    /**
     * Keeps IVI messages that are near and unexpired, and lowers each count by one. A message with
     * count 1 is stored again with count 0; on the next call its count of 0 drops it. The caller's
     * map is replaced by the decremented copies.
     */
    void advanceIviCounts(Map<String, IviMessage> currentIviMessages, Location location) {
        if (location == null) {
            currentIviMessages.clear();
            return;
        }

        HashMap<String, IviMessage> tempIviMessages = new HashMap<>();
        tempIviMessages.putAll(currentIviMessages);
        // Filtering works on a copy. It drops both distant and expired messages before any count
        // is touched.
        filterIviByLocation(tempIviMessages, location);
        Map<String, IviMessage> updatedMessages = new HashMap<>();
        for (Map.Entry<String, IviMessage> entry : tempIviMessages.entrySet()) {
            IviMessage iviMessage = entry.getValue();
            if (iviMessage.getCount() > 0) {
                // A fresh message is created with the count minus one and the other listed fields
                // carried over, because the count is not changed on the existing object.
                updatedMessages.put(entry.getKey(), IviMessage.create(iviMessage.getId(), iviMessage.getTitle(),
                        iviMessage.getGeoZones(), iviMessage.getDescription(), iviMessage.getPriority(),
                        iviMessage.getCount() - 1,
                        iviMessage.getValidity()));
            }
        }
        currentIviMessages.clear();
        currentIviMessages.putAll(updatedMessages);
    }

    /**
     * Replaces each MAP message by a copy that holds only its intersections within
     * MAP_RANGE_METERS. A key is removed when none of its intersections is that close.
     */
    void filterMapByLocation(Map<String, MapMessage> mapMessages, Location location) {
        if (location == null) {
            mapMessages.clear();
            return;
        }

        AbstractGeoPoint geoPoint = AbstractGeoPoint.fromLocation(location);
        Map<String, MapMessage> filteredMessages = new HashMap<>();

        for (String key : mapMessages.keySet()) {
            MapMessage filteredMessage = filterMapIntersections(mapMessages.get(key), geoPoint);
            if (filteredMessage != null) {
                filteredMessages.put(key, filteredMessage);
            }
        }

        mapMessages.clear();
        mapMessages.putAll(filteredMessages);
    }

    /**
     * Keeps an IVI message, as the same instance, when it is unexpired and at least one of its
     * zone centers lies within SIGNAL_RANGE_METERS; all other keys are removed.
     */
    void filterIviByLocation(Map<String, IviMessage> iviMessages, Location location) {
        if (location == null) {
            iviMessages.clear();
            return;
        }

        AbstractGeoPoint geoPoint = AbstractGeoPoint.fromLocation(location);
        Map<String, IviMessage> filteredMessages = new HashMap<>();

        for (String key : iviMessages.keySet()) {
            IviMessage filteredMessage = filterIviByDistance(iviMessages.get(key), geoPoint);
            if (filteredMessage != null) {
                filteredMessages.put(key, filteredMessage);
            }
        }

        iviMessages.clear();
        iviMessages.putAll(filteredMessages);
    }

    /**
     * Returns the message itself when it passes, or null, so filterDenmByLocation stores the
     * original instance unchanged.
     */
    private DenmMessage isMessageRelevant(DenmMessage message, AbstractGeoPoint geoPoint) {
        // The detection zone is only consulted when no affected area lies within range;
        // otherwise the position and radius of the message decide.
        boolean noAreaInRange = message.getAffectedAreas().isEmpty() || !hasAffectedAreaInRange(message, geoPoint);

        boolean isInRange;

        // Example: with no affected areas and a detection zone whose center is 250 m away, the
        // message passes. The same message with an affected area 100 m away skips the detection
        // zone and is judged only by its position and radius.
        if (noAreaInRange && message.getDetectionZone() != null) {
            isInRange = isDetectionZoneInRange(message, geoPoint);
        } else {
            isInRange = isWithinRange(message, geoPoint);
        }

        if (isInRange) {
            return message;
        }

        return null;
    }

    /**
     * Returns true at the first affected area whose zone center lies within SIGNAL_RANGE_METERS;
     * an empty list gives false.
     */
    private boolean hasAffectedAreaInRange(DenmMessage message, AbstractGeoPoint geoPoint) {
        List<AffectedArea> affectedAreas = message.getAffectedAreas();
        for (int i = 0, len = affectedAreas.size(); i < len; i++) {
            if (affectedAreas.get(i).getZone().getCenter().distanceTo(geoPoint) <= SIGNAL_RANGE_METERS) {
                return true;
            }
        }
        return false;
    }

    private boolean isWithinRange(DenmMessage message, AbstractGeoPoint geoPoint) {
        // Example: radius 200 and a distance of 450 m give 450 <= 500, so the message is in range;
        // at 501 m it is not.
        return message.getPosition().distanceTo(geoPoint) <= message.getRadius() + SIGNAL_RANGE_METERS;
    }

    /**
     * DENM messages are filtered only by distance here; no end time is checked.
     */
    void filterDenmByLocation(Map<String, DenmMessage> denmMessages, Location location) {
        if (location == null) {
            denmMessages.clear();
            return;
        }

        AbstractGeoPoint geoPoint = AbstractGeoPoint.fromLocation(location);
        Map<String, DenmMessage> filteredMessages = new HashMap<>();

        for (String key : denmMessages.keySet()) {
            DenmMessage filteredMessage = isMessageRelevant(denmMessages.get(key), geoPoint);
            if (filteredMessage != null) {
                filteredMessages.put(key, filteredMessage);
            }
        }

        denmMessages.clear();
        denmMessages.putAll(filteredMessages);
    }

    private IviMessage filterIviByDistance(IviMessage iviMessage, AbstractGeoPoint geoPoint) {
        List<GeoZone> geoZones = iviMessage.getGeoZones();
        List<GeoZone> centroidZones = new ArrayList<>(geoZones.size());
        int priority = iviMessage.getPriority();

        boolean inRange = false;
        // Expiry is tested first; an expired message skips the zone loop entirely and is reported
        // through the debug log.
        boolean isUnExpired = isNotExpired(iviMessage);
        if (!isUnExpired) {
            logger.debug("IVI id=" + iviMessage.getId() + " removed due to endtime:" + iviMessage.getEndTime()
                    + " Current time: " + TT2Api.getCurrentTime().getTime());
        }
        if (isUnExpired) {
            for (int i = 0, len = geoZones.size(); i < len; i++) {
                final GeoZone zone = geoZones.get(i);
                // Only the center of each zone's path is measured, so a zone's extent does not
                // count toward the 300 m test.
                if (zone.getPath().getCenter().distanceTo(geoPoint) <= SIGNAL_RANGE_METERS) {
                    inRange = true;
                    break;
                }
            }
        }

        if (inRange) {
            return iviMessage;
        }

        return null;
    }

    /**
     * Builds a new MAP message from the intersections within MAP_RANGE_METERS alone, in their
     * original order.
     */
    private MapMessage filterMapIntersections(MapMessage mapMessage, AbstractGeoPoint geoPoint) {
        List<Intersection2> intersections = mapMessage.getIntersections();
        List<Intersection2> filteredIntersections = new ArrayList<>(intersections.size());

        for (int i = 0, len = intersections.size(); i < len; i++) {
            final Intersection2 intersection = intersections.get(i);
            if (intersection.getPosition().distanceTo(geoPoint) <= MAP_RANGE_METERS) {
                filteredIntersections.add(intersection);
            }
        }

        // An empty result gives null, which makes filterMapByLocation remove the key.
        if (!filteredIntersections.isEmpty()) {
            return MapMessage.create(filteredIntersections);
        }

        return null;
    }

    private boolean isDetectionZoneInRange(DenmMessage denmMessage, AbstractGeoPoint geoPoint) {
        DetectionZone detectionZone = denmMessage.getDetectionZone();
        if (detectionZone != null) {
            // The shape is cast to GeoPath, so a detection zone with any other shape type raises
            // ClassCastException.
            GeoPath path = (GeoPath) detectionZone.getShape();
            return path.getCenter().distanceTo(geoPoint) <= SIGNAL_RANGE_METERS;
        }
        return false;
    }

    public boolean isNotExpired(IviMessage iviMessage) {
        // Example: end time 1000 is still valid at clock 1000 and expired at 1001, since both
        // sides are epoch milliseconds and the offset is 0.
        return iviMessage.getEndTime() + TIME_OFFSET_MILLIS >= timeSource.currentTime().getTime();
    }

    /**
     * Each alert with count n >= 1 is recreated with n - 1, and an alert already at 0 is dropped.
     * An alert added with count 2 therefore survives two calls and is removed on the third.
     */
    public void decrementAlertCounts(Map<String, AlertMessage> alerts) {
        Map<String, AlertMessage> filteredMessages = new HashMap<>();
        for (String key : alerts.keySet()) {
            final AlertMessage alertMessage = alerts.get(key);
            int count = alertMessage.getCount();
            if (count >= 1) {
                --count;
                filteredMessages.put(key, AlertMessage.create(alertMessage.getPayload(), alertMessage.getKey(), count));
            }
        }
        alerts.clear();
        alerts.putAll(filteredMessages);
    }
}
