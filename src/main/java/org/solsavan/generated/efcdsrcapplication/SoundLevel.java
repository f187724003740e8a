/*
 * Describes a two-component ASN.1 sequence whose components, soundstationary and sounddriveby, are
 * both Int1 subclasses that only change the type name they report. __instantiateTypeByIndex
 * creates a component on first request and caches it through __setComponentTypeInstance, so
 * repeated lookups of one index return the same object.
 */
package org.solsavan.generated.efcdsrcapplication;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;

public class SoundLevel extends Asn1SequenceType {
	// class definition 'SoundLevel'

	protected int __getNbRootComponents() {
		// Must stay equal to the argument of __initializeComponents and to the switch cases in
		// __instantiateTypeByIndex, which cover indexes 0 and 1.
		return 2;
	}

	protected void __initialize() {
		__initializeComponents(2);
	}
	
	protected Asn1Type __instantiateTypeByIndex(int componentIdentification) { 
		switch(componentIdentification) {
		// __tmp is declared in case 0 but is in scope for the whole switch, so case 1 reassigns
		// it; any other index, such as 2, falls to default and yields null.
		case 0:
			Asn1Type __tmp = getAsn1Type(0);
			if(__tmp != null)
				return __tmp;
			else {
				__tmp = new _soundstationary();
				__setComponentTypeInstance(0, __tmp);
			}
			return __tmp;
		case 1:
			__tmp = getAsn1Type(1);
			if(__tmp != null)
				return __tmp;
			else {
				__tmp = new _sounddriveby();
				__setComponentTypeInstance(1, __tmp);
			}
			return __tmp;
		default: return null;
		}
	}
	
	public static class _soundstationary extends Int1 {
		public String getTypeName() {
			return "soundstationary";
		}

		public String getReferenceTypeName() {
			return super.getTypeName();
		}			
	}
	public static class _sounddriveby extends Int1 {
		public String getTypeName() {
			return "sounddriveby";
		}

		public String getReferenceTypeName() {
			return super.getTypeName();
		}			
	}
	
	@Override
	public String getTypeName() {
		return "SoundLevel";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	public boolean equals(Object obj) {
		if((obj instanceof SoundLevel)==false) {
			return false;
		}
		return super.equals(obj);			
	}
}
