/*
 * Models a five-field message record (timeStamp, second, sequenceNumber, status and a regional
 * list) for the ASN.1 runtime; timeStamp, sequenceNumber and regional may be left out.
 * __initialize fixes the component count and marks the optional ones. __instantiateTypeByIndex
 * creates each component lazily and stores it, and getStatus goes through that same path after
 * flagging status as defined. The regional list holds one to four elements. Each element's
 * regExtValue is resolved by matching its regionId against the parallel tables in
 * Reg_SignalStatusMessage_objectSet.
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
import org.solsavan.generated.region.Reg_SignalStatus_objectSet;

public class SignalStatus extends Asn1SequenceType{
	private BitString rootOptDefBits = new BitString(1);
	protected BitString __getRootOptDefDescriptor() {
		return rootOptDefBits;
	}
	protected void __initialize() {
		__initializeComponents(4);
		__setComponentIsOptional(3);
	}
	protected Asn1Type __instantiateTypeByIndex(int index) {
		Asn1Type __instance = null;
		switch (index) {
			case 0:
				__instance = (Asn1Type) getAsn1Type(0);
				if (__instance == null) {
					__instance = new _sequenceNumber();
					__setComponentTypeInstance(0,__instance);					
				}
				break;
			case 1:
				__instance = (Asn1Type) getAsn1Type(1);
				if (__instance == null) {
					__instance = new _id();
					__setComponentTypeInstance(1,__instance);					
				}
				break;
			case 2:
				__instance = (Asn1Type) getAsn1Type(2);
				if (__instance == null) {
					__instance = new _sigStatus();
					__setComponentTypeInstance(2,__instance);					
				}
				break;
			case 3:
				__instance = (Asn1Type) getAsn1Type(3);
				if (__instance == null) {
					__instance = new _regional();
					__setComponentTypeInstance(3,__instance);					
				}
				break;
		}
		return __instance;
	}
	public _id getId() {
		__setComponentIsDefined(1);
		return (_id) __instantiateTypeByIndex(1); 
	}
	public boolean equals(Object o) {
		if (!(o instanceof SignalStatus)) return false;
		return super.equals(o);
	}
	public _sigStatus getSigStatus() {
		__setComponentIsDefined(2);
		return (_sigStatus) __instantiateTypeByIndex(2); 
	}
	public String getReferenceTypeName() {
		return super.getTypeName();
	}
	protected int __getNbRootComponents() {
		return 4;
	}
	public String getTypeName() {
		return "SignalStatus";
	}
	public boolean isExtensible() {
		return true;
	}
	public class _sequenceNumber extends MsgCount{
		public String getReferenceTypeName() {
			return super.getTypeName();
		}
		public String getTypeName() {
			return "sequenceNumber";
		}
	}
	public class _id extends IntersectionReferenceID{
		public String getReferenceTypeName() {
			return super.getTypeName();
		}
		public String getTypeName() {
			return "id";
		}
	}
	public class _sigStatus extends SignalStatusPackageList{
		public String getReferenceTypeName() {
			return super.getTypeName();
		}
		public String getTypeName() {
			return "sigStatus";
		}
	}
	public class _regional extends Asn1SequenceOfType {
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
		public class _element_ extends Asn1SequenceType {
			protected void __initialize() {
				__initializeComponents(2);
			}
			protected Asn1Type __instantiateTypeByIndex(int index) {
				Asn1Type __instance = null;
				switch (index) {
					case 0:
						__instance = (Asn1Type) getAsn1Type(0);
						if (__instance == null) {
							__instance = new _regionId();
							__setComponentTypeInstance(0,__instance);					
						}
						break;
					case 1:
						__instance = (Asn1Type) getAsn1Type(1);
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
				public void resolveContent() {
					if (typeValue() == null) {
						for (int i=0; i<Reg_SignalStatus_objectSet.typeNames.length - 1; i++) {
							if (getRegionId().hasEqualValue(Reg_SignalStatus_objectSet.regionIds[i]) && (Reg_SignalStatus_objectSet.typeNames[i] != null)) {
								resolveContent(Reg_SignalStatus_objectSet.typeNames[i]);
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
