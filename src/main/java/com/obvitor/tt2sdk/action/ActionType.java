package com.obvitor.tt2sdk.action;

/**
 * Termination of a DENM event, the ETSI Termination values.
 */
public enum ActionType {
	IS_CANCELLATION,
	IS_NEGATION;

	/**
	 * 0 gives IS_CANCELLATION and 1 IS_NEGATION; other codes give null.
	 */
	public static ActionType fromCode(long code) {
		if (code == 0) {
			return IS_CANCELLATION;
		} else if (code == 1) {
			return IS_NEGATION;
		}
		return null;
	}
}
