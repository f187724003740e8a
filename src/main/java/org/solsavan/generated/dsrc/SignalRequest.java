/*
 * Models a signal request as an extensible sequence of six root components: id, requestID,
 * requestType and inBoundLane, followed by the optional outBoundLane and regional list. Each
 * getter flags its component as defined and returns a lazily built, cached instance. The setters
 * write through those getters, so setting a value also marks the component present. The regional
 * list holds one to four elements, each pairing a region id with an extension value typed through
 * Reg_SignalRequest_objectSet.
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
import org.solsavan.generated.region.Reg_SignalRequest_objectSet;

/**
 * A signal request to an intersection: intersection id, request id, request type,
 * inbound lane and optional outbound lane and regional extensions.
 */
public class SignalRequest extends Asn1SequenceType {

	/**
	 * Two bits, one for each optional component (outBoundLane at index 4 and regional at index 5),
	 * which matches the two __setComponentIsOptional calls in __initialize.
	 */
	private BitString rootOptDefBits = new BitString(2);

	@Override
	protected BitString __getRootOptDefDescriptor() {
		return rootOptDefBits;
	}

	@Override
	protected void __initialize() {
		// Indexes 0 through 3 are mandatory; only outBoundLane and regional may be absent.
		__initializeComponents(6);
		__setComponentIsOptional(4);//outBoundLane
		__setComponentIsOptional(5);//regional
	}

	@Override
	protected Asn1Type __instantiateTypeByIndex(int index) {
		// Returns the stored instance for the index or creates and stores a new one, so each
		// component exists at most once per request. An index outside 0 to 5 matches no case and
		// returns null.
		Asn1Type componentType = null;
		switch (index) {
			case 0:	
				componentType = getAsn1Type(index);
				if(componentType == null) {
					componentType = new _id();//IntersectionReferenceID
					__setComponentTypeInstance(index, componentType);
				}
				break;
			case 1:	
				componentType = getAsn1Type(index);
				if(componentType == null) {
					componentType = new _requestID();//RequestID
					__setComponentTypeInstance(index, componentType);
				}
				break;
			case 2:	
				componentType = getAsn1Type(index);
				if(componentType == null) {
					componentType = new _requestType();//PriorityRequestType
					__setComponentTypeInstance(index, componentType);
				}
				break;
			case 3:	
				componentType = getAsn1Type(index);
				if(componentType == null) {
					componentType = new _inBoundLane();//IntersectionAccessPoint
					__setComponentTypeInstance(index, componentType);
				}
				break;
			case 4:	
				componentType = getAsn1Type(index);
				if(componentType == null) {
					componentType = new _outBoundLane();//IntersectionAccessPoint
					__setComponentTypeInstance(index, componentType);
				}
				break;
			case 5:	
				componentType = getAsn1Type(index);
				if(componentType == null) {
					componentType = new _regional();
					__setComponentTypeInstance(index, componentType);
				}
				break;
		}
		return componentType;
	}

	/**
	 * Returns the id component type instance to get or set the encoded value.
	 * 
	 * @return the id component
	 */
	public _id getId() {
		// Flags index 0 before returning it, so merely reading the id through this getter counts
		// it as present.
		__setComponentIsDefined(0);
		return (_id) __instantiateTypeByIndex(0);
	}

	@Override
	public boolean equals(Object obj) {
		// Any object that is not a SignalRequest is unequal; otherwise the superclass compares the
		// components.
		if (!(obj instanceof SignalRequest)) {
			return false;
		}
		return super.equals(obj);
	}

	/**
	 * Returns the inBoundLane component type instance to get or set the encoded value.
	 * 
	 * @return the inBoundLane component
	 */
	public _inBoundLane getInBoundLane() {
		__setComponentIsDefined(3);
		return (_inBoundLane) __instantiateTypeByIndex(3);
	}

	/**
	 * Returns the requestID component type instance to get or set the encoded value.
	 * 
	 * @return the requestID component
	 */
	public _requestID getRequestID() {
		__setComponentIsDefined(1);
		return (_requestID) __instantiateTypeByIndex(1);
	}

	/**
	 * Sets the value of the requestID component
	 * 
	 * @param value the value to set
	 */
	public void setRequestID(long value) {
		// Goes through getRequestID, so the component is flagged as defined and created if needed
		// before the value is stored. For example, setRequestID(5) on a fresh request leaves index
		// 1 defined and holding 5.
		getRequestID().setValue(value);
	}

	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	/**
	 * Returns the requestType component type instance to get or set the encoded value.
	 * 
	 * @return the requestType component
	 */
	public _requestType getRequestType() {
		__setComponentIsDefined(2);
		return (_requestType) __instantiateTypeByIndex(2);
	}

	/**
	 * Sets the value of the requestType component
	 * 
	 * @param value the value to set
	 */
	public void setRequestType(int value) {
		// Follows the same path as setRequestID: index 2 is flagged and created, then the int is
		// stored on the PriorityRequestType instance.
		getRequestType().setValue(value);	
	}

	@Override
	protected int __getNbRootComponents() {
		return 6;
	}

	public String getTypeName() {
		return "SignalRequest";
	}

	public boolean isExtensible() {
		return true;
	}

	public class _id extends IntersectionReferenceID {

		/**
		 * Returns the name the IntersectionReferenceID superclass reports, while getTypeName
		 * returns the field name "id". The other field subclasses below repeat this pattern.
		 */
		public String getReferenceTypeName() {
			return super.getTypeName();
		}

		public String getTypeName() {
			return "id";
		}

	}

	public class _requestID extends RequestID {

		public String getReferenceTypeName() {
			return super.getTypeName();
		}

		public String getTypeName() {
			return "requestID";
		}

	}

	public class _requestType extends PriorityRequestType {

		public String getReferenceTypeName() {
			return super.getTypeName();
		}

		public String getTypeName() {
			return "requestType";
		}

	}

	public class _inBoundLane extends IntersectionAccessPoint {

		public String getReferenceTypeName() {
			return super.getTypeName();
		}

		public String getTypeName() {
			return "inBoundLane";
		}

	}

	/**
	 * Uses the same IntersectionAccessPoint type as _inBoundLane and differs only in the field
	 * name it reports.
	 */
	public class _outBoundLane extends IntersectionAccessPoint {

		public String getReferenceTypeName() {
			return super.getTypeName();
		}

		public String getTypeName() {
			return "outBoundLane";
		}

	}

	/**
	 * Regional extension list bounded to 1 to 4 elements, whose size range is not extensible for
	 * PER.
	 */
	public class _regional extends Asn1SequenceOfType {

		public _element_ createElement() {
			return new _element_();
		}

		public String getReferenceTypeName() {
			return super.getTypeName();
		}

		public String getTypeName() {
			return "regional";
		}

		@Override
		protected boolean __isPerConstraintExtensible() {
			return false;
		}

		@Override
		protected IEncoder __getPreEncoder() {
			// Returns the pre-encoder from ETSI_APIFactory only while pre-encoding is on, and null
			// otherwise. The post-decoder hook follows the same rule.
			if(ETSI_APIFactory.isPreEncoding()) {
				return ETSI_APIFactory.getPreEncoder();
			}
			return null;
		}

		@Override
		protected IDecoder __getPostDecoder() {
			if(ETSI_APIFactory.isPostDecoding()) {
				return ETSI_APIFactory.getPostDecoder();
			}
			return null;
		}

		@Override
		protected Asn1Type __instantiateType() {
			// Each call creates an element and appends it, growing the list by one. newAsn1Type
			// only creates an element.
			_element_ element = new _element_();
			__addNewElementInstance(element);
			return element;
		}

		@Override
		public long getLowerSize() {
			return 1L;
		}

		@Override
		public long getUpperSize() {
			return 4L;
		}

		@Override
		protected boolean __isPostDecoding() {
			return ETSI_APIFactory.isPostDecoding();
		}

		@Override
		public Asn1Type newAsn1Type() {
			return createElement();
		}

		@Override
		public void setAsn1TypeList(List list) {
			// Clears first, then adds only the _element_ entries. A null list leaves it empty, and
			// other objects are ignored, so [e1, 7] leaves one element.
			clear();
			if(list != null) {
				for(int i = 0; i < list.size(); i++) {
					Object obj = list.get(i);
					if(obj instanceof _element_) {
						__addNewElementInstance((_element_)obj);
					}
				}
			}
		}

		/**
		 * One extension pair: regionId at index 0 and regExtValue at index 1, both mandatory.
		 */
		public class _element_ extends Asn1SequenceType {

			public _regionId getRegionId() {
				__setComponentIsDefined(0);
				return (_regionId) __instantiateTypeByIndex(0);
			}

			public String getReferenceTypeName() {
				return super.getTypeName();
			}

			public String getTypeName() {
				// Elements of a SEQUENCE OF carry no field name, so null is returned.
				return null;
			}

			@Override
			protected void __initialize() {
				__initializeComponents(2);
			}

			@Override
			protected Asn1Type __instantiateTypeByIndex(int index) {
				Asn1Type componentType = null;
				switch (index) {
					case 0:	
						componentType = getAsn1Type(index);
						if(componentType == null) {
							componentType = new _regionId();
							__setComponentTypeInstance(index, componentType);
						}
						break;
					case 1:	
						componentType = getAsn1Type(index);
						if(componentType == null) {
							componentType = new _regExtValue();
							__setComponentTypeInstance(index, componentType);
						}
						break;
				}
				return componentType;
			}

			@Override
			protected int __getNbRootComponents() {
				return 2;
			}

			public class _regionId	extends REG_EXT_ID_AND_TYPE_objectClass._id {

				public String getReferenceTypeName() {
					return super.getTypeName();
				}

				public String getTypeName() {
					return "regionId";
				}

			}

			public class _regExtValue	extends REG_EXT_ID_AND_TYPE_objectClass._Type {

				@Override
				public String getReferenceTypeName() {
					return super.getTypeName();
				}

				@Override
				public void resolveContent() {
					// Lookup happens only while no value type is set. It stops at the first
					// Reg_SignalRequest_objectSet row whose id equals this element's regionId and
					// has a non-null type name, and resolves the content to that type. With no
					// match the value remains unresolved, and reading the id through getRegionId
					// flags it as defined.
					if (typeValue() == null) {
						for (int cTypeI=0; cTypeI<Reg_SignalRequest_objectSet.typeNames.length-1; cTypeI++) {
							if (getRegionId().hasEqualValue(Reg_SignalRequest_objectSet.ids[cTypeI])) {
								if (Reg_SignalRequest_objectSet.typeNames[cTypeI] != null) {
									resolveContent(Reg_SignalRequest_objectSet.typeNames[cTypeI]);
									return; //table row found
								}
							} //end if component equal matches table entry
						} // end looping through table
					} // end if typeValue not already set 
				} // end resolveContent

				@Override
				public String getTypeName() {
					return "regExtValue";
				}

			}

		}

	}

}
