/*
 * Builds the three mandatory fields of an ItsPduHeader: protocol version, message ID and station
 * ID. The two integer fields are nested subclasses limited to 0..255 that also carry named
 * numbers, paired by position with identifier strings; station ID reuses StationID. Each public
 * getter marks its component defined and creates it on first use through __instantiateTypeByIndex,
 * and each setter writes through its getter.
 */
package org.solsavan.generated.its_container;

import com.quavavo.asn1RT.type.Asn1IntegerType;
import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;

/** ItsPduHeader **/
public class ItsPduHeader extends Asn1SequenceType {
	//Element ItsPduHeader.protocolVersion---type "protocolVersion"
	public static class _protocolVersion extends Asn1IntegerType {
		/**
		 * Named-number table for protocolVersion: value 1 is paired with the identifier at the
		 * same position, currentVersion.
		 */
		private static final long[] namedNumbers = {1};
		private static final String[] identifiers = {"currentVersion"};
		
		//protected methods
		protected String[] __getIdentifierSet() {
			return identifiers;
		}
		protected long[] __getNamedNumberSet() {
			return namedNumbers;
		}
		protected boolean __isInRootValueSet() {
			long longValue = longValue();
			if((0 <= longValue) && (longValue <= 255)) {
				return true;
			}
			return false;
		}

		//public methods
		public boolean isLowerBoundDefined() {
			return true;
		}
		public long getLowerBound() {
			return 0;
		}
		public boolean isUpperBoundDefined() {
			return true;
		}
		public long getUpperBound() {
			return 255;
		}
		public String getTypeName() {
			return "protocolVersion";
		}
		public String getReferenceTypeName() {return super.getTypeName();}
		protected boolean __isPerConstraintExtensible() {
			return false;
		}
	}
	//Element ItsPduHeader.messageID---type "messageID"
	public static class _messageID extends Asn1IntegerType {
		/**
		 * Paired by position with identifiers, so 1 is denm, 2 is cam and 10 is ssm; both arrays
		 * must keep the same length and order. Values such as 8 and 9 have no name but still pass
		 * the 0..255 root value check.
		 */
		private static final long[] namedNumbers = {1, 2, 3, 4, 5, 6, 7, 10};
		private static final String[] identifiers = {"denm", "cam", "poi", "spat", "map", "ivi", "srm", "ssm"};
		
		//protected methods
		protected String[] __getIdentifierSet() {
			return identifiers;
		}
		protected long[] __getNamedNumberSet() {
			return namedNumbers;
		}
		protected boolean __isInRootValueSet() {
			// Inclusive range 0 to 255: 255 passes, while 256 and -1 fail, matching getLowerBound
			// and getUpperBound.
			long longValue = longValue();
			if((0 <= longValue) && (longValue <= 255)) {
				return true;
			}
			return false;
		}

		//public methods
		public boolean isLowerBoundDefined() {
			return true;
		}
		public long getLowerBound() {
			return 0;
		}
		public boolean isUpperBoundDefined() {
			return true;
		}
		public long getUpperBound() {
			return 255;
		}
		public String getTypeName() {
			return "messageID";
		}
		public String getReferenceTypeName() {return super.getTypeName();}
		protected boolean __isPerConstraintExtensible() {
			return false;
		}
	}
	//Element ItsPduHeader.stationID---type "stationID"
	public static class _stationID extends StationID {

		public String getTypeName() {
			return "stationID";
		}
		public String getReferenceTypeName() {return super.getTypeName();}
	}

	//protected methods
	protected int __getNbRootComponents() {
		return 3;
	}
	protected void __initialize() {
		__initializeComponents(3);
	}
	protected Asn1Type __instantiateTypeByIndex(int anIndex) {
		Asn1Type type= null;
		switch (anIndex) {
		case 0:
			type = getAsn1Type(0);
			if (type == null) {
				type = new _protocolVersion();
				__setComponentTypeInstance(0,type);
			}
			break;
		case 1:
			type = getAsn1Type(1);
			if (type == null) {
				type = new _messageID();
				__setComponentTypeInstance(1,type);
			}
			break;
		case 2:
			type = getAsn1Type(2);
			if (type == null) {
				type = new _stationID();
				__setComponentTypeInstance(2,type);
			}
			break;
		}
		return type;
	}

	//public methods
	public String getTypeName() {
		return "ItsPduHeader";
	}

	public String getReferenceTypeName() {return super.getTypeName();}
	public boolean equals(Object obj) {
		if (!(obj instanceof ItsPduHeader)) return false;
		return super.equals(obj);
	}
	public _protocolVersion getProtocolVersion() {
		__setComponentIsDefined(0); 
		return (_protocolVersion) __instantiateTypeByIndex(0);
	}
	public _messageID getMessageId() {
		__setComponentIsDefined(1); 
		return (_messageID) __instantiateTypeByIndex(1);
	}
	public _stationID getStationId() {
		__setComponentIsDefined(2); 
		return (_stationID) __instantiateTypeByIndex(2);
	}

	/** Initializer for protocolVersion 
	 */
	public void setProtocolVersion(int protocolVersion) {
		// The int argument goes straight to the component's setValue; a value such as 300 is not
		// rejected by this method, which leaves range checking to __isInRootValueSet.
		getProtocolVersion().setValue(protocolVersion);
	}
	/** Initializer for messageId 
	 */
	public void setMessageId(int messageId) {
		getMessageId().setValue(messageId);
	}
	/** Initializer for stationId 
	 */
	public void setStationId(long stationId) {
		getStationId().setValue(stationId);
	}
}
