/*
 * Immutable value of a priority request: station id, vehicle type and role, requested priority
 * type and identity string. The constructor rejects null for every reference value, which lets
 * equals, hashCode and toString use them without checks. equals compares all five values against
 * any SrmMessage, and hashCode mixes them in the same order.
 */
package com.obvitor.tt2sdk.data;

import com.obvitor.tt2sdk.configuration.VehicleRole;
import com.obvitor.tt2sdk.configuration.VehicleType;
import com.obvitor.tt2sdk.service.priority.PriorityRequest;

final class SrmData extends SrmMessage {

	/**
	 * Checks run in parameter order, so with several nulls the exception names the first one;
	 * stationId is a primitive and needs no check.
	 */
	SrmData(long stationId, VehicleType vehicleType, VehicleRole vehicleRole, PriorityRequest priorityRequestType, String identity) {
		this.stationId = stationId;
		if (vehicleType == null) {
			throw new NullPointerException("Null vehicleType");
		}
		this.vehicleType = vehicleType;
		if (vehicleRole == null) {
			throw new NullPointerException("Null vehicleRole");
		}
		this.vehicleRole = vehicleRole;
		if (priorityRequestType == null) {
			throw new NullPointerException("Null priorityRequestType");
		}
		this.priorityRequestType = priorityRequestType;
		if (identity == null) {
			throw new NullPointerException("Null identity");
		}
		this.identity = identity;
	}

	private final long stationId;
	private final VehicleType vehicleType;
	private final VehicleRole vehicleRole;
	private final PriorityRequest priorityRequestType;
	private final String identity;

	@Override
	public String getIdentity() {
		return identity;
	}

	@Override
	public PriorityRequest getPriorityRequestType() {
		return priorityRequestType;
	}

	@Override
	public long getStationId() {
		return stationId;
	}

	@Override
	public VehicleRole getVehicleRole() {
		return vehicleRole;
	}

	@Override
	public VehicleType getVehicleType() {
		return vehicleType;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		// Another SrmMessage class holding the same five values also compares equal.
		if (o instanceof SrmMessage) {
			SrmMessage that = (SrmMessage) o;
			return (this.stationId == that.getStationId())
					&& (this.vehicleType.equals(that.getVehicleType()))
					&& (this.vehicleRole.equals(that.getVehicleRole()))
					&& (this.priorityRequestType.equals(that.getPriorityRequestType()))
					&& (this.identity.equals(that.getIdentity()));
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Each step multiplies by 1000003 and XORs in the next value, and int overflow simply
		// wraps. stationId is folded to int by XORing its two 32-bit halves.
		int h = 1;
		h *= 1000003;
		h ^= (int) ((stationId >>> 32) ^ stationId);
		h *= 1000003;
		h ^= vehicleType.hashCode();
		h *= 1000003;
		h ^= vehicleRole.hashCode();
		h *= 1000003;
		h ^= priorityRequestType.hashCode();
		h *= 1000003;
		h ^= identity.hashCode();
		return h;
	}

	@Override
	public String toString() {
		return "SrmData{"
				+ "stationId=" + stationId + ", "
				+ "vehicleType=" + vehicleType + ", "
				+ "vehicleRole=" + vehicleRole + ", "
				+ "priorityRequestType=" + priorityRequestType + ", "
				+ "identity=" + identity
				+ "}";
	}
}
