package org.solsavan.generated.its_container;

import com.quavavo.asn1RT.IDecoder;
import com.quavavo.asn1RT.IEncoder;
import com.quavavo.asn1RT.type.Asn1SequenceOfType;
import com.quavavo.asn1RT.type.Asn1Type;

import java.util.List;

import org.solsavan.generated.ETSI_APIFactory;

/**
 * PositionOfPillars ::= SEQUENCE (SIZE(1..3, ...)) OF PosPillar
 */
public class PositionOfPillars extends Asn1SequenceOfType {

	public _element_ createElement() {
		return new _element_();
	}

	/**
	 * Element at the given position, counted from 0.
	 */
	public _element_ getElement(int index) {
		return (_element_) __getElementAt(index);
	}

	@Override
	public String getTypeName() {
		return "PositionOfPillars";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof PositionOfPillars)) {
			return false;
		}
		return super.equals(obj);
	}

	/**
	 * True: the 1 to 3 size range has an extension marker, so it is only the root range.
	 */
	@Override
	protected boolean __isPerConstraintExtensible() {
		return true;
	}

	@Override
	protected IEncoder __getPreEncoder() {
		if (ETSI_APIFactory.isPreEncoding()) {
			return ETSI_APIFactory.getPreEncoder();
		}
		return null;
	}

	@Override
	protected IDecoder __getPostDecoder() {
		if (ETSI_APIFactory.isPostDecoding()) {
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
		return 3L;
	}

	@Override
	protected boolean __isPostDecoding() {
		return ETSI_APIFactory.isPostDecoding();
	}

	@Override
	public Asn1Type newAsn1Type() {
		return createElement();
	}

	/**
	 * Clears first, so null leaves an empty list. PosPillar values that are not _element_ are added
	 * paired with a fresh element; other objects are skipped.
	 */
	@Override
	public void setAsn1TypeList(List list) {
		clear();
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				Object obj = list.get(i);
				if (obj instanceof _element_) {
					__addNewElementInstance((_element_) obj);
				} else if (obj instanceof PosPillar) {
					__addNewElementInstance((PosPillar) obj, createElement());
				}
			}
		}
	}

	/**
	 * Static, so elements can be built without an enclosing list instance.
	 */
	public static class _element_ extends PosPillar {

		@Override
		public String getReferenceTypeName() {
			return super.getTypeName();
		}

		@Override
		public String getTypeName() {
			return null;
		}
	}
}
