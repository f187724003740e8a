package com.quavavo.asn1RT;

/**
 * Asn1RT Version class
 */
public final class Version {

	/**
	 * Returns the complete version name
	 * @return Version Complete version name
	 */
	public static String getFullVersionName() {
		// Built through getVersion on each call, so changing the version string there changes this
		// text too.
		return "Asn1RT "+getVersion()+" - Copyright (C) 2018 Examplecorp. All Rights Reserved."; //NOSONAR
	}

	/**
	 * Returns the product name
	 * @return Name Product name
	 */
	public static String getName() { //NOSONAR
		return "Asn1RT";
	}

	/**
	 * Returns the product version
	 * @return Version Product version
	 */
	public static String getVersion() { //NOSONAR
		// A new builder and string are made on every call, so callers get equal but distinct
		// String objects.
		StringBuilder Version = new StringBuilder("3.6.5"); //NOSONAR
		return Version.toString(); //NOSONAR
	}

	/**
	 * Checks if version is a beta
	 * @return Beta boolean
	 */
	public static boolean isBeta() { //NOSONAR
		// A constant, so isBeta always returns false, and isDemo below does the same.
		final boolean Beta = false; //NOSONAR
		return Beta; //NOSONAR
	}

	/**
	 * Checks if version is a demo
	 * @return Demo boolean
	 */
	public static boolean isDemo() { //NOSONAR
		final boolean Demo = false; //NOSONAR
		return Demo; //NOSONAR
	}

	/**
	 * Main method of the class. If you run this class with the java command it will display the full version name of the product.
	 * @param argv As it is the main method its parameters will never be used
	 */
	public static void main(String[] argv) {
		// argv is ignored. The only output is the full version name on standard output.
		System.out.println(getFullVersionName()); //NOSONAR
	}
}
