/*
 * Models the maneuver-assist data for one lane connection as a six-component sequence. It has a
 * mandatory connection id followed by five optional parts: queue length, available storage length,
 * wait-on-stop line, pedestrian and bicycle detection, and a regional list.
 * __instantiateTypeByIndex builds each component on first request and reuses it afterwards. Each
 * entry in the regional list pairs a region id with a value whose type is looked up in the
 * Reg_ConnectionManeuverAssist_objectSet tables.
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
import org.solsavan.generated.region.Reg_ConnectionManeuverAssist_objectSet;

/**
ASN.1 ETSI class ConnectionManeuverAssist
**/
public class ConnectionManeuverAssist extends Asn1SequenceType {

	/**
	 * Five bits, matching the five optional components at indices 1 to 5.
	 */
	private BitString rootOptDefBits = new BitString(5);

	protected BitString __getRootOptDefDescriptor() {
		return rootOptDefBits;
	}

	/**
	 * Rejects null and anything that is not a ConnectionManeuverAssist before the superclass
	 * compares contents.
	 */
	public boolean equals(Object other__) {
		if (!(other__ instanceof ConnectionManeuverAssist))
			return false;

		return super.equals(other__);
	}

	/**
	 * Index 0, the connection id, is the only mandatory component, and indices 1 to 5 must stay in
	 * step with the five bits of rootOptDefBits.
	 */
	protected void __initialize() {
		__initializeComponents(6);
		__setComponentIsOptional(1);
		__setComponentIsOptional(2);
		__setComponentIsOptional(3);
		__setComponentIsOptional(4);
		__setComponentIsOptional(5);
	}

	/**
	 * For each index, getAsn1Type is consulted first, and a new field type is created and
	 * registered only when it returns null, so later calls get the same object. Indices outside 0
	 * to 5 return null.
	 */
	protected Asn1Type __instantiateTypeByIndex(int componentIndex__) {
		Asn1Type type__ = null;
		switch (componentIndex__) {
			case 0 :
				type__ = getAsn1Type(0);
				if (type__ == null) {
					type__ = new _connectionID();
					__setComponentTypeInstance(0, type__);
				}
				break;
			case 1 :
				type__ = getAsn1Type(1);
				if (type__ == null) {
					type__ = new _queueLength();
					__setComponentTypeInstance(1, type__);
				}
				break;
			case 2 :
				type__ = getAsn1Type(2);
				if (type__ == null) {
					type__ = new _availableStorageLength();
					__setComponentTypeInstance(2, type__);
				}
				break;
			case 3 :
				type__ = getAsn1Type(3);
				if (type__ == null) {
					type__ = new _waitOnStop();
					__setComponentTypeInstance(3, type__);
				}
				break;
			case 4 :
				type__ = getAsn1Type(4);
				if (type__ == null) {
					type__ = new _pedBicycleDetect();
					__setComponentTypeInstance(4, type__);
				}
				break;
			case 5 :
				type__ = getAsn1Type(5);
				if (type__ == null) {
					type__ = new _regional();
					__setComponentTypeInstance(5, type__);
				}
				break;
		}
		return(type__);
	}

	protected int __getNbRootComponents() {
		return 6;
	}

	public java.lang.String getReferenceTypeName() {
		return super.getTypeName();
	}

	public java.lang.String getTypeName() {
		return "ConnectionManeuverAssist";
	}

	public boolean isExtensible() {
		return true;
	}

	/**
	 * Available storage length and queue length both use ZoneLength and differ only by the field
	 * name they report.
	 */
	public class _availableStorageLength extends org.solsavan.generated.dsrc.ZoneLength {

		public java.lang.String getReferenceTypeName() {
			return super.getTypeName();
		}

		public java.lang.String getTypeName() {
			return "availableStorageLength";
		}
	}

	public class _connectionID extends org.solsavan.generated.dsrc.LaneConnectionID {

		public java.lang.String getReferenceTypeName() {
			return super.getTypeName();
		}

		public java.lang.String getTypeName() {
			return "connectionID";
		}
	}

	public class _pedBicycleDetect extends org.solsavan.generated.dsrc.PedestrianBicycleDetect {

		public java.lang.String getReferenceTypeName() {
			return super.getTypeName();
		}

		public java.lang.String getTypeName() {
			return "pedBicycleDetect";
		}
	}

	public class _queueLength extends org.solsavan.generated.dsrc.ZoneLength {

		public java.lang.String getReferenceTypeName() {
			return super.getTypeName();
		}

		public java.lang.String getTypeName() {
			return "queueLength";
		}
	}

	/**
	 * Regional extension list, limited by getLowerSize and getUpperSize to 1 to 4 entries. That
	 * size range is not extensible, since __isPerConstraintExtensible returns false.
	 */
	public class _regional extends Asn1SequenceOfType {

		/**
		 * Appends the new entry to the list, while newElement and newAsn1Type only create one.
		 */
		protected Asn1Type __instantiateType() {
			_element_ elementType = new _element_();
			__addNewElementInstance(elementType);
			return elementType;
		}

		public _element_ newElement() {
			return new _element_();
		}

		public Asn1Type newAsn1Type() {
			return newElement();
		}

		/**
		 * Clears the list first, so the call replaces the old contents. A null list leaves it
		 * empty, and items that are not _element_ instances are dropped silently.
		 */
		public void setAsn1TypeList(List list) {
			clear();
			if (list != null) {
				for (int i = 0; i < list.size(); i++) {
					Object element = list.get(i);
					if (element instanceof _element_) {
						__addNewElementInstance((Asn1Type) element);
					}
				}
			}
		}

		/**
		 * Entry pairing a region id (component 0) with a value (component 1) whose type depends on
		 * that id.
		 */
		public class _element_ extends Asn1SequenceType {

			protected void __initialize() {
				__initializeComponents(2);
			}

			protected Asn1Type __instantiateTypeByIndex(int componentIndex__) {
				Asn1Type type__ = null;
				switch (componentIndex__) {
					case 0 :
						type__ = getAsn1Type(0);
						if (type__ == null) {
							type__ = new _regionId();
							__setComponentTypeInstance(0, type__);
						}
						break;
					case 1 :
						type__ = getAsn1Type(1);
						if (type__ == null) {
							type__ = new _regExtValue();
							__setComponentTypeInstance(1, type__);
						}
						break;
				}
				return(type__);
			}

			protected int __getNbRootComponents() {
				return 2;
			}

			/**
			 * Reading the region id also marks it as defined, which resolveContent relies on when
			 * it compares ids.
			 */
			public _regionId getRegionId() {
				__setComponentIsDefined(0);
				return (_regionId) __instantiateTypeByIndex(0);
			}

			public java.lang.String getReferenceTypeName() {
				return super.getTypeName();
			}

			public java.lang.String getTypeName() {
				return null;
			}

			public class _regExtValue extends REG_EXT_ID_AND_TYPE_objectClass._Type {

				public java.lang.String getReferenceTypeName() {
					return super.getTypeName();
				}

				/**
				 * Skips the lookup once a type is set. Otherwise it scans regionIds[i] and
				 * typeNames[i] in parallel for i up to typeNames.length - 2, and resolves with the
				 * first matching row whose name is not null. Matching rows with a null name are
				 * passed over, and when nothing matches the value stays unresolved.
				 */
				public void resolveContent() {
					if (typeValue() == null) {
						for (int i = 0; i < Reg_ConnectionManeuverAssist_objectSet.typeNames.length - 1; i++) {
							if (_element_.this.getRegionId().hasEqualValue(Reg_ConnectionManeuverAssist_objectSet.regionIds[i])) {
								if (Reg_ConnectionManeuverAssist_objectSet.typeNames[i] != null) {
									resolveContent(Reg_ConnectionManeuverAssist_objectSet.typeNames[i]);
									break;
								}
							}
						}
					}
				}

				public java.lang.String getTypeName() {
					return "regExtValue";
				}
			}

			public class _regionId extends REG_EXT_ID_AND_TYPE_objectClass._id {

				public java.lang.String getReferenceTypeName() {
					return super.getTypeName();
				}

				public java.lang.String getTypeName() {
					return "regionId";
				}
			}
		}

		protected boolean __isPerConstraintExtensible() {
			return false;
		}

		public long getLowerSize() {
			return 1;
		}

		public java.lang.String getReferenceTypeName() {
			return super.getTypeName();
		}

		public java.lang.String getTypeName() {
			return "regional";
		}

		public long getUpperSize() {
			return 4;
		}

		/**
		 * The pre-encoder and post-decoder are taken from ETSI_APIFactory only while its
		 * pre-encoding or post-decoding flag is on, and are null otherwise.
		 */
		protected IEncoder __getPreEncoder() {
			return ETSI_APIFactory.isPreEncoding() ? ETSI_APIFactory.getPreEncoder() : null;
		}

		protected IDecoder __getPostDecoder() {
			return ETSI_APIFactory.isPostDecoding() ? ETSI_APIFactory.getPostDecoder() : null;
		}

		protected boolean __isPostDecoding() {
			return ETSI_APIFactory.isPostDecoding();
		}
	}

	/**
	 * Wraps WaitOnStopline under the field name waitOnStop.
	 */
	public class _waitOnStop extends org.solsavan.generated.dsrc.WaitOnStopline {

		public java.lang.String getReferenceTypeName() {
			return super.getTypeName();
		}

		public java.lang.String getTypeName() {
			return "waitOnStop";
		}
	}
}
