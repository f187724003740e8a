/*
 * Models an extensible ten-member sequence holding an action identifier, two timestamps, an event
 * position, a station type and several optional or defaulted members. __initialize marks indexes
 * 3, 5, 6 and 8 optional and index 7 as defaulted, which is why rootOptDefBits holds five bits.
 * __instantiateTypeByIndex builds the nested subclass for an index on first request. Named
 * accessors mark a member defined before returning it, and the Value helpers call those accessors
 * before reading a number. The validityDuration member starts from a shared static instance set to
 * 600.
 */
package org.solsavan.generated.denm_pdu_descriptions;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;
import com.quavavo.asn1RT.util.BitString;

import org.solsavan.generated.its_container.ActionID;
import org.solsavan.generated.its_container.ReferencePosition;
import org.solsavan.generated.its_container.RelevanceDistance;
import org.solsavan.generated.its_container.RelevanceTrafficDirection;
import org.solsavan.generated.its_container.StationType;
import org.solsavan.generated.its_container.TimestampIts;
import org.solsavan.generated.its_container.TransmissionInterval;
import org.solsavan.generated.its_container.ValidityDuration;

/**
 * ManagementContainer ::= SEQUENCE{
 *     actionID                         ActionID,
 *     detectionTime                    TimestampIts,
 *     referenceTime                    TimestampIts,
 *     termination                      Termination OPTIONAL,
 *     eventPosition                    ReferencePosition,
 *     relevanceDistance                RelevanceDistance OPTIONAL,
 *     relevanceTrafficDirection        RelevanceTrafficDirection OPTIONAL,
 *     validityDuration                 ValidityDuration DEFAULT 600,
 *     transmissionInterval             TransmissionInterval OPTIONAL,
 *     stationType                      StationType,
 *     ...
 * }
 */
public class ManagementContainer extends Asn1SequenceType {
  /**
   * Four OPTIONAL members plus one DEFAULT member gives 4 + 1 = 5 bits. Changing either set of
   * indexes in __initialize means this size must change too.
   */
  private BitString rootOptDefBits = new BitString(5);

  @Override
  protected BitString __getRootOptDefDescriptor() {
    return rootOptDefBits;
  }

  @Override
  protected void __initialize() {
    __initializeComponents(10);
    __setComponentIsOptional(3);
    __setComponentIsOptional(5);
    __setComponentIsOptional(6);
    // Index 7 is marked as defaulted rather than optional; its starting value comes from the
    // shared default instance in _validityDuration.
    __setComponentIsDefault(7);
    __setComponentIsOptional(8);
  }

  /**
   * Uses the same lookup-or-create pattern for indexes 0 to 9, and any other index returns null.
   * Index 7 builds a _validityDuration, whose constructor seeds it from the default.
   */
  @Override
  protected Asn1Type __instantiateTypeByIndex(final int index) {
    Asn1Type __component;
    switch (index) {
    case 0:
      __component = (Asn1Type) getAsn1Type(0);
      if (__component == null) {
        __component = new _actionID();
        __setComponentTypeInstance(0, __component);
      }
      break;
    case 1:
      __component = (Asn1Type) getAsn1Type(1);
      if (__component == null) {
        __component = new _detectionTime();
        __setComponentTypeInstance(1, __component);
      }
      break;
    case 2:
      __component = (Asn1Type) getAsn1Type(2);
      if (__component == null) {
        __component = new _referenceTime();
        __setComponentTypeInstance(2, __component);
      }
      break;
    case 3:
      __component = (Asn1Type) getAsn1Type(3);
      if (__component == null) {
        __component = new _termination();
        __setComponentTypeInstance(3, __component);
      }
      break;
    case 4:
      __component = (Asn1Type) getAsn1Type(4);
      if (__component == null) {
        __component = new _eventPosition();
        __setComponentTypeInstance(4, __component);
      }
      break;
    case 5:
      __component = (Asn1Type) getAsn1Type(5);
      if (__component == null) {
        __component = new _relevanceDistance();
        __setComponentTypeInstance(5, __component);
      }
      break;
    case 6:
      __component = (Asn1Type) getAsn1Type(6);
      if (__component == null) {
        __component = new _relevanceTrafficDirection();
        __setComponentTypeInstance(6, __component);
      }
      break;
    case 7:
      __component = (Asn1Type) getAsn1Type(7);
      if (__component == null) {
        __component = new _validityDuration();
        __setComponentTypeInstance(7, __component);
      }
      break;
    case 8:
      __component = (Asn1Type) getAsn1Type(8);
      if (__component == null) {
        __component = new _transmissionInterval();
        __setComponentTypeInstance(8, __component);
      }
      break;
    case 9:
      __component = (Asn1Type) getAsn1Type(9);
      if (__component == null) {
        __component = new _stationType();
        __setComponentTypeInstance(9, __component);
      }
      break;
    default:
      __component = null;
      break;
    }
    return __component;
  }

  /**
   * Like every accessor in this class, this sets the defined flag for its index before returning
   * the instance, whether the caller writes to it or only reads it.
   */
  public _actionID actionID() {
    __setComponentIsDefined(0);
    return (_actionID) __instantiateTypeByIndex(0);
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj instanceof ManagementContainer == false) return false;
    return super.equals(obj);
  }

  public _detectionTime detectionTime() {
    __setComponentIsDefined(1);
    return (_detectionTime) __instantiateTypeByIndex(1);
  }

  public _eventPosition eventPosition() {
    __setComponentIsDefined(4);
    return (_eventPosition) __instantiateTypeByIndex(4);
  }

  @Override
  public String getReferenceTypeName() {
    return super.getTypeName();
  }

  /**
   * Goes through detectionTime(), so it also marks index 1 defined and creates the component if it
   * does not exist yet.
   */
  public long detectionTimeValue() {
    return detectionTime().longValue();
  }

  /**
   * On a message without relevanceDistance, this call marks index 5 defined as a side effect,
   * after which hasRelevanceDistance() returns true. Check the has method first.
   */
  public int relevanceDistanceValue() {
    return relevanceDistance().intValue();
  }

  /**
   * Goes through termination(), so it marks optional index 3 present even when the caller only
   * wants to read the value.
   */
  public int terminationValue() {
    return termination().intValue();
  }

  public boolean hasRelevanceDistance() {
    return __isComponentDefined(5);
  }

  public boolean hasRelevanceTrafficDirection() {
    return __isComponentDefined(6);
  }

  /**
   * Only reads the flag; it neither sets the flag nor creates the component.
   */
  public boolean hasTermination() {
    return __isComponentDefined(3);
  }

  public _relevanceDistance relevanceDistance() {
    __setComponentIsDefined(5);
    return (_relevanceDistance) __instantiateTypeByIndex(5);
  }

  public _relevanceTrafficDirection relevanceTrafficDirection() {
    __setComponentIsDefined(6);
    return (_relevanceTrafficDirection) __instantiateTypeByIndex(6);
  }

  public _termination termination() {
    __setComponentIsDefined(3);
    return (_termination) __instantiateTypeByIndex(3);
  }

  public static class _actionID extends ActionID {

    @Override
    public String getReferenceTypeName() {
      return super.getTypeName();
    }

    @Override
    public String getTypeName() {
      return "actionID";
    }
  }


  public static class _detectionTime extends TimestampIts {

    @Override
    public String getReferenceTypeName() {
      return super.getTypeName();
    }

    @Override
    public String getTypeName() {
      return "detectionTime";
    }
  }


  public static class _referenceTime extends TimestampIts {

    @Override
    public String getReferenceTypeName() {
      return super.getTypeName();
    }

    @Override
    public String getTypeName() {
      return "referenceTime";
    }
  }


  /**
   * Termination has no import, so Java resolves it from this class's own package.
   */
  public static class _termination extends Termination {

    @Override
    public String getReferenceTypeName() {
      return super.getTypeName();
    }

    @Override
    public String getTypeName() {
      return "termination";
    }
  }


  public static class _eventPosition extends ReferencePosition {

    @Override
    public String getReferenceTypeName() {
      return super.getTypeName();
    }

    @Override
    public String getTypeName() {
      return "eventPosition";
    }
  }


  public static class _relevanceDistance extends RelevanceDistance {

    @Override
    public String getReferenceTypeName() {
      return super.getTypeName();
    }

    @Override
    public String getTypeName() {
      return "relevanceDistance";
    }
  }


  public static class _relevanceTrafficDirection extends RelevanceTrafficDirection {

    @Override
    public String getReferenceTypeName() {
      return super.getTypeName();
    }

    @Override
    public String getTypeName() {
      return "relevanceTrafficDirection";
    }
  }


  // validityDuration: DEFAULT 600
  public static class _validityDuration extends ValidityDuration {
    /**
     * This instance is shared by every _validityDuration object. The static block below sets its
     * value before any constructor can run, because Java completes class initialization before
     * creating instances.
     */
    private static final ValidityDuration defaultInstance = new ValidityDuration();

    static {
      defaultInstance.setValue(600L);
    }

    @Override
    protected Asn1Type __getDefaultInstance() {
      return defaultInstance;
    }

    /**
     * Returns whether this instance's current value equals the default: true for 600, false for
     * any other value such as 300.
     */
    @Override
    protected boolean __hasDefaultInstance() {
      return hasEqualValue(defaultInstance);
    }

    @Override
    public String getReferenceTypeName() {
      return super.getTypeName();
    }

    @Override
    public String getTypeName() {
      return "validityDuration";
    }

    /**
     * Each new instance is seeded from defaultInstance, so a fresh component starts from the
     * default instead of an unset value.
     */
    public _validityDuration() {
      __setTypeValue(defaultInstance);
    }
  }


  public static class _transmissionInterval extends TransmissionInterval {

    @Override
    public String getReferenceTypeName() {
      return super.getTypeName();
    }

    @Override
    public String getTypeName() {
      return "transmissionInterval";
    }
  }


  public static class _stationType extends StationType {

    @Override
    public String getReferenceTypeName() {
      return super.getTypeName();
    }

    @Override
    public String getTypeName() {
      return "stationType";
    }
  }


  @Override
  protected int __getNbRootComponents() {
    // Ten root members, matching __initializeComponents(10) and the highest switch case 9 plus
    // one.
    return 10;
  }

  @Override
  public String getTypeName() {
    return "ManagementContainer";
  }

  @Override
  public boolean isExtensible() {
    // True corresponds to the ... that ends the definition above.
    return true;
  }
}
