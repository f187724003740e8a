/*
 * Models a road configuration part as an extensible three-component sequence: zone ids at index 0,
 * road type at index 1 and lane configuration at index 2. __instantiateTypeByIndex builds each
 * component on first request and stores it in its slot, so later requests return the same
 * instance. The two list components bound their sizes (1 to 8 zone ids, 1 to 16 lanes) and wrap
 * incoming Zid or LaneInformation values in their own _element_ classes. Both lists ask
 * ETSI_APIFactory for optional encoding hooks on every call.
 */
package org.solsavan.generated.ivi;

import com.quavavo.asn1RT.IDecoder;
import com.quavavo.asn1RT.IEncoder;
import com.quavavo.asn1RT.type.Asn1SequenceOfType;
import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;

import java.util.List;

import org.solsavan.generated.ETSI_APIFactory;

/**
 * ASN.1 SEQUENCE RccPart: zone ids, road type and lane configuration.
 */
public class RccPart extends Asn1SequenceType
{

	protected void __initialize()
	{
		// None of the three slots is flagged optional here, unlike index 0 of RSCode.
		__initializeComponents(3);
	}

	protected Asn1Type __instantiateTypeByIndex(int componentIdx)
	{
		Asn1Type instance = null;
		switch (componentIdx)
		{
		case 2:
			instance = getAsn1Type(2);
			if (instance == null)
			{
				instance = new _laneConfiguration();
				__setComponentTypeInstance(2, instance);
			}
			break;
		case 0:
			instance = getAsn1Type(0);
			if (instance == null)
			{
				instance = new _zoneIds();
				__setComponentTypeInstance(0, instance);
			}
			break;
		case 1:
			instance = getAsn1Type(1);
			if (instance == null)
			{
				instance = new _roadType();
				__setComponentTypeInstance(1, instance);
			}
			break;
		default:
			break;
		}
		return instance;
	}

	public boolean equals(Object obj)
	{
		// A null argument or any other type compares unequal.
		if (!(obj instanceof RccPart))
			return false;
		else
			return super.equals(obj);
	}

	public String getReferenceTypeName()
	{
		return super.getTypeName();
	}

	protected int __getNbRootComponents()
	{
		return 3;
	}

	public String getTypeName()
	{
		return "RccPart";
	}

	public boolean isExtensible()
	{
		return true;
	}

	public static class _laneConfiguration extends Asn1SequenceOfType
	{

		protected IDecoder __getPostDecoder()
		{
			// The factory flag is read on each call; the result is null when post-decoding is
			// disabled.
			return ETSI_APIFactory.isPostDecodingEnabled() ? ETSI_APIFactory.getPostDecoder() : null;
		}

		protected IEncoder __getPreEncoder()
		{
			return ETSI_APIFactory.isPreEncodingEnabled() ? ETSI_APIFactory.getPreEncoder() : null;
		}

		protected Asn1Type __instantiateType()
		{
			Asn1Type elt = new _element_();
			// Registers the new element as it is created, so each call adds one lane entry.
			__addNewElementInstance(elt);
			return elt;
		}

		protected boolean __isPostDecoding()
		{
			return ETSI_APIFactory.isPostDecodingEnabled();
		}

		public _element_ createElement()
		{
			return new _element_();
		}

		public String getReferenceTypeName()
		{
			return super.getTypeName();
		}

		public Asn1Type newAsn1Type()
		{
			return createElement();
		}

		public void setAsn1TypeList(List list)
		{
			// Clears first so the result holds only the given list; a null argument leaves it
			// empty.
			clear();
			if (list != null)
				for (int i = 0; i < list.size(); i++)
				{
					Object obj = list.get(i);
					// _element_ is checked before LaneInformation because it is a LaneInformation
					// subclass; a matching plain value is passed with a fresh _element_, and other
					// objects are dropped silently.
					if (obj instanceof _element_)
						__addNewElementInstance((Asn1Type) obj);
					else
					if (obj instanceof org.solsavan.generated.ivi.LaneInformation)
						__addNewElementInstance((Asn1Type) obj, createElement());
				}

		}

		protected boolean __isPerConstraintExtensible()
		{
			return true;
		}

		public long getLowerSize()
		{
			return 1L;
		}

		public String getTypeName()
		{
			return "laneConfiguration";
		}

		public long getUpperSize()
		{
			// Between 1 and 16 lane entries, with the size range marked extensible.
			return 16L;
		}

		public static class _element_ extends org.solsavan.generated.ivi.LaneInformation
		{

			public String getTypeName()
			{
				// Unnamed element; getReferenceTypeName gives the LaneInformation type name.
				return null;
			}

			public String getReferenceTypeName()
			{
				return super.getTypeName();
			}

			public _element_()
			{
			}
		}

	}

	public static class _roadType extends org.solsavan.generated.its_container.RoadType
	{

		public String getTypeName()
		{
			// Component name within the sequence; getReferenceTypeName below gives the RoadType
			// name instead.
			return "roadType";
		}

		public String getReferenceTypeName()
		{
			return super.getTypeName();
		}

		public _roadType()
		{
		}
	}

	public static class _zoneIds extends Asn1SequenceOfType
	{

		protected IDecoder __getPostDecoder()
		{
			return ETSI_APIFactory.isPostDecodingEnabled() ? ETSI_APIFactory.getPostDecoder() : null;
		}

		protected IEncoder __getPreEncoder()
		{
			return ETSI_APIFactory.isPreEncodingEnabled() ? ETSI_APIFactory.getPreEncoder() : null;
		}

		protected Asn1Type __instantiateType()
		{
			Asn1Type elt = new _element_();
			__addNewElementInstance(elt);
			return elt;
		}

		protected boolean __isPostDecoding()
		{
			return ETSI_APIFactory.isPostDecodingEnabled();
		}

		public _element_ createElement()
		{
			return new _element_();
		}

		public String getReferenceTypeName()
		{
			return super.getTypeName();
		}

		public Asn1Type newAsn1Type()
		{
			return createElement();
		}

		public void setAsn1TypeList(List list)
		{
			clear();
			if (list != null)
				for (int i = 0; i < list.size(); i++)
				{
					Object obj = list.get(i);
					// Same test order as the lane list: _element_ extends Zid, so it must be
					// caught before the Zid branch.
					if (obj instanceof _element_)
						__addNewElementInstance((Asn1Type) obj);
					else
					if (obj instanceof org.solsavan.generated.ivi.Zid)
						__addNewElementInstance((Asn1Type) obj, createElement());
				}

		}

		protected boolean __isPerConstraintExtensible()
		{
			return true;
		}

		public long getLowerSize()
		{
			return 1L;
		}

		public String getTypeName()
		{
			return "zoneIds";
		}

		public long getUpperSize()
		{
			// The zone id list holds 1 to 8 entries.
			return 8L;
		}

		public static class _element_ extends org.solsavan.generated.ivi.Zid
		{

			public String getTypeName()
			{
				return null;
			}

			public String getReferenceTypeName()
			{
				return super.getTypeName();
			}

			public _element_()
			{
			}
		}

	}

}
