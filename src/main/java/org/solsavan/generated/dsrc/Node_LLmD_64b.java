/*
 * Models a longitude and latitude pair, with lon at index 0 and lat at index 1 in their declared
 * order. Each accessor flags its component as defined and returns an instance that
 * __instantiateTypeByIndex creates lazily and caches. getLatValue and getLonValue read through
 * those same accessors.
 */
package org.solsavan.generated.dsrc;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;

import org.solsavan.generated.its_container.Latitude;
import org.solsavan.generated.its_container.Longitude;

/**
 * 
 * Node-LLmD-64b ::= SEQUENCE {
 *         lon Longitude,
 *         lat Latitude
 * }
 * 
 * 
 */
public class Node_LLmD_64b extends Asn1SequenceType 
 {
  
  
  protected void __initialize() {
    __initializeComponents(2);
  }
  
  /**
   * Goes through getLat, so reading the value also marks lat as defined and creates it if it is
   * absent, before longValue is read.
   */
  public long getLatValue() {
    return getLat().longValue();
  }
  
  public long getLonValue() {
    return getLon().longValue();
  }
  
  /**
   * get value of named root component "lon"
   */
  public _lon getLon() {
    __setComponentIsDefined(0);
    return (_lon)__instantiateTypeByIndex(0);
  }

  
  /**
   * get value of named root component "lat"
   */
  public _lat getLat() {
    __setComponentIsDefined(1);
    return (_lat)__instantiateTypeByIndex(1);
  }



  
  /**
   * Returns the stored component when one exists; otherwise it builds one and stores it, so
   * repeated accessor calls share one instance. Any index other than 0 or 1 returns null.
   */
  protected Asn1Type __instantiateTypeByIndex(int index) {
    Asn1Type result = null;
    switch (index) {
      case 1:
        result = getAsn1Type(1);
        if (result == null) {
          result = new _lat();
          __setComponentTypeInstance(1, result);
        }
        break;
      case 0:
        result = getAsn1Type(0);
        if (result == null) {
          result = new _lon();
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
    return "Node-LLmD-64b";
  }
  
  public boolean equals(Object obj) {
    // Objects of any other class compare unequal before the superclass comparison runs.
    if (obj instanceof Node_LLmD_64b == false)
       return false;
    return super.equals(obj);
  }

  public static class _lon extends Longitude {
    
    public String getReferenceTypeName() {
      // Gives the Longitude type name, whereas getTypeName gives the field name "lon".
      return super.getTypeName();
    }
    
    public String getTypeName() {
      return "lon";
    }
  }

  public static class _lat extends Latitude {
    
    public String getReferenceTypeName() {
      // Gives the Latitude type name, whereas getTypeName gives the field name "lat".
      return super.getTypeName();
    }
    
    public String getTypeName() {
      return "lat";
    }
  }
}
