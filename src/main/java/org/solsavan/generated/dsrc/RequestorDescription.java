/*
 * Models a nine-part ASN.1 sequence that describes a requestor. Only the vehicle id at index 0 is
 * mandatory, and indexes 1 to 8 are optional. Each getter marks its index defined and then lazily
 * builds or reuses the component, and the setters write through those getters. The nested regional
 * list follows the same pattern as the other regional lists: 1 to 4 elements, each resolving its
 * value type from its region id with this type's own regional table. Encoding and decoding of the
 * list go through the factory hooks only when those are enabled.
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

public class RequestorDescription extends Asn1SequenceType {

	/**
	 * The regional list holds 1 to 4 elements with no PER extension marker, and the elements are
	 * tied to this outer class.
	 */
	public class _regional extends Asn1SequenceOfType {
		public class _element_ extends Asn1SequenceType {
			public class _regExtValue extends REG_EXT_ID_AND_TYPE_objectClass._Type {

				@Override
				public String getReferenceTypeName() {
					return super.getTypeName();
				}

				// Resolves the open type from the region id using the regional object set
				@Override
				public void resolveContent() {
					// The lookup runs only while typeValue() is null. It walks the entries of
					// regionIds and typeNames that share an index and takes the first one whose id
					// matches this element's region id and whose type name is non-null. Reading
					// the region id here also marks it defined.
					if (typeValue() == null) {
						for (int pos = 0; pos < org.solsavan.generated.region.Reg_RequestorDescription_objectSet.typeNames.length - 1; pos++) {
							if (_element_.this.getRegionId().hasEqualValue(org.solsavan.generated.region.Reg_RequestorDescription_objectSet.regionIds[pos]) && org.solsavan.generated.region.Reg_RequestorDescription_objectSet.typeNames[pos] != null) {
								this.resolveContent(org.solsavan.generated.region.Reg_RequestorDescription_objectSet.typeNames[pos]);
								break;
							}
						}
					}
				}

				@Override
				public String getTypeName() {
					return "regExtValue";
				}
			}

			public class _regionId extends REG_EXT_ID_AND_TYPE_objectClass._id {
				@Override
				public String getReferenceTypeName() {
					return super.getTypeName();
				}

				@Override
				public String getTypeName() {
					return "regionId";
				}
			}

			/**
			 * Index 0 is the region id and index 1 the value, each built once and then reused. Any
			 * other index returns null.
			 */
			@Override
			protected Asn1Type __instantiateTypeByIndex(int pos) {
				Asn1Type asn1Type;
				switch (pos) {
				case 0:
					asn1Type = getAsn1Type(pos);
					if (asn1Type == null) {
						asn1Type = new _regionId();
						__setComponentTypeInstance(pos, asn1Type);
					}
					break;
				case 1:
					asn1Type = getAsn1Type(pos);
					if (asn1Type == null) {
						asn1Type = new _regExtValue();
						__setComponentTypeInstance(pos, asn1Type);
					}
					break;
				default:
					asn1Type = null;
				}
				return asn1Type;
			}

			@Override
			protected void __initialize() {
				__initializeComponents(2);
			}

			public _regionId getRegionId() {
				__setComponentIsDefined(0);
				return (_regionId) __instantiateTypeByIndex(0);
			}

			@Override
			public String getReferenceTypeName() {
				return super.getTypeName();
			}

			@Override
			protected int __getNbRootComponents() {
				return 2;
			}

			@Override
			public String getTypeName() {
				return null;
			}
		}

		/**
		 * Gives the factory's post-decoder only while post-decoding is enabled and null otherwise.
		 */
		@Override
		protected IDecoder __getPostDecoder() {
			return ETSI_APIFactory.isPostDecodingEnabled() ? ETSI_APIFactory.getPostDecoder() : null;
		}

		@Override
		protected IEncoder __getPreEncoder() {
			return ETSI_APIFactory.isPreEncodingEnabled() ? ETSI_APIFactory.getPreEncoder() : null;
		}

		/**
		 * Adds the new element to the list, unlike createElement and newAsn1Type, which leave it
		 * unattached.
		 */
		@Override
		protected Asn1Type __instantiateType() {

			_element_ asn1SqTp = new _element_();

			__addNewElementInstance(asn1SqTp);
			return asn1SqTp;
		}

		@Override
		protected boolean __isPostDecoding() {
			return ETSI_APIFactory.isPostDecodingEnabled();
		}

		public _element_ createElement() {
			return new _element_();
		}

		@Override
		public String getReferenceTypeName() {
			return super.getTypeName();
		}

		@Override
		public Asn1Type newAsn1Type() {
			return createElement();
		}

		/**
		 * The list is cleared first, so a null argument empties it. Entries of any class other
		 * than this _element_, including elements of Position3D's regional list, are skipped
		 * without an error.
		 */
		@Override
		public void setAsn1TypeList(List asn1TypeList) {
			clear();

			if (asn1TypeList != null) {
				for (int i = 0; i < asn1TypeList.size(); i++) {
					Object elem = asn1TypeList.get(i);
					if (elem instanceof _element_) {
						__addNewElementInstance((Asn1Type) elem);
					}
				}
			}
		}

		@Override
		protected boolean __isPerConstraintExtensible() {
			return false;
		}

		@Override
		public long getLowerSize() {
			return 1L;
		}

		@Override
		public String getTypeName() {
			return "regional";
		}

		@Override
		public long getUpperSize() {
			return 4L;
		}
	}

	/**
	 * routeName and name both wrap DescriptiveName but sit at different indexes, 4 and 3, so they
	 * are separate fields with separate presence.
	 */
	public class _routeName extends DescriptiveName {
		@Override
		public String getReferenceTypeName() {
			return super.getTypeName();
		}

		@Override
		public String getTypeName() {
			return "routeName";
		}
	}

	public class _transitOccupancy extends TransitVehicleOccupancy {
		@Override
		public String getReferenceTypeName() {
			return super.getTypeName();
		}

		@Override
		public String getTypeName() {
			return "transitOccupancy";
		}
	}

	public class _transitSchedule extends DeltaTime {
		@Override
		public String getReferenceTypeName() {
			return super.getTypeName();
		}

		@Override
		public String getTypeName() {
			return "transitSchedule";
		}
	}

	public class _transitStatus extends TransitVehicleStatus {
		@Override
		public String getReferenceTypeName() {
			return super.getTypeName();
		}

		@Override
		public String getTypeName() {
			return "transitStatus";
		}
	}

	public class _type extends RequestorType {
		@Override
		public String getReferenceTypeName() {
			return super.getTypeName();
		}

		@Override
		public String getTypeName() {
			return "type";
		}
	}

	public class _id extends VehicleID {
		@Override
		public String getReferenceTypeName() {
			return super.getTypeName();
		}

		@Override
		public String getTypeName() {
			return "id";
		}
	}

	public class _position extends RequestorPositionVector {
		@Override
		public String getReferenceTypeName() {
			return super.getTypeName();
		}

		@Override
		public String getTypeName() {
			return "position";
		}
	}

	public class _name extends DescriptiveName {
		@Override
		public String getReferenceTypeName() {
			return super.getTypeName();
		}

		@Override
		public String getTypeName() {
			return "name";
		}
	}

	/**
	 * Holds one presence bit for each of the eight optional components, indexes 1 through 8, which
	 * are marked in __initialize.
	 */
	private BitString presenceBits = new BitString(8);

	@Override
	protected BitString __getRootOptDefDescriptor() {
		return presenceBits;
	}

	/**
	 * The case indexes set the component order: id 0, type 1, position 2, name 3, routeName 4,
	 * transitStatus 5, transitOccupancy 6, transitSchedule 7, regional 8. The count of 9 used in
	 * __initialize and __getNbRootComponents matches them.
	 */
	@Override
	protected Asn1Type __instantiateTypeByIndex(int pos) {
		Asn1Type asn1Type;
		switch (pos) {
		case 0:
			asn1Type = getAsn1Type(pos);
			if (asn1Type == null) {
				asn1Type = new _id();
				__setComponentTypeInstance(pos, asn1Type);
			}
			break;
		case 1:
			asn1Type = getAsn1Type(pos);
			if (asn1Type == null) {
				asn1Type = new _type();
				__setComponentTypeInstance(pos, asn1Type);
			}
			break;
		case 2:
			asn1Type = getAsn1Type(pos);
			if (asn1Type == null) {
				asn1Type = new _position();
				__setComponentTypeInstance(pos, asn1Type);
			}
			break;
		case 3:
			asn1Type = getAsn1Type(pos);
			if (asn1Type == null) {
				asn1Type = new _name();
				__setComponentTypeInstance(pos, asn1Type);
			}
			break;
		case 4:
			asn1Type = getAsn1Type(pos);
			if (asn1Type == null) {
				asn1Type = new _routeName();
				__setComponentTypeInstance(pos, asn1Type);
			}
			break;
		case 5:
			asn1Type = getAsn1Type(pos);
			if (asn1Type == null) {
				asn1Type = new _transitStatus();
				__setComponentTypeInstance(pos, asn1Type);
			}
			break;
		case 6:
			asn1Type = getAsn1Type(pos);
			if (asn1Type == null) {
				asn1Type = new _transitOccupancy();
				__setComponentTypeInstance(pos, asn1Type);
			}
			break;
		case 7:
			asn1Type = getAsn1Type(pos);
			if (asn1Type == null) {
				asn1Type = new _transitSchedule();
				__setComponentTypeInstance(pos, asn1Type);
			}
			break;
		case 8:
			asn1Type = getAsn1Type(pos);
			if (asn1Type == null) {
				asn1Type = new _regional();
				__setComponentTypeInstance(pos, asn1Type);
			}
			break;
		default:
			asn1Type = null;
		}
		return asn1Type;
	}

	/**
	 * Every component except the id at index 0 is optional.
	 */
	@Override
	protected void __initialize() {
		__initializeComponents(9);

		__setComponentIsOptional(1);
		__setComponentIsOptional(2);
		__setComponentIsOptional(3);
		__setComponentIsOptional(4);
		__setComponentIsOptional(5);
		__setComponentIsOptional(6);
		__setComponentIsOptional(7);
		__setComponentIsOptional(8);
	}

	/**
	 * getTransitStatus marks index 5 defined before the bit at index is set, so setting a single
	 * flag makes the whole status present.
	 */
	public void setTransitStatusFlag(int index, boolean value) {
		getTransitStatus().set(index, value);
	}

	/**
	 * Like the other setters, it goes through the getter, so it marks the component defined and
	 * creates it if needed before storing the value.
	 */
	public void setName(String value) {
		getName().setValue(value);
	}

	public void setRouteName(String value) {
		getRouteName().setValue(value);
	}

	public _id getId() {
		__setComponentIsDefined(0);
		return (_id) __instantiateTypeByIndex(0);
	}

	/**
	 * Rejects any value that is not a RequestorDescription before super.equals compares
	 * components.
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof RequestorDescription))
			return false;
		return super.equals(obj);
	}

	public _name getName() {
		__setComponentIsDefined(3);
		return (_name) __instantiateTypeByIndex(3);
	}

	public _routeName getRouteName() {
		__setComponentIsDefined(4);
		return (_routeName) __instantiateTypeByIndex(4);
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	public _transitSchedule getTransitSchedule() {
		__setComponentIsDefined(7);
		return (_transitSchedule) __instantiateTypeByIndex(7);
	}

	public _transitStatus getTransitStatus() {
		__setComponentIsDefined(5);
		return (_transitStatus) __instantiateTypeByIndex(5);
	}

	public _type getType() {
		__setComponentIsDefined(1);
		return (_type) __instantiateTypeByIndex(1);
	}

	/**
	 * Writes the long value into the transitSchedule wrapper at index 7 and marks it present.
	 */
	public void setTransitSchedule(long value) {
		getTransitSchedule().setValue(value);
	}

	@Override
	protected int __getNbRootComponents() {
		return 9;
	}

	@Override
	public String getTypeName() {
		return "RequestorDescription";
	}

	@Override
	public boolean isExtensible() {
		return true;
	}

}
