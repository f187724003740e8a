/*
 * Models SignalControlZone as an extensible sequence with a single mandatory component, zone. The
 * zone pairs a region id with a regional extension value. Components are created on first access
 * by __instantiateTypeByIndex and then reused. resolveContent on the value chooses the value's
 * concrete type from Reg_SignalControlZone_objectSet according to the region id.
 */
package org.solsavan.generated.dsrc;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;

import org.solsavan.generated.region.Reg_SignalControlZone_objectSet;

/**
 * Sequence holding a single regional extension zone.
 */
public class SignalControlZone extends Asn1SequenceType {

  @Override
  protected void __initialize() {
    __initializeComponents(1);
  }

  @Override
  protected Asn1Type __instantiateTypeByIndex(int index) {
    // Reuses the zone already stored at index 0, or else creates and stores one. Any other index
    // reaches the default branch and returns null.
    Asn1Type componentType = null;
    switch (index) {
      case 0:	
        componentType = getAsn1Type(index);
        if (componentType == null) {
          componentType = new _zone();
          __setComponentTypeInstance(index, componentType);
        }
        break;
      default:
        break;
    }
    return componentType;
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof SignalControlZone)) {
      return false;
    }
    return super.equals(obj);
  }

  public String getReferenceTypeName() {
    return super.getTypeName();
  }

  @Override
  protected int __getNbRootComponents() {
    return 1;
  }

  public String getTypeName() {
    return "SignalControlZone";
  }

  @Override
  public boolean isExtensible() {
    return true;
  }

  public class _zone extends Asn1SequenceType {

    /**
     * Returns the regionId component type instance to get or set the encoded value.
     * 
     * @return the regionId component
     */
    public _regionId getRegionId() {
      // Flags index 0 as defined before returning it. Because resolveContent reads the id through
      // this getter, resolving the value also marks the id as present.
      __setComponentIsDefined(0);
      return (_regionId) __instantiateTypeByIndex(0);
    }

    public String getReferenceTypeName() {
      return super.getTypeName();
    }
    public String getTypeName() {
      return "zone";
    }
    @Override
    protected void __initialize() {
      // Two root components and neither is made optional, so both regionId and regExtValue are
      // required in a zone.
      __initializeComponents(2);
    }
    @Override
    protected Asn1Type __instantiateTypeByIndex(int index) {
      // Same caching pattern as the outer sequence: index 0 gives the region id, index 1 gives the
      // extension value, and any other index gives null.
      Asn1Type componentType = null;
      switch(index) {
        case 0:	
          componentType = getAsn1Type(index);
          if(componentType == null) {
            componentType = new _regionId();//REG-EXT-ID-AND-TYPE.&id
            __setComponentTypeInstance(index, componentType);
          }
          break;
        case 1:	
          componentType = getAsn1Type(index);
          if(componentType == null) {
            componentType = new _regExtValue();//REG-EXT-ID-AND-TYPE.&Type
            __setComponentTypeInstance(index, componentType);
          }
          break;
        default:
          break;
      }
      return componentType;
    }
    @Override
    protected int __getNbRootComponents() {
      return 2;
    }

    public class _regionId extends REG_EXT_ID_AND_TYPE_objectClass._id {
      public String getReferenceTypeName() {
        return super.getTypeName();
      }
      public String getTypeName() {
        return "regionId";
      }
    }
    public class _regExtValue extends REG_EXT_ID_AND_TYPE_objectClass._Type {
      public String getReferenceTypeName() {
        return super.getTypeName();
      }
      public String getTypeName() {
        return "regExtValue";
      }

      @Override
      public void resolveContent() {
        // Nothing happens if a value type is already set. Otherwise the first row whose id equals
        // regionId and whose type name is non-null supplies the type and ends the search. When no
        // row matches, the type stays unset.
        if (typeValue() == null) {
          for (int cTypeI=0; cTypeI<Reg_SignalControlZone_objectSet.typeNames.length-1; cTypeI++) {
            if (getRegionId().hasEqualValue(Reg_SignalControlZone_objectSet.ids[cTypeI])) {
              if (Reg_SignalControlZone_objectSet.typeNames[cTypeI] != null) {
                resolveContent(Reg_SignalControlZone_objectSet.typeNames[cTypeI]);
                return;
              }
            }
          }
        }

      }
    }
  }
}
