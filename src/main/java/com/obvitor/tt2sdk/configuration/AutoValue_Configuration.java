/*
 * Immutable Configuration holding a vehicle's type, length and width in centimetres, trailer flag,
 * identity string and priority flag. The constructor rejects a null vehicleType or identity, so
 * equals and hashCode can call methods on those two fields without null checks. The getters just
 * return the stored values. equals, hashCode and toString all cover the same six fields, so two
 * instances built from equal arguments behave the same as map or set keys.
 */
package com.obvitor.tt2sdk.configuration;

final class AutoValue_Configuration extends Configuration {
	private final com.obvitor.tt2sdk.configuration.VehicleType vehicleType;
	private final int vehicleLengthInCentimeters;
	private final int vehicleWidthInCentimeters;
	private final boolean vehicleHasTrailer;
	private final java.lang.String identity;
	private final boolean priorityVehicle;

	AutoValue_Configuration(
			com.obvitor.tt2sdk.configuration.VehicleType vehicleType,
			int vehicleLengthInCentimeters,
			int vehicleWidthInCentimeters,
			boolean vehicleHasTrailer,
			java.lang.String identity,
			boolean priorityVehicle) {
		// Only the two reference fields are checked; the int dimensions are stored with no range
		// check, so zero or negative lengths and widths are accepted.
		if (vehicleType == null) {
			throw new NullPointerException("Null vehicleType");
		}
		this.vehicleType = vehicleType;
		this.vehicleLengthInCentimeters = vehicleLengthInCentimeters;
		this.vehicleWidthInCentimeters = vehicleWidthInCentimeters;
		this.vehicleHasTrailer = vehicleHasTrailer;
		if (identity == null) {
			throw new NullPointerException("Null identity");
		}
		this.identity = identity;
		this.priorityVehicle = priorityVehicle;
	}

	@Override
	public com.obvitor.tt2sdk.configuration.VehicleType getVehicleType() {
		return vehicleType;
	}

	@Override
	public int getVehicleLengthInCentimeters() {
		return vehicleLengthInCentimeters;
	}

	@Override
	public int getVehicleWidthInCentimeters() {
		return vehicleWidthInCentimeters;
	}

	@Override
	public boolean isVehicleHasTrailer() {
		return vehicleHasTrailer;
	}

	@Override
	public java.lang.String getIdentity() {
		return identity;
	}

	@Override
	public boolean isPriorityVehicle() {
		return priorityVehicle;
	}

	@Override
	public String toString() {
		return "Configuration{"
				+ "vehicleType=" + vehicleType + ", "
				+ "vehicleLengthInCentimeters=" + vehicleLengthInCentimeters + ", "
				+ "vehicleWidthInCentimeters=" + vehicleWidthInCentimeters + ", "
				+ "vehicleHasTrailer=" + vehicleHasTrailer + ", "
				+ "identity=" + identity + ", "
				+ "priorityVehicle=" + priorityVehicle
				+ "}";
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (o instanceof Configuration) {
			Configuration that = (Configuration) o;
			// Compares through the other object's getters rather than its fields, so any
			// Configuration whose six getters return equal values counts as equal, not only
			// instances of this class.
			return this.vehicleType.equals(that.getVehicleType())
					&& this.vehicleLengthInCentimeters == that.getVehicleLengthInCentimeters()
					&& this.vehicleWidthInCentimeters == that.getVehicleWidthInCentimeters()
					&& this.vehicleHasTrailer == that.isVehicleHasTrailer()
					&& this.identity.equals(that.getIdentity())
					&& this.priorityVehicle == that.isPriorityVehicle();
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Mixes fields in declaration order: multiply by 1000003, then XOR in the next field. int
		// overflow wraps without error. Booleans contribute 1231 or 1237, the same values
		// Boolean.hashCode uses.
		int h = 1;
		h *= 1000003;
		h ^= vehicleType.hashCode();
		h *= 1000003;
		h ^= vehicleLengthInCentimeters;
		h *= 1000003;
		h ^= vehicleWidthInCentimeters;
		h *= 1000003;
		h ^= vehicleHasTrailer ? 1231 : 1237;
		h *= 1000003;
		h ^= identity.hashCode();
		h *= 1000003;
		h ^= priorityVehicle ? 1231 : 1237;
		return h;
	}

}
