/*
 * Models an extensible four-member sequence in which speed, heading and road type are optional and
 * traces is mandatory. __initialize marks indexes 0, 1 and 3 optional, and rootOptDefBits holds
 * one bit for each optional member. __instantiateTypeByIndex builds each member's nested subclass
 * on first use. Each named accessor marks its member defined and then returns the built instance,
 * while the has methods only read that flag.
 */
package org.solsavan.generated.denm_pdu_descriptions;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;
import com.quavavo.asn1RT.util.BitString;

import org.solsavan.generated.its_container.Heading;
import org.solsavan.generated.its_container.RoadType;
import org.solsavan.generated.its_container.Speed;
import org.solsavan.generated.its_container.Traces;

/**
 * LocationContainer ::= SEQUENCE{
 *     eventSpeed                       Speed OPTIONAL,
 *     eventPositionHeading             Heading OPTIONAL,
 *     traces                           Traces,
 *     roadType                         RoadType OPTIONAL,
 *     ...
 * }
 */
public class LocationContainer extends Asn1SequenceType {
  /**
   * Three bits, one for each optional index (0, 1 and 3). Traces at index 2 is mandatory and gets
   * no bit.
   */
  private BitString rootOptDefBits = new BitString(3);

  @Override
  protected BitString __getRootOptDefDescriptor() {
    return rootOptDefBits;
  }

  @Override
  protected void __initialize() {
    __initializeComponents(4);
    __setComponentIsOptional(0);
    __setComponentIsOptional(1);
    __setComponentIsOptional(3);
  }

  /**
   * Uses the same lookup-or-create pattern for indexes 0 to 3; any other index returns null.
   */
  @Override
  protected Asn1Type __instantiateTypeByIndex(final int index) {
    Asn1Type __component;
    switch (index) {
    case 0:
      __component = (Asn1Type) getAsn1Type(0);
      if (__component == null) {
        __component = new _eventSpeed();
        __setComponentTypeInstance(0, __component);
      }
      break;
    case 1:
      __component = (Asn1Type) getAsn1Type(1);
      if (__component == null) {
        __component = new _eventPositionHeading();
        __setComponentTypeInstance(1, __component);
      }
      break;
    case 2:
      __component = (Asn1Type) getAsn1Type(2);
      if (__component == null) {
        __component = new _traces();
        __setComponentTypeInstance(2, __component);
      }
      break;
    case 3:
      __component = (Asn1Type) getAsn1Type(3);
      if (__component == null) {
        __component = new _roadType();
        __setComponentTypeInstance(3, __component);
      }
      break;
    default:
      __component = null;
      break;
    }
    return __component;
  }

  /**
   * Marks index 1 defined before building it, so even a read-only call makes
   * hasEventPositionHeading() return true. When reading a decoded value, check the has method
   * first.
   */
  public _eventPositionHeading eventPositionHeading() {
    __setComponentIsDefined(1);
    return (_eventPositionHeading) __instantiateTypeByIndex(1);
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj instanceof LocationContainer == false) return false;
    return super.equals(obj);
  }

  public _eventSpeed eventSpeed() {
    __setComponentIsDefined(0);
    return (_eventSpeed) __instantiateTypeByIndex(0);
  }

  /**
   * Only reads the flag; unlike eventPositionHeading(), it neither sets the flag nor creates the
   * component.
   */
  public boolean hasEventPositionHeading() {
    return __isComponentDefined(1);
  }

  @Override
  public String getReferenceTypeName() {
    return super.getTypeName();
  }

  public boolean hasEventSpeed() {
    return __isComponentDefined(0);
  }

  public boolean hasRoadType() {
    return __isComponentDefined(3);
  }

  public _roadType roadType() {
    __setComponentIsDefined(3);
    return (_roadType) __instantiateTypeByIndex(3);
  }

  /**
   * Traces is mandatory, but it goes through the same mark-then-build path as the optional
   * members.
   */
  public _traces traces() {
    __setComponentIsDefined(2);
    return (_traces) __instantiateTypeByIndex(2);
  }

  public static class _eventSpeed extends Speed {

    @Override
    public String getReferenceTypeName() {
      return super.getTypeName();
    }

    @Override
    public String getTypeName() {
      return "eventSpeed";
    }
  }


  public static class _eventPositionHeading extends Heading {

    @Override
    public String getReferenceTypeName() {
      return super.getTypeName();
    }

    @Override
    public String getTypeName() {
      return "eventPositionHeading";
    }
  }


  public static class _traces extends Traces {

    @Override
    public String getReferenceTypeName() {
      return super.getTypeName();
    }

    @Override
    public String getTypeName() {
      return "traces";
    }
  }


  public static class _roadType extends RoadType {

    @Override
    public String getReferenceTypeName() {
      return super.getTypeName();
    }

    @Override
    public String getTypeName() {
      return "roadType";
    }
  }


  @Override
  protected int __getNbRootComponents() {
    // Counts the four members that come before the extension marker; isExtensible below reports
    // the marker itself.
    return 4;
  }

  @Override
  public String getTypeName() {
    return "LocationContainer";
  }

  @Override
  public boolean isExtensible() {
    return true;
  }
}
