/*
 * Immutable DynamicConfiguration pairing a required vehicleRole with an optional
 * vehicleRoleAttribute. Only vehicleRole is null-checked at construction; the attribute may be
 * null, and equals and hashCode treat two null attributes as equal.
 */
package com.obvitor.tt2sdk.configuration;

final class AutoValue_DynamicConfiguration extends DynamicConfiguration {
	private final VehicleRole vehicleRole;
	private final VehicleRoleAttribute vehicleRoleAttribute;

	AutoValue_DynamicConfiguration(
			VehicleRole vehicleRole,
			VehicleRoleAttribute vehicleRoleAttribute) {
		if (vehicleRole == null) {
			throw new NullPointerException("Null vehicleRole");
		}
		this.vehicleRole = vehicleRole;
		// No null check here: a null attribute is stored as is and later printed as "null" by
		// toString.
		this.vehicleRoleAttribute = vehicleRoleAttribute;
	}

	@Override
	public VehicleRole getVehicleRole() {
		return vehicleRole;
	}

	@Override
	public VehicleRoleAttribute getVehicleRoleAttribute() {
		return vehicleRoleAttribute;
	}

	@Override
	public String toString() {
		return "DynamicConfiguration{"
				+ "vehicleRole=" + vehicleRole + ", "
				+ "vehicleRoleAttribute=" + vehicleRoleAttribute
				+ "}";
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (o instanceof DynamicConfiguration) {
			DynamicConfiguration that = (DynamicConfiguration) o;
			return this.vehicleRole.equals(that.getVehicleRole())
					&& (this.vehicleRoleAttribute == null ? that.getVehicleRoleAttribute() == null : this.vehicleRoleAttribute.equals(that.getVehicleRoleAttribute()));
		}
		return false;
	}

	@Override
	public int hashCode() {
		int h = 1;
		h *= 1000003;
		h ^= vehicleRole.hashCode();
		h *= 1000003;
		// A null attribute hashes as 0, keeping hashCode consistent with equals, which treats two
		// nulls as equal.
		h ^= (vehicleRoleAttribute == null) ? 0 : vehicleRoleAttribute.hashCode();
		return h;
	}

}
