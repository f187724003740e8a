/*
 * Models a nine-member sequence in which every member is optional, covering lanes, restrictions,
 * speed limit, path, traffic rule and related references. __initialize marks each of indexes 0
 * through 8 optional, so rootOptDefBits needs nine bits. __instantiateTypeByIndex builds each
 * member's nested subclass on first request. The closedLanes and speedLimit accessors mark their
 * member defined before returning it, and speedLimitValue reads the speed limit through that
 * accessor. The class does not override isExtensible.
 */
package org.solsavan.generated.denm_pdu_descriptions;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;
import com.quavavo.asn1RT.util.BitString;

import org.solsavan.generated.its_container.CauseCode;
import org.solsavan.generated.its_container.ClosedLanes;
import org.solsavan.generated.its_container.DeltaReferencePosition;
import org.solsavan.generated.its_container.ItineraryPath;
import org.solsavan.generated.its_container.LightBarSirenInUse;
import org.solsavan.generated.its_container.RestrictedTypes;
import org.solsavan.generated.its_container.SpeedLimit;
import org.solsavan.generated.its_container.TrafficRule;

/**
 * RoadWorksContainerExtended ::= SEQUENCE{
 *     lightBarSirenInUse               LightBarSirenInUse OPTIONAL,
 *     closedLanes                      ClosedLanes OPTIONAL,
 *     restriction                      RestrictedTypes OPTIONAL,
 *     speedLimit                       SpeedLimit OPTIONAL,
 *     incidentIndication               CauseCode OPTIONAL,
 *     recommendedPath                  ItineraryPath OPTIONAL,
 *     startingPointSpeedLimit          DeltaReferencePosition OPTIONAL,
 *     trafficFlowRule                  TrafficRule OPTIONAL,
 *     referenceDenms                   ReferenceDenms OPTIONAL
 * }
 */
public class RoadWorksContainerExtended extends Asn1SequenceType {
  /**
   * One bit per optional member: nine optional members need nine bits. Adding a mandatory member
   * would leave this size unchanged, but adding an optional one would not.
   */
  private BitString rootOptDefBits = new BitString(9);

  @Override
  protected BitString __getRootOptDefDescriptor() {
    return rootOptDefBits;
  }

  @Override
  protected void __initialize() {
    // All nine components are optional, so every presence flag can be clear at the same time.
    __initializeComponents(9);
    __setComponentIsOptional(0);
    __setComponentIsOptional(1);
    __setComponentIsOptional(2);
    __setComponentIsOptional(3);
    __setComponentIsOptional(4);
    __setComponentIsOptional(5);
    __setComponentIsOptional(6);
    __setComponentIsOptional(7);
    __setComponentIsOptional(8);
  }

  /**
   * Returns the component at index, creating and registering it with __setComponentTypeInstance if
   * getAsn1Type has none yet. Example: index 4 yields an _incidentIndication, and index 9 returns
   * null.
   */
  @Override
  protected Asn1Type __instantiateTypeByIndex(final int index) {
    Asn1Type __component;
    switch (index) {
    case 0:
      __component = (Asn1Type) getAsn1Type(0);
      if (__component == null) {
        __component = new _lightBarSirenInUse();
        __setComponentTypeInstance(0, __component);
      }
      break;
    case 1:
      __component = (Asn1Type) getAsn1Type(1);
      if (__component == null) {
        __component = new _closedLanes();
        __setComponentTypeInstance(1, __component);
      }
      break;
    case 2:
      __component = (Asn1Type) getAsn1Type(2);
      if (__component == null) {
        __component = new _restriction();
        __setComponentTypeInstance(2, __component);
      }
      break;
    case 3:
      __component = (Asn1Type) getAsn1Type(3);
      if (__component == null) {
        __component = new _speedLimit();
        __setComponentTypeInstance(3, __component);
      }
      break;
    case 4:
      __component = (Asn1Type) getAsn1Type(4);
      if (__component == null) {
        __component = new _incidentIndication();
        __setComponentTypeInstance(4, __component);
      }
      break;
    case 5:
      __component = (Asn1Type) getAsn1Type(5);
      if (__component == null) {
        __component = new _recommendedPath();
        __setComponentTypeInstance(5, __component);
      }
      break;
    case 6:
      __component = (Asn1Type) getAsn1Type(6);
      if (__component == null) {
        __component = new _startingPointSpeedLimit();
        __setComponentTypeInstance(6, __component);
      }
      break;
    case 7:
      __component = (Asn1Type) getAsn1Type(7);
      if (__component == null) {
        __component = new _trafficFlowRule();
        __setComponentTypeInstance(7, __component);
      }
      break;
    case 8:
      __component = (Asn1Type) getAsn1Type(8);
      if (__component == null) {
        __component = new _referenceDenms();
        __setComponentTypeInstance(8, __component);
      }
      break;
    default:
      __component = null;
      break;
    }
    return __component;
  }

  /**
   * Marks index 1 present before returning it, so calling it only to inspect a decoded value has
   * the same effect.
   */
  public _closedLanes closedLanes() {
    __setComponentIsDefined(1);
    return (_closedLanes) __instantiateTypeByIndex(1);
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj instanceof RoadWorksContainerExtended == false) return false;
    return super.equals(obj);
  }

  /**
   * Calls speedLimit(), which marks index 3 defined and creates the component if needed before the
   * read. On a value without a speed limit, this adds one as a side effect.
   */
  public long speedLimitValue() {
    return speedLimit().longValue();
  }

  public _speedLimit speedLimit() {
    __setComponentIsDefined(3);
    return (_speedLimit) __instantiateTypeByIndex(3);
  }

  @Override
  public String getReferenceTypeName() {
    return super.getTypeName();
  }

  public static class _lightBarSirenInUse extends LightBarSirenInUse {

    @Override
    public String getReferenceTypeName() {
      return super.getTypeName();
    }

    @Override
    public String getTypeName() {
      return "lightBarSirenInUse";
    }
  }


  public static class _closedLanes extends ClosedLanes {

    @Override
    public String getReferenceTypeName() {
      return super.getTypeName();
    }

    @Override
    public String getTypeName() {
      return "closedLanes";
    }
  }


  public static class _restriction extends RestrictedTypes {

    @Override
    public String getReferenceTypeName() {
      return super.getTypeName();
    }

    @Override
    public String getTypeName() {
      return "restriction";
    }
  }


  public static class _speedLimit extends SpeedLimit {

    @Override
    public String getReferenceTypeName() {
      return super.getTypeName();
    }

    @Override
    public String getTypeName() {
      return "speedLimit";
    }
  }


  /**
   * The member is named incidentIndication but has type CauseCode, so getReferenceTypeName returns
   * the name that CauseCode reports.
   */
  public static class _incidentIndication extends CauseCode {

    @Override
    public String getReferenceTypeName() {
      return super.getTypeName();
    }

    @Override
    public String getTypeName() {
      return "incidentIndication";
    }
  }


  public static class _recommendedPath extends ItineraryPath {

    @Override
    public String getReferenceTypeName() {
      return super.getTypeName();
    }

    @Override
    public String getTypeName() {
      return "recommendedPath";
    }
  }


  /**
   * The member name and the type differ here: startingPointSpeedLimit uses DeltaReferencePosition
   * as its type.
   */
  public static class _startingPointSpeedLimit extends DeltaReferencePosition {

    @Override
    public String getReferenceTypeName() {
      return super.getTypeName();
    }

    @Override
    public String getTypeName() {
      return "startingPointSpeedLimit";
    }
  }


  public static class _trafficFlowRule extends TrafficRule {

    @Override
    public String getReferenceTypeName() {
      return super.getTypeName();
    }

    @Override
    public String getTypeName() {
      return "trafficFlowRule";
    }
  }


  /**
   * ReferenceDenms has no import, so Java resolves it from this class's own package.
   */
  public static class _referenceDenms extends ReferenceDenms {

    @Override
    public String getReferenceTypeName() {
      return super.getTypeName();
    }

    @Override
    public String getTypeName() {
      return "referenceDenms";
    }
  }


  @Override
  protected int __getNbRootComponents() {
    // Nine root members, matching __initializeComponents(9) and the highest switch case 8 plus
    // one.
    return 9;
  }

  @Override
  public String getTypeName() {
    return "RoadWorksContainerExtended";
  }
}
