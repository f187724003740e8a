/*
 * Holds the latest received messages per type in keyed maps, guarded by one store lock. It also
 * holds a set of listeners guarded by a second lock. Add and remove methods edit one map under the
 * store lock. Getters return unmodifiable copies taken under that lock. The prune methods pass the
 * live maps to MessageFilter while holding the lock, so filtering and reading never overlap.
 * Listeners are told which message type changed. This happens only after the store lock is
 * released, either inside some add methods or through the public notify methods.
 */
package com.obvitor.tt2sdk.message.filter;

import com.obvitor.tt2sdk.logging.AppLogger;
import com.obvitor.tt2sdk.internal.message.MessageType;
import com.obvitor.tt2sdk.data.AlertMessage;
import com.obvitor.tt2sdk.data.DenmMessage;
import com.obvitor.tt2sdk.data.DynamicSpdpMessage;
import com.obvitor.tt2sdk.data.EntryGroup;
import com.obvitor.tt2sdk.data.IviMessage;
import com.obvitor.tt2sdk.data.MapMessage;
import com.obvitor.tt2sdk.data.OtherMessage;
import com.obvitor.tt2sdk.data.ParkingStaticInfo;
import com.obvitor.tt2sdk.data.SrmMessage;
import com.obvitor.tt2sdk.data.SsmMessage;
import com.obvitor.tt2sdk.location.Location;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Manages storage of messages and listeners.
 */
@Singleton
public class MessageStore {
    private final AppLogger logger;
    private final MessageFilter filter;

    /**
     * Guarded by listenersLock, which is kept apart from storeLock so that notifying listeners
     * never holds the message maps.
     */
    private final Set<MessageListener> listeners = new HashSet<>();
    private final Object listenersLock = new Object();

    /**
     * Guards every message map below, including while MessageFilter edits them in place.
     */
    private final Object storeLock = new Object();

    /**
     * Each map holds one message per key, so adding under an existing key replaces the earlier
     * message.
     */
    private final Map<String, IviMessage> iviMessages = new HashMap<>();
    private final Map<String, DenmMessage> denmMessages = new HashMap<>();
    private final Map<String, MapMessage> mapMessages = new HashMap<>();
    private final Map<String, ParkingStaticInfo> spdpStaticV1Messages = new HashMap<>();
    private final Map<String, ParkingStaticInfo> spdpStaticV2Messages = new HashMap<>();
    private final Map<String, DynamicSpdpMessage> spdpDynamicV1Messages = new HashMap<>();
    private final Map<String, DynamicSpdpMessage> spdpDynamicV2Messages = new HashMap<>();
    private final Map<String, EntryGroup> spatMessages = new HashMap<>();
    private final Map<String, SrmMessage> srmMessages = new HashMap<>();
    private final Map<String, SsmMessage> ssmMessages = new HashMap<>();
    private final Map<String, AlertMessage> alertMessages = new HashMap<>();
    private final Map<String, OtherMessage> otherMessages = new HashMap<>();


    @Inject
    public MessageStore(MessageFilter filter, AppLogger logger) {
        this.filter = filter;
        this.logger = logger;
    }

    /**
     * Runs only as the last step of pruneAll.
     */
    private void decrementAlerts() {
        synchronized (storeLock) {
            filter.decrementAlertCounts(alertMessages);
        }
    }

    /**
     * Stores the IVI without notifying listeners; notifyIviChanged is the separate signal for this
     * type.
     */
    public void addIvi(IviMessage ivi, String stationId) {
        synchronized (storeLock) {
            iviMessages.put(stationId, ivi);
        }
    }

    public void addSpdpStaticV2(ParkingStaticInfo parkingStaticInfo, String parkingAreaId) {
        synchronized (storeLock) {
            spdpStaticV2Messages.put(parkingAreaId, parkingStaticInfo);
        }
    }

    /**
     * The remove methods report whether the key had a stored value.
     */
    public boolean removeIviMessage(String key) {
        synchronized (storeLock) {
            return iviMessages.remove(key) != null;
        }
    }

    public boolean removeMapMessage(String key) {
        synchronized (storeLock) {
            return mapMessages.remove(key) != null;
        }
    }

    public boolean removeSpatMessage(String key) {
        synchronized (storeLock) {
            return spatMessages.remove(key) != null;
        }
    }


    public boolean removeSpdpDynamicV1(String key) {
        synchronized (storeLock) {
            return spdpDynamicV1Messages.remove(key) != null;
        }
    }

    public boolean removeSpdpDynamicV2(String key) {
        synchronized (storeLock) {
            return spdpDynamicV2Messages.remove(key) != null;
        }
    }

    public boolean removeSpdpStaticV1(String key) {
        synchronized (storeLock) {
            return spdpStaticV1Messages.remove(key) != null;
        }
    }

    public boolean removeSpdpStaticV2(String key) {
        synchronized (storeLock) {
            return spdpStaticV2Messages.remove(key) != null;
        }
    }

    public boolean removeSrmMessage(String key) {
        synchronized (storeLock) {
            return srmMessages.remove(key) != null;
        }
    }

    public boolean removeSsmMessage(String key) {
        synchronized (storeLock) {
            return ssmMessages.remove(key) != null;
        }
    }

    public boolean removeOtherMessage(String key) {
        synchronized (storeLock) {
            return otherMessages.remove(key) != null;
        }
    }

    public Map<String, OtherMessage> getOtherMessages() {
        // The copy is taken under the lock and returned read-only. The message objects are shared
        // with the store, but later puts and removes do not show in the returned map.
        final Map<String, OtherMessage> tempOtherMessages = new HashMap<>();
        synchronized (storeLock) {
            tempOtherMessages.putAll(otherMessages);
        }
        return Collections.unmodifiableMap(tempOtherMessages);
    }

    public void pruneExpiredIvi() {
        synchronized (storeLock) {
            filter.removeExpiredIvi(iviMessages);
        }
    }

    /**
     * Same as pruneExpiredIvi.
     */
    public void checkExpiredIvi() {
        pruneExpiredIvi();
    }

    public void clearSpatMessages(){
        synchronized (storeLock) {
            spatMessages.clear();
        }
    }

    public void clearSrmMessages(){
        synchronized (storeLock) {
            srmMessages.clear();
        }
    }


    public void notifyIviChanged() {
        notifyListeners(MessageType.IVI);
    }

    public void notifyMapChanged() {
        notifyListeners(MessageType.MAP);
    }

    /**
     * Sends six notifications one after another: IVI, then MAP, then the four parking types. DENM,
     * SPAT, SRM, SSM and alert listeners are not notified here.
     */
    public void notifyAllChanged() {
        notifyListeners(MessageType.IVI);
        notifyListeners(MessageType.MAP);
        notifyListeners(MessageType.SPDP_STATIC_V1);
        notifyListeners(MessageType.SPDP_STATIC_V2);
        notifyListeners(MessageType.SPDP_DYNAMIC_V1);
        notifyListeners(MessageType.SPDP_DYNAMIC_V2);
    }

    public void notifySpdpChanged() {
        notifyListeners(MessageType.SPDP_STATIC_V1);
        notifyListeners(MessageType.SPDP_STATIC_V2);
        notifyListeners(MessageType.SPDP_DYNAMIC_V1);
        notifyListeners(MessageType.SPDP_DYNAMIC_V2);
    }

    public void addDenm(DenmMessage denmMessage, String key) {
        synchronized (storeLock) {
            denmMessages.put(key, denmMessage);
        }
        // Listeners are called after the store lock is released, so a slow listener does not block
        // other store updates.
        notifyListeners(MessageType.DENM);
    }

    public void addSpdpDynamicV2(DynamicSpdpMessage dynamicSpdpMessage, String parkingAreaId) {
        synchronized (storeLock) {
            spdpDynamicV2Messages.put(parkingAreaId, dynamicSpdpMessage);
        }
    }

    public Map<String, DenmMessage> getDenmMessages() {
        final Map<String, DenmMessage> tempDenmMessages = new HashMap<>();
        synchronized (storeLock) {
            tempDenmMessages.putAll(denmMessages);
        }
        return Collections.unmodifiableMap(tempDenmMessages);
    }

    public Map<String, IviMessage> getIviMessages() {
        final Map<String, IviMessage> tempIviMessages = new HashMap<>();
        synchronized (storeLock) {
            tempIviMessages.putAll(iviMessages);
        }
        return Collections.unmodifiableMap(tempIviMessages);
    }

    public Map<String, MapMessage> getMapMessages() {
        final Map<String, MapMessage> tempMapMessages = new HashMap<>();
        synchronized (storeLock) {
            tempMapMessages.putAll(mapMessages);
        }
        return Collections.unmodifiableMap(tempMapMessages);
    }

    public List<EntryGroup> getSpatMessages() {
        // Returns only the groups, without their intersection keys, in the map's unspecified
        // iteration order.
        List<EntryGroup> groups = new ArrayList<>();
        synchronized (storeLock) {
            groups.addAll(spatMessages.values());
        }

       return Collections.unmodifiableList(groups);
    }

    public Map<String, DynamicSpdpMessage> getSpdpDynamicV1Messages() {
        final Map<String, DynamicSpdpMessage> tempSpdpDynamicV1Messages = new HashMap<>();
        synchronized (storeLock) {
            tempSpdpDynamicV1Messages.putAll(spdpDynamicV1Messages);
        }
        return Collections.unmodifiableMap(tempSpdpDynamicV1Messages);
    }

    public Map<String, DynamicSpdpMessage> getSpdpDynamicV2Messages() {
        final Map<String, DynamicSpdpMessage> tempSpdpDynamicV2Messages = new HashMap<>();
        synchronized (storeLock) {
            tempSpdpDynamicV2Messages.putAll(spdpDynamicV2Messages);
        }
        return Collections.unmodifiableMap(tempSpdpDynamicV2Messages);
    }

    public Map<String, ParkingStaticInfo> getSpdpStaticV1Messages() {
        final Map<String, ParkingStaticInfo> tempSpdpStaticV1Messages = new HashMap<>();
        synchronized (storeLock) {
            tempSpdpStaticV1Messages.putAll(spdpStaticV1Messages);
        }
        return Collections.unmodifiableMap(tempSpdpStaticV1Messages);
    }

    public Map<String, ParkingStaticInfo> getSpdpStaticV2Messages() {
        final Map<String, ParkingStaticInfo> tempSpdpStaticV2Messages = new HashMap<>();
        synchronized (storeLock) {
            tempSpdpStaticV2Messages.putAll(spdpStaticV2Messages);
        }
        return Collections.unmodifiableMap(tempSpdpStaticV2Messages);
    }

    public Map<String, SrmMessage> getSrmMessages() {
        final Map<String, SrmMessage> tempSrmMessages = new HashMap<>();
        synchronized (storeLock) {
            tempSrmMessages.putAll(srmMessages);
        }
        return Collections.unmodifiableMap(tempSrmMessages);
    }

    public Map<String, SsmMessage> getSsmMessages() {
        final Map<String, SsmMessage> tempSsmMessages = new HashMap<>();
        synchronized (storeLock) {
            tempSsmMessages.putAll(ssmMessages);
        }
        return Collections.unmodifiableMap(tempSsmMessages);
    }


    public boolean removeDenmMessage(String key) {
        synchronized (storeLock) {
            return denmMessages.remove(key) != null;
        }
    }

    public void addMap(MapMessage mapMessage, String key) {
        synchronized (storeLock) {
            mapMessages.put(key, mapMessage);
        }
    }

    public void addSpdpDynamicV1(DynamicSpdpMessage dynamicSpdpMessage, String parkingAreaId) {
        synchronized (storeLock) {
            spdpDynamicV1Messages.put(parkingAreaId, dynamicSpdpMessage);
        }
    }

    public void addSpdpStaticV1(ParkingStaticInfo parkingStaticInfo, String parkingAreaId) {
        synchronized (storeLock) {
            spdpStaticV1Messages.put(parkingAreaId, parkingStaticInfo);
        }
    }

    public void addSpat(EntryGroup entryGroup, String intersectionId) {
        synchronized (storeLock) {
            EntryGroup old = spatMessages.get(intersectionId);
            if (old != null){
                // Example: with a stored timestamp of 100, a group stamped 99 is ignored and no
                // notification is sent. A group stamped 100 replaces the stored one, because equal
                // timestamps pass.
                if (entryGroup.getTimestamp() < old.getTimestamp()){
                    return;
                }
            }
            spatMessages.put(intersectionId, entryGroup);
        }
        notifyListeners(MessageType.SPAT);
    }

    public void addListener(MessageListener listener) {
        // The listeners form a set, so adding an equal listener twice has the effect of adding it
        // once.
        synchronized (listenersLock) {
            listeners.add(listener);
        }
    }

    public void removeListener(MessageListener listener) {
        synchronized (listenersLock) {
            listeners.remove(listener);
        }
    }

    public void addSrm(SrmMessage srmMessage, String stationId) {
        synchronized (storeLock) {
            srmMessages.put(stationId, srmMessage);
        }
        notifyListeners(MessageType.SRM);
    }

    public void addSsm(SsmMessage ssmMessage, String stationId) {
        synchronized (storeLock) {
            ssmMessages.put(stationId, ssmMessage);
        }
        notifyListeners(MessageType.SSM);
    }

    public void addAlert(AlertMessage alertMessage, String key) {
        synchronized (storeLock) {
            alertMessages.put(key, alertMessage);
        }
        notifyListeners(MessageType.ALERT);
    }

    public void addOther(OtherMessage otherMessage, String topic) {
        synchronized (storeLock) {
            otherMessages.put(topic, otherMessage);
        }
    }

    public boolean removeAlert(String key) {
        // The removal is logged before the lock is taken, whether or not the key exists.
        logger.debug("removing alert message:" + key);
        synchronized (storeLock) {
            return alertMessages.remove(key) != null;
        }
    }

    /**
     * Needs no store lock because it reads only the given message and the clock.
     */
    public boolean isIviStillValid(IviMessage ivi) {
        return filter.isNotExpired(ivi);
    }

    /**
     * Each prune step takes and releases the store lock by itself, so a reader may see some maps
     * already pruned and others not. No listener is notified by this method.
     */
    public void pruneAll(Location location) {
        pruneIvi(location);
        pruneDenm(location);
        pruneMaps(location);
        pruneSpdp(location);
        decrementAlerts();
    }

    /**
     * Applies the location to all location filters. Unlike pruneAll, alert counts are left alone.
     */
    public void setLocation(Location location) {
        pruneIvi(location);
        pruneDenm(location);
        pruneMaps(location);
        pruneSpdp(location);
    }

    public Map<String, AlertMessage> getAlertMessages() {
        final Map<String, AlertMessage> tempIviMessages = new HashMap<>();
        synchronized (storeLock) {
            tempIviMessages.putAll(alertMessages);
        }
        return Collections.unmodifiableMap(tempIviMessages);
    }

    public void pruneDenm(Location location) {
        synchronized (storeLock) {
            filter.filterDenmByLocation(denmMessages, location);
        }
    }

    public void pruneIvi(Location location) {
        synchronized (storeLock) {
            filter.filterIviByLocation(iviMessages, location);
        }
    }

    public void pruneMaps(Location location) {
        synchronized (storeLock) {
            filter.filterMapByLocation(mapMessages, location);
        }
    }

    public void pruneSpdp(Location location) {
        synchronized (storeLock) {
            filter.pruneSpdpByLocation(
                    spdpStaticV1Messages,
                    spdpStaticV2Messages,
                    spdpDynamicV1Messages,
                    spdpDynamicV2Messages,
                    location
            );
        }
    }

    private void notifyListeners(MessageType messageType) {
        synchronized (listenersLock) {
            // The set is iterated while listenersLock is held. A listener that adds or removes
            // listeners from its callback would change the set during the iteration. Call order is
            // unspecified.
            for (MessageListener listener : listeners) {
                listener.onMessageTypeChanged(messageType);
            }
        }
    }

    public void clearAll() {
        synchronized (storeLock) {
            // Alert and other-topic messages are not cleared here, and no listener is notified.
            logger.debug("clear all processed messages");
            iviMessages.clear();
            denmMessages.clear();
            mapMessages.clear();
            spdpDynamicV1Messages.clear();
            spdpDynamicV2Messages.clear();
            spatMessages.clear();
            spdpStaticV1Messages.clear();
            spdpStaticV2Messages.clear();
            mapMessages.clear();
            srmMessages.clear();
            ssmMessages.clear();
        }
    }
}
