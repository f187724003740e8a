/*
 * Immutable PedestrianParameters pairing a mobility class with an extra function. Both are
 * required: the constructor checks mobilityClass before extraFunction and throws
 * NullPointerException naming the first null argument. Because neither can be null, equals and
 * hashCode call methods on both fields directly.
 */
package com.obvitor.tt2sdk.configuration;

final class AutoValue_PedestrianParameters extends PedestrianParameters {
	private final PedMobilityClass mobilityClass;
	private final ExtraFunction extraFunction;

	AutoValue_PedestrianParameters(
			PedMobilityClass mobilityClass,
			ExtraFunction extraFunction) {
		if (mobilityClass == null) {
			throw new NullPointerException("Null mobilityClass");
		}
		this.mobilityClass = mobilityClass;
		if (extraFunction == null) {
			throw new NullPointerException("Null extraFunction");
		}
		this.extraFunction = extraFunction;
	}

	@Override
	public PedMobilityClass getMobilityClass() {
		return mobilityClass;
	}

	@Override
	public ExtraFunction getExtraFunction() {
		return extraFunction;
	}

	@Override
	public String toString() {
		return "PedestrianParameters{"
				+ "mobilityClass=" + mobilityClass + ", "
				+ "extraFunction=" + extraFunction
				+ "}";
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (o instanceof PedestrianParameters) {
			PedestrianParameters that = (PedestrianParameters) o;
			return this.mobilityClass.equals(that.getMobilityClass())
					&& this.extraFunction.equals(that.getExtraFunction());
		}
		return false;
	}

	@Override
	public int hashCode() {
		// mobilityClass's hash is multiplied by 1000003 again before extraFunction's hash is XORed
		// in, so both fields affect the result.
		int h = 1;
		h *= 1000003;
		h ^= mobilityClass.hashCode();
		h *= 1000003;
		h ^= extraFunction.hashCode();
		return h;
	}

}
