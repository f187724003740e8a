/*
 * Immutable value with eight long fields plus a vehicle role and a prioritization status. The long
 * fields are id, station id, request id, sequence number, connection id, minutes of year,
 * remainder in seconds and duration. Only the two reference values are null-checked, and the longs
 * are kept exactly as passed. equals compares all ten values against any SsmMessage, and hashCode
 * folds them in the same declaration order, so the two stay consistent.
 */
package com.obvitor.tt2sdk.data;

import com.obvitor.tt2sdk.configuration.VehicleRole;
import com.obvitor.tt2sdk.dispatch.reader.PrioritizationStatus;

final class SsmData extends SsmMessage {

	/**
	 * minutesOfYear, remainderInSeconds and duration accept any long, including negatives; no
	 * range is enforced here.
	 */
	SsmData(long id, long stationId, long requestId, long sequenceNumber, long connectionId, long minutesOfYear, long remainderInSeconds, long duration, VehicleRole vehicleRole, PrioritizationStatus prioritizationStatus) {
		this.id = id;
		this.stationId = stationId;
		this.requestId = requestId;
		this.sequenceNumber = sequenceNumber;
		this.connectionId = connectionId;
		this.minutesOfYear = minutesOfYear;
		this.remainderInSeconds = remainderInSeconds;
		this.duration = duration;
		// The role and status must be non-null because equals and hashCode call methods on them
		// directly.
		if (vehicleRole == null) {
			throw new NullPointerException("Null vehicleRole");
		}
		this.vehicleRole = vehicleRole;
		if (prioritizationStatus == null) {
			throw new NullPointerException("Null prioritizationStatus");
		}
		this.prioritizationStatus = prioritizationStatus;
	}

	private final long id;
	private final long stationId;
	private final long requestId;
	private final long sequenceNumber;
	private final long connectionId;
	private final long minutesOfYear;
	private final long remainderInSeconds;
	private final long duration;
	private final VehicleRole vehicleRole;
	private final PrioritizationStatus prioritizationStatus;

	@Override
	public long getConnectionId() {
		return connectionId;
	}

	@Override
	public long getDuration() {
		return duration;
	}

	@Override
	public long getId() {
		return id;
	}

	@Override
	public long getMinutesOfYear() {
		return minutesOfYear;
	}

	@Override
	public PrioritizationStatus getPrioritizationStatus
			() {
		return prioritizationStatus;
	}

	@Override
	public long getRemainderInSeconds() {
		return remainderInSeconds;
	}

	@Override
	public long getRequestId() {
		return requestId;
	}

	@Override
	public long getSequenceNumber() {
		return sequenceNumber;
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
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		// Any SsmMessage with the same ten values is equal, whatever its class; the && chain stops
		// at the first mismatch.
		if (o instanceof SsmMessage) {
			SsmMessage that = (SsmMessage) o;
			return (this.id == that.getId())
					&& (this.stationId == that.getStationId())
					&& (this.requestId == that.getRequestId())
					&& (this.sequenceNumber == that.getSequenceNumber())
					&& (this.connectionId == that.getConnectionId())
					&& (this.minutesOfYear == that.getMinutesOfYear())
					&& (this.remainderInSeconds == that.getRemainderInSeconds())
					&& (this.duration == that.getDuration())
					&& (this.vehicleRole.equals(that.getVehicleRole()))
					&& (this.prioritizationStatus.equals(that.getPrioritizationStatus()));
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Starts at 1, then for each field multiplies by 1000003 and XORs in the field's hash. A
		// long x contributes (int)(x ^ (x >>> 32)). For example, x = 4294967297 (2^32 + 1) gives
		// (int) 4294967296 = 0, so that field changes nothing beyond the multiply.
		int h = 1;
		h *= 1000003;
		h ^= (int) ((id >>> 32) ^ id);
		h *= 1000003;
		h ^= (int) ((stationId >>> 32) ^ stationId);
		h *= 1000003;
		h ^= (int) ((requestId >>> 32) ^ requestId);
		h *= 1000003;
		h ^= (int) ((sequenceNumber >>> 32) ^ sequenceNumber);
		h *= 1000003;
		h ^= (int) ((connectionId >>> 32) ^ connectionId);
		h *= 1000003;
		h ^= (int) ((minutesOfYear >>> 32) ^ minutesOfYear);
		h *= 1000003;
		h ^= (int) ((remainderInSeconds >>> 32) ^ remainderInSeconds);
		h *= 1000003;
		h ^= (int) ((duration >>> 32) ^ duration);
		h *= 1000003;
		// The role and status hashes come last, matching their order in equals.
		h ^= vehicleRole.hashCode();
		h *= 1000003;
		h ^= prioritizationStatus.hashCode();
		return h;
	}

	@Override
	public String toString() {
		return "SsmData{"
				+ "id=" + id + ", "
				+ "stationId=" + stationId + ", "
				+ "requestId=" + requestId + ", "
				+ "sequenceNumber=" + sequenceNumber + ", "
				+ "connectionId=" + connectionId + ", "
				+ "minutesOfYear=" + minutesOfYear + ", "
				+ "remainderInSeconds=" + remainderInSeconds + ", "
				+ "duration=" + duration + ", "
				+ "vehicleRole=" + vehicleRole + ", "
				+ "prioritizationStatus=" + prioritizationStatus
				+ "}";
	}
}
