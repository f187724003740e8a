/*
 * Models an extensible ASN.1 SEQUENCE with five indexed components: request at 0, minute at 1,
 * second at 2, duration at 3 and regional at 4. Only request is left non-optional. Each component
 * is a nested wrapper that reports its field name; it is built on first access by
 * __instantiateTypeByIndex and then reused. Getters flag their index defined before that lazy
 * fetch, and setters write through the getters. In the regional list, each entry's extension value
 * gets its type by looking up the entry's region id in Reg_SignalRequestPackage_objectSet.
 */
package org.solsavan.generated.dsrc;

import com.quavavo.asn1RT.IDecoder;
import com.quavavo.asn1RT.IEncoder;
import com.quavavo.asn1RT.type.Asn1SequenceOfType;
import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;
import com.quavavo.asn1RT.util.BitString;

import java.util.List;

import org.solsavan.generated.ETSI_APIFactory;
import org.solsavan.generated.region.Reg_SignalRequestPackage_objectSet;

public class SignalRequestPackage extends Asn1SequenceType {
	/**
	 * Sized 4 to match the four components __initialize flags optional (indices 1 to 4).
	 */
	private BitString optDefBits = new BitString(4);

	protected BitString __getRootOptDefDescriptor() {
		return optDefBits;
	}

	public class _minute extends MinuteOfTheYear {
		//************ METHODS *****************
		public String getTypeName() {
			return "minute";
		}

		public String getReferenceTypeName() {
			return super.getTypeName();
		}
	}

	/**
	 * Goes through getMinute, so it flags index 1 defined and creates the _minute wrapper before
	 * setting the value. For example, after setMinute(120), getMinute() returns that same instance
	 * holding 120.
	 */
	public void setMinute(long value) {
		getMinute().setValue(value);
	}

	public _minute getMinute() {
		__setComponentIsDefined(1);
		return (_minute)__instantiateTypeByIndex(1);
	}

	public class _request extends SignalRequest {
		//************ METHODS *****************
		public String getTypeName() {
			return "request";
		}

		public String getReferenceTypeName() {
			return super.getTypeName();
		}
	}

	/**
	 * Index 0 is the only slot not flagged optional, so request is the one required component.
	 * Every call flags it defined and builds the SignalRequest wrapper on first use.
	 */
	public _request getRequest() {
		__setComponentIsDefined(0);
		return (_request)__instantiateTypeByIndex(0);
	}

	/**
	 * Allows one to four elements, with no PER extensibility on that size range. The pre-encoder
	 * and post-decoder come from ETSI_APIFactory only while the matching switch there is on,
	 * otherwise null.
	 */
	public class _regional extends Asn1SequenceOfType {
		//************ METHODS *****************
		public String getTypeName() {
			return "regional";
		}

		public String getReferenceTypeName() {
			return super.getTypeName();
		}

		public long getLowerSize() {
			return 1;
		}

		public long getUpperSize() {
			return 4;
		}

		protected boolean __isPerConstraintExtensible() {
			return false;
		}

		protected IEncoder __getPreEncoder() {
			if (ETSI_APIFactory.isPreEncodingEnabled()) {
				return ETSI_APIFactory.getPreEncoder();
			}
			return null;
		}

		protected IDecoder __getPostDecoder() {
			if (ETSI_APIFactory.isPostDecodingEnabled()) {
				return ETSI_APIFactory.getPostDecoder();
			}
			return null;
		}

		protected boolean __isPostDecoding() {
			return ETSI_APIFactory.isPostDecodingEnabled();
		}

		/**
		 * Appends the new element to the list, unlike createElement, which returns a detached one.
		 */
		protected Asn1Type __instantiateType() {
			_element_ elementInstance = new _element_();
			__addNewElementInstance(elementInstance);
			return elementInstance;
		}

		public _element_ createElement() {
			return new _element_();
		}

		public Asn1Type newAsn1Type() {
			return createElement();
		}

		/**
		 * Clears the list, then re-adds only _element_ instances, in order. Other objects are
		 * skipped without error, and a null list leaves the list empty.
		 */
		@SuppressWarnings("unchecked")
		public void setAsn1TypeList(List typeList) {
			clear();
			if (typeList != null) {
				for(int i=0;i<typeList.size();i++) {
					Object elementValue = typeList.get(i);
					if (elementValue instanceof _element_) {
						__addNewElementInstance((Asn1Type)elementValue);
					}
				}
			}
		}

		/**
		 * Entry with two slots, regionId at 0 and regExtValue at 1, neither flagged optional.
		 */
		public class _element_ extends Asn1SequenceType {
			//************ METHODS *****************
			public class _regExtValue extends REG_EXT_ID_AND_TYPE_objectClass._Type {
				//************ METHODS *****************
				public String getTypeName() {
					return "regExtValue";
				}

				public String getReferenceTypeName() {
					return super.getTypeName();
				}

				/**
				 * Runs only when no type is set yet. It walks the parallel regionIds and typeNames
				 * arrays for i from 0 to typeNames.length - 2. It resolves the value with the
				 * first non-null type name whose region id equals this entry's. getRegionId flags
				 * that id defined as a side effect, and with no match nothing is resolved.
				 */
				public void resolveContent() {
					if (typeValue() == null) {
						for(int i=0;i<Reg_SignalRequestPackage_objectSet.typeNames.length - 1;i++) {
							if (_element_.this.getRegionId().hasEqualValue(Reg_SignalRequestPackage_objectSet.regionIds[i])) {
								if (Reg_SignalRequestPackage_objectSet.typeNames[i] != null) {
									resolveContent(Reg_SignalRequestPackage_objectSet.typeNames[i]);
									return;
								}
							}
						}
					}
				}
			}

			public String getTypeName() {
				return null;
			}

			public class _regionId extends REG_EXT_ID_AND_TYPE_objectClass._id {
				//************ METHODS *****************
				public String getTypeName() {
					return "regionId";
				}

				public String getReferenceTypeName() {
					return super.getTypeName();
				}
			}

			public _regionId getRegionId() {
				__setComponentIsDefined(0);
				return (_regionId)__instantiateTypeByIndex(0);
			}

			public String getReferenceTypeName() {
				return super.getTypeName();
			}

			protected void __initialize() {
				__initializeComponents(2);
			}

			/**
			 * Returns the stored component, or creates and stores its wrapper. Indices other than
			 * 0 and 1 return null.
			 */
			protected Asn1Type __instantiateTypeByIndex(int index) {
				Asn1Type componentType = null;
				switch (index) {
					case 1:
						componentType =getAsn1Type(1);
						if (componentType == null) {
							componentType = new _regExtValue();
							__setComponentTypeInstance(1, componentType);
						}
						break;
					case 0:
						componentType =getAsn1Type(0);
						if (componentType == null) {
							componentType = new _regionId();
							__setComponentTypeInstance(0, componentType);
						}
						break;
					default:
						break;
				}
				return componentType;
			}

			protected int __getNbRootComponents() {
				return 2;
			}
		}
	}

	/**
	 * Shares the DSecond base with _second but lives in slot 3, so the two values are held in
	 * separate instances.
	 */
	public class _duration extends DSecond {
		//************ METHODS *****************
		public String getTypeName() {
			return "duration";
		}

		public String getReferenceTypeName() {
			return super.getTypeName();
		}
	}

	public class _second extends DSecond {
		//************ METHODS *****************
		public String getTypeName() {
			return "second";
		}

		public String getReferenceTypeName() {
			return super.getTypeName();
		}
	}

	public void setSecond(long value) {
		getSecond().setValue(value);
	}

	/**
	 * Flags optional slot 2 defined on every call, reads included.
	 */
	public _second getSecond() {
		__setComponentIsDefined(2);
		return (_second)__instantiateTypeByIndex(2);
	}

	public String getTypeName() {
		return "SignalRequestPackage";
	}

	public boolean isExtensible() {
		return true;
	}

	/**
	 * Only another SignalRequestPackage, or a subclass, can compare equal, with the comparison
	 * left to the base sequence class. Null gives false.
	 */
	public boolean equals(Object value) {
		if (value instanceof SignalRequestPackage) {
			return super.equals(value);
		}
		else {
			return false;
		}
	}

	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	/**
	 * Creates five slots and flags all but request at index 0 as optional.
	 */
	protected void __initialize() {
		__initializeComponents(5);
		__setComponentIsOptional(1);
		__setComponentIsOptional(2);
		__setComponentIsOptional(3);
		__setComponentIsOptional(4);
	}

	/**
	 * Lazy per-index factory behind every getter. A stored component is returned as is; otherwise
	 * the slot's wrapper is built and stored. Unknown indices return null.
	 */
	protected Asn1Type __instantiateTypeByIndex(int index) {
		Asn1Type componentType = null;
		switch (index) {
			case 4:
				componentType =getAsn1Type(4);
				if (componentType == null) {
					componentType = new _regional();
					__setComponentTypeInstance(4, componentType);
				}
				break;
			case 3:
				componentType =getAsn1Type(3);
				if (componentType == null) {
					componentType = new _duration();
					__setComponentTypeInstance(3, componentType);
				}
				break;
			case 2:
				componentType =getAsn1Type(2);
				if (componentType == null) {
					componentType = new _second();
					__setComponentTypeInstance(2, componentType);
				}
				break;
			case 1:
				componentType =getAsn1Type(1);
				if (componentType == null) {
					componentType = new _minute();
					__setComponentTypeInstance(1, componentType);
				}
				break;
			case 0:
				componentType =getAsn1Type(0);
				if (componentType == null) {
					componentType = new _request();
					__setComponentTypeInstance(0, componentType);
				}
				break;
			default:
				break;
		}
		return componentType;
	}

	protected int __getNbRootComponents() {
		return 5;
	}
}
