/*
 * Models the two-part sequence whose index 0 is an ItsPduHeader and index 1 a CoopAwareness, each
 * in a nested subclass that renames it "header" and "cam". getHeader and getCam mark their
 * component defined before fetching it through __instantiateTypeByIndex, which builds it on first
 * request.
 */
package org.solsavan.generated.cam_pdu_descriptions;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;

import org.solsavan.generated.its_container.ItsPduHeader;

/**
* CAM: PDU header followed by the cooperative awareness data.
*/
public class CAM extends Asn1SequenceType
	{
	public static class _cam extends CoopAwareness
		{
		public String getReferenceTypeName()
			{
			return super.getTypeName();
			}

		public String getTypeName()
			{
			return "cam";
			}
		}

	public static class _header extends ItsPduHeader
		{
		public String getReferenceTypeName()
			{
			return super.getTypeName();
			}

		public String getTypeName()
			{
			return "header";
			}
		}

	/**
	 * Position comes from these case numbers, not from the order the nested classes are declared.
	 * _cam is declared first but sits at index 1, after the header at index 0, and any other index
	 * returns null.
	 */
	protected Asn1Type __instantiateTypeByIndex(final int idx)
		{
		switch(idx)
			{
			case 0:
				Asn1Type header = getAsn1Type(0);
				if(header == null)
					{
					header = new _header();
					__setComponentTypeInstance(0, header);
					}
				return header;
			case 1:
				Asn1Type cam = getAsn1Type(1);
				if(cam == null)
					{
					cam = new _cam();
					__setComponentTypeInstance(1, cam);
					}
				return cam;
			}
		return null;
		}

	protected int __getNbRootComponents()
		{
		return 2;
		}

	protected void __initialize()
		{
		__initializeComponents(2);
		}

	public boolean equals(final Object obj)
		{
		if(!(obj instanceof CAM))
			{
			return false;
			}
		return super.equals(obj);
		}

	public String getReferenceTypeName()
		{
		return super.getTypeName();
		}

	public _header getHeader()
		{
		__setComponentIsDefined(0);
		return (_header) __instantiateTypeByIndex(0);
		}

	public _cam getCam()
		{
		__setComponentIsDefined(1);
		return (_cam) __instantiateTypeByIndex(1);
		}

	public String getTypeName()
		{
		return "CAM";
		}
	}
