/*
 * Describes a sequence of three components: a mandatory derType of DDD_DER, an optional integer
 * ronId limited to 1 through 999, and an optional UTF-8 ronText. __instantiateTypeByIndex builds
 * each component lazily and caches it on first request. The optional flags set in __initialize and
 * the two-bit optDefBits descriptor tell the runtime which members may be absent.
 */
package org.solsavan.generated.ivi;

import com.quavavo.asn1RT.type.Asn1IntegerType;
import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;
import com.quavavo.asn1RT.type.Asn1UTF8StringType;
import com.quavavo.asn1RT.util.BitString;

public class DestinationRoad extends Asn1SequenceType {
	/**
	 * Two bits, one per optional component (indexes 1 and 2); adding or removing an optional
	 * member means resizing this.
	 */
	private BitString optDefBits = new BitString(2);


	@Override
	protected BitString __getRootOptDefDescriptor() {
		return optDefBits;
	}

	@Override
	protected void __initialize() {
		__initializeComponents(3);
		__setComponentIsOptional(1);
		__setComponentIsOptional(2);

	}


	/**
	 * Returns the cached component at index, creating and registering it on first use so repeated
	 * calls yield the same object; indexes outside 0 to 2 give null.
	 */
	@Override
	protected Asn1Type __instantiateTypeByIndex(int index) {
		Asn1Type component = null;
		switch (index) {
		case 0: {
			component = getAsn1Type(0);
			if (null == component) {
				component = new _derType();
				__setComponentTypeInstance(0,component);
			}
			break;
		}
		case 1: {
			component = getAsn1Type(1);
			if (null == component) {
				component = new _ronId();
				__setComponentTypeInstance(1,component);
			}
			break;
		}
		case 2: {
			component = getAsn1Type(2);
			if (null == component) {
				component = new _ronText();
				__setComponentTypeInstance(2,component);
			}
			break;
		}
		default:
			component = null;
		}
		return component;
	}




	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof DestinationRoad)) {
			return false;
		}
		return super.equals(obj);
	}





	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}



	@Override
	protected int __getNbRootComponents() {
		return 3;
	}

	@Override
	public String getTypeName() {
		return "DestinationRoad";	}


	public static class _ronText extends Asn1UTF8StringType {
		@Override
		public String getReferenceTypeName() {
			return super.getTypeName();
		}



		@Override
		public String getTypeName() {
			return "ronText";		}
	}

	public static class _ronId extends Asn1IntegerType {

		@Override
		protected boolean __isInRootValueSet() {
			long value = longValue();
			// Both ends are inclusive and __isPerConstraintExtensible is false, so 0 or 1000 fall
			// outside the root set while 1 and 999 fall inside.
			return 	((1 <= value) && (value <= 999));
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
			return 1;
		}



		@Override
		public String getTypeName() {
			return "ronId";		}

		@Override
		public long getUpperBound() {
			return 999;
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

	public static class _derType extends DDD_DER {
		@Override
		public String getReferenceTypeName() {
			return super.getTypeName();
		}



		@Override
		public String getTypeName() {
			return "derType";		}
	}

}
