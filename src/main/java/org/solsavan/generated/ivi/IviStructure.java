/*
 * Models one IVI structure as a two-component sequence. Index 0 holds a required management
 * container, and index 1 holds an optional list of one to eight IviContainer choices. Both
 * components are built lazily by __instantiateTypeByIndex and then kept. getMandatory and
 * getOptional flag their index before fetching, so hasOptional reads true once getOptional has
 * been called. The list class adds index-based access, and its getElementOrNull turns lookup
 * failures into null.
 */
package org.solsavan.generated.ivi;

import com.quavavo.asn1RT.Asn1Exception;
import com.quavavo.asn1RT.IDecoder;
import com.quavavo.asn1RT.IEncoder;
import com.quavavo.asn1RT.type.Asn1SequenceOfType;
import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;
import com.quavavo.asn1RT.util.BitString;

import java.util.List;

import org.solsavan.generated.ETSI_APIFactory;

public class IviStructure extends Asn1SequenceType {

	/**
	 * One bit, for the single optional component at index 1.
	 */
	private BitString optDefBits = new BitString(1);

	public static class _mandatory extends IVIManagementContainer {
		public String getReferenceTypeName() {
			return super.getTypeName();
		}

		public String getTypeName() {
			return "mandatory";
		}
	}

	/**
	 * Allows 1 to 8 elements, like the connectedIviStructures list, but
	 * __isPerConstraintExtensible returns true here, so this size constraint is treated as
	 * extensible.
	 */
	public static class _optional extends Asn1SequenceOfType {

		public static class _element_ extends IviContainer {
			public String getReferenceTypeName() {
				return super.getTypeName();
			}

			public String getTypeName() {
				return null;
			}
		}

		public _element_ createElement() {
			return new _element_();
		}

		/**
		 * Casts the result of __getElementAt to _element_; any Asn1Exception it throws goes on to
		 * the caller.
		 */
		public _element_ getElement(int index) throws Asn1Exception {
			return (_element_) __getElementAt(index);
		}

		/**
		 * Swallows the Asn1Exception from getElement, so any failing lookup gives null instead of
		 * throwing.
		 */
		public _element_ getElementOrNull(int index) {
			try {
				return getElement(index);
			} catch (Asn1Exception exc) {
			}
			return null;
		}

		protected boolean __isPerConstraintExtensible() {
			return true;
		}

		protected boolean __isPostDecoding() {
			return ETSI_APIFactory.isPostDecodingEnabled();
		}

		public Asn1Type newAsn1Type() {
			return createElement();
		}

		public long getLowerSize() {
			return 1;
		}

		public long getUpperSize() {
			return 8;
		}

		protected IDecoder __getPostDecoder() {
			return (ETSI_APIFactory.isPostDecodingEnabled()) ? ETSI_APIFactory.getPostDecoder() : null;
		}

		protected IEncoder __getPreEncoder() {
			return (ETSI_APIFactory.isPreEncodingEnabled()) ? ETSI_APIFactory.getPreEncoder() : null;
		}

		/**
		 * The fresh element goes to __addNewElementInstance before it is returned, so the caller
		 * holds the instance the list was given.
		 */
		protected Asn1Type __instantiateType() {
			_element_ element = createElement();
			__addNewElementInstance(element);
			return element;
		}

		public String getReferenceTypeName() {
			return super.getTypeName();
		}

		/**
		 * clear() runs first, so null yields an empty list. _element_ is tested before
		 * IviContainer because it is a subclass of it, and items of any other type are skipped.
		 */
		public void setAsn1TypeList(List asn1TypeList) {
			clear();
			if (asn1TypeList != null) {
				for (int i = 0; i < asn1TypeList.size(); i++) {
					Object obj = asn1TypeList.get(i);
					if (obj instanceof _element_)
						__addNewElementInstance((Asn1Type) obj);
					else if (obj instanceof IviContainer)
						__addNewElementInstance((Asn1Type) obj, createElement());
				}
			}
		}

		public String getTypeName() {
			return "optional";
		}
	}

	protected BitString __getRootOptDefDescriptor() {
		return optDefBits;
	}

	/**
	 * Index 0 (mandatory) is required and index 1 (optional) may be absent. The count of 2 matches
	 * __getNbRootComponents and the single bit of optDefBits.
	 */
	protected void __initialize() {
		__initializeComponents(2);
		__setComponentIsOptional(1);
	}

	protected Asn1Type __instantiateTypeByIndex(int componentIndex) {
		Asn1Type __typeInstance = null;
		switch (componentIndex) {
		case 0:
			 __typeInstance = getAsn1Type(0);
			if (__typeInstance == null) {
				 __typeInstance = new _mandatory();
				 __setComponentTypeInstance(0, __typeInstance);
			}
			break;
		case 1:
			 __typeInstance = getAsn1Type(1);
			if (__typeInstance == null) {
				 __typeInstance = new _optional();
				 __setComponentTypeInstance(1, __typeInstance);
			}
			break;
}
		return  __typeInstance;
	}

	/**
	 * Reads the flag that getOptional sets. Check this before calling getOptional on a decoded
	 * value, because the getter flags the component itself.
	 */
	public boolean hasOptional() {
		return __isComponentDefined(1);
	}

	public boolean equals(Object obj) {
		if (!(obj instanceof IviStructure))
			return false;
		return super.equals(obj);
	}

	public IviStructure._mandatory getMandatory() {
		__setComponentIsDefined(0);
		return (_mandatory) __instantiateTypeByIndex(0);
	}

	public IviStructure._optional getOptional() {
		__setComponentIsDefined(1);
		return (_optional) __instantiateTypeByIndex(1);
	}

	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	protected int __getNbRootComponents() {
		return 2;
	}

	public String getTypeName() {
		return "IviStructure";
	}
}
