/*
 * Models an eight-field status package record for the ASN.1 runtime: requester, inbound and
 * outbound access points, minute, second, duration, status and a regional list. Only inboundOn and
 * status are mandatory. __initialize declares the fields, and __instantiateTypeByIndex creates
 * each one lazily and caches it. The typed getters flag a field as defined before reaching that
 * cache, and the value getters read numbers through those getters. Regional elements resolve their
 * regExtValue by looking up the element's regionId in the parallel tables of
 * Reg_SignalStatusPackage_objectSet.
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
import org.solsavan.generated.region.Reg_SignalStatusPackage_objectSet;

public class SignalStatusPackage extends Asn1SequenceType{
	/**
	 * Six bits, one for each component flagged optional in __initialize (indexes 0, 2, 3, 4, 5 and
	 * 7). It is returned by __getRootOptDefDescriptor.
	 */
	private BitString rootOptDefBits = new BitString(6);
	protected BitString __getRootOptDefDescriptor() {
		return rootOptDefBits;
	}
	protected void __initialize() {
		// Eight components, matching __getNbRootComponents. Indexes 1 (inboundOn) and 6 (status)
		// are the only mandatory ones.
		__initializeComponents(8);
		__setComponentIsOptional(0);
		__setComponentIsOptional(2);
		__setComponentIsOptional(3);
		__setComponentIsOptional(4);
		__setComponentIsOptional(5);
		__setComponentIsOptional(7);
	}
	/**
	 * Looks up the stored component at index and, if none exists yet, creates the nested class for
	 * that slot and registers it. Later calls for the same index therefore return the same object.
	 * Any index outside 0 to 7 returns null.
	 */
	protected Asn1Type __instantiateTypeByIndex(int index) {
		Asn1Type __instance = null;
		switch (index) {
			case 0:
				__instance = getAsn1Type(0);
				if (__instance == null) {
					__instance = new _requester();
					__setComponentTypeInstance(0,__instance);					
				}
				break;
			case 1:
				__instance = getAsn1Type(1);
				if (__instance == null) {
					__instance = new _inboundOn();
					__setComponentTypeInstance(1,__instance);					
				}
				break;
			case 2:
				__instance = getAsn1Type(2);
				if (__instance == null) {
					__instance = new _outboundOn();
					__setComponentTypeInstance(2,__instance);					
				}
				break;
			case 3:
				__instance = getAsn1Type(3);
				if (__instance == null) {
					__instance = new _minute();
					__setComponentTypeInstance(3,__instance);					
				}
				break;
			case 4:
				__instance = getAsn1Type(4);
				if (__instance == null) {
					__instance = new _second();
					__setComponentTypeInstance(4,__instance);					
				}
				break;
			case 5:
				__instance = getAsn1Type(5);
				if (__instance == null) {
					__instance = new _duration();
					__setComponentTypeInstance(5,__instance);					
				}
				break;
			case 6:
				__instance = getAsn1Type(6);
				if (__instance == null) {
					__instance = new _status();
					__setComponentTypeInstance(6,__instance);					
				}
				break;
			case 7:
				__instance = getAsn1Type(7);
				if (__instance == null) {
					__instance = new _regional();
					__setComponentTypeInstance(7,__instance);					
				}
				break;
		}
		return __instance;
	}
	public _duration getDuration() {
		// Marks duration as defined before returning it. Because of this, reading an optional
		// field through its getter is enough to flag it.
		__setComponentIsDefined(5);
		return (_duration) __instantiateTypeByIndex(5); 
	}
	public boolean equals(Object o) {
		// A non-SignalStatusPackage is never equal. All other comparison is done by the base type.
		if (!(o instanceof SignalStatusPackage)) return false;
		return super.equals(o);
	}
	public long getDurationValue() {
		// Goes through getDuration, so asking for the number also creates the duration component
		// if it was absent and flags it defined. getMinuteValue, getSecondValue and getStatusValue
		// follow the same path for their fields.
		return getDuration().longValue();
	}
	public long getMinuteValue() {
		return getMinute().longValue();
	}
	public String getReferenceTypeName() {
		return super.getTypeName();
	}
	public long getSecondValue() {
		return getSecond().longValue();
	}
	public int getStatusValue() {
		// Status is read as an int, while the time fields (duration, minute and second) are read
		// as longs.
		return getStatus().intValue();
	}
	public _inboundOn getInboundOn() {
		__setComponentIsDefined(1);
		return (_inboundOn) __instantiateTypeByIndex(1); 
	}
	public _minute getMinute() {
		__setComponentIsDefined(3);
		return (_minute) __instantiateTypeByIndex(3); 
	}
	public _requester getRequester() {
		__setComponentIsDefined(0);
		return (_requester) __instantiateTypeByIndex(0); 
	}
	public _second getSecond() {
		__setComponentIsDefined(4);
		return (_second) __instantiateTypeByIndex(4); 
	}
	public _status getStatus() {
		__setComponentIsDefined(6);
		return (_status) __instantiateTypeByIndex(6); 
	}
	protected int __getNbRootComponents() {
		return 8;
	}
	public String getTypeName() {
		return "SignalStatusPackage";
	}
	public boolean isExtensible() {
		return true;
	}
	/**
	 * Every nested wrapper reuses its parent type's encoding and only renames it. getTypeName
	 * gives the field name, and getReferenceTypeName gives the parent's name.
	 */
	public class _requester extends SignalRequesterInfo{
		public String getReferenceTypeName() {
			return super.getTypeName();
		}
		public String getTypeName() {
			return "requester";
		}
	}
	public class _inboundOn extends IntersectionAccessPoint{
		public String getReferenceTypeName() {
			return super.getTypeName();
		}
		public String getTypeName() {
			return "inboundOn";
		}
	}
	public class _outboundOn extends IntersectionAccessPoint{
		public String getReferenceTypeName() {
			return super.getTypeName();
		}
		public String getTypeName() {
			return "outboundOn";
		}
	}
	public class _minute extends MinuteOfTheYear{
		public String getReferenceTypeName() {
			return super.getTypeName();
		}
		public String getTypeName() {
			return "minute";
		}
	}
	public class _second extends DSecond{
		public String getReferenceTypeName() {
			return super.getTypeName();
		}
		public String getTypeName() {
			return "second";
		}
	}
	/**
	 * Duration shares the DSecond type with second and differs only in the field name it reports.
	 */
	public class _duration extends DSecond{
		public String getReferenceTypeName() {
			return super.getTypeName();
		}
		public String getTypeName() {
			return "duration";
		}
	}
	public class _status extends PrioritizationResponseStatus{
		public String getReferenceTypeName() {
			return super.getTypeName();
		}
		public String getTypeName() {
			return "status";
		}
	}
	/**
	 * The regional extension list must hold 1 to 4 entries, from getLowerSize and getUpperSize.
	 * __isPerConstraintExtensible returning false marks that size range as closed.
	 */
	public class _regional extends Asn1SequenceOfType {
		/**
		 * Appends the freshly built element before returning it. newElement instead returns one
		 * the caller must add.
		 */
		protected Asn1Type __instantiateType() {
			_element_ __elementInstance = new _element_();
			__addNewElementInstance(__elementInstance);
			return __elementInstance;
		}
		public _element_ newElement() {
			return new _element_();
		}
		public String getReferenceTypeName() {
			return super.getTypeName();
		}
		public Asn1Type newAsn1Type() {
			return newElement();
		}
		public void setAsn1TypeList(List asn1TypeList) {
			// The call replaces the current content. A null list results in no elements, and any
			// item that is not an _element_ is ignored: element, String, element leaves two
			// elements.
			clear();
			if (asn1TypeList != null) {
				for (int i = 0; i < asn1TypeList.size(); i++) {
					Object obj = asn1TypeList.get(i);
					if (obj instanceof _element_) {
						__addNewElementInstance((Asn1Type) obj);
					}
				}
			}
		}
		protected boolean __isPerConstraintExtensible() {
			return false;
		}
		public long getLowerSize() {
			return 1;
		}
		/**
		 * Hands out the factory's post-decoder only if post-decoding is switched on, otherwise
		 * null. The pre-encoder below is chosen the same way.
		 */
		protected IDecoder __getPostDecoder() {
			IDecoder __postDecoder;
			if (ETSI_APIFactory.isPostDecodingEnabled()) {
				__postDecoder = ETSI_APIFactory.getPostDecoder();
			}
			else {
				__postDecoder = null;
			}
			return __postDecoder;
		}
		protected IEncoder __getPreEncoder() {
			IEncoder __preEncoder;
			if (ETSI_APIFactory.isPreEncodingEnabled()) {
				__preEncoder = ETSI_APIFactory.getPreEncoder();
			}
			else {
				__preEncoder = null;
			}
			return __preEncoder;
		}
		protected boolean __isPostDecoding() {
			return ETSI_APIFactory.isPostDecodingEnabled();
		}
		public String getTypeName() {
			return "regional";
		}
		public long getUpperSize() {
			return 4;
		}
		/**
		 * Each element has two required components, regionId at 0 and regExtValue at 1. It reports
		 * a null type name since it has no field name of its own.
		 */
		public class _element_ extends Asn1SequenceType {
			protected void __initialize() {
				__initializeComponents(2);
			}
			protected Asn1Type __instantiateTypeByIndex(int index) {
				Asn1Type __instance = null;
				switch (index) {
					case 0:
						__instance = getAsn1Type(0);
						if (__instance == null) {
							__instance = new _regionId();
							__setComponentTypeInstance(0,__instance);					
						}
						break;
					case 1:
						__instance = getAsn1Type(1);
						if (__instance == null) {
							__instance = new _regExtValue();
							__setComponentTypeInstance(1,__instance);					
						}
						break;
				}
				return __instance;
			}
			public _regionId getRegionId() {
				__setComponentIsDefined(0);
				return (_regionId) __instantiateTypeByIndex(0); 
			}
			public String getReferenceTypeName() {
				return super.getTypeName();
			}
			protected int __getNbRootComponents() {
				return 2;
			}
			public String getTypeName() {
				return null;
			}
			public class _regExtValue extends REG_EXT_ID_AND_TYPE_objectClass._Type {
				public String getReferenceTypeName() {
					return super.getTypeName();
				}
				/**
				 * Skips the lookup when a value is already set. Otherwise it scans regionIds and
				 * typeNames side by side and resolves with the first non-null type name whose
				 * region id equals this element's regionId. The scan ends before the last
				 * typeNames index, so two entries means only index 0 is checked. If nothing
				 * matches, no type is chosen.
				 */
				public void resolveContent() {
					if (typeValue() == null) {
						for (int i=0; i<Reg_SignalStatusPackage_objectSet.typeNames.length - 1; i++) {
							// The regionId read here comes from the enclosing element's getter,
							// which also marks it defined and creates it when missing.
							if (getRegionId().hasEqualValue(Reg_SignalStatusPackage_objectSet.regionIds[i]) && (Reg_SignalStatusPackage_objectSet.typeNames[i] != null)) {
								resolveContent(Reg_SignalStatusPackage_objectSet.typeNames[i]);
								return;
							}
						}
					}
				}
				public String getTypeName() {
					return "regExtValue";
				}
			}
			public class _regionId extends REG_EXT_ID_AND_TYPE_objectClass._id {
				public String getReferenceTypeName() {
					return super.getTypeName();
				}
				public String getTypeName() {
					return "regionId";
				}
			}
		}
	}
}
