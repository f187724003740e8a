/*
 * Represents an ordered list of one to 32 SignalControlZone entries for the ASN.1 runtime. Each
 * entry is stored as the nested _element_ subclass. createElement and newAsn1Type hand out an
 * entry without adding it, whereas __instantiateType adds the new entry before returning it.
 * Whether a pre-encoder or post-decoder is supplied depends on ETSI_APIFactory flags that are
 * checked again on every call.
 */
package org.solsavan.generated.dsrc;

import com.quavavo.asn1RT.IDecoder;
import com.quavavo.asn1RT.IEncoder;
import com.quavavo.asn1RT.type.Asn1SequenceOfType;
import com.quavavo.asn1RT.type.Asn1Type;

import java.util.List;

import org.solsavan.generated.ETSI_APIFactory;

/**
 * PreemptPriorityList ::= SEQUENCE (SIZE(1..32)) OF SignalControlZone
 */
public class PreemptPriorityList extends Asn1SequenceOfType {

  /**
   * Detached entry: the caller must still add it, for example through setAsn1TypeList, for it to
   * be part of the list.
   */
  public _element_ createElement() {
    return new _element_();
  }

  /**
   * Returns the element at the given index.
   */
  public _element_ getElement(int index) {
    return (_element_) __getElementAt(index);
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof PreemptPriorityList)) {
      return false;
    }
    return super.equals(obj);
  }

  public String getReferenceTypeName() {
    return super.getTypeName();
  }

  public String getTypeName() {
    return "PreemptPriorityList";
  }

  /**
   * false means the 1 to 32 size range is treated as having no extension marker, so sizes outside
   * it have no extension path.
   */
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

  /**
   * Returns null unless post-decoding is on in the factory, which matches the flag that
   * __isPostDecoding reports.
   */
  @Override
  protected IDecoder __getPostDecoder() {
    if(ETSI_APIFactory.isPostDecoding()) {
      return ETSI_APIFactory.getPostDecoder();
    }
    return null;
  }

  /**
   * The entry is added to the list before it is handed back, so filling it in changes this list
   * directly.
   */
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

  /**
   * Inclusive range 1..32 gives 32 - 1 + 1 = 32 valid list sizes.
   */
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
    // Clearing first means a null list empties this list. Both _element_ and plain
    // SignalControlZone entries are accepted; anything else is dropped.
    clear();
    if(list != null) {
      for(int i = 0; i < list.size(); i++) {
        Object obj = list.get(i);
        // The wrapper check comes first since _element_ is a subclass of SignalControlZone; plain
        // zones are then passed together with a fresh createElement wrapper.
        if(obj instanceof _element_) {
          __addNewElementInstance((_element_)obj);
        } else if(obj instanceof SignalControlZone) {
          __addNewElementInstance((SignalControlZone)obj, createElement());
        }
      }
    }
  }

  /**
   * Entry wrapper with a null type name; its reference name is SignalControlZone's type name,
   * reached through super.
   */
  public static class _element_ extends SignalControlZone {

    public String getReferenceTypeName() {
      return super.getTypeName();
    }
    public String getTypeName() {
      return null;
    }
  }
}
