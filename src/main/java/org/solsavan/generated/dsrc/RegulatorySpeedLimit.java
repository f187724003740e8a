/*
 * Models a mandatory pair of a speed-limit type and a speed, with no optional parts and no
 * extension override. The getters create each component on first use, and the value helpers read
 * the number through those getters.
 */
package org.solsavan.generated.dsrc;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;

public class RegulatorySpeedLimit extends Asn1SequenceType {

	/**
	 * Static because neither wrapper uses the enclosing sequence. They only rename the field.
	 */
	public static class _type extends SpeedLimitType {
		@Override
		public String getReferenceTypeName() {
			return super.getTypeName();
		}

		@Override
		public String getTypeName() {
			return "type";
		}
	}

	public static class _speed extends Velocity {
		@Override
		public String getReferenceTypeName() {
			return super.getTypeName();
		}

		@Override
		public String getTypeName() {
			return "speed";
		}
	}

	@Override
	protected Asn1Type __instantiateTypeByIndex(int pos) {
		Asn1Type asn1Type;
		switch (pos) {
		case 0:
			asn1Type = getAsn1Type(pos);
			if (asn1Type == null) {
				asn1Type = new _type();
				__setComponentTypeInstance(pos, asn1Type);
			}
			break;
		case 1:
			asn1Type = getAsn1Type(pos);
			if (asn1Type == null) {
				asn1Type = new _speed();
				__setComponentTypeInstance(pos, asn1Type);
			}
			break;
		default:
			asn1Type = null;
		}
		return asn1Type;
	}

	@Override
	protected void __initialize() {
		__initializeComponents(2);
	}

	/**
	 * Since it calls getSpeed, reading the number also marks speed defined and creates it if it is
	 * absent.
	 */
	public long getSpeedValue() {
		return getSpeed().longValue();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof RegulatorySpeedLimit))
			return false;
		return super.equals(obj);
	}

	/**
	 * Narrows the type component to an int through intValue(), while the speed is read as a long.
	 */
	public int getTypeValue() {
		return getType().intValue();
	}

	public _speed getSpeed() {
		__setComponentIsDefined(1);
		return (_speed) __instantiateTypeByIndex(1);
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	public _type getType() {
		__setComponentIsDefined(0);
		return (_type) __instantiateTypeByIndex(0);
	}

	@Override
	protected int __getNbRootComponents() {
		return 2;
	}

	@Override
	public String getTypeName() {
		return "RegulatorySpeedLimit";
	}
}
