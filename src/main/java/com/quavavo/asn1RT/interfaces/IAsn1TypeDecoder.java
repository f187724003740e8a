package com.quavavo.asn1RT.interfaces;

/**
 * The interface of the decoders handed out by {@link IAsn1Factory#newAsn1TypeDecoder(String)}.
 */
public interface IAsn1TypeDecoder {
}
