/*
 * Immutable EmergencyParameters wrapping one flag, lightbarSirenInUse, with value-based equals,
 * hashCode and toString.
 */
package com.obvitor.tt2sdk.configuration;

final class AutoValue_EmergencyParameters extends EmergencyParameters {
	private final boolean lightbarSirenInUse;

	AutoValue_EmergencyParameters(
			boolean lightbarSirenInUse) {
		this.lightbarSirenInUse = lightbarSirenInUse;
	}

	@Override
	public boolean getLightbarSirenInUse() {
		return lightbarSirenInUse;
	}

	@Override
	public String toString() {
		return "EmergencyParameters{"
				+ "lightbarSirenInUse=" + lightbarSirenInUse
				+ "}";
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (o instanceof EmergencyParameters) {
			EmergencyParameters that = (EmergencyParameters) o;
			return this.lightbarSirenInUse == that.getLightbarSirenInUse();
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Worked values: true gives 1000003 ^ 1231 = 1001100 and false gives 1000003 ^ 1237 =
		// 1001110, so the two states always hash differently.
		int h = 1;
		h *= 1000003;
		h ^= lightbarSirenInUse ? 1231 : 1237;
		return h;
	}

}
