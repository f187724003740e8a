/*
 * Reuses TractorCharacteristics unchanged, altering only the reported type name;
 * getReferenceTypeName returns the parent's name.
 */
package org.solsavan.generated.ivi;

/**
 * TrainCharacteristics ::= TractorCharacteristics.
 */
public class TrainCharacteristics extends TractorCharacteristics {

	@Override
	public String getTypeName() {
		return "TrainCharacteristics";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		// This check rejects a plain TractorCharacteristics.
		if (!(obj instanceof TrainCharacteristics)) {
			return false;
		}
		return super.equals(obj);
	}
}
