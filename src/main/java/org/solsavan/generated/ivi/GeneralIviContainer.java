package org.solsavan.generated.ivi;

import com.quavavo.asn1RT.Asn1Exception;
import com.quavavo.asn1RT.IDecoder;
import com.quavavo.asn1RT.IEncoder;
import com.quavavo.asn1RT.type.Asn1SequenceOfType;
import com.quavavo.asn1RT.type.Asn1Type;

import java.util.List;

import org.solsavan.generated.ETSI_APIFactory;

/**
 * GeneralIviContainer ::= SEQUENCE (SIZE (1..16, ...)) OF GicPart
 */
public class GeneralIviContainer extends Asn1SequenceOfType {

  /**
   * Adds the given gicPart to the list, ignoring encoding errors
   */
  public void add(GicPart obj) {
    // An Asn1Exception is swallowed here, so a failing gicPart is silently not added. Call
    // appendPart to see the error.
    try {
      appendPart(obj);
    } catch (Asn1Exception e) {
    }
  }

  public void appendPart(GicPart obj) throws Asn1Exception {
    // An _element_ is appended as is. Any other gicPart is encoded through a freshly created
    // element.
    if(obj instanceof _element_) {
      addAsn1TypeEncode((_element_)obj);
    } else {
      __addAsn1TypeEncode(obj, createElement());
    }
  }

  public _element_ createElement() {
    return new _element_();
  }

  /**
   * Throws Asn1Exception when the list has no element at this index.
   */
  public _element_ getElement(int index) {
    return (_element_) __getElementAt(index);
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof GeneralIviContainer)) {
      return false;
    }
    return super.equals(obj);
  }

  public String getReferenceTypeName() {
    return super.getTypeName();
  }

  public String getTypeName() {
    return "GeneralIviContainer";
  }

  /**
   * The 1 to 16 size range is only the root range: the SIZE constraint is extensible, so a
   * longer list is encoded as an extension.
   */
  @Override
  protected boolean __isPerConstraintExtensible() {
    return true;
  }

  @Override
  protected IEncoder __getPreEncoder() {
    if(ETSI_APIFactory.isPreEncoding()) {
      return ETSI_APIFactory.getPreEncoder();
    }
    return null;
  }

  @Override
  protected IDecoder __getPostDecoder() {
    if(ETSI_APIFactory.isPostDecoding()) {
      return ETSI_APIFactory.getPostDecoder();
    }
    return null;
  }

  @Override
  protected Asn1Type __instantiateType() {
    _element_ element = new _element_();
    __addNewElementInstance(element);
    return element;
  }

  @Override
  public long getLowerSize() {
    return 1L;
  }

  @Override
  public long getUpperSize() {
    return 16L;
  }

  @Override
  protected boolean __isPostDecoding() {
    return ETSI_APIFactory.isPostDecoding();
  }

  @Override
  public Asn1Type newAsn1Type() {
    return createElement();
  }

  @Override
  public void setAsn1TypeList(List list) {
    // Clearing first means a null list empties this list. Both _element_ and plain
    // GicPart entries are accepted; anything else is dropped.
    clear();
    if(list != null) {
      for(int i = 0; i < list.size(); i++) {
        Object obj = list.get(i);
        if(obj instanceof _element_) {
          __addNewElementInstance((_element_)obj);
        } else if(obj instanceof GicPart) {
          __addNewElementInstance((GicPart)obj, createElement());
        }
      }
    }
  }

  /**
   * Static, so elements can be built without an enclosing list instance.
   */
  public static class _element_ extends GicPart {

    public String getReferenceTypeName() {
      return super.getTypeName();
    }
    public String getTypeName() {
      return null;
    }
  }
}
