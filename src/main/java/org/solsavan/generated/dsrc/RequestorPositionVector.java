/*
 * Models a three-part ASN.1 sequence: a mandatory 3D position, followed by an optional heading and
 * an optional speed. Components are built lazily on first request and reused after that. The
 * position reuses Position3D through a wrapper that only renames the field, so all of Position3D's
 * behaviour, including its regional list, applies to it.
 */
package org.solsavan.generated.dsrc;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;
import com.quavavo.asn1RT.util.BitString;

public class RequestorPositionVector extends Asn1SequenceType {

	/**
	 * The wrappers are static because they do not use the enclosing sequence. They only change
	 * getTypeName and getReferenceTypeName.
	 */
	public static class _heading extends Angle {
		@Override
		public String getReferenceTypeName() {
			return super.getTypeName();
		}

		@Override
		public String getTypeName() {
			return "heading";
		}
	}

	public static class _position extends Position3D {
		@Override
		public String getReferenceTypeName() {
			return super.getTypeName();
		}

		@Override
		public String getTypeName() {
			return "position";
		}
	}

	public static class _speed extends TransmissionAndSpeed {
		@Override
		public String getReferenceTypeName() {
			return super.getTypeName();
		}

		@Override
		public String getTypeName() {
			return "speed";
		}
	}

	/**
	 * Holds two presence bits, one each for heading at index 1 and speed at index 2, the two
	 * components marked optional in __initialize.
	 */
	private BitString presenceBits = new BitString(2);

	@Override
	protected BitString __getRootOptDefDescriptor() {
		return presenceBits;
	}

	/**
	 * Index 0 is the position, 1 the heading and 2 the speed. A stored instance is returned
	 * unchanged, and an index outside 0 to 2 yields null.
	 */
	@Override
	protected Asn1Type __instantiateTypeByIndex(int pos) {
		Asn1Type asn1Type;
		switch (pos) {
		case 0:
			asn1Type = getAsn1Type(pos);
			if (asn1Type == null) {
				asn1Type = new _position();
				__setComponentTypeInstance(pos, asn1Type);
			}
			break;
		case 1:
			asn1Type = getAsn1Type(pos);
			if (asn1Type == null) {
				asn1Type = new _heading();
				__setComponentTypeInstance(pos, asn1Type);
			}
			break;
		case 2:
			asn1Type = getAsn1Type(pos);
			if (asn1Type == null) {
				asn1Type = new _speed();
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
		__initializeComponents(3);

		__setComponentIsOptional(1);
		__setComponentIsOptional(2);
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof RequestorPositionVector))
			return false;
		return super.equals(obj);
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	protected int __getNbRootComponents() {
		return 3;
	}

	@Override
	public String getTypeName() {
		return "RequestorPositionVector";
	}

	@Override
	public boolean isExtensible() {
		return true;
	}

}
