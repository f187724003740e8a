/*
 * Pairs a EuroValue component (index 0) with a CopValue component (index 1) in a two-component
 * ASN.1 sequence; neither is flagged optional. __instantiateTypeByIndex creates each wrapper on
 * first request and caches it. The wrappers override only the names they report.
 */
package org.solsavan.generated.efcdsrcapplication;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;

@SuppressWarnings("unused")
public class EnvironmentalCharacteristics extends Asn1SequenceType 
{


	@Override
	protected void __initialize() {
		__initializeComponents(2);
	}

	@Override
	protected Asn1Type __instantiateTypeByIndex(int index) {
		Asn1Type instance = null;
		switch (index)
		{
			case 0 : instance = getAsn1Type(0);
						if(instance == null) {
							instance = new _euroValue();
							__setComponentTypeInstance(0, instance);
						}
						break;
			case 1 : instance = getAsn1Type(1);
						if(instance == null) {
							instance = new _copValue();
							__setComponentTypeInstance(1, instance);
						}
						break;
			default:
				instance = null;
				break;
		}
		return instance;
	}

	/**
	 * @see Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		// Any non-matching type, including null, returns false before the base comparison.
		if (!(obj instanceof EnvironmentalCharacteristics)) {
			return false;
		}
		return super.equals(obj);
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	/**
	 * Matches the count given to __initializeComponents and the two switch cases.
	 */
	@Override
	protected int __getNbRootComponents() {
		return 2;
	}

	@Override
	public String getTypeName() {
		return "EnvironmentalCharacteristics";
	}



	public static class _copValue extends CopValue {

		@Override
		public String getReferenceTypeName() {
			return super.getTypeName();
		}

		@Override
		public String getTypeName() {
			return "copValue";
		}
	}
	public static class _euroValue extends EuroValue {

		@Override
		public String getReferenceTypeName() {
			return super.getTypeName();
		}

		@Override
		public String getTypeName() {
			return "euroValue";
		}
	}
}
