/*
 * Models a three-component sequence of a VehicleRole, ExteriorLights and PathHistory at indexes 0
 * to 2, none of them flagged optional in __initialize. Each typed getter marks its component
 * defined and then fetches it through __instantiateTypeByIndex. That method creates the nested
 * subclass instance only when getAsn1Type returns null for the index. setVehicleRole writes
 * through getVehicleRole, so setting the role also marks component 0 defined.
 */
package org.solsavan.generated.cam_pdu_descriptions;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;

import org.solsavan.generated.its_container.ExteriorLights;
import org.solsavan.generated.its_container.PathHistory;
import org.solsavan.generated.its_container.VehicleRole;

/**
* Low frequency vehicle container.
*/
public class BasicVehicleContainerLowFrequency extends Asn1SequenceType
	{
	public static class _vehicleRole extends VehicleRole
		{
		public String getReferenceTypeName()
			{
			return super.getTypeName();
			}

		public String getTypeName()
			{
			return "vehicleRole";
			}
		}

	public static class _exteriorLights extends ExteriorLights
		{
		public String getReferenceTypeName()
			{
			return super.getTypeName();
			}

		public String getTypeName()
			{
			return "exteriorLights";
			}
		}

	public static class _pathHistory extends PathHistory
		{
		public String getReferenceTypeName()
			{
			return super.getTypeName();
			}

		public String getTypeName()
			{
			return "pathHistory";
			}
		}

	/**
	 * Any index other than 0, 1 or 2 returns null. The three cases must line up with the count of
	 * 3 returned by __getNbRootComponents and passed to __initializeComponents.
	 */
	protected Asn1Type __instantiateTypeByIndex(final int idx)
		{
		switch(idx)
			{
			case 0:
				Asn1Type vehicleRole = getAsn1Type(0);
				if(vehicleRole == null)
					{
					vehicleRole = new _vehicleRole();
					__setComponentTypeInstance(0, vehicleRole);
					}
				return vehicleRole;
			case 1:
				Asn1Type exteriorLights = getAsn1Type(1);
				if(exteriorLights == null)
					{
					exteriorLights = new _exteriorLights();
					__setComponentTypeInstance(1, exteriorLights);
					}
				return exteriorLights;
			case 2:
				Asn1Type pathHistory = getAsn1Type(2);
				if(pathHistory == null)
					{
					pathHistory = new _pathHistory();
					__setComponentTypeInstance(2, pathHistory);
					}
				return pathHistory;
			}
		return null;
		}

	protected int __getNbRootComponents()
		{
		return 3;
		}

	protected void __initialize()
		{
		__initializeComponents(3);
		}

	/**
	 * The int is passed unchanged to the _vehicleRole instance, with no check in this class.
	 */
	public void setVehicleRole(final int value)
		{
		getVehicleRole().setValue(value);
		}

	public boolean equals(final Object obj)
		{
		if(!(obj instanceof BasicVehicleContainerLowFrequency))
			{
			return false;
			}
		return super.equals(obj);
		}

	public String getReferenceTypeName()
		{
		return super.getTypeName();
		}

	public _vehicleRole getVehicleRole()
		{
		__setComponentIsDefined(0);
		return (_vehicleRole) __instantiateTypeByIndex(0);
		}

	public _exteriorLights getExteriorLights()
		{
		__setComponentIsDefined(1);
		return (_exteriorLights) __instantiateTypeByIndex(1);
		}

	/**
	 * Marks component 2 defined even when the caller only reads the path history, because the flag
	 * is set before the instance is fetched.
	 */
	public _pathHistory getPathHistory()
		{
		__setComponentIsDefined(2);
		return (_pathHistory) __instantiateTypeByIndex(2);
		}

	public String getTypeName()
		{
		return "BasicVehicleContainerLowFrequency";
		}
	}
