package com.quavavo.asn1RT.interfaces;

/**
 * The interface of the writers printing ASN.1 values as text.
 */
public interface IAsn1PrintWriter {
}
