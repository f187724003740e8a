/*
 * Models an extensible four-component sequence. A BasicContainer and a HighFrequencyContainer at
 * indexes 0 and 1 are required, and a LowFrequencyContainer and a SpecialVehicleContainer at 2 and
 * 3 are marked optional by __initialize. rootOptionalBits holds one bit for each of those two
 * optional slots and is handed to the base class through __getRootOptDefDescriptor. Each typed
 * getter marks its component defined and then fetches it from __instantiateTypeByIndex, which
 * builds the nested subclass on first request. Calling getLowFrequencyContainer or
 * getSpecialVehicleContainer is therefore enough to flag that optional part as defined.
 */
package org.solsavan.generated.cam_pdu_descriptions;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;
import com.quavavo.asn1RT.util.BitString;

/**
* CamParameters.
*/
public class CamParameters extends Asn1SequenceType
	{
	/**
	 * Length 2 equals the number of components flagged optional in __initialize (indexes 2 and 3);
	 * keep the two counts equal if an optional component is added or removed.
	 */
	private BitString rootOptionalBits = new BitString(2);

	public static class _basicContainer extends BasicContainer
		{
		public String getReferenceTypeName()
			{
			return super.getTypeName();
			}

		public String getTypeName()
			{
			return "basicContainer";
			}
		}

	public static class _highFrequencyContainer extends HighFrequencyContainer
		{
		public String getReferenceTypeName()
			{
			return super.getTypeName();
			}

		public String getTypeName()
			{
			return "highFrequencyContainer";
			}
		}

	public static class _lowFrequencyContainer extends LowFrequencyContainer
		{
		public String getReferenceTypeName()
			{
			return super.getTypeName();
			}

		public String getTypeName()
			{
			return "lowFrequencyContainer";
			}
		}

	public static class _specialVehicleContainer extends SpecialVehicleContainer
		{
		public String getReferenceTypeName()
			{
			return super.getTypeName();
			}

		public String getTypeName()
			{
			return "specialVehicleContainer";
			}
		}

	/**
	 * Each case reuses the instance getAsn1Type returns and only creates and registers a new one
	 * when that is null; indexes outside 0 to 3 return null.
	 */
	protected Asn1Type __instantiateTypeByIndex(final int idx)
		{
		switch(idx)
			{
			case 0:
				Asn1Type basicContainer = getAsn1Type(0);
				if(basicContainer == null)
					{
					basicContainer = new _basicContainer();
					__setComponentTypeInstance(0, basicContainer);
					}
				return basicContainer;
			case 1:
				Asn1Type highFrequencyContainer = getAsn1Type(1);
				if(highFrequencyContainer == null)
					{
					highFrequencyContainer = new _highFrequencyContainer();
					__setComponentTypeInstance(1, highFrequencyContainer);
					}
				return highFrequencyContainer;
			case 2:
				Asn1Type lowFrequencyContainer = getAsn1Type(2);
				if(lowFrequencyContainer == null)
					{
					lowFrequencyContainer = new _lowFrequencyContainer();
					__setComponentTypeInstance(2, lowFrequencyContainer);
					}
				return lowFrequencyContainer;
			case 3:
				Asn1Type specialVehicleContainer = getAsn1Type(3);
				if(specialVehicleContainer == null)
					{
					specialVehicleContainer = new _specialVehicleContainer();
					__setComponentTypeInstance(3, specialVehicleContainer);
					}
				return specialVehicleContainer;
			}
		return null;
		}

	protected int __getNbRootComponents()
		{
		return 4;
		}

	protected BitString __getRootOptDefDescriptor()
		{
		return rootOptionalBits;
		}

	/**
	 * The optional flags must name indexes below the 4 slots just set up, and they must match the
	 * length of rootOptionalBits.
	 */
	protected void __initialize()
		{
		__initializeComponents(4);
		__setComponentIsOptional(2);
		__setComponentIsOptional(3);
		}

	public boolean isExtensible()
		{
		return true;
		}

	public boolean equals(final Object obj)
		{
		if(!(obj instanceof CamParameters))
			{
			return false;
			}
		return super.equals(obj);
		}

	public String getReferenceTypeName()
		{
		return super.getTypeName();
		}

	public _basicContainer getBasicContainer()
		{
		__setComponentIsDefined(0);
		return (_basicContainer) __instantiateTypeByIndex(0);
		}

	public _highFrequencyContainer getHighFrequencyContainer()
		{
		__setComponentIsDefined(1);
		return (_highFrequencyContainer) __instantiateTypeByIndex(1);
		}

	/**
	 * Call this only when the low frequency part should be present, since the getter marks
	 * component 2 defined even if the result is only read; the same holds for index 3 in
	 * getSpecialVehicleContainer.
	 */
	public _lowFrequencyContainer getLowFrequencyContainer()
		{
		__setComponentIsDefined(2);
		return (_lowFrequencyContainer) __instantiateTypeByIndex(2);
		}

	public _specialVehicleContainer getSpecialVehicleContainer()
		{
		__setComponentIsDefined(3);
		return (_specialVehicleContainer) __instantiateTypeByIndex(3);
		}

	public String getTypeName()
		{
		return "CamParameters";
		}
	}
