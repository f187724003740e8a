/*
 * Models an extensible sequence whose six components are all optional, each a nested subclass
 * renaming an existing type. __initialize sizes six slots and marks every one optional, and
 * optionalBits supplies a matching six-bit descriptor. __instantiateTypeByIndex creates a slot's
 * object on first request. Typed access is provided for the roadWorks slot: hasRoadWorks reads its
 * defined flag, and getRoadWorks sets that flag and returns the object.
 */
package org.solsavan.generated.denm_pdu_descriptions;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;
import com.quavavo.asn1RT.util.BitString;

import org.solsavan.generated.its_container.LanePosition;
import org.solsavan.generated.its_container.PositioningSolutionType;
import org.solsavan.generated.its_container.Temperature;

public class AlacarteContainer
	extends Asn1SequenceType
{
	/**
	 * Holds one bit per optional component, six in all to match the six __setComponentIsOptional
	 * calls. __getRootOptDefDescriptor returns this same instance on every call.
	 */
	private BitString optionalBits=new BitString(6);
	
	@Override
	protected BitString __getRootOptDefDescriptor()
	{
		return (optionalBits);
	}
	
	@Override
	protected void __initialize()
	{
		// Adding a component means raising this count, the bit count of optionalBits and
		// __getNbRootComponents together.
		__initializeComponents(6);
		__setComponentIsOptional(0);
		__setComponentIsOptional(1);
		__setComponentIsOptional(2);
		__setComponentIsOptional(3);
		__setComponentIsOptional(4);
		__setComponentIsOptional(5);
	}

	/**
	 * The nested class built for an index fixes that slot's type. An index outside 0 to 5 returns
	 * null.
	 */
	@Override
	protected Asn1Type __instantiateTypeByIndex(int index) {
		Asn1Type componentType;
		switch(index) {
			case 0: 
				componentType=getAsn1Type(0);
				if(componentType==null) {
					componentType=new _lanePosition();
					__setComponentTypeInstance(0,componentType);
				}
				break;
			case 1: 
				componentType=getAsn1Type(1);
				if(componentType==null) {
					componentType=new _impactReduction();
					__setComponentTypeInstance(1,componentType);
				}
				break;
			case 2: 
				componentType=getAsn1Type(2);
				if(componentType==null) {
					componentType=new _externalTemperature();
					__setComponentTypeInstance(2,componentType);
				}
				break;
			case 3: 
				componentType=getAsn1Type(3);
				if(componentType==null) {
					componentType=new _roadWorks();
					__setComponentTypeInstance(3,componentType);
				}
				break;
			case 4: 
				componentType=getAsn1Type(4);
				if(componentType==null) {
					componentType=new _positioningSolution();
					__setComponentTypeInstance(4,componentType);
				}
				break;
			case 5: 
				componentType=getAsn1Type(5);
				if(componentType==null) {
					componentType=new _stationaryVehicle();
					__setComponentTypeInstance(5,componentType);
				}
				break;
			default :
				componentType=null;
		}
		return componentType;
	}
	
	/**
	 * Only reads slot 3's defined flag and creates nothing, so it must be called before
	 * getRoadWorks if the caller only wants to test presence.
	 */
	public boolean hasRoadWorks(){
		return __isComponentDefined(3);
	}
	
	@Override
	public boolean equals(Object asn1Obj)
	{
		// instanceof is false for null and other classes, so only another AlacarteContainer
		// reaches the superclass comparison.
		if (!(asn1Obj instanceof AlacarteContainer)) {
			return (false);
		}
		return (super.equals(asn1Obj));
	}
	
	/**
	 * Sets slot 3 as defined before returning the _roadWorks built by case 3, so even a read-only
	 * call makes hasRoadWorks report the flag as set.
	 */
	public _roadWorks getRoadWorks(){
		__setComponentIsDefined(3);
		return (_roadWorks)__instantiateTypeByIndex(3);
	}
	
	@Override
	public String getReferenceTypeName()
	{
		return (super.getTypeName());
	}
	
	@Override
	protected int __getNbRootComponents()
	{
		return 6;
	}
	@Override
	public String getTypeName() {
		return "AlacarteContainer";
	}
	
	@Override
	public boolean isExtensible()
	{
		return true;
	}
	/**
	 * The nested classes only rename their base types. getTypeName gives the field name, such as
	 * "positioningSolution", and getReferenceTypeName gives the base type's name.
	 */
	public static class _positioningSolution
		extends PositioningSolutionType
	{
		@Override
		public String getReferenceTypeName()
		{
			return (super.getTypeName());
		}
		@Override
		public String getTypeName() {
			return "positioningSolution";
		}
	}

	public static class _roadWorks
		extends RoadWorksContainerExtended
	{
		@Override
		public String getReferenceTypeName()
		{
			return (super.getTypeName());
		}
		@Override
		public String getTypeName() {
			return "roadWorks";
		}
	}

	public static class _lanePosition
		extends LanePosition
	{
		@Override
		public String getReferenceTypeName()
		{
			return (super.getTypeName());
		}
		@Override
		public String getTypeName() {
			return "lanePosition";
		}
	}

	public static class _impactReduction
		extends ImpactReductionContainer
	{
		@Override
		public String getReferenceTypeName()
		{
			return (super.getTypeName());
		}
		@Override
		public String getTypeName() {
			return "impactReduction";
		}
	}

	public static class _externalTemperature
		extends Temperature
	{
		@Override
		public String getReferenceTypeName()
		{
			return (super.getTypeName());
		}
		@Override
		public String getTypeName() {
			return "externalTemperature";
		}
	}

	public static class _stationaryVehicle
		extends StationaryVehicleContainer
	{
		@Override
		public String getReferenceTypeName()
		{
			return (super.getTypeName());
		}
		@Override
		public String getTypeName() {
			return "stationaryVehicle";
		}
	}

}
