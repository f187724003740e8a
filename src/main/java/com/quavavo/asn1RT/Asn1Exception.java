package com.quavavo.asn1RT;

/**
 * The exception thrown by the encoders, the decoders and the types of the runtime.<br>
 * Each exception carries a numeric error code, e.g. 7 for the end of the stream, 44 for a coder
 * that has not been enabled, 98 for an out of memory condition and 99 for an internal error.
 * It is unchecked, so that it can cross the methods that declare no throws clause.
 */
public class Asn1Exception extends RuntimeException {

	private static final long serialVersionUID = 1L;

	/**
	 * The error code.
	 */
	private final int errorCode;

	/* --- constructors --- */
	/**
	 * The constructor.
	 * @param errorCode the error code
	 * @param message the error message
	 */
	public Asn1Exception(int errorCode, String message) {
		super(message);
		this.errorCode = errorCode;
	}

	/**
	 * The constructor.
	 * @param errorCode the error code
	 * @param message the error message
	 * @param cause the exception that caused this one
	 */
	public Asn1Exception(int errorCode, String message, Throwable cause) {
		super(message, cause);
		this.errorCode = errorCode;
	}

	/* --- methods --- */
	/**
	 * Returns the error code.
	 * @return the error code
	 */
	public int getErrorCode() {
		return errorCode;
	}
}
