/*
 * Models an extensible two-component sequence whose index 0 is a StationType and index 1 a
 * ReferencePosition. Each component is wrapped in a nested subclass whose getTypeName gives the
 * component name, while getReferenceTypeName gives the name the parent type reports. The getters
 * mark a component defined and then fetch it through __instantiateTypeByIndex, which builds a new
 * instance only while getAsn1Type still returns null for that index.
 */
package org.solsavan.generated.cam_pdu_descriptions;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;

import org.solsavan.generated.its_container.ReferencePosition;
import org.solsavan.generated.its_container.StationType;

/**
* Basic container.
*/
public class BasicContainer extends Asn1SequenceType
	{
	public static class _stationType extends StationType
		{
		public String getReferenceTypeName()
			{
			return super.getTypeName();
			}

		public String getTypeName()
			{
			return "stationType";
			}
		}

	public static class _referencePosition extends ReferencePosition
		{
		public String getReferenceTypeName()
			{
			return super.getTypeName();
			}

		public String getTypeName()
			{
			return "referencePosition";
			}
		}

	/**
	 * Any index other than 0 or 1 skips both cases and returns null without creating anything.
	 */
	protected Asn1Type __instantiateTypeByIndex(final int idx)
		{
		switch(idx)
			{
			case 0:
				Asn1Type stationType = getAsn1Type(0);
				if(stationType == null)
					{
					stationType = new _stationType();
					__setComponentTypeInstance(0, stationType);
					}
				return stationType;
			case 1:
				Asn1Type referencePosition = getAsn1Type(1);
				if(referencePosition == null)
					{
					referencePosition = new _referencePosition();
					__setComponentTypeInstance(1, referencePosition);
					}
				return referencePosition;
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

	public boolean isExtensible()
		{
		return true;
		}

	/**
	 * Goes through getStationType, so setting the value also marks component 0 as defined before
	 * the long is stored on the _stationType instance.
	 */
	public void setStationType(final long value)
		{
		getStationType().setValue(value);
		}

	public boolean equals(final Object obj)
		{
		if(!(obj instanceof BasicContainer))
			{
			return false;
			}
		return super.equals(obj);
		}

	public String getReferenceTypeName()
		{
		return super.getTypeName();
		}

	public _stationType getStationType()
		{
		__setComponentIsDefined(0);
		return (_stationType) __instantiateTypeByIndex(0);
		}

	public _referencePosition getReferencePosition()
		{
		__setComponentIsDefined(1);
		return (_referencePosition) __instantiateTypeByIndex(1);
		}

	public String getTypeName()
		{
		return "BasicContainer";
		}
	}
