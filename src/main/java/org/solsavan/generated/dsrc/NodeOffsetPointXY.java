package org.solsavan.generated.dsrc;

import com.quavavo.asn1RT.type.Asn1ChoiceType;
import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;

import org.solsavan.generated.region.Reg_NodeOffsetPointXY_objectSet;

/**
 * 
 * NodeOffsetPointXY ::= CHOICE {
 *         node-XY1          Node-XY-20b,
 *         node-XY2          Node-XY-22b,
 *         node-XY3          Node-XY-24b,
 *         node-XY4          Node-XY-26b,
 *         node-XY5          Node-XY-28b,
 *         node-XY6          Node-XY-32b,
 *         node-LatLon       Node-LLmD-64b,
 *         regional     SEQUENCE {regionId    REG-EXT-ID-AND-TYPE.&id,
 *         regExtValue    REG-EXT-ID-AND-TYPE.&Type}
 * }
 * 
 * 
 */
public class NodeOffsetPointXY extends Asn1ChoiceType 
 {
  
  
  /**
   * Eight slots, one per CHOICE alternative in declaration order: 0 to 5 are node-XY1 to node-XY6,
   * 6 is node-LatLon and 7 is regional. This count must match __getNbRootComponents and the cases
   * in __instantiateTypeByIndex.
   */
  protected void __initialize() {
    __initializeComponents(8);
  }
  
  /**
   * check whether named root component "node-XY1" is defined
   */
  public boolean hasNodeXY1() {
    return __isComponentDefined(0);
  }

  /**
   * get and instantiate if needed named root component "node-XY1"
   */
  public _node_XY1 getNodeXY1() {
    // Getting an alternative marks it defined before returning it, so a read through a getter also
    // selects that alternative. Use the matching has method to test without changing state.
    __setComponentIsDefined(0);
    return (_node_XY1)__instantiateTypeByIndex(0);
  }



  
  /**
   * check whether named root component "node-XY2" is defined
   */
  public boolean hasNodeXY2() {
    return __isComponentDefined(1);
  }

  /**
   * get and instantiate if needed named root component "node-XY2"
   */
  public _node_XY2 getNodeXY2() {
    __setComponentIsDefined(1);
    return (_node_XY2)__instantiateTypeByIndex(1);
  }



  
  /**
   * check whether named root component "node-XY3" is defined
   */
  public boolean hasNodeXY3() {
    return __isComponentDefined(2);
  }

  /**
   * get and instantiate if needed named root component "node-XY3"
   */
  public _node_XY3 getNodeXY3() {
    __setComponentIsDefined(2);
    return (_node_XY3)__instantiateTypeByIndex(2);
  }



  
  /**
   * check whether named root component "node-XY4" is defined
   */
  public boolean hasNodeXY4() {
    return __isComponentDefined(3);
  }

  /**
   * get and instantiate if needed named root component "node-XY4"
   */
  public _node_XY4 getNodeXY4() {
    __setComponentIsDefined(3);
    return (_node_XY4)__instantiateTypeByIndex(3);
  }



  
  /**
   * check whether named root component "node-XY5" is defined
   */
  public boolean hasNodeXY5() {
    return __isComponentDefined(4);
  }

  /**
   * get and instantiate if needed named root component "node-XY5"
   */
  public _node_XY5 getNodeXY5() {
    __setComponentIsDefined(4);
    return (_node_XY5)__instantiateTypeByIndex(4);
  }



  
  /**
   * check whether named root component "node-XY6" is defined
   */
  public boolean hasNodeXY6() {
    return __isComponentDefined(5);
  }

  /**
   * get and instantiate if needed named root component "node-XY6"
   */
  public _node_XY6 getNodeXY6() {
    __setComponentIsDefined(5);
    return (_node_XY6)__instantiateTypeByIndex(5);
  }



  
  /**
   * check whether named root component "node-LatLon" is defined
   */
  public boolean hasNodeLatLon() {
    return __isComponentDefined(6);
  }

  /**
   * get and instantiate if needed named root component "node-LatLon"
   */
  public _node_LatLon getNodeLatLon() {
    __setComponentIsDefined(6);
    return (_node_LatLon)__instantiateTypeByIndex(6);
  }



  
  /**
   * Creates the component for an index on first use and stores it, so later calls return the same
   * instance. An index outside 0 to 7 yields null. The order of the cases has no effect.
   */
  protected Asn1Type __instantiateTypeByIndex(int index) {
    Asn1Type result = null;
    switch (index) {
      case 6:
        result = getAsn1Type(6);
        if (result == null) {
          result = new _node_LatLon();
          __setComponentTypeInstance(6, result);
        }
        break;
      case 5:
        result = getAsn1Type(5);
        if (result == null) {
          result = new _node_XY6();
          __setComponentTypeInstance(5, result);
        }
        break;
      case 4:
        result = getAsn1Type(4);
        if (result == null) {
          result = new _node_XY5();
          __setComponentTypeInstance(4, result);
        }
        break;
      case 3:
        result = getAsn1Type(3);
        if (result == null) {
          result = new _node_XY4();
          __setComponentTypeInstance(3, result);
        }
        break;
      case 2:
        result = getAsn1Type(2);
        if (result == null) {
          result = new _node_XY3();
          __setComponentTypeInstance(2, result);
        }
        break;
      case 1:
        result = getAsn1Type(1);
        if (result == null) {
          result = new _node_XY2();
          __setComponentTypeInstance(1, result);
        }
        break;
      case 0:
        result = getAsn1Type(0);
        if (result == null) {
          result = new _node_XY1();
          __setComponentTypeInstance(0, result);
        }
        break;
      case 7:
        result = getAsn1Type(7);
        if (result == null) {
          result = new _regional();
          __setComponentTypeInstance(7, result);
        }
        break;
    }
    return result;
  }
  
  /**
   * Returns the name the superclass reports, not the ASN.1 name that getTypeName returns.
   */
  public String getReferenceTypeName() {
    return super.getTypeName();
  }
  
  /**
   * get number of root components
   */
  protected int __getNbRootComponents() {
    return 8;
  }
  
  /**
   * get type name
   */
  public String getTypeName() {
    return "NodeOffsetPointXY";
  }
  
  /**
   * The other object must be a NodeOffsetPointXY, which includes subclasses such as NodeXY._delta,
   * before the base class compares contents.
   */
  public boolean equals(Object obj) {
    if (obj instanceof NodeOffsetPointXY == false)
       return false;
    return super.equals(obj);
  }

  /**
   * Each alternative is a non-static inner subclass that only renames the type. getTypeName gives
   * the field name, while getReferenceTypeName gives the name of the referenced type.
   */
  public class _node_XY1 extends Node_XY_20b {
    
    public String getReferenceTypeName() {
      return super.getTypeName();
    }
    
    public String getTypeName() {
      return "node-XY1";
    }
  }

  public class _node_XY2 extends Node_XY_22b {
    
    public String getReferenceTypeName() {
      return super.getTypeName();
    }
    
    public String getTypeName() {
      return "node-XY2";
    }
  }

  public class _node_XY3 extends Node_XY_24b {
    
    public String getReferenceTypeName() {
      return super.getTypeName();
    }
    
    public String getTypeName() {
      return "node-XY3";
    }
  }

  public class _node_XY4 extends Node_XY_26b {
    
    public String getReferenceTypeName() {
      return super.getTypeName();
    }
    
    public String getTypeName() {
      return "node-XY4";
    }
  }

  public class _node_XY5 extends Node_XY_28b {
    
    public String getReferenceTypeName() {
      return super.getTypeName();
    }
    
    public String getTypeName() {
      return "node-XY5";
    }
  }

  public class _node_XY6 extends Node_XY_32b {
    
    public String getReferenceTypeName() {
      return super.getTypeName();
    }
    
    public String getTypeName() {
      return "node-XY6";
    }
  }

  public class _node_LatLon extends Node_LLmD_64b {
    
    public String getReferenceTypeName() {
      return super.getTypeName();
    }
    
    public String getTypeName() {
      return "node-LatLon";
    }
  }

  /**
   * Non-static so that _regExtValue can reach this sequence's regionId through _regional.this.
   */
  public class _regional extends Asn1SequenceType
  {
    
    
    protected void __initialize() {
      __initializeComponents(2);
    }
  
    /**
     * get value of named root component "regionId"
     */
    public _regionId getRegionId() {
      // Marks regionId defined as a side effect, and resolveContent calls this, so resolving
      // regExtValue also marks regionId defined.
      __setComponentIsDefined(0);
      return (_regionId)__instantiateTypeByIndex(0);
    }
    
    protected Asn1Type __instantiateTypeByIndex(int index) {
      Asn1Type result = null;
      switch (index) {
        case 1:
          result = getAsn1Type(1);
          if (result == null) {
            result = new _regExtValue();
            __setComponentTypeInstance(1, result);
          }
          break;
        case 0:
          result = getAsn1Type(0);
          if (result == null) {
            result = new _regionId();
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
      return "regional";
    }

    public class _regExtValue extends REG_EXT_ID_AND_TYPE_objectClass._Type
    {
      
      public String getReferenceTypeName() {
        return super.getTypeName();
      }
      
      public String getTypeName() {
        return "regExtValue";
      }
      
      /**
       * resolve the open type from the object set entry whose id matches regionId
       */
      public void resolveContent() {
        // Content that is already present is kept as is; a lookup happens only when there is no
        // value yet.
        Object obj = typeValue();
        if (obj != null)
          return;
        int t = 0;
        // ids and typeNames are parallel arrays indexed by t, and the first id matching regionId
        // with a non-null type name wins. When nothing matches, the method returns with the
        // content still unresolved and raises no error.
        while (t < Reg_NodeOffsetPointXY_objectSet.typeNames.length-1) {
          if (_regional.this.getRegionId().hasEqualValue(Reg_NodeOffsetPointXY_objectSet.ids[t])) {
            // A matching id whose type name is null is passed over and the search goes on.
            if (Reg_NodeOffsetPointXY_objectSet.typeNames[t] != null) {
              resolveContent(Reg_NodeOffsetPointXY_objectSet.typeNames[t]);
              return;
            }
          }
          t++;
        }
      }
    }

    public class _regionId extends REG_EXT_ID_AND_TYPE_objectClass._id
    {
      
      public String getReferenceTypeName() {
        return super.getTypeName();
      }
      
      public String getTypeName() {
        return "regionId";
      }
    }
  }
}
