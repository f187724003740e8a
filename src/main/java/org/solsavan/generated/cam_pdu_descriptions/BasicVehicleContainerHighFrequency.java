/*
 * Models a 16-component sequence of vehicle motion and size values, each held in a nested subclass
 * of its its_container type that only renames it. Components 0 to 8 are required, and __initialize
 * marks 9 to 15 optional. rootOptionalBits is sized to those seven optional slots and is handed to
 * the base class through __getRootOptDefDescriptor. Typed getters exist for indexes 0 to 8; each
 * marks its component defined and then fetches it through __instantiateTypeByIndex, which builds
 * it on first request. The three set methods write through those getters.
 */
package org.solsavan.generated.cam_pdu_descriptions;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;
import com.quavavo.asn1RT.util.BitString;

import org.solsavan.generated.its_container.AccelerationControl;
import org.solsavan.generated.its_container.CenDsrcTollingZone;
import org.solsavan.generated.its_container.Curvature;
import org.solsavan.generated.its_container.CurvatureCalculationMode;
import org.solsavan.generated.its_container.DriveDirection;
import org.solsavan.generated.its_container.Heading;
import org.solsavan.generated.its_container.LanePosition;
import org.solsavan.generated.its_container.LateralAcceleration;
import org.solsavan.generated.its_container.LongitudinalAcceleration;
import org.solsavan.generated.its_container.PerformanceClass;
import org.solsavan.generated.its_container.Speed;
import org.solsavan.generated.its_container.SteeringWheelAngle;
import org.solsavan.generated.its_container.VehicleLength;
import org.solsavan.generated.its_container.VehicleWidth;
import org.solsavan.generated.its_container.VerticalAcceleration;
import org.solsavan.generated.its_container.YawRate;

/**
* High frequency basic vehicle container.
*/
public class BasicVehicleContainerHighFrequency extends Asn1SequenceType
	{
	/**
	 * Holds one bit per optional component: its length of 7 equals the number of components
	 * __initialize marks optional (indexes 9 to 15). Keep the two counts equal when the component
	 * list changes.
	 */
	private BitString rootOptionalBits = new BitString(7);

	/**
	 * Each nested class here adds no data to its parent type. It only overrides the two name
	 * methods, so getTypeName gives the component name, such as "heading", while
	 * getReferenceTypeName still gives the name the parent class reports.
	 */
	public static class _heading extends Heading
		{
		public String getReferenceTypeName()
			{
			return super.getTypeName();
			}

		public String getTypeName()
			{
			return "heading";
			}
		}

	public static class _speed extends Speed
		{
		public String getReferenceTypeName()
			{
			return super.getTypeName();
			}

		public String getTypeName()
			{
			return "speed";
			}
		}

	public static class _driveDirection extends DriveDirection
		{
		public String getReferenceTypeName()
			{
			return super.getTypeName();
			}

		public String getTypeName()
			{
			return "driveDirection";
			}
		}

	public static class _vehicleLength extends VehicleLength
		{
		public String getReferenceTypeName()
			{
			return super.getTypeName();
			}

		public String getTypeName()
			{
			return "vehicleLength";
			}
		}

	public static class _vehicleWidth extends VehicleWidth
		{
		public String getReferenceTypeName()
			{
			return super.getTypeName();
			}

		public String getTypeName()
			{
			return "vehicleWidth";
			}
		}

	public static class _longitudinalAcceleration extends LongitudinalAcceleration
		{
		public String getReferenceTypeName()
			{
			return super.getTypeName();
			}

		public String getTypeName()
			{
			return "longitudinalAcceleration";
			}
		}

	public static class _curvature extends Curvature
		{
		public String getReferenceTypeName()
			{
			return super.getTypeName();
			}

		public String getTypeName()
			{
			return "curvature";
			}
		}

	public static class _curvatureCalculationMode extends CurvatureCalculationMode
		{
		public String getReferenceTypeName()
			{
			return super.getTypeName();
			}

		public String getTypeName()
			{
			return "curvatureCalculationMode";
			}
		}

	public static class _yawRate extends YawRate
		{
		public String getReferenceTypeName()
			{
			return super.getTypeName();
			}

		public String getTypeName()
			{
			return "yawRate";
			}
		}

	public static class _accelerationControl extends AccelerationControl
		{
		public String getReferenceTypeName()
			{
			return super.getTypeName();
			}

		public String getTypeName()
			{
			return "accelerationControl";
			}
		}

	public static class _lanePosition extends LanePosition
		{
		public String getReferenceTypeName()
			{
			return super.getTypeName();
			}

		public String getTypeName()
			{
			return "lanePosition";
			}
		}

	public static class _steeringWheelAngle extends SteeringWheelAngle
		{
		public String getReferenceTypeName()
			{
			return super.getTypeName();
			}

		public String getTypeName()
			{
			return "steeringWheelAngle";
			}
		}

	public static class _lateralAcceleration extends LateralAcceleration
		{
		public String getReferenceTypeName()
			{
			return super.getTypeName();
			}

		public String getTypeName()
			{
			return "lateralAcceleration";
			}
		}

	public static class _verticalAcceleration extends VerticalAcceleration
		{
		public String getReferenceTypeName()
			{
			return super.getTypeName();
			}

		public String getTypeName()
			{
			return "verticalAcceleration";
			}
		}

	public static class _performanceClass extends PerformanceClass
		{
		public String getReferenceTypeName()
			{
			return super.getTypeName();
			}

		public String getTypeName()
			{
			return "performanceClass";
			}
		}

	public static class _cenDsrcTollingZone extends CenDsrcTollingZone
		{
		public String getReferenceTypeName()
			{
			return super.getTypeName();
			}

		public String getTypeName()
			{
			return "cenDsrcTollingZone";
			}
		}

	/**
	 * Reads the instance registered at idx via getAsn1Type and, only when that is null, creates
	 * the matching nested subclass and registers it with __setComponentTypeInstance. For example,
	 * a first getSpeed call builds a _speed at index 1, and later calls return whatever
	 * getAsn1Type(1) then holds. Indexes outside 0 to 15 skip every case and return null.
	 */
	protected Asn1Type __instantiateTypeByIndex(final int idx)
		{
		switch(idx)
			{
			// Every case has the same shape: the case number must equal the index passed to both
			// getAsn1Type and __setComponentTypeInstance, and to __setComponentIsDefined in the
			// typed getter for that component.
			case 0:
				Asn1Type heading = getAsn1Type(0);
				if(heading == null)
					{
					heading = new _heading();
					__setComponentTypeInstance(0, heading);
					}
				return heading;
			case 1:
				Asn1Type speed = getAsn1Type(1);
				if(speed == null)
					{
					speed = new _speed();
					__setComponentTypeInstance(1, speed);
					}
				return speed;
			case 2:
				Asn1Type driveDirection = getAsn1Type(2);
				if(driveDirection == null)
					{
					driveDirection = new _driveDirection();
					__setComponentTypeInstance(2, driveDirection);
					}
				return driveDirection;
			case 3:
				Asn1Type vehicleLength = getAsn1Type(3);
				if(vehicleLength == null)
					{
					vehicleLength = new _vehicleLength();
					__setComponentTypeInstance(3, vehicleLength);
					}
				return vehicleLength;
			case 4:
				Asn1Type vehicleWidth = getAsn1Type(4);
				if(vehicleWidth == null)
					{
					vehicleWidth = new _vehicleWidth();
					__setComponentTypeInstance(4, vehicleWidth);
					}
				return vehicleWidth;
			case 5:
				Asn1Type longitudinalAcceleration = getAsn1Type(5);
				if(longitudinalAcceleration == null)
					{
					longitudinalAcceleration = new _longitudinalAcceleration();
					__setComponentTypeInstance(5, longitudinalAcceleration);
					}
				return longitudinalAcceleration;
			case 6:
				Asn1Type curvature = getAsn1Type(6);
				if(curvature == null)
					{
					curvature = new _curvature();
					__setComponentTypeInstance(6, curvature);
					}
				return curvature;
			case 7:
				Asn1Type curvatureCalculationMode = getAsn1Type(7);
				if(curvatureCalculationMode == null)
					{
					curvatureCalculationMode = new _curvatureCalculationMode();
					__setComponentTypeInstance(7, curvatureCalculationMode);
					}
				return curvatureCalculationMode;
			case 8:
				Asn1Type yawRate = getAsn1Type(8);
				if(yawRate == null)
					{
					yawRate = new _yawRate();
					__setComponentTypeInstance(8, yawRate);
					}
				return yawRate;
			case 9:
				Asn1Type accelerationControl = getAsn1Type(9);
				if(accelerationControl == null)
					{
					accelerationControl = new _accelerationControl();
					__setComponentTypeInstance(9, accelerationControl);
					}
				return accelerationControl;
			// Cases 9 to 15 build the components that __initialize marks optional. No typed getter
			// in this class reaches them, so they are only created when __instantiateTypeByIndex
			// is called with those indexes.
			case 10:
				Asn1Type lanePosition = getAsn1Type(10);
				if(lanePosition == null)
					{
					lanePosition = new _lanePosition();
					__setComponentTypeInstance(10, lanePosition);
					}
				return lanePosition;
			case 11:
				Asn1Type steeringWheelAngle = getAsn1Type(11);
				if(steeringWheelAngle == null)
					{
					steeringWheelAngle = new _steeringWheelAngle();
					__setComponentTypeInstance(11, steeringWheelAngle);
					}
				return steeringWheelAngle;
			case 12:
				Asn1Type lateralAcceleration = getAsn1Type(12);
				if(lateralAcceleration == null)
					{
					lateralAcceleration = new _lateralAcceleration();
					__setComponentTypeInstance(12, lateralAcceleration);
					}
				return lateralAcceleration;
			case 13:
				Asn1Type verticalAcceleration = getAsn1Type(13);
				if(verticalAcceleration == null)
					{
					verticalAcceleration = new _verticalAcceleration();
					__setComponentTypeInstance(13, verticalAcceleration);
					}
				return verticalAcceleration;
			case 14:
				Asn1Type performanceClass = getAsn1Type(14);
				if(performanceClass == null)
					{
					performanceClass = new _performanceClass();
					__setComponentTypeInstance(14, performanceClass);
					}
				return performanceClass;
			case 15:
				Asn1Type cenDsrcTollingZone = getAsn1Type(15);
				if(cenDsrcTollingZone == null)
					{
					cenDsrcTollingZone = new _cenDsrcTollingZone();
					__setComponentTypeInstance(15, cenDsrcTollingZone);
					}
				return cenDsrcTollingZone;
			}
		return null;
		}

	/**
	 * Must stay equal to the count passed to __initializeComponents and to the number of switch
	 * cases, 16, covering indexes 0 to 15.
	 */
	protected int __getNbRootComponents()
		{
		return 16;
		}

	/**
	 * Returns the same BitString instance on every call, so anything the base class writes into it
	 * stays with this object.
	 */
	protected BitString __getRootOptDefDescriptor()
		{
		return rootOptionalBits;
		}

	/**
	 * The optional flags name slot indexes within the 16 just set up by __initializeComponents, so
	 * any index passed to __setComponentIsOptional must be below 16.
	 */
	protected void __initialize()
		{
		__initializeComponents(16);
		__setComponentIsOptional(9);
		__setComponentIsOptional(10);
		__setComponentIsOptional(11);
		__setComponentIsOptional(12);
		__setComponentIsOptional(13);
		__setComponentIsOptional(14);
		__setComponentIsOptional(15);
		}

	/**
	 * Goes through the typed getter, so it marks component 4 defined as a side effect and then
	 * stores the long on the _vehicleWidth instance. The value is passed on unchanged, with no
	 * check in this class.
	 */
	public void setVehicleWidth(final long value)
		{
		getVehicleWidth().setValue(value);
		}

	/**
	 * Takes an int rather than a long, as setDriveDirection does. It hands the int unchanged to
	 * the component at index 7 after the getter marks that component defined.
	 */
	public void setCurvatureCalculationMode(final int value)
		{
		getCurvatureCalculationMode().setValue(value);
		}

	public void setDriveDirection(final int value)
		{
		getDriveDirection().setValue(value);
		}

	/**
	 * Returns false for anything that is not a BasicVehicleContainerHighFrequency, including null,
	 * since instanceof is false for null, before handing the comparison to the base class.
	 */
	public boolean equals(final Object obj)
		{
		if(!(obj instanceof BasicVehicleContainerHighFrequency))
			{
			return false;
			}
		return super.equals(obj);
		}

	/**
	 * Returns the name the base class reports, while getTypeName below returns the fixed name of
	 * this sequence.
	 */
	public String getReferenceTypeName()
		{
		return super.getTypeName();
		}

	/**
	 * The component is marked defined before it is fetched, so even a getter used only to read a
	 * value flags component 0 as defined.
	 */
	public _heading getHeading()
		{
		__setComponentIsDefined(0);
		// Case 0 creates a _heading when the slot is empty; if index 0 held some other type, this
		// cast would throw ClassCastException.
		return (_heading) __instantiateTypeByIndex(0);
		}

	public _speed getSpeed()
		{
		__setComponentIsDefined(1);
		return (_speed) __instantiateTypeByIndex(1);
		}

	public _driveDirection getDriveDirection()
		{
		__setComponentIsDefined(2);
		return (_driveDirection) __instantiateTypeByIndex(2);
		}

	public _vehicleLength getVehicleLength()
		{
		__setComponentIsDefined(3);
		return (_vehicleLength) __instantiateTypeByIndex(3);
		}

	public _vehicleWidth getVehicleWidth()
		{
		__setComponentIsDefined(4);
		return (_vehicleWidth) __instantiateTypeByIndex(4);
		}

	public _longitudinalAcceleration getLongitudinalAcceleration()
		{
		__setComponentIsDefined(5);
		return (_longitudinalAcceleration) __instantiateTypeByIndex(5);
		}

	public _curvature getCurvature()
		{
		__setComponentIsDefined(6);
		return (_curvature) __instantiateTypeByIndex(6);
		}

	public _curvatureCalculationMode getCurvatureCalculationMode()
		{
		__setComponentIsDefined(7);
		return (_curvatureCalculationMode) __instantiateTypeByIndex(7);
		}

	public _yawRate getYawRate()
		{
		__setComponentIsDefined(8);
		return (_yawRate) __instantiateTypeByIndex(8);
		}

	public String getTypeName()
		{
		return "BasicVehicleContainerHighFrequency";
		}
	}
