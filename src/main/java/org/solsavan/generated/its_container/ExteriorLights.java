package org.solsavan.generated.its_container;

import com.quavavo.asn1RT.type.Asn1BitStringType;

/**
 * ExteriorLights ::= BIT STRING {lowBeamHeadlightsOn (0), highBeamHeadlightsOn (1), leftTurnSignalOn
 * (2), rightTurnSignalOn (3), daytimeRunningLightsOn (4), reverseLightOn (5), fogLightOn (6),
 * parkingLightsOn (7)} (SIZE(8))
 */
public class ExteriorLights extends Asn1BitStringType {

	/**
	 * Parallel to identifiers: the name at the same position names the bit number.
	 */
	private static final int[] namedBits = {0, 1, 2, 3, 4, 5, 6, 7};
	private static final String[] identifiers = {
		"lowBeamHeadlightsOn", "highBeamHeadlightsOn", "leftTurnSignalOn", "rightTurnSignalOn",
		"daytimeRunningLightsOn", "reverseLightOn", "fogLightOn", "parkingLightsOn"
	};

	@Override
	protected boolean __isWithNamedBitList() {
		return true;
	}

	@Override
	protected String[] __getIdentifierSet() {
		return identifiers;
	}

	@Override
	protected int[] __getNamedBitSet() {
		return namedBits;
	}

	/**
	 * Lower and upper size are both 8, so the bit string is always 8 bits long.
	 */
	@Override
	public long getLowerSize() {
		return 8L;
	}

	@Override
	public long getUpperSize() {
		return 8L;
	}

	/**
	 * False: the size constraint has no extension marker.
	 */
	@Override
	protected boolean __isPerConstraintExtensible() {
		return false;
	}

	@Override
	public String getTypeName() {
		return "ExteriorLights";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof ExteriorLights)) {
			return false;
		}
		return super.equals(obj);
	}
}
