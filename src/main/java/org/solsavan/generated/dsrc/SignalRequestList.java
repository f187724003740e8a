/*
 * Models a list of one to thirty-two signal request packages as a SEQUENCE OF whose size range is
 * not extensible for PER. Packages enter one at a time through add or appendPackage, or in bulk
 * through setAsn1TypeList. Each is held as an _element_, the list's unnamed element subclass of
 * SignalRequestPackage.
 */
package org.solsavan.generated.dsrc;

import com.quavavo.asn1RT.Asn1Exception;
import com.quavavo.asn1RT.IDecoder;
import com.quavavo.asn1RT.IEncoder;
import com.quavavo.asn1RT.type.Asn1SequenceOfType;
import com.quavavo.asn1RT.type.Asn1Type;

import java.util.List;

import org.solsavan.generated.ETSI_APIFactory;

/**
 * List of signal request packages.
 */
public class SignalRequestList extends Asn1SequenceOfType {

  /**
   * Adds the given package to the list, ignoring encoding errors
   */
  public void add(SignalRequestPackage obj) {
    try {
      appendPackage((SignalRequestPackage)obj);		
    } catch (Asn1Exception e ) {
    }
  }

  public void appendPackage(SignalRequestPackage obj) throws Asn1Exception {
    // An _element_ is added as it is. Any other SignalRequestPackage is passed to
    // __addAsn1TypeEncode together with a freshly created _element_.
    if(obj instanceof _element_) {
      addAsn1TypeEncode((_element_)obj);
    } else {
      __addAsn1TypeEncode(obj, createElement());
    }
  }

  public _element_ createElement() {
    return new _element_();
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof SignalRequestList)) {
      return false;
    }
    return super.equals(obj);
  }

  public String getReferenceTypeName() {
    return super.getTypeName();
  }

  public String getTypeName() {
    return "SignalRequestList";
  }

  @Override
  protected boolean __isPerConstraintExtensible() {
    return false;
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
    // Every call appends a new element, so the list grows by one each time; newAsn1Type only
    // creates one.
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
    return 32L;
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
    // Clears first. _element_ entries are added as they are, plain SignalRequestPackage entries
    // are added together with a new _element_, and anything else is skipped. For example, [pkg,
    // "x"] yields one element, and a null list leaves the list empty.
    clear();
    if(list != null) {
      for(int i = 0; i < list.size(); i++) {
        Object obj = list.get(i);
        if(obj instanceof _element_) {
          __addNewElementInstance((_element_)obj);
        } else if(obj instanceof SignalRequestPackage) {
          __addNewElementInstance((SignalRequestPackage)obj, createElement());
        }
      }
    }
  }

  /**
   * A static nested class, so an element can be created without a list instance. getTypeName
   * returns null because list elements have no field name.
   */
  public static class _element_ extends SignalRequestPackage {

    public String getReferenceTypeName() {
      return super.getTypeName();
    }
    public String getTypeName() {
      return null;
    }
  }
}
