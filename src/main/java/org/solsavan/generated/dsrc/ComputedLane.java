/*
 * Models the ComputedLane sequence as seven components, of which indices 3 to 6 are optional. Each
 * component is built on demand by __instantiateTypeByIndex and reused afterwards. The x and y
 * offsets are choices between a small and a large offset type. regional is a list of one to four
 * entries, each a region id plus a value whose type is looked up in the Reg_ComputedLane_objectSet
 * tables by that id. All nested types are non-static inner classes, so each needs an enclosing
 * instance to be created.
 */
package org.solsavan.generated.dsrc;

import com.quavavo.asn1RT.IDecoder;
import com.quavavo.asn1RT.IEncoder;
import com.quavavo.asn1RT.type.Asn1ChoiceType;
import com.quavavo.asn1RT.type.Asn1SequenceOfType;
import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;
import com.quavavo.asn1RT.util.BitString;

import java.util.List;

import org.solsavan.generated.ETSI_APIFactory;
import org.solsavan.generated.region.Reg_ComputedLane_objectSet;

/**
ASN.1 ETSI class ComputedLane
**/
public class ComputedLane extends Asn1SequenceType {

	/**
	 * One bit per optional root component. The width of 4 matches the four indices, 3 to 6, marked
	 * optional in __initialize.
	 */
	private BitString rootOptDefBits = new BitString(4);

	protected BitString __getRootOptDefDescriptor() {
		return rootOptDefBits;
	}

	/**
	 * Rejects null and anything that is not a ComputedLane before the superclass compares
	 * contents.
	 */
	public boolean equals(Object other__) {
		if (!(other__ instanceof ComputedLane))
			return false;

		return super.equals(other__);
	}

	/**
	 * Declares indices 0 to 6 in the same order as the cases of __instantiateTypeByIndex. Indices
	 * 0 to 2 (reference lane, x offset, y offset) stay mandatory.
	 */
	protected void __initialize() {
		__initializeComponents(7);
		__setComponentIsOptional(3);
		__setComponentIsOptional(4);
		__setComponentIsOptional(5);
		__setComponentIsOptional(6);
	}

	/**
	 * Each case first asks getAsn1Type for the component at that index. It creates and registers a
	 * new field type only when that call returns null, so repeated calls return the same object.
	 * An index outside 0 to 6 matches no case and yields null.
	 */
	protected Asn1Type __instantiateTypeByIndex(int componentIndex__) {
		Asn1Type type__ = null;
		switch (componentIndex__) {
			case 0 :
				type__ = getAsn1Type(0);
				if (type__ == null) {
					type__ = new _referenceLaneId();
					__setComponentTypeInstance(0, type__);
				}
				break;
			case 1 :
				type__ = getAsn1Type(1);
				if (type__ == null) {
					type__ = new _offsetXaxis();
					__setComponentTypeInstance(1, type__);
				}
				break;
			case 2 :
				type__ = getAsn1Type(2);
				if (type__ == null) {
					type__ = new _offsetYaxis();
					__setComponentTypeInstance(2, type__);
				}
				break;
			case 3 :
				type__ = getAsn1Type(3);
				if (type__ == null) {
					type__ = new _rotateXY();
					__setComponentTypeInstance(3, type__);
				}
				break;
			case 4 :
				type__ = getAsn1Type(4);
				if (type__ == null) {
					type__ = new _scaleXaxis();
					__setComponentTypeInstance(4, type__);
				}
				break;
			case 5 :
				type__ = getAsn1Type(5);
				if (type__ == null) {
					type__ = new _scaleYaxis();
					__setComponentTypeInstance(5, type__);
				}
				break;
			case 6 :
				type__ = getAsn1Type(6);
				if (type__ == null) {
					type__ = new _regional();
					__setComponentTypeInstance(6, type__);
				}
				break;
		}
		return(type__);
	}

	protected int __getNbRootComponents() {
		return 7;
	}

	public java.lang.String getReferenceTypeName() {
		return super.getTypeName();
	}

	public java.lang.String getTypeName() {
		return "ComputedLane";
	}

	public boolean isExtensible() {
		return true;
	}

	/**
	 * Choice between the two offset encodings: index 0 is small (DrivenLineOffsetSm) and index 1
	 * is large (DrivenLineOffsetLg). _offsetYaxis uses the same order.
	 */
	public class _offsetXaxis extends Asn1ChoiceType {

		protected void __initialize() {
			__initializeComponents(2);
		}

		protected Asn1Type __instantiateTypeByIndex(int componentIndex__) {
			Asn1Type type__ = null;
			switch (componentIndex__) {
				case 0 :
					type__ = getAsn1Type(0);
					if (type__ == null) {
						type__ = new _small();
						__setComponentTypeInstance(0, type__);
					}
					break;
				case 1 :
					type__ = getAsn1Type(1);
					if (type__ == null) {
						type__ = new _large();
						__setComponentTypeInstance(1, type__);
					}
					break;
			}
			return(type__);
		}

		protected int __getNbRootComponents() {
			return 2;
		}

		public java.lang.String getReferenceTypeName() {
			return super.getTypeName();
		}

		public java.lang.String getTypeName() {
			return "offsetXaxis";
		}

		public class _large extends org.solsavan.generated.dsrc.DrivenLineOffsetLg {
			public java.lang.String getReferenceTypeName() {
				return super.getTypeName();
			}

			public java.lang.String getTypeName() {
				return "large";
			}
		}

		public class _small extends org.solsavan.generated.dsrc.DrivenLineOffsetSm {
			public java.lang.String getReferenceTypeName() {
				return super.getTypeName();
			}

			public java.lang.String getTypeName() {
				return "small";
			}
		}
	}

	/**
	 * Mirror of _offsetXaxis for the y offset, with small at index 0 and large at index 1.
	 */
	public class _offsetYaxis extends Asn1ChoiceType {

		protected void __initialize() {
			__initializeComponents(2);
		}

		protected Asn1Type __instantiateTypeByIndex(int componentIndex__) {
			Asn1Type type__ = null;
			switch (componentIndex__) {
				case 0 :
					type__ = getAsn1Type(0);
					if (type__ == null) {
						type__ = new _small();
						__setComponentTypeInstance(0, type__);
					}
					break;
				case 1 :
					type__ = getAsn1Type(1);
					if (type__ == null) {
						type__ = new _large();
						__setComponentTypeInstance(1, type__);
					}
					break;
			}
			return(type__);
		}

		protected int __getNbRootComponents() {
			return 2;
		}

		public java.lang.String getReferenceTypeName() {
			return super.getTypeName();
		}

		public java.lang.String getTypeName() {
			return "offsetYaxis";
		}

		public class _large extends org.solsavan.generated.dsrc.DrivenLineOffsetLg {
			public java.lang.String getReferenceTypeName() {
				return super.getTypeName();
			}

			public java.lang.String getTypeName() {
				return "large";
			}
		}

		public class _small extends org.solsavan.generated.dsrc.DrivenLineOffsetSm {
			public java.lang.String getReferenceTypeName() {
				return super.getTypeName();
			}

			public java.lang.String getTypeName() {
				return "small";
			}
		}
	}

	/**
	 * Wraps LaneID under the field name referenceLaneId. getReferenceTypeName reaches LaneID's own
	 * name through super, so both names stay available.
	 */
	public class _referenceLaneId extends org.solsavan.generated.dsrc.LaneID {
		public java.lang.String getReferenceTypeName() {
			return super.getTypeName();
		}

		public java.lang.String getTypeName() {
			return "referenceLaneId";
		}
	}

	/**
	 * List of regional extension entries. getLowerSize and getUpperSize bound it to 1 to 4
	 * entries, and __isPerConstraintExtensible returns false for that size range.
	 */
	public class _regional extends Asn1SequenceOfType {

		/**
		 * Unlike newElement, this appends the new entry to the list before returning it.
		 */
		protected Asn1Type __instantiateType() {
			_element_ elementType = new _element_();
			__addNewElementInstance(elementType);
			return elementType;
		}

		/**
		 * Returns a detached entry; nothing here appends it to the list.
		 */
		public _element_ newElement() {
			return new _element_();
		}

		public Asn1Type newAsn1Type() {
			return newElement();
		}

		/**
		 * Replaces the contents: the list is cleared first, and a null argument leaves it empty.
		 * Any item that is not a _element_ is skipped without error.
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
		 * One extension entry: component 0 is the region id, and component 1 is the value whose
		 * type is chosen from that id.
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
			 * Marks the region id as defined before returning it, so merely reading it flags the
			 * component as present.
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
				 * Acts only while typeValue() is null, so a type already resolved is kept. The
				 * loop walks regionIds[i] and typeNames[i] together for i from 0 to
				 * typeNames.length - 2. It resolves to the first row whose region id equals this
				 * entry's and whose name is not null. Example: if row 1 matches with a null name
				 * and row 2 also matches with a name, row 2 is used. With no match the content
				 * stays unresolved.
				 */
				public void resolveContent() {
					if (typeValue() == null) {
						for (int i = 0; i < Reg_ComputedLane_objectSet.typeNames.length - 1; i++) {
							if (_element_.this.getRegionId().hasEqualValue(Reg_ComputedLane_objectSet.regionIds[i])) {
								if (Reg_ComputedLane_objectSet.typeNames[i] != null) {
									resolveContent(Reg_ComputedLane_objectSet.typeNames[i]);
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
		 * The pre-encoder and post-decoder come from ETSI_APIFactory, and each is null whenever
		 * the matching factory flag is off.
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

	public class _rotateXY extends org.solsavan.generated.dsrc.Angle {
		public java.lang.String getReferenceTypeName() {
			return super.getTypeName();
		}

		public java.lang.String getTypeName() {
			return "rotateXY";
		}
	}

	/**
	 * Both scale fields share Scale_B12 and differ only in the field name they report.
	 */
	public class _scaleXaxis extends org.solsavan.generated.dsrc.Scale_B12 {
		public java.lang.String getReferenceTypeName() {
			return super.getTypeName();
		}

		public java.lang.String getTypeName() {
			return "scaleXaxis";
		}
	}

	public class _scaleYaxis extends org.solsavan.generated.dsrc.Scale_B12 {
		public java.lang.String getReferenceTypeName() {
			return super.getTypeName();
		}

		public java.lang.String getTypeName() {
			return "scaleYaxis";
		}
	}
}
