/*
 * Models an extensible ASN.1 SEQUENCE with sixteen root components, fourteen of them optional,
 * using the asn1RT runtime. Each component slot is filled lazily: __instantiateTypeByIndex creates
 * the component object on first request, registers it with the base class and returns the cached
 * object afterwards. The public getters mark a component as defined before returning it, and the
 * matching isXxxDefined methods read that flag back. The nested classes bind each slot to a field
 * name and to its constraints. List-valued slots carry element types and size bounds, integer
 * slots carry value ranges, and all list types look up optional pre-encoding and post-decoding
 * hooks from ETSI_APIFactory.
 */
package org.solsavan.generated.ivi;

import com.quavavo.asn1RT.Asn1Exception;
import com.quavavo.asn1RT.IDecoder;
import com.quavavo.asn1RT.IEncoder;
import com.quavavo.asn1RT.type.Asn1IntegerType;
import com.quavavo.asn1RT.type.Asn1SequenceOfType;
import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;
import com.quavavo.asn1RT.util.BitString;

import java.util.List;

import org.solsavan.generated.ETSI_APIFactory;
import org.solsavan.generated.citsapplmgmtids.VarLengthNumber;
import org.solsavan.generated.its_container.LanePosition;

public class GicPart extends Asn1SequenceType
{
  /**
   * One bit per optional root component. The width of 14 matches the fourteen indexes marked
   * optional in __initialize, so changing which components are optional means changing this size
   * too.
   */
  private BitString rootOptDefBits = new BitString(14);

  @Override
  protected BitString __getRootOptDefDescriptor()
  {
    // The base class receives this same BitString on every call rather than a copy, so any state
    // it records in these bits persists across calls on one instance.
    return this.rootOptDefBits;
  }

  @Override
  protected void __initialize()
  {
    // The 16 here must match __getNbRootComponents and the cases 0 to 15 in
    // __instantiateTypeByIndex. Indexes 7 (iviType) and 14 (roadSignCodes) are never marked
    // optional, so they are the only mandatory components.
    __initializeComponents(16);
    __setComponentIsOptional(0);
    __setComponentIsOptional(1);
    __setComponentIsOptional(2);
    __setComponentIsOptional(3);
    __setComponentIsOptional(4);
    __setComponentIsOptional(5);
    __setComponentIsOptional(6);
    __setComponentIsOptional(8);
    __setComponentIsOptional(9);
    __setComponentIsOptional(10);
    __setComponentIsOptional(11);
    __setComponentIsOptional(12);
    __setComponentIsOptional(13);
    __setComponentIsOptional(15);
  }

  @Override
  protected Asn1Type __instantiateTypeByIndex(int index)
  {
    Asn1Type type;
    // Every case follows the same pattern: reuse the instance already registered for the index,
    // otherwise build the matching nested type and register it with __setComponentTypeInstance so
    // later calls return the same object. For example, two calls with index 6 return one
    // _applicableLanes. An index outside 0 to 15 falls through to null.
    switch (index)
    {
    case 0: 
      type = getAsn1Type(0);
      if (type == null)
      {
        type = new _detectionZoneIds();
        __setComponentTypeInstance(0, type);
      }
      return type;
    case 1: 
      type = getAsn1Type(1);
      if (type == null)
      {
        type = new _its_Rrid();
        __setComponentTypeInstance(1, type);
      }
      return type;
    case 2: 
      type = getAsn1Type(2);
      if (type == null)
      {
        type = new _relevanceZoneIds();
        __setComponentTypeInstance(2, type);
      }
      return type;
    case 3: 
      type = getAsn1Type(3);
      if (type == null)
      {
        type = new _direction();
        __setComponentTypeInstance(3, type);
      }
      return type;
    case 4: 
      type = getAsn1Type(4);
      if (type == null)
      {
        type = new _driverAwarenessZoneIds();
        __setComponentTypeInstance(4, type);
      }
      return type;
    case 5: 
      type = getAsn1Type(5);
      if (type == null)
      {
        type = new _minimumAwarenessTime();
        __setComponentTypeInstance(5, type);
      }
      return type;
    case 6: 
      type = getAsn1Type(6);
      if (type == null)
      {
        type = new _applicableLanes();
        __setComponentTypeInstance(6, type);
      }
      return type;
    case 7: 
      type = getAsn1Type(7);
      if (type == null)
      {
        type = new _iviType();
        __setComponentTypeInstance(7, type);
      }
      return type;
    case 8: 
      type = getAsn1Type(8);
      if (type == null)
      {
        type = new _iviPurpose();
        __setComponentTypeInstance(8, type);
      }
      return type;
    case 9: 
      type = getAsn1Type(9);
      if (type == null)
      {
        type = new _laneStatus();
        __setComponentTypeInstance(9, type);
      }
      return type;
    case 10: 
      type = getAsn1Type(10);
      if (type == null)
      {
        type = new _vehicleCharacteristics();
        __setComponentTypeInstance(10, type);
      }
      return type;
    case 11: 
      type = getAsn1Type(11);
      if (type == null)
      {
        type = new _driverCharacteristics();
        __setComponentTypeInstance(11, type);
      }
      return type;
    case 12: 
      type = getAsn1Type(12);
      if (type == null)
      {
        type = new _layoutId();
        __setComponentTypeInstance(12, type);
      }
      return type;
    case 13: 
      type = getAsn1Type(13);
      if (type == null)
      {
        type = new _preStoredlayoutId();
        __setComponentTypeInstance(13, type);
      }
      return type;
    case 14: 
      type = getAsn1Type(14);
      if (type == null)
      {
        type = new _roadSignCodes();
        __setComponentTypeInstance(14, type);
      }
      return type;
    case 15: 
      type = getAsn1Type(15);
      if (type == null)
      {
        type = new _extraText();
        __setComponentTypeInstance(15, type);
      }
      return type;
    }
    return null;
  }

  public _applicableLanes getApplicableLanes()
  {
    // Marking the component defined happens before instantiation. Calling this getter only to
    // inspect the lanes therefore already turns isApplicableLanesDefined to true.
    __setComponentIsDefined(6);
    return (_applicableLanes)__instantiateTypeByIndex(6);
  }

  public boolean equals(Object other)
  {
    // The instanceof test rejects null and any non-GicPart object before the comparison is
    // delegated to the base class.
    if (!(other instanceof GicPart)) {
      return false;
    }
    return super.equals(other);
  }

  public _detectionZoneIds getDetectionZoneIds()
  {
    // Like every getter here, this sets the defined flag for index 0 as a side effect of reading.
    __setComponentIsDefined(0);
    return (_detectionZoneIds)__instantiateTypeByIndex(0);
  }

  public _driverAwarenessZoneIds getDriverAwarenessZoneIds()
  {
    __setComponentIsDefined(4);
    return (_driverAwarenessZoneIds)__instantiateTypeByIndex(4);
  }

  public String getReferenceTypeName()
  {
    // Calls the base implementation of getTypeName, bypassing the override below that returns
    // "GicPart".
    return super.getTypeName();
  }

  public _extraText getExtraText()
  {
    // Reading extraText through this getter flags index 15 as defined, so isExtensible-style
    // optional handling sees it as present even if no element is added.
    __setComponentIsDefined(15);
    return (_extraText)__instantiateTypeByIndex(15);
  }

  protected int __getNbRootComponents()
  {
    // Must agree with the count passed to __initializeComponents; both describe the same sixteen
    // root components.
    return 16;
  }

  public boolean isApplicableLanesDefined()
  {
    // Reports only the flag; it does not check whether the list holds any elements.
    return __isComponentDefined(6);
  }

  public boolean isDetectionZoneIdsDefined()
  {
    return __isComponentDefined(0);
  }

  public boolean isDriverAwarenessZoneIdsDefined()
  {
    return __isComponentDefined(4);
  }

  public boolean isRelevanceZoneIdsDefined()
  {
    return __isComponentDefined(2);
  }

  public boolean isVehicleCharacteristicsDefined()
  {
    return __isComponentDefined(10);
  }

  public _relevanceZoneIds getRelevanceZoneIds()
  {
    // Sets the defined flag for index 2 before returning the lazily created list.
    __setComponentIsDefined(2);
    return (_relevanceZoneIds)__instantiateTypeByIndex(2);
  }

  public _roadSignCodes getRoadSignCodes()
  {
    // Index 14 is mandatory, so setting its defined flag here does not change which optional bits
    // are set.
    __setComponentIsDefined(14);
    return (_roadSignCodes)__instantiateTypeByIndex(14);
  }

  public _vehicleCharacteristics getVehicleCharacteristics()
  {
    __setComponentIsDefined(10);
    return (_vehicleCharacteristics)__instantiateTypeByIndex(10);
  }

  public String getTypeName()
  {
    // Name of the whole sequence, while getReferenceTypeName above resolves through the base class
    // instead.
    return "GicPart";
  }

  public boolean isExtensible()
  {
    // Declares the sequence as extensible.
    return true;
  }

  /**
   * List of Text elements for the extraText slot, constrained to between 1 and 4 entries with an
   * extensible size constraint.
   */
  public static class _extraText extends Asn1SequenceOfType
  {
    protected IDecoder __getPostDecoder()
    {
      // The factory is asked twice: once whether post-decoding is on, then for the decoder itself.
      // When it is off, null is returned and no hook applies.
      if (ETSI_APIFactory.isPostDecodingEnabled()) {
        return ETSI_APIFactory.getPostDecoder();
      }
      return null;
    }

    protected IEncoder __getPreEncoder()
    {
      if (ETSI_APIFactory.isPreEncodingEnabled()) {
        return ETSI_APIFactory.getPreEncoder();
      }
      return null;
    }

    protected Asn1Type __instantiateType()
    {
      // Each call both creates a new element and appends it, so the list grows by one every time
      // the runtime asks for an instance.
      _element_ element = new _element_();
      __addNewElementInstance(element);
      return element;
    }

    protected boolean __isPostDecoding()
    {
      return ETSI_APIFactory.isPostDecodingEnabled();
    }

    public _element_ getElement(int index)
    {
      return (_element_)__getElementAt(index);
    }

    public _element_ findElement(int index)
    {
      try
      {
        // never runs; lets the Asn1Exception catch below compile
        if (false) {
          throw (Asn1Exception) null;
        }
        // Returns whatever getElement yields; only if an Asn1Exception is raised does the caller
        // get null instead of the exception.
        return getElement(index);
      }
      catch (Asn1Exception ignored) {}
      return null;
    }

    public _element_ newElement()
    {
      return new _element_();
    }

    public String getReferenceTypeName()
    {
      return super.getTypeName();
    }

    public Asn1Type newAsn1Type()
    {
      return newElement();
    }

    public void setAsn1TypeList(List list)
    {
      // Clearing first makes this a replacement of the whole list, and a null argument leaves the
      // list empty.
      clear();
      if (list != null) {
        for (int i = 0; i < list.size(); i++)
        {
          Object item = list.get(i);
          // The _element_ test must come before the Text test, because _element_ extends Text and
          // would otherwise take the wrapping branch. Items of any other class are skipped without
          // error.
          if ((item instanceof _element_)) {
            __addNewElementInstance((_element_)item);
          } else if ((item instanceof Text)) {
            // A plain Text is passed together with a freshly made _element_ to the two-argument
            // add, rather than being inserted directly.
            __addNewElementInstance((Text)item, newElement());
          }
        }
      }
    }

    public static class _element_ extends Text
    {
      public String getReferenceTypeName()
      {
        return super.getTypeName();
      }

      public String getTypeName()
      {
        // Elements carry no field name of their own; the null name is what distinguishes them from
        // the named list.
        return null;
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
      return "extraText";
    }

    public long getUpperSize()
    {
      // Together with getLowerSize this gives a size range of 1 to 4 entries.
      return 4L;
    }
  }

  /**
   * List of RSCode elements for the mandatory roadSignCodes slot, holding 1 to 4 entries with an
   * extensible size constraint.
   */
  public static class _roadSignCodes extends Asn1SequenceOfType
  {
    protected IDecoder __getPostDecoder()
    {
      if (ETSI_APIFactory.isPostDecodingEnabled()) {
        return ETSI_APIFactory.getPostDecoder();
      }
      return null;
    }

    protected IEncoder __getPreEncoder()
    {
      if (ETSI_APIFactory.isPreEncodingEnabled()) {
        return ETSI_APIFactory.getPreEncoder();
      }
      return null;
    }

    protected Asn1Type __instantiateType()
    {
      _element_ element = new _element_();
      // Creates and appends one element per call, growing the list just as in _extraText.
      __addNewElementInstance(element);
      return element;
    }

    protected boolean __isPostDecoding()
    {
      return ETSI_APIFactory.isPostDecodingEnabled();
    }

    public _element_ getElement(int index)
    {
      return (_element_)__getElementAt(index);
    }

    public _element_ findElement(int index)
    {
      try
      {
        // never runs; lets the Asn1Exception catch below compile
        if (false) {
          throw (Asn1Exception) null;
        }
        return getElement(index);
      }
      catch (Asn1Exception ignored) {}
      return null;
    }

    public _element_ newElement()
    {
      return new _element_();
    }

    public String getReferenceTypeName()
    {
      return super.getTypeName();
    }

    public Asn1Type newAsn1Type()
    {
      return newElement();
    }

    public void setAsn1TypeList(List list)
    {
      clear();
      if (list != null) {
        for (int i = 0; i < list.size(); i++)
        {
          Object item = list.get(i);
          // Checked before RSCode because _element_ is an RSCode subclass; unrelated objects in
          // the list are ignored.
          if ((item instanceof _element_)) {
            __addNewElementInstance((_element_)item);
          } else if ((item instanceof RSCode)) {
            __addNewElementInstance((RSCode)item, newElement());
          }
        }
      }
    }

    public static class _element_ extends RSCode
    {
      public String getReferenceTypeName()
      {
        return super.getTypeName();
      }

      public String getTypeName()
      {
        return null;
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
      return "roadSignCodes";
    }

    public long getUpperSize()
    {
      return 4L;
    }
  }

  /**
   * Integer slot whose root values run from 1 to 64 with an extensible constraint.
   */
  public static class _preStoredlayoutId extends Asn1IntegerType
  {
    protected boolean __isInRootValueSet()
    {
      long value = longValue();
      // For example, 1 and 64 pass while 0 and 65 fall outside the root range. The bounds reported
      // below must stay equal to these literals.
      return (1L <= value) && (value <= 64L);
    }

    public String getReferenceTypeName()
    {
      return super.getTypeName();
    }

    protected boolean __isPerConstraintExtensible()
    {
      return true;
    }

    public long getLowerBound()
    {
      return 1L;
    }

    public String getTypeName()
    {
      return "preStoredlayoutId";
    }

    public long getUpperBound()
    {
      return 64L;
    }

    public boolean isLowerBoundDefined()
    {
      return true;
    }

    public boolean isUpperBoundDefined()
    {
      return true;
    }
  }

  /**
   * Integer slot with a root range of 1 to 4 and an extensible constraint.
   */
  public static class _layoutId extends Asn1IntegerType
  {
    protected boolean __isInRootValueSet()
    {
      long value = longValue();
      // For example, 4 is in the root set and 5 is not.
      return (1L <= value) && (value <= 4L);
    }

    public String getReferenceTypeName()
    {
      return super.getTypeName();
    }

    protected boolean __isPerConstraintExtensible()
    {
      return true;
    }

    public long getLowerBound()
    {
      return 1L;
    }

    public String getTypeName()
    {
      return "layoutId";
    }

    public long getUpperBound()
    {
      return 4L;
    }

    public boolean isLowerBoundDefined()
    {
      return true;
    }

    public boolean isUpperBoundDefined()
    {
      return true;
    }
  }

  /**
   * Subclass of DriverCharacteristics that only supplies the field name for component 11.
   */
  public static class _driverCharacteristics extends DriverCharacteristics
  {
    public String getReferenceTypeName()
    {
      return super.getTypeName();
    }

    public String getTypeName()
    {
      return "driverCharacteristics";
    }
  }

  /**
   * List of CompleteVehicleCharacteristics elements, holding 1 to 8 entries with an extensible
   * size constraint.
   */
  public static class _vehicleCharacteristics extends Asn1SequenceOfType
  {
    protected IDecoder __getPostDecoder()
    {
      if (ETSI_APIFactory.isPostDecodingEnabled()) {
        return ETSI_APIFactory.getPostDecoder();
      }
      return null;
    }

    protected IEncoder __getPreEncoder()
    {
      if (ETSI_APIFactory.isPreEncodingEnabled()) {
        return ETSI_APIFactory.getPreEncoder();
      }
      return null;
    }

    protected Asn1Type __instantiateType()
    {
      _element_ element = new _element_();
      // Each call appends the new element before returning it.
      __addNewElementInstance(element);
      return element;
    }

    protected boolean __isPostDecoding()
    {
      return ETSI_APIFactory.isPostDecodingEnabled();
    }

    public _element_ getElement(int index)
    {
      return (_element_)__getElementAt(index);
    }

    public _element_ findElement(int index)
    {
      try
      {
        // never runs; lets the Asn1Exception catch below compile
        if (false) {
          throw (Asn1Exception) null;
        }
        return getElement(index);
      }
      catch (Asn1Exception ignored) {}
      return null;
    }

    public _element_ newElement()
    {
      return new _element_();
    }

    public String getReferenceTypeName()
    {
      return super.getTypeName();
    }

    public Asn1Type newAsn1Type()
    {
      return newElement();
    }

    public void setAsn1TypeList(List list)
    {
      clear();
      if (list != null) {
        for (int i = 0; i < list.size(); i++)
        {
          Object item = list.get(i);
          // The subclass check comes first so existing _element_ objects are added as they are,
          // and only plain CompleteVehicleCharacteristics go through the wrapping add.
          if ((item instanceof _element_)) {
            __addNewElementInstance((_element_)item);
          } else if ((item instanceof CompleteVehicleCharacteristics)) {
            __addNewElementInstance((CompleteVehicleCharacteristics)item, newElement());
          }
        }
      }
    }

    public static class _element_ extends CompleteVehicleCharacteristics
    {
      public String getReferenceTypeName()
      {
        return super.getTypeName();
      }

      public String getTypeName()
      {
        return null;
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
      return "vehicleCharacteristics";
    }

    public long getUpperSize()
    {
      return 8L;
    }
  }

  /**
   * Subclass of LaneStatus that names component 9 "laneStatus".
   */
  public static class _laneStatus extends LaneStatus
  {
    public String getReferenceTypeName()
    {
      return super.getTypeName();
    }

    public String getTypeName()
    {
      return "laneStatus";
    }
  }

  /**
   * Subclass of IviPurpose that names component 8.
   */
  public static class _iviPurpose extends IviPurpose
  {
    public String getReferenceTypeName()
    {
      return super.getTypeName();
    }

    public String getTypeName()
    {
      return "iviPurpose";
    }
  }

  /**
   * Subclass of IviType that names mandatory component 7.
   */
  public static class _iviType extends IviType
  {
    public String getReferenceTypeName()
    {
      return super.getTypeName();
    }

    public String getTypeName()
    {
      return "iviType";
    }
  }

  /**
   * List of LanePosition elements for the applicableLanes slot, holding 1 to 8 entries with an
   * extensible size constraint.
   */
  public static class _applicableLanes extends Asn1SequenceOfType
  {
    protected IDecoder __getPostDecoder()
    {
      if (ETSI_APIFactory.isPostDecodingEnabled()) {
        return ETSI_APIFactory.getPostDecoder();
      }
      return null;
    }

    protected IEncoder __getPreEncoder()
    {
      if (ETSI_APIFactory.isPreEncodingEnabled()) {
        return ETSI_APIFactory.getPreEncoder();
      }
      return null;
    }

    protected Asn1Type __instantiateType()
    {
      _element_ element = new _element_();
      __addNewElementInstance(element);
      return element;
    }

    protected boolean __isPostDecoding()
    {
      return ETSI_APIFactory.isPostDecodingEnabled();
    }

    public _element_ getElement(int index)
    {
      return (_element_)__getElementAt(index);
    }

    public long getLaneValue(int index)
    {
      // Reads the numeric value of the element at index through findElement. If findElement
      // returns null, calling longValue on it throws NullPointerException rather than returning a
      // default.
      return findElement(index).longValue();
    }

    public _element_ newElement()
    {
      return new _element_();
    }

    public String getReferenceTypeName()
    {
      return super.getTypeName();
    }

    public Asn1Type newAsn1Type()
    {
      return newElement();
    }

    public void setAsn1TypeList(List list)
    {
      clear();
      if (list != null) {
        for (int i = 0; i < list.size(); i++)
        {
          Object item = list.get(i);
          if ((item instanceof _element_)) {
            __addNewElementInstance((_element_)item);
          } else if ((item instanceof LanePosition)) {
            // A LanePosition that is not already an _element_ is handed with a fresh _element_ to
            // the two-argument add; other item types are dropped.
            __addNewElementInstance((LanePosition)item, newElement());
          }
        }
      }
    }

    public _element_ findElement(int index)
    {
      try
      {
        // never runs; lets the Asn1Exception catch below compile
        if (false) {
          throw (Asn1Exception) null;
        }
        // Same lookup as getElement, with an Asn1Exception converted to a null result.
        return getElement(index);
      }
      catch (Asn1Exception ignored) {}
      return null;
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
      return "applicableLanes";
    }

    public long getUpperSize()
    {
      // With getLowerSize this bounds the list to 1 to 8 lanes.
      return 8L;
    }

    public static class _element_ extends LanePosition
    {
      public String getReferenceTypeName()
      {
        return super.getTypeName();
      }

      public String getTypeName()
      {
        return null;
      }
    }
  }

  /**
   * Integer slot with a fixed range of 0 to 255 and, unlike the other integer slots here, no
   * extensible constraint.
   */
  public static class _minimumAwarenessTime extends Asn1IntegerType
  {
    protected boolean __isInRootValueSet()
    {
      long value = longValue();
      // For example, 0 and 255 lie in the value set, while 256 or any negative value do not.
      return (0L <= value) && (value <= 255L);
    }

    public String getReferenceTypeName()
    {
      return super.getTypeName();
    }

    protected boolean __isPerConstraintExtensible()
    {
      // False here, where every other constrained slot in this class returns true.
      return false;
    }

    public long getLowerBound()
    {
      return 0L;
    }

    public String getTypeName()
    {
      return "minimumAwarenessTime";
    }

    public long getUpperBound()
    {
      return 255L;
    }

    public boolean isLowerBoundDefined()
    {
      return true;
    }

    public boolean isUpperBoundDefined()
    {
      return true;
    }
  }

  /**
   * List of Zid elements for component 4, holding 1 to 8 entries with an extensible size
   * constraint.
   */
  public static class _driverAwarenessZoneIds extends Asn1SequenceOfType
  {
    protected IDecoder __getPostDecoder()
    {
      if (ETSI_APIFactory.isPostDecodingEnabled()) {
        return ETSI_APIFactory.getPostDecoder();
      }
      return null;
    }

    protected IEncoder __getPreEncoder()
    {
      if (ETSI_APIFactory.isPreEncodingEnabled()) {
        return ETSI_APIFactory.getPreEncoder();
      }
      return null;
    }

    protected Asn1Type __instantiateType()
    {
      _element_ element = new _element_();
      __addNewElementInstance(element);
      return element;
    }

    protected boolean __isPostDecoding()
    {
      return ETSI_APIFactory.isPostDecodingEnabled();
    }

    public _element_ getElement(int index)
    {
      return (_element_)__getElementAt(index);
    }

    public long getZoneIdValue(int index)
    {
      // Returns the numeric value of the zone id at index. A null from findElement surfaces as a
      // NullPointerException here.
      return findElement(index).longValue();
    }

    public _element_ newElement()
    {
      return new _element_();
    }

    public String getReferenceTypeName()
    {
      return super.getTypeName();
    }

    public Asn1Type newAsn1Type()
    {
      return newElement();
    }

    public void setAsn1TypeList(List list)
    {
      clear();
      if (list != null) {
        for (int i = 0; i < list.size(); i++)
        {
          Object item = list.get(i);
          // Subclass test first, then the Zid wrapping branch. The same pattern is used in the two
          // other zone-id lists.
          if ((item instanceof _element_)) {
            __addNewElementInstance((_element_)item);
          } else if ((item instanceof Zid)) {
            __addNewElementInstance((Zid)item, newElement());
          }
        }
      }
    }

    public _element_ findElement(int index)
    {
      try
      {
        // never runs; lets the Asn1Exception catch below compile
        if (false) {
          throw (Asn1Exception) null;
        }
        return getElement(index);
      }
      catch (Asn1Exception ignored) {}
      return null;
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
      return "driverAwarenessZoneIds";
    }

    public long getUpperSize()
    {
      return 8L;
    }

    public static class _element_ extends Zid
    {
      public String getReferenceTypeName()
      {
        return super.getTypeName();
      }

      public String getTypeName()
      {
        return null;
      }
    }
  }

  /**
   * Subclass of Direction that names component 3.
   */
  public static class _direction extends Direction
  {
    public String getReferenceTypeName()
    {
      return super.getTypeName();
    }

    public String getTypeName()
    {
      return "direction";
    }
  }

  /**
   * List of Zid elements for component 2, with the same 1 to 8 extensible size bounds as the other
   * zone-id lists.
   */
  public static class _relevanceZoneIds extends Asn1SequenceOfType
  {
    protected IDecoder __getPostDecoder()
    {
      if (ETSI_APIFactory.isPostDecodingEnabled()) {
        return ETSI_APIFactory.getPostDecoder();
      }
      return null;
    }

    protected IEncoder __getPreEncoder()
    {
      if (ETSI_APIFactory.isPreEncodingEnabled()) {
        return ETSI_APIFactory.getPreEncoder();
      }
      return null;
    }

    protected Asn1Type __instantiateType()
    {
      _element_ element = new _element_();
      __addNewElementInstance(element);
      return element;
    }

    protected boolean __isPostDecoding()
    {
      return ETSI_APIFactory.isPostDecodingEnabled();
    }

    public _element_ getElement(int index)
    {
      return (_element_)__getElementAt(index);
    }

    public long getZoneIdValue(int index)
    {
      // Delegates to findElement and reads its long value, so the same null case applies as in the
      // other zone-id lists.
      return findElement(index).longValue();
    }

    public _element_ newElement()
    {
      return new _element_();
    }

    public String getReferenceTypeName()
    {
      return super.getTypeName();
    }

    public Asn1Type newAsn1Type()
    {
      return newElement();
    }

    public void setAsn1TypeList(List list)
    {
      // Replaces the existing contents; passing null leaves an empty list.
      clear();
      if (list != null) {
        for (int i = 0; i < list.size(); i++)
        {
          Object item = list.get(i);
          if ((item instanceof _element_)) {
            __addNewElementInstance((_element_)item);
          } else if ((item instanceof Zid)) {
            __addNewElementInstance((Zid)item, newElement());
          }
        }
      }
    }

    public _element_ findElement(int index)
    {
      try
      {
        // never runs; lets the Asn1Exception catch below compile
        if (false) {
          throw (Asn1Exception) null;
        }
        return getElement(index);
      }
      catch (Asn1Exception ignored) {}
      return null;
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
      return "relevanceZoneIds";
    }

    public long getUpperSize()
    {
      return 8L;
    }

    public static class _element_ extends Zid
    {
      public String getReferenceTypeName()
      {
        return super.getTypeName();
      }

      public String getTypeName()
      {
        return null;
      }
    }
  }

  /**
   * Subclass of VarLengthNumber giving component 1 the hyphenated field name "its-Rrid".
   */
  public static class _its_Rrid extends VarLengthNumber
  {
    public String getReferenceTypeName()
    {
      return super.getTypeName();
    }

    public String getTypeName()
    {
      return "its-Rrid";
    }
  }

  /**
   * List of Zid elements for component 0, holding 1 to 8 entries with an extensible size
   * constraint.
   */
  public static class _detectionZoneIds extends Asn1SequenceOfType
  {
    protected IDecoder __getPostDecoder()
    {
      if (ETSI_APIFactory.isPostDecodingEnabled()) {
        return ETSI_APIFactory.getPostDecoder();
      }
      return null;
    }

    protected IEncoder __getPreEncoder()
    {
      if (ETSI_APIFactory.isPreEncodingEnabled()) {
        return ETSI_APIFactory.getPreEncoder();
      }
      return null;
    }

    protected Asn1Type __instantiateType()
    {
      _element_ element = new _element_();
      __addNewElementInstance(element);
      return element;
    }

    protected boolean __isPostDecoding()
    {
      return ETSI_APIFactory.isPostDecodingEnabled();
    }

    public _element_ getElement(int index)
    {
      return (_element_)__getElementAt(index);
    }

    public long getZoneIdValue(int index)
    {
      // Reads the value of the zone id at index through findElement, so an Asn1Exception during
      // lookup becomes a null dereference here.
      return findElement(index).longValue();
    }

    public _element_ newElement()
    {
      return new _element_();
    }

    public String getReferenceTypeName()
    {
      return super.getTypeName();
    }

    public Asn1Type newAsn1Type()
    {
      return newElement();
    }

    public void setAsn1TypeList(List list)
    {
      // Clearing before the loop means entries of the wrong type leave the list shorter rather
      // than keeping old contents.
      clear();
      if (list != null) {
        for (int i = 0; i < list.size(); i++)
        {
          Object item = list.get(i);
          if ((item instanceof _element_)) {
            __addNewElementInstance((_element_)item);
          } else if ((item instanceof Zid)) {
            __addNewElementInstance((Zid)item, newElement());
          }
        }
      }
    }

    public _element_ findElement(int index)
    {
      try
      {
        // never runs; lets the Asn1Exception catch below compile
        if (false) {
          throw (Asn1Exception) null;
        }
        return getElement(index);
      }
      catch (Asn1Exception ignored) {}
      return null;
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
      return "detectionZoneIds";
    }

    public long getUpperSize()
    {
      return 8L;
    }

    public static class _element_ extends Zid
    {
      public String getReferenceTypeName()
      {
        return super.getTypeName();
      }

      public String getTypeName()
      {
        // Null type name for elements, matching every other element class in this file.
        return null;
      }
    }
  }
}
