/*
 * Models the SPAT message as an extensible ASN.1 sequence of four root components: optional
 * timeStamp, optional name, mandatory intersections and an optional regional extension list.
 * __instantiateTypeByIndex builds component objects on demand and caches them in the sequence. A
 * getter such as getIntersections therefore flags its component as defined and returns the same
 * instance on every call. The regional list holds one to four elements. Each element pairs a
 * region id with an extension value, and resolveContent looks up the value's concrete type in
 * Reg_SPAT_objectSet by that id.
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
import org.solsavan.generated.region.Reg_SPAT_objectSet;

public class SPAT extends Asn1SequenceType {

	/**
	 * Holds one bit per optional root component (timeStamp, name, regional), which matches the
	 * three __setComponentIsOptional calls in __initialize. It is handed out through
	 * __getRootOptDefDescriptor.
	 */
	private BitString rootOptDefBits = new BitString(3);

	/**
	 * Returns the intersections component type instance to get or set the encoded value.
	 * Note that defining the value will set the optional flag as defined.
	 * 
	 * @return the intersections component
	 */
	public _intersections getIntersections() {
		__setComponentIsDefined(2);
		return (_intersections) __instantiateTypeByIndex(2);
	}

	@Override
	protected void __initialize() {
		// There are four root components and indexes 0, 1 and 3 are optional, so intersections at
		// index 2 is the only one that must be present.
		__initializeComponents(4);
		__setComponentIsOptional(0);//timeStamp
		__setComponentIsOptional(1);//name
		__setComponentIsOptional(3);//regional
	}
	@Override
	protected Asn1Type __instantiateTypeByIndex(int index) {
		// Returns the instance already stored at the index if there is one. Otherwise it creates
		// the field subclass and stores it, so repeated calls give back one object. An index
		// outside 0 to 3 matches no case and yields null.
		Asn1Type componentType = null;
		switch(index) {
			case 0:	
				componentType = getAsn1Type(index);
				if(componentType == null) {
					componentType = new _timeStamp();//minuteOfTheYear
					__setComponentTypeInstance(index, componentType);
				}
				break;
			case 1:	
				componentType = getAsn1Type(index);
				if(componentType == null) {
					componentType = new _name();//descriptiveName
					__setComponentTypeInstance(index, componentType);
				}
				break;
			case 2:	
				componentType = getAsn1Type(index);
				if(componentType == null) {
					componentType = new _intersections();//IntersectionStateList
					__setComponentTypeInstance(index, componentType);
				}
				break;
			case 3:	
				componentType = getAsn1Type(index);
				if(componentType == null) {
					componentType = new _regional();
					__setComponentTypeInstance(index, componentType);
				}
				break;
		}
		return componentType;
	}

	@Override
	protected BitString __getRootOptDefDescriptor() {
		return rootOptDefBits;
	}

	@Override
	public boolean equals(Object obj) {
		// Anything that is not a SPAT is unequal; otherwise the sequence comparison of the
		// superclass decides.
		if(!(obj instanceof SPAT)) {
			return false;
		}
		return super.equals(obj);
	}

	/**
	 * Gives the name reported by the superclass, while getTypeName below gives "SPAT".
	 */
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	protected int __getNbRootComponents() {
		return 4;
	}

	public String getTypeName() {
		return "SPAT";
	}

	public boolean isExtensible() {
		return true;
	}

	public class _timeStamp extends MinuteOfTheYear {

		/**
		 * Returns the name that MinuteOfTheYear reports, while getTypeName returns the field name
		 * "timeStamp". The other field subclasses in this file follow the same pattern.
		 */
		public String getReferenceTypeName() {
			return super.getTypeName();
		}

		public String getTypeName() {
			return "timeStamp";
		}

	}

	public class _name extends DescriptiveName {

		public String getReferenceTypeName() {
			return super.getTypeName();
		}

		public String getTypeName() {
			return "name";
		}

	}

	public class _intersections extends IntersectionStateList {

		public String getReferenceTypeName() {
			return super.getTypeName();
		}

		public String getTypeName() {
			return "intersections";
		}

	}

	/**
	 * SEQUENCE OF regional extension elements. getLowerSize and getUpperSize bound it to 1 to 4
	 * entries, and __isPerConstraintExtensible returning false keeps that size range closed for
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
			// Returns the factory's pre-encoder only while pre-encoding is switched on in
			// ETSI_APIFactory, and null otherwise. The post-decoder below follows the same rule.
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
			// Each call appends a fresh element to this list, so the list grows by one per call.
			// newAsn1Type, by contrast, builds an element without adding it.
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
			// Replaces the contents: the list is cleared first, a null argument leaves it empty,
			// and entries that are not _element_ instances are skipped silently. For example, [e1,
			// "x", e2] leaves two elements.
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
		 * One regional extension entry: regionId at index 0 and regExtValue at index 1, and
		 * neither is marked optional.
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
				// A SEQUENCE OF element has no field name of its own, so null is returned.
				return null;
			}

			@Override
			protected void __initialize() {
				__initializeComponents(2);
			}
			@Override
			protected Asn1Type __instantiateTypeByIndex(int index) {
				Asn1Type componentType = null;
				switch(index) {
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

			public class _regExtValue extends REG_EXT_ID_AND_TYPE_objectClass._Type {

				@Override
				public String getReferenceTypeName() {
					return super.getTypeName();
				}

				@Override
				public void resolveContent() {
					// Lookup runs only while no value type has been set. The first table row whose
					// id equals this element's regionId and whose type name is non-null decides
					// the type, and the method then returns. If no row matches, the value stays
					// unresolved. Calling getRegionId here also flags index 0 as defined.
					if (typeValue() == null) {
						for (int cTypeI=0; cTypeI<Reg_SPAT_objectSet.typeNames.length-1; cTypeI++) {
							if (getRegionId().hasEqualValue(Reg_SPAT_objectSet.ids[cTypeI])) {
								if (Reg_SPAT_objectSet.typeNames[cTypeI] != null) {
									resolveContent(Reg_SPAT_objectSet.typeNames[cTypeI]);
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
