package com.quavavo.asn1RT.interfaces;

/**
 * The interface of the ASN.1 values, as handed out by the type explorer.
 */
public interface IAsn1Type {
}
