/*
 * Models an x and y pair of Offset_B10 components at indexes 0 and 1. The accessors set the
 * defined flag and fetch a lazily built, cached instance. getXValue and getYValue unwrap those
 * instances to long.
 */
package org.solsavan.generated.dsrc;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;

/**
 * 
 * Node-XY-20b ::= SEQUENCE {
 *         x Offset-B10,
 *         y Offset-B10
 * }
 * 
 * 
 */
public class Node_XY_20b extends Asn1SequenceType 
 {
  
  
  protected void __initialize() {
    __initializeComponents(2);
  }
  
  /**
   * Calls getX, so reading the value also marks x as defined and creates it on first use.
   */
  public long getXValue() {
    return getX().longValue();
  }
  
  public long getYValue() {
    return getY().longValue();
  }
  
  /**
   * get value of named root component "x"
   */
  public _x getX() {
    __setComponentIsDefined(0);
    return (_x)__instantiateTypeByIndex(0);
  }

  
  /**
   * get value of named root component "y"
   */
  public _y getY() {
    __setComponentIsDefined(1);
    return (_y)__instantiateTypeByIndex(1);
  }



  
  /**
   * The first call for an index creates and stores the component; later calls return the stored
   * one. Indexes other than 0 and 1 return null.
   */
  protected Asn1Type __instantiateTypeByIndex(int index) {
    Asn1Type result = null;
    switch (index) {
      case 1:
        result = getAsn1Type(1);
        if (result == null) {
          result = new _y();
          __setComponentTypeInstance(1, result);
        }
        break;
      case 0:
        result = getAsn1Type(0);
        if (result == null) {
          result = new _x();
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
   * get number of root components
   */
  protected int __getNbRootComponents() {
    return 2;
  }
  
  /**
   * get type name
   */
  public String getTypeName() {
    return "Node-XY-20b";
  }
  
  public boolean equals(Object obj) {
    // Anything that is not a Node_XY_20b is rejected before the superclass comparison.
    if (obj instanceof Node_XY_20b == false)
       return false;
    return super.equals(obj);
  }

  public static class _x extends Offset_B10 {
    
    public String getReferenceTypeName() {
      // Resolves to the Offset_B10 type name, while getTypeName reports "x".
      return super.getTypeName();
    }
    
    public String getTypeName() {
      return "x";
    }
  }

  public static class _y extends Offset_B10 {
    
    public String getReferenceTypeName() {
      return super.getTypeName();
    }
    
    public String getTypeName() {
      return "y";
    }
  }
}
