package com.obvitor.tt2sdk.data;

import com.obvitor.tt2sdk.configuration.VehicleRole;
import com.obvitor.tt2sdk.dispatch.reader.PrioritizationStatus;

/**
 * One signal status package of an SSEM: the answer of an intersection to a priority request.
 */
public abstract class SsmMessage implements EntrySource {

	public static SsmMessage create(long id, long stationId, long requestId, long sequenceNumber, long connectionId,
	                                long minutesOfYear, long remainderInSeconds, long duration,
	                                VehicleRole vehicleRole, PrioritizationStatus prioritizationStatus) {
		return new SsmData(id, stationId, requestId, sequenceNumber, connectionId, minutesOfYear, remainderInSeconds,
				duration, vehicleRole, prioritizationStatus);
	}

	/**
	 * Intersection id with the region in the bits above 16.
	 */
	public abstract long getId();

	public abstract long getStationId();

	public abstract long getRequestId();

	public abstract long getSequenceNumber();

	public abstract long getConnectionId();

	public abstract long getMinutesOfYear();

	public abstract long getRemainderInSeconds();

	public abstract long getDuration();

	public abstract VehicleRole getVehicleRole();

	public abstract PrioritizationStatus getPrioritizationStatus();

	/**
	 * Intersection id without the region, the key under which requests are kept.
	 */
	public long getIntersectionId() {
		return getId() & 0xFFFFL;
	}

	public PrioritizationStatus getStatus() {
		return getPrioritizationStatus();
	}
}
