/*
 * Models a two-part ASN.1 sequence: a region id and a value whose concrete type is chosen from
 * that id. Both parts are created lazily through __instantiateTypeByIndex. The value resolves its
 * type using the region id of the enclosing instance, which is why the nested classes are not
 * static.
 */
package org.solsavan.generated.dsrc;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;

public class RegionalExtension extends Asn1SequenceType {

	public class _regExtValue extends REG_EXT_ID_AND_TYPE_objectClass._Type {

		@Override
		public String getReferenceTypeName() {
			return super.getTypeName();
		}

		// Resolves the open type from the region id using the object class table
		@Override
		public void resolveContent() {
			// Resolves only while no value is set. It scans the paired regionIds and typeNames
			// entries and resolves with the first type name that is non-null and whose id equals
			// getRegionId(). That call marks the region id defined as a side effect.
			if (typeValue() == null) {
				for (int pos = 0; pos < REG_EXT_ID_AND_TYPE_objectClass.typeNames.length - 1; pos++) {
					if (RegionalExtension.this.getRegionId().hasEqualValue(REG_EXT_ID_AND_TYPE_objectClass.regionIds[pos]) && REG_EXT_ID_AND_TYPE_objectClass.typeNames[pos] != null) {
						this.resolveContent(REG_EXT_ID_AND_TYPE_objectClass.typeNames[pos]);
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
	 * Index 0 gives the region id and index 1 the value. Each is built once and reused afterwards,
	 * and any other index yields null.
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
	public boolean equals(Object obj) {
		if (!(obj instanceof RegionalExtension))
			return false;
		return super.equals(obj);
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
		return "RegionalExtension";
	}

}
