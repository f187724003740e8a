/*
 * Describes one zone part as an extensible sequence: a mandatory zone identifier followed by an
 * optional lane number, zone extension, zone heading and zone. Components are created lazily by
 * index and cached, and the four optional flags are matched by the four-bit optDefBits descriptor.
 * Each typed getter marks its component defined before returning it, so a has method reports true
 * for a component once its getter has been called.
 */
package org.solsavan.generated.ivi;

import com.quavavo.asn1RT.type.Asn1IntegerType;
import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;
import com.quavavo.asn1RT.util.BitString;

import org.solsavan.generated.its_container.HeadingValue;
import org.solsavan.generated.its_container.LanePosition;

public class GlcPart extends Asn1SequenceType {
	/**
	 * Four bits, one per optional component at indexes 1 to 4.
	 */
	private BitString optDefBits = new BitString(4);


	@Override
	protected BitString __getRootOptDefDescriptor() {
		return optDefBits;
	}

	@Override
	protected void __initialize() {
		__initializeComponents(5);
		__setComponentIsOptional(1);
		__setComponentIsOptional(2);
		__setComponentIsOptional(3);
		__setComponentIsOptional(4);

	}


	/**
	 * Returns the stored instance or creates and registers it; an index outside 0 to 4 gives null,
	 * and the casting getters only pass indexes inside that range.
	 */
	@Override
	protected Asn1Type __instantiateTypeByIndex(int index) {
		Asn1Type component = null;
		switch (index) {
		case 0: {
			component = getAsn1Type(0);
			if (null == component) {
				component = new _zoneId();
				__setComponentTypeInstance(0,component);
			}
			break;
		}
		case 1: {
			component = getAsn1Type(1);
			if (null == component) {
				component = new _laneNumber();
				__setComponentTypeInstance(1,component);
			}
			break;
		}
		case 2: {
			component = getAsn1Type(2);
			if (null == component) {
				component = new _zoneExtension();
				__setComponentTypeInstance(2,component);
			}
			break;
		}
		case 3: {
			component = getAsn1Type(3);
			if (null == component) {
				component = new _zoneHeading();
				__setComponentTypeInstance(3,component);
			}
			break;
		}
		case 4: {
			component = getAsn1Type(4);
			if (null == component) {
				component = new _zone();
				__setComponentTypeInstance(4,component);
			}
			break;
		}
		default:
			component = null;
		}
		return component;
	}


	/**
	 * Goes through getZoneId, so reading the value also flags component 0 defined, and yields the
	 * value as a long.
	 */
	public long getZoneIdValue() {
		return getZoneId().longValue();
	}


	/**
	 * Accepts any GlcPart subclass, such as the list element type in GeographicLocationContainer,
	 * then defers to the inherited comparison.
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof GlcPart)) {
			return false;
		}
		return super.equals(obj);
	}

	/**
	 * Reads the defined flag only, without creating the component; it turns true after getZone is
	 * called.
	 */
	public boolean hasZone() {
		return __isComponentDefined(4);
	}
	public boolean hasZoneHeading() {
		return __isComponentDefined(3);
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	/**
	 * Calling this to inspect an absent zone also marks it present, so use hasZone first to test
	 * without changing state.
	 */
	public _zone getZone() {
		__setComponentIsDefined(4);
		return ((_zone) __instantiateTypeByIndex(4));
	}

	public _zoneHeading getZoneHeading() {
		__setComponentIsDefined(3);
		return ((_zoneHeading) __instantiateTypeByIndex(3));
	}

	public _zoneId getZoneId() {
		__setComponentIsDefined(0);
		return ((_zoneId) __instantiateTypeByIndex(0));
	}



	@Override
	protected int __getNbRootComponents() {
		return 5;
	}

	@Override
	public String getTypeName() {
		return "GlcPart";	}


	@Override
	public boolean isExtensible() {
		return true;
	}


	public static class _zone extends Zone {
		@Override
		public String getReferenceTypeName() {
			return super.getTypeName();
		}



		@Override
		public String getTypeName() {
			return "zone";		}
	}

	public static class _zoneHeading extends HeadingValue {
		@Override
		public String getReferenceTypeName() {
			return super.getTypeName();
		}



		@Override
		public String getTypeName() {
			return "zoneHeading";		}
	}

	public static class _zoneExtension extends Asn1IntegerType {

		@Override
		protected boolean __isInRootValueSet() {
			long value = longValue();
			// Inclusive range 0 to 255 without extension; 256 or -1 is outside the root set.
			return 	((0 <= value) && (value <= 255));
		}

		@Override
		public String getReferenceTypeName() {
			return super.getTypeName();
		}


		@Override
		protected boolean __isPerConstraintExtensible() {
			return false;
		}




		@Override
		public long getLowerBound() {
			return 0;
		}



		@Override
		public String getTypeName() {
			return "zoneExtension";		}

		@Override
		public long getUpperBound() {
			return 255;
		}

		@Override
		public boolean isLowerBoundDefined() {
			return true;
		}



		@Override
		public boolean isUpperBoundDefined() {
			return true;
		}
	}

	public static class _laneNumber extends LanePosition {
		@Override
		public String getReferenceTypeName() {
			return super.getTypeName();
		}



		@Override
		public String getTypeName() {
			return "laneNumber";		}
	}

	public static class _zoneId extends Zid {
		@Override
		public String getReferenceTypeName() {
			return super.getTypeName();
		}



		@Override
		public String getTypeName() {
			return "zoneId";		}
	}

}
