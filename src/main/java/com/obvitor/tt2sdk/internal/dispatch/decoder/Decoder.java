package com.obvitor.tt2sdk.internal.dispatch.decoder;

/**
 * Turns the raw payload of one message into the object its parser reads. The dispatchers hold
 * decoders raw and hand the result on as Object.
 *
 * @param <T> decoded type
 */
public interface Decoder<T> {

    /**
     * @param payload the bytes received for one message
     * @return the decoded message, never null
     * @throws DecodeException when the payload cannot be decoded
     */
    T decode(byte[] payload) throws DecodeException;
}
