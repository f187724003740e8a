/*
 * Models the IVI message as a sequence of two mandatory components, a header built on ItsPduHeader
 * and a body built on IviStructure. Each component is created on first request through
 * __instantiateTypeByIndex and cached at its index.
 */
package org.solsavan.generated.ivi;

import com.quavavo.asn1RT.type.Asn1SequenceType;

import org.solsavan.generated.its_container.ItsPduHeader;

public class IVI extends Asn1SequenceType {

	@Override
	protected void __initialize() {
		__initializeComponents(2);
	}

	@Override
	protected int __getNbRootComponents() {
		return 2;
	}

	/**
	 * Index 0 gives the header and index 1 the ivi body; any other index returns null.
	 */
	@Override
	protected com.quavavo.asn1RT.type.Asn1Type __instantiateTypeByIndex(int id) {
		com.quavavo.asn1RT.type.Asn1Type temp;
		switch (id) {
		case 0:
			temp = getAsn1Type(0);
			if (null==temp) {
				temp = new _header();
				__setComponentTypeInstance(0, temp);
			}
			break;

		case 1:
			temp = getAsn1Type(1);
			if (null==temp) {
				temp = new _ivi();
				__setComponentTypeInstance(1, temp);
			}
			break;


		default:
			temp = null;
			break;
		}
		return temp;
	}

	@Override
	public String getTypeName() {
		return "IVI";
	}

        public String getReferenceTypeName() {
                return super.getTypeName();
        }


	@Override
	public boolean equals(Object obj) {
		// Only IVI instances can compare equal, and the base class then compares their components.
		if (!(obj instanceof IVI)) {
			return false;
		}
		return super.equals(obj);
	}



	/**
	 * The subclass reports "ivi" as its type name, while getReferenceTypeName returns the
	 * IviStructure type name.
	 */
	public static class _ivi extends IviStructure {

        public String getReferenceTypeName() {
                return super.getTypeName();
        }

      	@Override
        public String getTypeName() {
			return "ivi";
		}

	}


	public static class _header extends ItsPduHeader {

        public String getReferenceTypeName() {
                return super.getTypeName();
        }

      	@Override
        public String getTypeName() {
			return "header";
		}

	}


}
