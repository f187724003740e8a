package com.quavavo.asn1RT;

/**
 * The exception thrown when a value does not satisfy the constraints of its type.
 */
public class Asn1ValidationException extends Asn1Exception {

	private static final long serialVersionUID = 1L;

	/* --- constructors --- */
	/**
	 * The constructor.
	 * @param errorCode the error code
	 * @param message the error message
	 */
	public Asn1ValidationException(int errorCode, String message) {
		super(errorCode, message);
	}
}
