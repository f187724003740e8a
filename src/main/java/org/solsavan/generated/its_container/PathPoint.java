/*
 * Describes a two-component ASN.1 sequence of a path position, reused from DeltaReferencePosition,
 * and a time offset at index 1 that __initialize marks optional and the one-bit rootOptDefBits
 * tracks. __instantiateTypeByIndex creates components lazily; only the position has a public
 * getter.
 */
package org.solsavan.generated.its_container;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;
import com.quavavo.asn1RT.util.BitString;

/** PathPoint **/
public class PathPoint extends Asn1SequenceType {
	//Element PathPoint.pathPosition---type "pathPosition"
	public static class _pathPosition extends DeltaReferencePosition {

		public String getTypeName() {
			return "pathPosition";
		}
		public String getReferenceTypeName() {return super.getTypeName();}
	}
	//Element PathPoint.pathDeltaTime---type "pathDeltaTime"
	public static class _pathDeltaTime extends PathDeltaTime {

		public String getTypeName() {
			return "pathDeltaTime";
		}
		public String getReferenceTypeName() {return super.getTypeName();}
	}

	/**
	 * The width 1 matches the one optional component, index 1, set in __initialize; adding
	 * optional components needs a wider descriptor.
	 */
	private BitString rootOptDefBits = new BitString(1);

	//protected methods
	protected int __getNbRootComponents() {
		return 2;
	}
	protected BitString __getRootOptDefDescriptor() {
		return rootOptDefBits;
	}
	protected void __initialize() {
		__initializeComponents(2);
		__setComponentIsOptional(1);
	}
	protected Asn1Type __instantiateTypeByIndex(int anIndex) {
		Asn1Type type= null;
		switch (anIndex) {
		case 0:
			type = getAsn1Type(0);
			if (type == null) {
				type = new _pathPosition();
				__setComponentTypeInstance(0,type);
			}
			break;
		case 1:
			type = getAsn1Type(1);
			if (type == null) {
				type = new _pathDeltaTime();
				__setComponentTypeInstance(1,type);
			}
			break;
		}
		return type;
	}

	//public methods
	public String getTypeName() {
		return "PathPoint";
	}

	public String getReferenceTypeName() {return super.getTypeName();}
	public boolean equals(Object obj) {
		if (!(obj instanceof PathPoint)) return false;
		return super.equals(obj);
	}
	/**
	 * Marks the position as defined, then returns the stored or newly created _pathPosition
	 * instance.
	 */
	public _pathPosition getPathPosition() {
		__setComponentIsDefined(0); 
		return (_pathPosition) __instantiateTypeByIndex(0);
	}

}
