/*
 * Models an ASN.1 sequence of six components: five TimeMark-based time fields and one
 * TimeIntervalConfidence. Only index 1 (minEndTime) is left mandatory. __initialize sizes the
 * component table and flags indices 0, 2, 3, 4 and 5 as optional. __instantiateTypeByIndex creates
 * one nested wrapper per index on first use and caches it, and each typed getter marks its index
 * defined before going through that method. __initialize, the switch and the getters all rely on
 * the same index order, so they must change together.
 */
package org.solsavan.generated.dsrc;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;
import com.quavavo.asn1RT.util.BitString;

@SuppressWarnings("unused")
public class TimeChangeDetails extends Asn1SequenceType 
{
	//  ---   Attributes
	private BitString rootOptDef_dsc = new BitString(5);	//  ---  Size of bitString is equal to number of root optional components


	/**
	 * Returns the same BitString instance on every call, so anything written into it stays on this
	 * object. Its width of 5 matches the five __setComponentIsOptional calls in __initialize.
	 */
	@Override
	protected BitString __getRootOptDefDescriptor() {
		return rootOptDef_dsc;
	}

	@Override
	protected void __initialize() {
		__initializeComponents(6);
		// Index 1 (minEndTime) is the only index not flagged here, which makes it the one
		// mandatory component.
		__setComponentIsOptional(0);
		__setComponentIsOptional(2);
		__setComponentIsOptional(3);
		__setComponentIsOptional(4);
		__setComponentIsOptional(5);
	}

	/**
	 * Each case first asks getAsn1Type for a cached instance and only creates and registers a new
	 * wrapper when there is none, so repeated calls return the same object. An index outside 0..5
	 * gives null.
	 */
	@Override
	protected Asn1Type __instantiateTypeByIndex(int index) {
		Asn1Type instance = null;
		switch (index)
		{
			case 0 : instance = getAsn1Type(0);
						if(instance == null) {
							instance = new _startTime();
							__setComponentTypeInstance(0, instance);
						}
						break;
			case 1 : instance = getAsn1Type(1);
						if(instance == null) {
							instance = new _minEndTime();
							__setComponentTypeInstance(1, instance);
						}
						break;
			case 2 : instance = getAsn1Type(2);
						if(instance == null) {
							instance = new _maxEndTime();
							__setComponentTypeInstance(2, instance);
						}
						break;
			case 3 : instance = getAsn1Type(3);
						if(instance == null) {
							instance = new _likelyTime();
							__setComponentTypeInstance(3, instance);
						}
						break;
			case 4 : instance = getAsn1Type(4);
						if(instance == null) {
							instance = new _confidence();
							__setComponentTypeInstance(4, instance);
						}
						break;
			case 5 : instance = getAsn1Type(5);
						if(instance == null) {
							instance = new _nextTime();
							__setComponentTypeInstance(5, instance);
						}
						break;
			default:
				instance = null;
				break;
		}
		return instance;
	}

	/**
	 * Marks index 4 defined before fetching it, so even reading the confidence through this getter
	 * or getConfidenceValue flags the optional component as present. Call isConfidenceDefined
	 * first to test for it.
	 */
	public _confidence getConfidence() {
		__setComponentIsDefined(4);
		return (_confidence) __instantiateTypeByIndex(4);
	}

	/**
	 * @see Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		// A null or foreign-type argument fails the instanceof test and returns false. Subclass
		// instances pass on to the base comparison.
		if (!(obj instanceof TimeChangeDetails)) {
			return false;
		}
		return super.equals(obj);
	}

	/**
	 * Goes through getConfidence, so reading the number also marks index 4 defined and creates the
	 * instance if none is cached.
	 */
	public long getConfidenceValue() {
		return getConfidence().longValue();
	}

		
	/**
	 * Same pattern as getConfidenceValue, for index 3; reading the value marks likelyTime defined.
	 */
	public long getLikelyTimeValue() {
		return getLikelyTime().longValue();
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	/**
	 * Must equal the count passed to __initializeComponents and the number of switch cases.
	 */
	@Override
	protected int __getNbRootComponents() {
		return 6;
	}

		
	public long getMaxEndTimeValue() {
		return getMaxEndTime().longValue();
	}

		
	public long getMinEndTimeValue() {
		return getMinEndTime().longValue();
	}

	@Override
	public String getTypeName() {
		return "TimeChangeDetails";
	}

	/**
	 * Index 4 is confidence, the flag that getConfidence sets.
	 */
	public boolean isConfidenceDefined() {
		return __isComponentDefined(4);
	}

		
	public boolean isLikelyTimeDefined() {
		return __isComponentDefined(3);
	}

		
	public boolean isMaxEndTimeDefined() {
		return __isComponentDefined(2);
	}

	public _likelyTime getLikelyTime() {
		__setComponentIsDefined(3);
		return (_likelyTime) __instantiateTypeByIndex(3);
	}

	public _maxEndTime getMaxEndTime() {
		__setComponentIsDefined(2);
		return (_maxEndTime) __instantiateTypeByIndex(2);
	}

	public _minEndTime getMinEndTime() {
		__setComponentIsDefined(1);
		return (_minEndTime) __instantiateTypeByIndex(1);
	}



	/**
	 * Each nested class returns its field name from getTypeName and returns the base type's name
	 * from getReferenceTypeName. A component can therefore report both its field label and the
	 * type it is declared with.
	 */
	public static class _startTime extends TimeMark {

		@Override
		public String getReferenceTypeName() {
			return super.getTypeName();
		}

		@Override
		public String getTypeName() {
			return "startTime";
		}
	}
	public static class _nextTime extends TimeMark {

		@Override
		public String getReferenceTypeName() {
			return super.getTypeName();
		}

		@Override
		public String getTypeName() {
			return "nextTime";
		}
	}
	public static class _minEndTime extends TimeMark {

		@Override
		public String getReferenceTypeName() {
			return super.getTypeName();
		}

		@Override
		public String getTypeName() {
			return "minEndTime";
		}
	}
	public static class _maxEndTime extends TimeMark {

		@Override
		public String getReferenceTypeName() {
			return super.getTypeName();
		}

		@Override
		public String getTypeName() {
			return "maxEndTime";
		}
	}
	public static class _likelyTime extends TimeMark {

		@Override
		public String getReferenceTypeName() {
			return super.getTypeName();
		}

		@Override
		public String getTypeName() {
			return "likelyTime";
		}
	}
	/**
	 * Unlike the five time fields, confidence wraps TimeIntervalConfidence rather than TimeMark.
	 */
	public static class _confidence extends TimeIntervalConfidence {

		@Override
		public String getReferenceTypeName() {
			return super.getTypeName();
		}

		@Override
		public String getTypeName() {
			return "confidence";
		}
	}
}
