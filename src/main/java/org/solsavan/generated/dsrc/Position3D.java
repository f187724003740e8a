/*
 * Models a four-part ASN.1 sequence: latitude, longitude, an optional elevation and an optional
 * list of one to four region-tagged extension entries. Each getter marks its index defined and
 * then calls __instantiateTypeByIndex, which returns the stored component or builds and stores the
 * matching nested wrapper. Elements of the regional list pick the concrete type of their value by
 * looking up their own region id in a table of region ids and type names.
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
import org.solsavan.generated.its_container.Latitude;
import org.solsavan.generated.its_container.Longitude;

public class Position3D extends Asn1SequenceType {

	/**
	 * Holds one presence bit per optional component. Indexes 2 and 3 are marked optional in
	 * __initialize, so the size 2 matches that count.
	 */
	private BitString presenceBits = new BitString(2);

	/**
	 * The nested wrappers keep the behaviour of the referenced type and change only the names:
	 * getTypeName gives the field name, and getReferenceTypeName gives the parent type's name.
	 */
	public class _elevation extends Elevation {
		@Override
		public String getReferenceTypeName() {
			return super.getTypeName();
		}

		@Override
		public String getTypeName() {
			return "elevation";
		}
	}

	public class _lat extends Latitude {
		@Override
		public String getReferenceTypeName() {
			return super.getTypeName();
		}

		@Override
		public String getTypeName() {
			return "lat";
		}
	}

	public class _long_ extends Longitude {
		@Override
		public String getReferenceTypeName() {
			return super.getTypeName();
		}

		@Override
		public String getTypeName() {
			return "long";
		}
	}

	/**
	 * The regional list holds 1 to 4 elements and has no PER extension marker. Each element pairs
	 * a region id with a value whose type depends on that id.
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
					// The lookup runs only while typeValue() is null, so a value that is already
					// resolved is kept. The entries of regionIds and typeNames are read as pairs
					// at the same index, and the first match with a non-null type name ends the
					// scan. Calling getRegionId here also marks the region id defined.
					if (typeValue() == null) {
						for (int pos = 0; pos < org.solsavan.generated.region.Reg_Position3D_objectSet.typeNames.length - 1; pos++) {
							if (_element_.this.getRegionId().hasEqualValue(org.solsavan.generated.region.Reg_Position3D_objectSet.regionIds[pos]) && org.solsavan.generated.region.Reg_Position3D_objectSet.typeNames[pos] != null) {
								this.resolveContent(org.solsavan.generated.region.Reg_Position3D_objectSet.typeNames[pos]);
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
			 * Index 0 is the region id and index 1 the value. A stored instance is returned as it
			 * is, so repeated calls yield the same object. Any other index gives null.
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

			/**
			 * A list element has no field name of its own.
			 */
			@Override
			public String getTypeName() {
				return null;
			}
		}

		/**
		 * Returns the factory's post-decoder only while post-decoding is enabled and null
		 * otherwise. __isPostDecoding reads the same flag.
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
		 * Unlike createElement, which returns an element without adding it, this adds the new
		 * element to the list.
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
		 * Replaces the contents: clears the list first, leaves it empty when the argument is null,
		 * and skips any entry that is not an _element_. The check is by class, so elements created
		 * by another Position3D's list pass it too.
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

	@Override
	protected BitString __getRootOptDefDescriptor() {
		return presenceBits;
	}

	/**
	 * The case indexes fix the component order (lat 0, long 1, elevation 2, regional 3), not the
	 * order in which the nested classes are declared. The count of 4 in __initializeComponents and
	 * in __getNbRootComponents matches these cases.
	 */
	@Override
	protected Asn1Type __instantiateTypeByIndex(int pos) {
		Asn1Type asn1Type;
		switch (pos) {
		case 0:
			asn1Type = getAsn1Type(pos);
			if (asn1Type == null) {
				asn1Type = new _lat();
				__setComponentTypeInstance(pos, asn1Type);
			}
			break;
		case 1:
			asn1Type = getAsn1Type(pos);
			if (asn1Type == null) {
				asn1Type = new _long_();
				__setComponentTypeInstance(pos, asn1Type);
			}
			break;
		case 2:
			asn1Type = getAsn1Type(pos);
			if (asn1Type == null) {
				asn1Type = new _elevation();
				__setComponentTypeInstance(pos, asn1Type);
			}
			break;
		case 3:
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

	@Override
	protected void __initialize() {
		__initializeComponents(4);

		__setComponentIsOptional(2);
		__setComponentIsOptional(3);
	}

	/**
	 * Goes through getLat, so reading the number also marks lat defined and creates lat if it is
	 * absent.
	 */
	public long getLatValue() {
		return getLat().longValue();
	}

	/**
	 * A value that is not a Position3D, for example another sequence type, is rejected before
	 * super.equals compares components.
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof Position3D))
			return false;
		return super.equals(obj);
	}

	public long getLongValue() {
		return getLong().longValue();
	}

	public _lat getLat() {
		__setComponentIsDefined(0);
		return (_lat) __instantiateTypeByIndex(0);
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	public _long_ getLong() {
		__setComponentIsDefined(1);
		return (_long_) __instantiateTypeByIndex(1);
	}

	@Override
	protected int __getNbRootComponents() {
		return 4;
	}

	@Override
	public String getTypeName() {
		return "Position3D";
	}

	@Override
	public boolean isExtensible() {
		return true;
	}

}
