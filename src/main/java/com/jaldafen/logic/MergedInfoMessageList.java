/*
 * Keeps five separately supplied lists of SDK info messages, one per message kind, and combines
 * them into a single list on request. Callers set or replace each kind's list through the setters,
 * and getMergedInfoMessages rebuilds the combined list from scratch. The kinds go in a fixed order
 * (sign, warning, parking, traffic light, priority), and any kind whose list is null is skipped.
 * The combined list is not sorted here. Instead, a comparator on getPriority is exposed for
 * callers to sort with. clearMessages resets every kind to null and empties the combined list.
 */
package com.jaldafen.logic;

import com.obvitor.tt2sdk.service.InfoMessage;
import com.obvitor.tt2sdk.service.parking.ParkingInfoMessage;
import com.obvitor.tt2sdk.service.priority.PriorityInfoMessage;
import com.obvitor.tt2sdk.service.sign.SignInfoMessage;
import com.obvitor.tt2sdk.service.trafficlight.TrafficLightInfoMessage;
import com.obvitor.tt2sdk.service.warning.WarningInfoMessage;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class MergedInfoMessageList {
    /**
     * Every call to getMergedInfoMessages refills and returns this same instance, so a reference
     * kept from an earlier call changes with the next call. The capacity of 10 only sizes the
     * first backing array.
     */
    private List<InfoMessage> mergedInfoMessages = new ArrayList<>(10);

    /**
     * The setters store the caller's list reference as given. A null list means that kind
     * contributes nothing when merging.
     */
    private List<SignInfoMessage> signInfoMessages;
    private List<WarningInfoMessage> warningInfoMessages;
    private List<ParkingInfoMessage> parkingInfoMessages;
    private List<TrafficLightInfoMessage> trafficLightInfoMessages;
    private List<PriorityInfoMessage> priorityInfoMessages;

    private InfoMessageComparator infoMessageComparator = new InfoMessageComparator();

    public List<InfoMessage> getMergedInfoMessages() {

        // Clearing first makes the result hold only the current lists. Without it, each call would
        // append another copy of every message.
        mergedInfoMessages.clear();
        if(signInfoMessages != null) {
            mergedInfoMessages.addAll(signInfoMessages);
        }
        if(warningInfoMessages != null) {
            mergedInfoMessages.addAll(warningInfoMessages);
        }
        if(parkingInfoMessages != null) {
            mergedInfoMessages.addAll(parkingInfoMessages);
        }
        if(trafficLightInfoMessages != null) {
            mergedInfoMessages.addAll(trafficLightInfoMessages);
        }
        if(priorityInfoMessages != null) {
            mergedInfoMessages.addAll(priorityInfoMessages);
        }

        return mergedInfoMessages;
    }

    public List<SignInfoMessage> getSignInfoMessages() {
        return signInfoMessages;
    }

    public void setSignInfoMessages(List<SignInfoMessage> signInfoMessages) {

        this.signInfoMessages = signInfoMessages;
    }

    public List<WarningInfoMessage> getWarningInfoMessages() {

        return warningInfoMessages;
    }

    public void setWarningInfoMessages(List<WarningInfoMessage> warningInfoMessages) {

        this.warningInfoMessages = warningInfoMessages;
    }

    public List<ParkingInfoMessage> getParkingInfoMessages() {

        return parkingInfoMessages;
    }

    public void setParkingInfoMessages(List<ParkingInfoMessage> parkingInfoMessages) {

        this.parkingInfoMessages = parkingInfoMessages;
    }

    public List<TrafficLightInfoMessage> getTrafficLightInfoMessages() {

        return trafficLightInfoMessages;
    }

    public void setTrafficLightInfoMessages(List<TrafficLightInfoMessage> trafficLightInfoMessages) {

        this.trafficLightInfoMessages = trafficLightInfoMessages;
    }

    public List<PriorityInfoMessage> getPriorityInfoMessages() {

        return priorityInfoMessages;
    }

    public void setPriorityInfoMessages(List<PriorityInfoMessage> priorityInfoMessages) {

        this.priorityInfoMessages = priorityInfoMessages;
    }

    /**
     * Orders messages by ascending getPriority, so lower values come first: priorities 3 and 1
     * give 1, which puts the priority-1 message ahead. Equal priorities return 0, so a stable sort
     * such as List.sort keeps them in merge order.
     */
    private class InfoMessageComparator implements Comparator<InfoMessage> {
        @Override
        public int compare(InfoMessage m1, InfoMessage m2) {
            if (m1.getPriority() < m2.getPriority())
                return -1;
            else if (m1.getPriority() > m2.getPriority())
                return 1;
            else
                return 0;
        }
    }

    public InfoMessageComparator getInfoMessageComparator() {

        return infoMessageComparator;
    }

    /**
     * Drops the references to every supplied list rather than clearing them, so the caller's lists
     * are left unchanged.
     */
    public void clearMessages() {
        signInfoMessages = null;
        warningInfoMessages = null;
        parkingInfoMessages = null;
        trafficLightInfoMessages = null;
        priorityInfoMessages = null;

        mergedInfoMessages.clear();
    }
}
