package org.solsavan.generated.dsrc;

import com.quavavo.asn1RT.type.Asn1BooleanType;

/**
 * PedestrianBicycleDetect ::= BOOLEAN. True when a pedestrian or bicycle is detected in the crossing.
 */
public class PedestrianBicycleDetect extends Asn1BooleanType {

	@Override
	public String getTypeName() {
		return "PedestrianBicycleDetect";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof PedestrianBicycleDetect)) {
			return false;
		}
		return super.equals(obj);
	}
}
