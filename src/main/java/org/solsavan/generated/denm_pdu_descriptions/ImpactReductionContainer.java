/*
 * Models a twelve-member sequence in which every member is mandatory and each member is built
 * lazily by index. __initialize sizes the component table to 12. __instantiateTypeByIndex maps
 * each index, in the order of the definition above, to a nested subclass that gives one
 * its_container type a member name. Each nested subclass returns its member name from getTypeName
 * and the underlying type's own name from getReferenceTypeName. No member is optional or
 * defaulted, so the class supplies no optional/default bit descriptor.
 */
package org.solsavan.generated.denm_pdu_descriptions;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;

import org.solsavan.generated.its_container.HeightLonCarr;
import org.solsavan.generated.its_container.PosCentMass;
import org.solsavan.generated.its_container.PosFrontAx;
import org.solsavan.generated.its_container.PosLonCarr;
import org.solsavan.generated.its_container.PositionOfOccupants;
import org.solsavan.generated.its_container.PositionOfPillars;
import org.solsavan.generated.its_container.RequestResponseIndication;
import org.solsavan.generated.its_container.TurningRadius;
import org.solsavan.generated.its_container.VehicleMass;
import org.solsavan.generated.its_container.WheelBaseVehicle;

/**
 * ImpactReductionContainer ::= SEQUENCE{
 *     heightLonCarrLeft                HeightLonCarr,
 *     heightLonCarrRight               HeightLonCarr,
 *     posLonCarrLeft                   PosLonCarr,
 *     posLonCarrRight                  PosLonCarr,
 *     positionOfPillars                PositionOfPillars,
 *     posCentMass                      PosCentMass,
 *     wheelBaseVehicle                 WheelBaseVehicle,
 *     turningRadius                    TurningRadius,
 *     posFrontAx                       PosFrontAx,
 *     positionOfOccupants              PositionOfOccupants,
 *     vehicleMass                      VehicleMass,
 *     requestResponseIndication        RequestResponseIndication
 * }
 */
public class ImpactReductionContainer extends Asn1SequenceType {
  @Override
  protected void __initialize() {
    // The count must equal __getNbRootComponents and the highest switch case plus one. Indexes 0
    // through 11 follow the order of the members in the definition above.
    __initializeComponents(12);
  }

  /**
   * Returns the component at index, building it on first request. getAsn1Type(index) is checked
   * first; if it holds nothing, a new nested instance is created and registered with
   * __setComponentTypeInstance under the same index that getAsn1Type reads. Example: index 6
   * yields a _wheelBaseVehicle, while index 12 or -1 falls to the default branch.
   */
  @Override
  protected Asn1Type __instantiateTypeByIndex(final int index) {
    Asn1Type __component;
    switch (index) {
    case 0:
      __component = (Asn1Type) getAsn1Type(0);
      if (__component == null) {
        __component = new _heightLonCarrLeft();
        __setComponentTypeInstance(0, __component);
      }
      break;
    case 1:
      __component = (Asn1Type) getAsn1Type(1);
      if (__component == null) {
        __component = new _heightLonCarrRight();
        __setComponentTypeInstance(1, __component);
      }
      break;
    case 2:
      __component = (Asn1Type) getAsn1Type(2);
      if (__component == null) {
        __component = new _posLonCarrLeft();
        __setComponentTypeInstance(2, __component);
      }
      break;
    case 3:
      __component = (Asn1Type) getAsn1Type(3);
      if (__component == null) {
        __component = new _posLonCarrRight();
        __setComponentTypeInstance(3, __component);
      }
      break;
    case 4:
      __component = (Asn1Type) getAsn1Type(4);
      if (__component == null) {
        __component = new _positionOfPillars();
        __setComponentTypeInstance(4, __component);
      }
      break;
    case 5:
      __component = (Asn1Type) getAsn1Type(5);
      if (__component == null) {
        __component = new _posCentMass();
        __setComponentTypeInstance(5, __component);
      }
      break;
    case 6:
      __component = (Asn1Type) getAsn1Type(6);
      if (__component == null) {
        __component = new _wheelBaseVehicle();
        __setComponentTypeInstance(6, __component);
      }
      break;
    case 7:
      __component = (Asn1Type) getAsn1Type(7);
      if (__component == null) {
        __component = new _turningRadius();
        __setComponentTypeInstance(7, __component);
      }
      break;
    case 8:
      __component = (Asn1Type) getAsn1Type(8);
      if (__component == null) {
        __component = new _posFrontAx();
        __setComponentTypeInstance(8, __component);
      }
      break;
    case 9:
      __component = (Asn1Type) getAsn1Type(9);
      if (__component == null) {
        __component = new _positionOfOccupants();
        __setComponentTypeInstance(9, __component);
      }
      break;
    case 10:
      __component = (Asn1Type) getAsn1Type(10);
      if (__component == null) {
        __component = new _vehicleMass();
        __setComponentTypeInstance(10, __component);
      }
      break;
    case 11:
      __component = (Asn1Type) getAsn1Type(11);
      if (__component == null) {
        __component = new _requestResponseIndication();
        __setComponentTypeInstance(11, __component);
      }
      break;
    // Any index outside 0..11 returns null, so callers must keep to that range or handle null.
    default:
      __component = null;
      break;
    }
    return __component;
  }

  @Override
  public boolean equals(final Object obj) {
    // instanceof is false for null and for unrelated classes, so those return false before the
    // base comparison runs. Subclasses of this class pass the check and are then compared by
    // super.equals.
    if (obj instanceof ImpactReductionContainer == false) return false;
    return super.equals(obj);
  }

  /**
   * Calls the base implementation of getTypeName, skipping the override at the end of this class
   * that returns "ImpactReductionContainer".
   */
  @Override
  public String getReferenceTypeName() {
    return super.getTypeName();
  }

  /**
   * Gives HeightLonCarr the member name heightLonCarrLeft. getTypeName returns the member name,
   * and getReferenceTypeName calls the parent's getTypeName to return whatever HeightLonCarr
   * reports. Every nested class below uses the same pair of overrides.
   */
  public static class _heightLonCarrLeft extends HeightLonCarr {

    @Override
    public String getReferenceTypeName() {
      return super.getTypeName();
    }

    @Override
    public String getTypeName() {
      return "heightLonCarrLeft";
    }
  }


  /**
   * Uses the same HeightLonCarr type as index 0, so only the member name tells the left and right
   * values apart.
   */
  public static class _heightLonCarrRight extends HeightLonCarr {

    @Override
    public String getReferenceTypeName() {
      return super.getTypeName();
    }

    @Override
    public String getTypeName() {
      return "heightLonCarrRight";
    }
  }


  /**
   * PosLonCarr backs both index 2 and index 3; the left and right members differ only in the name
   * returned here.
   */
  public static class _posLonCarrLeft extends PosLonCarr {

    @Override
    public String getReferenceTypeName() {
      return super.getTypeName();
    }

    @Override
    public String getTypeName() {
      return "posLonCarrLeft";
    }
  }


  public static class _posLonCarrRight extends PosLonCarr {

    @Override
    public String getReferenceTypeName() {
      return super.getTypeName();
    }

    @Override
    public String getTypeName() {
      return "posLonCarrRight";
    }
  }


  public static class _positionOfPillars extends PositionOfPillars {

    @Override
    public String getReferenceTypeName() {
      return super.getTypeName();
    }

    @Override
    public String getTypeName() {
      return "positionOfPillars";
    }
  }


  public static class _posCentMass extends PosCentMass {

    @Override
    public String getReferenceTypeName() {
      return super.getTypeName();
    }

    @Override
    public String getTypeName() {
      return "posCentMass";
    }
  }


  /**
   * For wheelBaseVehicle, the member name and the type name differ only in case, but each still
   * comes from its own method.
   */
  public static class _wheelBaseVehicle extends WheelBaseVehicle {

    @Override
    public String getReferenceTypeName() {
      return super.getTypeName();
    }

    @Override
    public String getTypeName() {
      return "wheelBaseVehicle";
    }
  }


  public static class _turningRadius extends TurningRadius {

    @Override
    public String getReferenceTypeName() {
      return super.getTypeName();
    }

    @Override
    public String getTypeName() {
      return "turningRadius";
    }
  }


  public static class _posFrontAx extends PosFrontAx {

    @Override
    public String getReferenceTypeName() {
      return super.getTypeName();
    }

    @Override
    public String getTypeName() {
      return "posFrontAx";
    }
  }


  public static class _positionOfOccupants extends PositionOfOccupants {

    @Override
    public String getReferenceTypeName() {
      return super.getTypeName();
    }

    @Override
    public String getTypeName() {
      return "positionOfOccupants";
    }
  }


  public static class _vehicleMass extends VehicleMass {

    @Override
    public String getReferenceTypeName() {
      return super.getTypeName();
    }

    @Override
    public String getTypeName() {
      return "vehicleMass";
    }
  }


  /**
   * This is the last component, at index 11, which is why __initialize and __getNbRootComponents
   * both use 12.
   */
  public static class _requestResponseIndication extends RequestResponseIndication {

    @Override
    public String getReferenceTypeName() {
      return super.getTypeName();
    }

    @Override
    public String getTypeName() {
      return "requestResponseIndication";
    }
  }


  @Override
  protected int __getNbRootComponents() {
    // Must stay equal to the 12 passed to __initializeComponents; the definition has no extension
    // marker, so every member is a root member.
    return 12;
  }

  @Override
  public String getTypeName() {
    // This is the name of the sequence itself, as distinct from the member names that the nested
    // classes return.
    return "ImpactReductionContainer";
  }
}
