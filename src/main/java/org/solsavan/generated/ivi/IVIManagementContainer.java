/*
 * Models the IVI management container as a sequence of seven components that are built lazily.
 * Each typed getter flags its component index through __setComponentIsDefined and then calls
 * __instantiateTypeByIndex, which returns the stored instance or builds, stores and returns a new
 * one. The nested classes subclass shared types so that getTypeName reports the field name while
 * getReferenceTypeName still gives the inherited type name. Components 2 to 5 are optional, and
 * optDefBits is sized for them. The value getters such as getValidToValue go through the typed
 * getters, so they also flag their component.
 */
package org.solsavan.generated.ivi;

import com.quavavo.asn1RT.IDecoder;
import com.quavavo.asn1RT.IEncoder;
import com.quavavo.asn1RT.type.Asn1SequenceOfType;
import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;
import com.quavavo.asn1RT.util.BitString;

import java.util.List;

import org.solsavan.generated.ETSI_APIFactory;
import org.solsavan.generated.efcdsrcapplication.Provider;
import org.solsavan.generated.its_container.TimestampIts;

public class IVIManagementContainer extends Asn1SequenceType {

	/**
	 * Sized to the four components that __initialize marks optional (indices 2, 3, 4 and 5), and
	 * handed to the base class through __getRootOptDefDescriptor.
	 */
	private BitString optDefBits = new BitString(4);

	public static class _iviStatus extends IviStatus {
		public String getReferenceTypeName() {
			return super.getTypeName();
		}

		public String getTypeName() {
			return "iviStatus";
		}
	}

	/**
	 * A bounded list of IviIdentificationNumber values. getLowerSize and getUpperSize allow 1 to 8
	 * elements, and __isPerConstraintExtensible returns false, so this size range is not marked
	 * extensible.
	 */
	public static class _connectedIviStructures extends Asn1SequenceOfType {

		public static class _element_ extends IviIdentificationNumber {
			public String getReferenceTypeName() {
				return super.getTypeName();
			}

			public String getTypeName() {
				// List elements report null as their name, unlike the named component wrappers of
				// the enclosing class.
				return null;
			}
		}

		public _element_ newElement() {
			return new _element_();
		}

		protected boolean __isPerConstraintExtensible() {
			return false;
		}

		protected boolean __isPostDecoding() {
			return ETSI_APIFactory.isPostDecodingEnabled();
		}

		public Asn1Type newAsn1Type() {
			return newElement();
		}

		public long getLowerSize() {
			return 1;
		}

		public long getUpperSize() {
			return 8;
		}

		/**
		 * Hooks are supplied only while the matching ETSI_APIFactory switch is on, and null is
		 * returned otherwise; __getPreEncoder below follows the same rule for encoding.
		 */
		protected IDecoder __getPostDecoder() {
			return (ETSI_APIFactory.isPostDecodingEnabled()) ? ETSI_APIFactory.getPostDecoder() : null;
		}

		protected IEncoder __getPreEncoder() {
			return (ETSI_APIFactory.isPreEncodingEnabled()) ? ETSI_APIFactory.getPreEncoder() : null;
		}

		/**
		 * The new element is passed to __addNewElementInstance before it is returned, so the
		 * caller gets the same object that was handed to the list.
		 */
		protected Asn1Type __instantiateType() {
			_element_ element = newElement();
			__addNewElementInstance(element);
			return element;
		}

		public String getReferenceTypeName() {
			return super.getTypeName();
		}

		/**
		 * clear() runs first, so a null argument leaves the list empty instead of keeping old
		 * entries. Items that are neither _element_ nor IviIdentificationNumber are skipped
		 * without error.
		 */
		public void setAsn1TypeList(List asn1TypeList) {
			clear();
			if (asn1TypeList != null) {
				for (int i = 0; i < asn1TypeList.size(); i++) {
					Object obj = asn1TypeList.get(i);
					// The _element_ test has to come first because _element_ is itself an
					// IviIdentificationNumber. Exact elements are added as they are, while a plain
					// IviIdentificationNumber goes to the two-argument overload together with a
					// fresh _element_.
					if (obj instanceof _element_)
						__addNewElementInstance((Asn1Type) obj);
					else if (obj instanceof IviIdentificationNumber)
						__addNewElementInstance((Asn1Type) obj, newElement());
				}
			}
		}

		public String getTypeName() {
			return "connectedIviStructures";
		}
	}

	protected BitString __getRootOptDefDescriptor() {
		return optDefBits;
	}

	/**
	 * Indices 2 to 5 (timeStamp, validFrom, validTo, connectedIviStructures) are optional, and 0,
	 * 1 and 6 are required. The count of 7 must match __getNbRootComponents.
	 */
	protected void __initialize() {
		__initializeComponents(7);
		__setComponentIsOptional(2);
		__setComponentIsOptional(3);
		__setComponentIsOptional(4);
		__setComponentIsOptional(5);
	}

	/**
	 * Indices follow the component order: 0 serviceProviderId, 1 iviIdentificationNumber, 2
	 * timeStamp, 3 validFrom, 4 validTo, 5 connectedIviStructures, 6 iviStatus. A stored instance
	 * is returned unchanged, so repeated calls hand out the same object. An index outside 0 to 6
	 * matches no case and yields null.
	 */
	protected Asn1Type __instantiateTypeByIndex(int componentIndex) {
		Asn1Type __typeInstance = null;
		switch (componentIndex) {
		case 0:
			 __typeInstance = getAsn1Type(0);
			if (__typeInstance == null) {
				 __typeInstance = new _serviceProviderId();
				 __setComponentTypeInstance(0, __typeInstance);
			}
			break;
		case 1:
			 __typeInstance = getAsn1Type(1);
			if (__typeInstance == null) {
				 __typeInstance = new _iviIdentificationNumber();
				 __setComponentTypeInstance(1, __typeInstance);
			}
			break;
		case 2:
			 __typeInstance = getAsn1Type(2);
			if (__typeInstance == null) {
				 __typeInstance = new _timeStamp();
				 __setComponentTypeInstance(2, __typeInstance);
			}
			break;
		case 3:
			 __typeInstance = getAsn1Type(3);
			if (__typeInstance == null) {
				 __typeInstance = new _validFrom();
				 __setComponentTypeInstance(3, __typeInstance);
			}
			break;
		case 4:
			 __typeInstance = getAsn1Type(4);
			if (__typeInstance == null) {
				 __typeInstance = new _validTo();
				 __setComponentTypeInstance(4, __typeInstance);
			}
			break;
		case 5:
			 __typeInstance = getAsn1Type(5);
			if (__typeInstance == null) {
				 __typeInstance = new _connectedIviStructures();
				 __setComponentTypeInstance(5, __typeInstance);
			}
			break;
		case 6:
			 __typeInstance = getAsn1Type(6);
			if (__typeInstance == null) {
				 __typeInstance = new _iviStatus();
				 __setComponentTypeInstance(6, __typeInstance);
			}
			break;
}
		return  __typeInstance;
	}

	/**
	 * Reaches the number through getIviIdentificationNumber, so reading the long also flags
	 * component 1. getTimeStampValue, getValidFromValue and getValidToValue do the same for
	 * components 2, 3 and 4.
	 */
	public long getIviIdentificationNumberValue() {
		return getIviIdentificationNumber().longValue();
	}

	/**
	 * The instanceof test rejects null and unrelated types before the base comparison. Subclasses
	 * such as IviStructure._mandatory still pass it.
	 */
	public boolean equals(Object obj) {
		if (!(obj instanceof IVIManagementContainer))
			return false;
		return super.equals(obj);
	}

	public long getTimeStampValue() {
		return getTimeStamp().longValue();
	}

	public long getValidFromValue() {
		return getValidFrom().longValue();
	}

	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	public long getValidToValue() {
		return getValidTo().longValue();
	}

	/**
	 * Reads the flag that getValidFrom sets. Call this first when the check itself must not mark
	 * component 3, because getValidFrom and getValidFromValue both flag it.
	 */
	public boolean hasValidFrom() {
		return __isComponentDefined(3);
	}

	public boolean hasValidTo() {
		return __isComponentDefined(4);
	}

	/**
	 * The component is flagged before it is fetched, so any access through this getter, even a
	 * plain read, counts as defining component 1.
	 */
	public IVIManagementContainer._iviIdentificationNumber getIviIdentificationNumber() {
		__setComponentIsDefined(1);
		return (_iviIdentificationNumber) __instantiateTypeByIndex(1);
	}

	public IVIManagementContainer._iviStatus getIviStatus() {
		__setComponentIsDefined(6);
		return (_iviStatus) __instantiateTypeByIndex(6);
	}

	public IVIManagementContainer._serviceProviderId getServiceProviderId() {
		__setComponentIsDefined(0);
		return (_serviceProviderId) __instantiateTypeByIndex(0);
	}

	public IVIManagementContainer._timeStamp getTimeStamp() {
		__setComponentIsDefined(2);
		return (_timeStamp) __instantiateTypeByIndex(2);
	}

	public IVIManagementContainer._validFrom getValidFrom() {
		__setComponentIsDefined(3);
		return (_validFrom) __instantiateTypeByIndex(3);
	}

	public IVIManagementContainer._validTo getValidTo() {
		__setComponentIsDefined(4);
		return (_validTo) __instantiateTypeByIndex(4);
	}

	/**
	 * Must stay equal to the seven components set up in __initialize.
	 */
	protected int __getNbRootComponents() {
		return 7;
	}

	public String getTypeName() {
		return "IVIManagementContainer";
	}

	public boolean isExtensible() {
		return true;
	}

	public static class _iviIdentificationNumber extends IviIdentificationNumber {
		public String getReferenceTypeName() {
			return super.getTypeName();
		}

		public String getTypeName() {
			return "iviIdentificationNumber";
		}
	}

	public static class _serviceProviderId extends Provider {
		public String getReferenceTypeName() {
			return super.getTypeName();
		}

		public String getTypeName() {
			return "serviceProviderId";
		}
	}

	/**
	 * _timeStamp, _validFrom and _validTo all extend TimestampIts and differ only in the name that
	 * getTypeName returns.
	 */
	public static class _timeStamp extends TimestampIts {
		public String getReferenceTypeName() {
			return super.getTypeName();
		}

		public String getTypeName() {
			return "timeStamp";
		}
	}

	public static class _validFrom extends TimestampIts {
		public String getReferenceTypeName() {
			return super.getTypeName();
		}

		public String getTypeName() {
			return "validFrom";
		}
	}

	public static class _validTo extends TimestampIts {
		public String getReferenceTypeName() {
			return super.getTypeName();
		}

		public String getTypeName() {
			return "validTo";
		}
	}
}
