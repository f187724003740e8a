/*
 * Models a sequence with a mandatory delta choice at component index 0, an optional attribute set
 * at index 1, and an extension marker. Every accessor first records its component as defined and
 * then fetches it through __instantiateTypeByIndex. That method creates each component object
 * once, stores it in the parent's slot, and returns the same instance on later calls.
 * hasAttributes only reads the defined flag, so it tests presence without changing anything.
 */
package org.solsavan.generated.dsrc;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;
import com.quavavo.asn1RT.util.BitString;

/**
 * 
 * NodeXY ::= SEQUENCE {
 *         delta   NodeOffsetPointXY,
 *         attributes    NodeAttributeSetXY OPTIONAL,
 *         ...
 * }
 * 
 * 
 */
public class NodeXY extends Asn1SequenceType 
 {
  
  
  /**
   * One bit, sized for the single component marked optional in __initialize. The same object is
   * returned on every call.
   */
  private BitString optionalDescriptor = new BitString(1);
  protected BitString __getRootOptDefDescriptor() {
    return optionalDescriptor;
  }
  
  protected void __initialize() {
    __initializeComponents(2);
    // Only index 1, attributes, is optional; delta at index 0 stays mandatory.
    __setComponentIsOptional(1);
  }
  
  /**
   * get value of named root component "delta"
   */
  public _delta getDelta() {
    __setComponentIsDefined(0);
    return (_delta)__instantiateTypeByIndex(0);
  }

  
  /**
   * check whether named root component "attributes" is defined
   */
  public boolean hasAttributes() {
    return __isComponentDefined(1);
  }

  /**
   * get and instantiate if needed named root component "attributes"
   */
  public _attributes getAttributes() {
    // This marks attributes as present even when the caller only reads it. Check hasAttributes
    // first when the value must stay absent.
    __setComponentIsDefined(1);
    return (_attributes)__instantiateTypeByIndex(1);
  }



  
  protected Asn1Type __instantiateTypeByIndex(int index) {
    Asn1Type result = null;
    // An index other than 0 or 1 matches no case and returns null.
    switch (index) {
      case 1:
        result = getAsn1Type(1);
        if (result == null) {
          result = new _attributes();
          __setComponentTypeInstance(1, result);
        }
        break;
      case 0:
        result = getAsn1Type(0);
        if (result == null) {
          result = new _delta();
          __setComponentTypeInstance(0, result);
        }
        break;
    }
    return result;
  }
  
  public String getReferenceTypeName() {
    return super.getTypeName();
  }
  
  /**
   * Returns true to reflect the extension marker ("...") in the sequence definition.
   */
  public boolean isExtensible() {
    return true;
  }
  
  /**
   * get number of root components
   */
  protected int __getNbRootComponents() {
    return 2;
  }
  
  /**
   * get type name
   */
  public String getTypeName() {
    return "NodeXY";
  }
  
  public boolean equals(Object obj) {
    if (obj instanceof NodeXY == false)
       return false;
    return super.equals(obj);
  }

  public static class _delta extends NodeOffsetPointXY {
    
    public String getReferenceTypeName() {
      // Resolves to the NodeOffsetPointXY type name, while getTypeName reports the field name
      // "delta".
      return super.getTypeName();
    }
    
    public String getTypeName() {
      return "delta";
    }
  }

  public static class _attributes extends NodeAttributeSetXY {
    
    public String getReferenceTypeName() {
      return super.getTypeName();
    }
    
    public String getTypeName() {
      return "attributes";
    }
  }
}
