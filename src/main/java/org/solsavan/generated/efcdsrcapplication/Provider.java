/*
 * Identifies a provider by country code (index 0) and issuer identifier (index 1), both types
 * reused from the numbering and data structures package. __instantiateTypeByIndex creates the
 * components on first use and caches them. getProviderIdentifier marks index 1 defined before
 * returning it, and getProviderIdentifierValue reads the numeric value through that getter.
 */
package org.solsavan.generated.efcdsrcapplication;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;

import org.solsavan.generated.aviaeinumberinganddatastructures.CountryCode;
import org.solsavan.generated.aviaeinumberinganddatastructures.IssuerIdentifier;

@SuppressWarnings("unused")
public class Provider extends Asn1SequenceType 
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
							instance = new _countryCode();
							__setComponentTypeInstance(0, instance);
						}
						break;
			case 1 : instance = getAsn1Type(1);
						if(instance == null) {
							instance = new _providerIdentifier();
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
	 * Because it calls getProviderIdentifier, reading the value also marks index 1 defined and
	 * creates the instance if none is cached.
	 */
	public long getProviderIdentifierValue() {
		return getProviderIdentifier().longValue();
	}

	/**
	 * @see Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof Provider)) {
			return false;
		}
		return super.equals(obj);
	}

	/**
	 * The switch fills index 1 only with a _providerIdentifier, which keeps this cast valid.
	 */
	public _providerIdentifier getProviderIdentifier() {
		__setComponentIsDefined(1);
		return (_providerIdentifier) __instantiateTypeByIndex(1);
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
		return "Provider";
	}



	public static class _providerIdentifier extends IssuerIdentifier {

		@Override
		public String getReferenceTypeName() {
			return super.getTypeName();
		}

		@Override
		public String getTypeName() {
			return "providerIdentifier";
		}
	}
	public static class _countryCode extends CountryCode {

		@Override
		public String getReferenceTypeName() {
			return super.getTypeName();
		}

		@Override
		public String getTypeName() {
			return "countryCode";
		}
	}
}
