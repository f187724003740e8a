/*
 * Describes an extensible sequence of a mandatory reference position, an optional timestamp,
 * heading and speed for that position, and a mandatory list of 1 to 16 GlcPart entries. Components
 * are built lazily by index and cached. The three optional flags set in __initialize pair with the
 * three-bit optDefBits descriptor. The nested _parts list builds its elements through _element_
 * and asks ETSI_APIFactory for pre-encoding and post-decoding hooks.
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
import org.solsavan.generated.its_container.Heading;
import org.solsavan.generated.its_container.ReferencePosition;
import org.solsavan.generated.its_container.Speed;
import org.solsavan.generated.its_container.TimestampIts;

public class GeographicLocationContainer extends Asn1SequenceType {
	/**
	 * Three bits, one for each optional component at indexes 1, 2 and 3.
	 */
	private BitString optDefBits = new BitString(3);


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

	}


	@Override
	protected Asn1Type __instantiateTypeByIndex(int index) {
		Asn1Type component = null;
		switch (index) {
		case 0: {
			component = getAsn1Type(0);
			if (null == component) {
				component = new _referencePosition();
				__setComponentTypeInstance(0,component);
			}
			break;
		}
		case 1: {
			component = getAsn1Type(1);
			if (null == component) {
				component = new _referencePositionTime();
				__setComponentTypeInstance(1,component);
			}
			break;
		}
		case 2: {
			component = getAsn1Type(2);
			if (null == component) {
				component = new _referencePositionHeading();
				__setComponentTypeInstance(2,component);
			}
			break;
		}
		case 3: {
			component = getAsn1Type(3);
			if (null == component) {
				component = new _referencePositionSpeed();
				__setComponentTypeInstance(3,component);
			}
			break;
		}
		case 4: {
			component = getAsn1Type(4);
			if (null == component) {
				component = new _parts();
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
	 * Marks component 4 as defined before returning it, so merely calling this getter flags the
	 * list as present even if no element is then added.
	 */
	public _parts getParts() {
		__setComponentIsDefined(4);
		return ((_parts) __instantiateTypeByIndex(4));
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof GeographicLocationContainer)) {
			return false;
		}
		return super.equals(obj);
	}

	/**
	 * Like getParts, flags component 0 as defined and returns the lazily created instance.
	 */
	public _referencePosition getReferencePosition() {
		__setComponentIsDefined(0);
		return ((_referencePosition) __instantiateTypeByIndex(0));
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}



	@Override
	protected int __getNbRootComponents() {
		return 5;
	}

	@Override
	public String getTypeName() {
		return "GeographicLocationContainer";	}


	@Override
	public boolean isExtensible() {
		return true;
	}


	public static class _referencePositionSpeed extends Speed {
		@Override
		public String getReferenceTypeName() {
			return super.getTypeName();
		}



		@Override
		public String getTypeName() {
			return "referencePositionSpeed";		}
	}

	public static class _referencePositionHeading extends Heading {
		@Override
		public String getReferenceTypeName() {
			return super.getTypeName();
		}



		@Override
		public String getTypeName() {
			return "referencePositionHeading";		}
	}

	public static class _referencePositionTime extends TimestampIts {
		@Override
		public String getReferenceTypeName() {
			return super.getTypeName();
		}



		@Override
		public String getTypeName() {
			return "referencePositionTime";		}
	}

	public static class _referencePosition extends ReferencePosition {
		@Override
		public String getReferenceTypeName() {
			return super.getTypeName();
		}



		@Override
		public String getTypeName() {
			return "referencePosition";		}
	}

	/**
	 * List component holding GlcPart-based elements, with size bounds of 1 to 16 and an extensible
	 * size constraint.
	 */
	public static class _parts extends Asn1SequenceOfType {
		/**
		 * Hands back the factory's post-decoder only while post-decoding is switched on in
		 * ETSI_APIFactory, and null otherwise; __getPreEncoder follows the same pattern for
		 * encoding.
		 */
		@Override
		protected IDecoder __getPostDecoder() {
			if (ETSI_APIFactory.isPostDecoding()) {return ETSI_APIFactory.getPostDecoder();}
			else {return null;}
		}
		@Override
		protected IEncoder __getPreEncoder() {
			if (ETSI_APIFactory.isPreEncoding()) {return ETSI_APIFactory.getPreEncoder();}
			else {return null;}
		}
		/**
		 * Unlike createElement, this both creates an element and appends it to the list.
		 */
		@Override
		protected Asn1Type __instantiateType() {
			_element_ tmp = new _element_();
			__addNewElementInstance(tmp);
			return tmp;
		}
		@Override
		protected boolean __isPostDecoding() {
			return ETSI_APIFactory.isPostDecoding();
		}

		public _element_ getElement(int index) {
			return ((_element_) __getElementAt(index));
		}


		public _element_ getElementSafe(int index) {
			return getElementOrNull(index);
		}



		public _element_ createElement() {
			return new _element_();
		}


		@Override
		public String getReferenceTypeName() {
			return super.getTypeName();
		}




		/**
		 * Delegates to createElement, so the returned element is not added to the list.
		 */
		@Override
		public Asn1Type newAsn1Type() {
			return createElement();
		}

		/**
		 * Replaces the contents: the list is cleared first, a null argument leaves it empty, and
		 * items of unrelated types are skipped. The _element_ test must come before the GlcPart
		 * test because _element_ extends GlcPart; a plain GlcPart is passed along with a fresh
		 * _element_ instead of being added on its own.
		 */
		@Override
		public void setAsn1TypeList(List list) {
			clear();
			if (list != null) {
				for (int i = 0; i < list.size(); i++) {
					Object item = list.get(i);
					if (item instanceof _element_) {
						__addNewElementInstance(((Asn1Type) item));
					}
					else if (item instanceof GlcPart) {
						__addNewElementInstance(((Asn1Type) item),createElement());
					}
				}
			}
		}

		/**
		 * Turns any Asn1Exception thrown by getElement into a null result; getElementSafe is a
		 * plain alias of this.
		 */
		public _element_ getElementOrNull(int index) {
			try {
				return getElement(index);
			} catch (Asn1Exception e) {
				return null;
			}
		}



		@Override
		protected boolean __isPerConstraintExtensible() {
			return true;
		}




		@Override
		public long getLowerSize() {
			return 1;
		}



		@Override
		public String getTypeName() {
			return "parts";		}

		@Override
		public long getUpperSize() {
			return 16;
		}


		/**
		 * List entry type; its getReferenceTypeName reports the GlcPart name through
		 * super.getTypeName.
		 */
		public static class _element_ extends GlcPart {
			@Override
			public String getReferenceTypeName() {
				return super.getTypeName();
			}



			@Override
			public String getTypeName() {
					return null;
			}

		}

	}

}
