/*
 * Models a choice among five container kinds, indexed 0 glc, 1 giv, 2 rcc, 3 tc and 4 lac. Each
 * kind is wrapped in a nested class that reports its short name. __instantiateTypeByIndex builds
 * an alternative on first request, stores it and returns the stored one on later calls. Typed
 * getters exist only for glc and giv, and each one flags its index before fetching.
 */
package org.solsavan.generated.ivi;

import com.quavavo.asn1RT.type.Asn1ChoiceType;
import com.quavavo.asn1RT.type.Asn1Type;

public class IviContainer extends Asn1ChoiceType {

	public static class _glc extends GeographicLocationContainer {
		public String getReferenceTypeName() {
			return super.getTypeName();
		}

		public String getTypeName() {
			return "glc";
		}
	}

	public static class _giv extends GeneralIviContainer {
		public String getReferenceTypeName() {
			return super.getTypeName();
		}

		public String getTypeName() {
			return "giv";
		}
	}

	public static class _rcc extends RoadConfigurationContainer {
		public String getReferenceTypeName() {
			return super.getTypeName();
		}

		public String getTypeName() {
			return "rcc";
		}
	}

	public static class _tc extends TextContainer {
		public String getReferenceTypeName() {
			return super.getTypeName();
		}

		public String getTypeName() {
			return "tc";
		}
	}

	public static class _lac extends LayoutContainer {
		public String getReferenceTypeName() {
			return super.getTypeName();
		}

		public String getTypeName() {
			return "lac";
		}
	}

	/**
	 * Five alternatives, matching __getNbRootComponents; none is marked optional here.
	 */
	protected void __initialize() {
		__initializeComponents(5);
	}

	/**
	 * An index outside 0 to 4 falls through the switch and returns null. For indices 2 to 4 this
	 * method is the only way in this class to reach the instance, since no typed getter exists for
	 * them.
	 */
	protected Asn1Type __instantiateTypeByIndex(int componentIndex) {
		Asn1Type __typeInstance = null;
		switch (componentIndex) {
		case 0:
			 __typeInstance = getAsn1Type(0);
			if (__typeInstance == null) {
				 __typeInstance = new _glc();
				 __setComponentTypeInstance(0, __typeInstance);
			}
			break;
		case 1:
			 __typeInstance = getAsn1Type(1);
			if (__typeInstance == null) {
				 __typeInstance = new _giv();
				 __setComponentTypeInstance(1, __typeInstance);
			}
			break;
		case 2:
			 __typeInstance = getAsn1Type(2);
			if (__typeInstance == null) {
				 __typeInstance = new _rcc();
				 __setComponentTypeInstance(2, __typeInstance);
			}
			break;
		case 3:
			 __typeInstance = getAsn1Type(3);
			if (__typeInstance == null) {
				 __typeInstance = new _tc();
				 __setComponentTypeInstance(3, __typeInstance);
			}
			break;
		case 4:
			 __typeInstance = getAsn1Type(4);
			if (__typeInstance == null) {
				 __typeInstance = new _lac();
				 __setComponentTypeInstance(4, __typeInstance);
			}
			break;
}
		return  __typeInstance;
	}

	/**
	 * Calling getGiv flags alternative 1 before fetching it, so hasGiv, which reads the same flag,
	 * should be checked first when the test must leave the value unchanged.
	 */
	public IviContainer._giv getGiv() {
		__setComponentIsDefined(1);
		return (_giv) __instantiateTypeByIndex(1);
	}

	/**
	 * The instanceof test rejects null and other types before the base comparison runs.
	 * IviStructure._optional._element_ extends this class and passes it.
	 */
	public boolean equals(Object obj) {
		if (!(obj instanceof IviContainer))
			return false;
		return super.equals(obj);
	}

	public IviContainer._glc getGlc() {
		__setComponentIsDefined(0);
		return (_glc) __instantiateTypeByIndex(0);
	}

	public boolean hasGiv() {
		return __isComponentDefined(1);
	}

	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	public boolean hasGlc() {
		return __isComponentDefined(0);
	}

	protected int __getNbRootComponents() {
		return 5;
	}

	public String getTypeName() {
		return "IviContainer";
	}

	public boolean isExtensible() {
		return true;
	}
}
