/*
 * Models an extensible ASN.1 SEQUENCE with six indexed components on the Asn1SequenceType runtime:
 * timeStamp at 0, second at 1, sequenceNumber at 2, requests at 3, requestor at 4 and regional at
 * 5. Each component is a nested subclass of its base type that reports the field name. It is
 * created on first access by __instantiateTypeByIndex and stored, so later calls reuse the same
 * object. The public getters mark their index defined before that lazy fetch, and the setters
 * write through those getters. In the regional list, each entry's extension value gets its
 * concrete type by looking up the entry's region id in Reg_SignalRequestMessage_objectSet.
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
import org.solsavan.generated.region.Reg_SignalRequestMessage_objectSet;

public class SignalRequestMessage extends Asn1SequenceType {
	/**
	 * Sized 4, the same as the number of components __initialize marks optional (0, 2, 3 and 5).
	 * The runtime reads it through __getRootOptDefDescriptor.
	 */
	private BitString optDefBits = new BitString(4);

	protected BitString __getRootOptDefDescriptor() {
		return optDefBits;
	}

	public class _second extends DSecond {
		//************ METHODS *****************
		public String getTypeName() {
			return "second";
		}

		/**
		 * Returns the name the DSecond base reports, while getTypeName gives the field name. The
		 * other named wrappers in this file repeat this pair.
		 */
		public String getReferenceTypeName() {
			return super.getTypeName();
		}
	}

	/**
	 * Goes through getSecond, so it flags index 1 defined and creates the _second wrapper if
	 * absent before storing the value. For example, setSecond(30) on a fresh message builds one
	 * _second, and a later setSecond(45) overwrites the value in that same instance.
	 */
	public void setSecond(long value) {
		getSecond().setValue(value);
	}

	/**
	 * Any call, even a plain read, flags index 1 as defined before the lazy fetch.
	 */
	public _second getSecond() {
		__setComponentIsDefined(1);
		return (_second)__instantiateTypeByIndex(1);
	}

	public class _requestor extends RequestorDescription {
		//************ METHODS *****************
		public String getTypeName() {
			return "requestor";
		}

		public String getReferenceTypeName() {
			return super.getTypeName();
		}
	}

	/**
	 * Index 4 is not flagged optional in __initialize, so requestor is one of the two required
	 * components, along with second.
	 */
	public _requestor getRequestor() {
		__setComponentIsDefined(4);
		return (_requestor)__instantiateTypeByIndex(4);
	}

	/**
	 * Holds one to four _element_ entries. Because __isPerConstraintExtensible returns false, that
	 * size range is not marked extensible for PER.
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

		/**
		 * Returns the factory's pre-encoder only while pre-encoding is enabled there, otherwise
		 * null. __getPostDecoder below follows the same switch for decoding.
		 */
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
		 * Unlike createElement, this also appends the new _element_ to the list before returning
		 * it.
		 */
		protected Asn1Type __instantiateType() {
			_element_ elementInstance = new _element_();
			__addNewElementInstance(elementInstance);
			return elementInstance;
		}

		/**
		 * Builds a detached element that is not yet in the list; the caller must add it, for
		 * example through setAsn1TypeList.
		 */
		public _element_ createElement() {
			return new _element_();
		}

		public Asn1Type newAsn1Type() {
			return createElement();
		}

		/**
		 * Replaces the contents: it clears first, then keeps only the _element_ items, in list
		 * order, skipping anything else without error. A null list leaves the sequence empty.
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
		 * One regional entry with two slots, regionId at 0 and regExtValue at 1, built lazily like
		 * the outer fields.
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
				 * Acts only while no content type is set. It walks regionIds and typeNames as
				 * parallel arrays for i from 0 to typeNames.length - 2. It resolves with the first
				 * entry whose region id equals this element's regionId and whose type name is
				 * non-null. With no match, the content stays unresolved. Reading the id through
				 * getRegionId also flags it defined in the enclosing element.
				 */
				public void resolveContent() {
					if (typeValue() == null) {
						for(int i=0;i<Reg_SignalRequestMessage_objectSet.typeNames.length - 1;i++) {
							if (_element_.this.getRegionId().hasEqualValue(Reg_SignalRequestMessage_objectSet.regionIds[i])) {
								if (Reg_SignalRequestMessage_objectSet.typeNames[i] != null) {
									resolveContent(Reg_SignalRequestMessage_objectSet.typeNames[i]);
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

			/**
			 * Declares two slots and flags neither as optional.
			 */
			protected void __initialize() {
				__initializeComponents(2);
			}

			/**
			 * Returns the stored component, or creates and stores the matching wrapper. Any index
			 * other than 0 or 1 yields null.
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

	public class _timeStamp extends MinuteOfTheYear {
		//************ METHODS *****************
		public String getTypeName() {
			return "timeStamp";
		}

		public String getReferenceTypeName() {
			return super.getTypeName();
		}
	}

	public void setTimeStamp(long value) {
		getTimeStamp().setValue(value);
	}

	public _timeStamp getTimeStamp() {
		__setComponentIsDefined(0);
		return (_timeStamp)__instantiateTypeByIndex(0);
	}

	public String getTypeName() {
		return "SignalRequestMessage";
	}

	public boolean isExtensible() {
		return true;
	}

	/**
	 * Only another SignalRequestMessage, or a subclass, can compare equal, and the comparison
	 * itself is left to the base class. Null or any other type gives false.
	 */
	public boolean equals(Object value) {
		if (value instanceof SignalRequestMessage) {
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
	 * Creates six slots and flags timeStamp, sequenceNumber, requests and regional as optional,
	 * leaving second and requestor required.
	 */
	protected void __initialize() {
		__initializeComponents(6);
		__setComponentIsOptional(0);
		__setComponentIsOptional(2);
		__setComponentIsOptional(3);
		__setComponentIsOptional(5);
	}

	/**
	 * Lazy factory behind every getter. It returns the instance already stored at the index, or
	 * builds that slot's wrapper and stores it so later calls get the same object. An unknown
	 * index returns null.
	 */
	protected Asn1Type __instantiateTypeByIndex(int index) {
		Asn1Type componentType = null;
		switch (index) {
			case 4:
				componentType =getAsn1Type(4);
				if (componentType == null) {
					componentType = new _requestor();
					__setComponentTypeInstance(4, componentType);
				}
				break;
			case 3:
				componentType =getAsn1Type(3);
				if (componentType == null) {
					componentType = new _requests();
					__setComponentTypeInstance(3, componentType);
				}
				break;
			case 2:
				componentType =getAsn1Type(2);
				if (componentType == null) {
					componentType = new _sequenceNumber();
					__setComponentTypeInstance(2, componentType);
				}
				break;
			case 5:
				componentType =getAsn1Type(5);
				if (componentType == null) {
					componentType = new _regional();
					__setComponentTypeInstance(5, componentType);
				}
				break;
			case 1:
				componentType =getAsn1Type(1);
				if (componentType == null) {
					componentType = new _second();
					__setComponentTypeInstance(1, componentType);
				}
				break;
			case 0:
				componentType =getAsn1Type(0);
				if (componentType == null) {
					componentType = new _timeStamp();
					__setComponentTypeInstance(0, componentType);
				}
				break;
			default:
				break;
		}
		return componentType;
	}

	protected int __getNbRootComponents() {
		return 6;
	}

	public class _sequenceNumber extends MsgCount {
		//************ METHODS *****************
		public String getTypeName() {
			return "sequenceNumber";
		}

		public String getReferenceTypeName() {
			return super.getTypeName();
		}
	}

	/**
	 * Writes through getSequenceNumber, which flags optional index 2 defined and creates the
	 * MsgCount wrapper on first use.
	 */
	public void setSequenceNumber(long value) {
		getSequenceNumber().setValue(value);
	}

	public _sequenceNumber getSequenceNumber() {
		__setComponentIsDefined(2);
		return (_sequenceNumber)__instantiateTypeByIndex(2);
	}

	public class _requests extends SignalRequestList {
		//************ METHODS *****************
		public String getTypeName() {
			return "requests";
		}

		public String getReferenceTypeName() {
			return super.getTypeName();
		}
	}

	public _requests getRequests() {
		__setComponentIsDefined(3);
		return (_requests)__instantiateTypeByIndex(3);
	}
}
