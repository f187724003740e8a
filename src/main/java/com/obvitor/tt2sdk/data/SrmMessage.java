/*
 * Describes one priority signal request of this vehicle. create hands the values to SrmData, and
 * the concrete class supplies the five abstract getters.
 */
package com.obvitor.tt2sdk.data;

import com.obvitor.tt2sdk.configuration.VehicleRole;
import com.obvitor.tt2sdk.configuration.VehicleType;
import com.obvitor.tt2sdk.service.priority.PriorityRequest;

/**
 * A signal request of this vehicle, the input of an SREM.
 */
public abstract class SrmMessage implements EntrySource {

	public static SrmMessage create(long stationId, VehicleType vehicleType, VehicleRole vehicleRole, PriorityRequest priorityRequestType, String identity) {
		return new SrmData(stationId, vehicleType, vehicleRole, priorityRequestType, identity);
	}

	public abstract long getStationId();

	public abstract VehicleType getVehicleType();

	public abstract VehicleRole getVehicleRole();

	public abstract PriorityRequest getPriorityRequestType();

	public abstract String getIdentity();

	/**
	 * getRole, getRequestType and getName only forward to the abstract getters, so subclasses need
	 * not override them.
	 */
	public VehicleRole getRole() {
		return getVehicleRole();
	}

	public PriorityRequest getRequestType() {
		return getPriorityRequestType();
	}

	/**
	 * The identity, sent as the requestor name.
	 */
	public String getName() {
		return getIdentity();
	}
}
