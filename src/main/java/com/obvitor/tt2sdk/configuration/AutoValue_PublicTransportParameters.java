/*
 * Immutable PublicTransportParameters holding an embarkation flag, several short identifiers
 * (line, vehicle, block, journey, support journey), a byte company number, a short occupancy, a
 * transit status, an int schedule value and an importance level. Only transitStatus and
 * importanceLevel are null-checked; the numeric fields are stored as given with no range
 * validation. equals compares every field through the other object's getters, and hashCode folds
 * all eleven in in the same order, so the two stay consistent.
 */
package com.obvitor.tt2sdk.configuration;

final class AutoValue_PublicTransportParameters extends PublicTransportParameters {
	private final boolean embarkationStatus;
	private final short lineNumber;
	private final short vehicleId;
	private final short blockNumber;
	private final short journeyNumber;
	private final short supportJourneyNumber;
	private final byte companyNumber;
	private final short occupancy;
	private final TransitStatus transitStatus;
	private final int transitSchedule;
	private final ImportanceLevel importanceLevel;

	AutoValue_PublicTransportParameters(
			boolean embarkationStatus,
			short lineNumber,
			short vehicleId,
			short blockNumber,
			short journeyNumber,
			short supportJourneyNumber,
			byte companyNumber,
			short occupancy,
			TransitStatus transitStatus,
			int transitSchedule,
			ImportanceLevel importanceLevel) {
		// The primitives are assigned before the null checks below. If a check throws, the partly
		// built object is never returned, so this order has no visible effect.
		this.embarkationStatus = embarkationStatus;
		this.lineNumber = lineNumber;
		this.vehicleId = vehicleId;
		this.blockNumber = blockNumber;
		this.journeyNumber = journeyNumber;
		this.supportJourneyNumber = supportJourneyNumber;
		this.companyNumber = companyNumber;
		this.occupancy = occupancy;
		if (transitStatus == null) {
			throw new NullPointerException("Null transitStatus");
		}
		this.transitStatus = transitStatus;
		this.transitSchedule = transitSchedule;
		if (importanceLevel == null) {
			throw new NullPointerException("Null importanceLevel");
		}
		this.importanceLevel = importanceLevel;
	}

	@Override
	public boolean getEmbarkationStatus() {
		return embarkationStatus;
	}

	@Override
	public short getLineNumber() {
		return lineNumber;
	}

	@Override
	public short getVehicleId() {
		return vehicleId;
	}

	@Override
	public short getBlockNumber() {
		return blockNumber;
	}

	@Override
	public short getJourneyNumber() {
		return journeyNumber;
	}

	@Override
	public short getSupportJourneyNumber() {
		return supportJourneyNumber;
	}

	@Override
	public byte getCompanyNumber() {
		return companyNumber;
	}

	@Override
	public short getOccupancy() {
		return occupancy;
	}

	@Override
	public TransitStatus getTransitStatus() {
		return transitStatus;
	}

	@Override
	public int getTransitSchedule() {
		return transitSchedule;
	}

	@Override
	public ImportanceLevel getImportanceLevel() {
		return importanceLevel;
	}

	@Override
	public String toString() {
		return "PublicTransportParameters{"
				+ "embarkationStatus=" + embarkationStatus + ", "
				+ "lineNumber=" + lineNumber + ", "
				+ "vehicleId=" + vehicleId + ", "
				+ "blockNumber=" + blockNumber + ", "
				+ "journeyNumber=" + journeyNumber + ", "
				+ "supportJourneyNumber=" + supportJourneyNumber + ", "
				+ "companyNumber=" + companyNumber + ", "
				+ "occupancy=" + occupancy + ", "
				+ "transitStatus=" + transitStatus + ", "
				+ "transitSchedule=" + transitSchedule + ", "
				+ "importanceLevel=" + importanceLevel
				+ "}";
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (o instanceof PublicTransportParameters) {
			PublicTransportParameters that = (PublicTransportParameters) o;
			// Primitives compare by value with ==. transitStatus and importanceLevel use equals,
			// which cannot hit a null on this side because the constructor rejected nulls.
			return this.embarkationStatus == that.getEmbarkationStatus()
					&& this.lineNumber == that.getLineNumber()
					&& this.vehicleId == that.getVehicleId()
					&& this.blockNumber == that.getBlockNumber()
					&& this.journeyNumber == that.getJourneyNumber()
					&& this.supportJourneyNumber == that.getSupportJourneyNumber()
					&& this.companyNumber == that.getCompanyNumber()
					&& this.occupancy == that.getOccupancy()
					&& this.transitStatus.equals(that.getTransitStatus())
					&& this.transitSchedule == that.getTransitSchedule()
					&& this.importanceLevel.equals(that.getImportanceLevel());
		}
		return false;
	}

	@Override
	public int hashCode() {
		int h = 1;
		h *= 1000003;
		h ^= embarkationStatus ? 1231 : 1237;
		h *= 1000003;
		// XORing a short or byte first sign-extends it to int. For example, a lineNumber of -1
		// becomes 0xFFFFFFFF and flips every bit of h, while a lineNumber of 1 flips only the
		// lowest bit.
		h ^= lineNumber;
		h *= 1000003;
		h ^= vehicleId;
		h *= 1000003;
		h ^= blockNumber;
		h *= 1000003;
		h ^= journeyNumber;
		h *= 1000003;
		h ^= supportJourneyNumber;
		h *= 1000003;
		h ^= companyNumber;
		h *= 1000003;
		h ^= occupancy;
		h *= 1000003;
		h ^= transitStatus.hashCode();
		h *= 1000003;
		// transitSchedule is already an int and is XORed in unchanged. The multiplications before
		// and after it overflow and wrap silently.
		h ^= transitSchedule;
		h *= 1000003;
		h ^= importanceLevel.hashCode();
		return h;
	}

}
