package com.obvitor.tt2sdk.internal.dispatch.decoder;

import com.quavavo.asn1RT.Asn1Exception;
import com.quavavo.asn1RT.IDecoder;
import com.quavavo.asn1RT.type.Asn1Type;

import org.solsavan.generated.ETSI_APIFactory;

/**
 * Decodes an ETSI message (SPATEM, MAPEM, IVIM, DENM, SSEM ...) from unaligned PER into a new
 * instance of the given generated class.
 *
 * @param <T> generated ASN.1 class of the message
 */
public class UperDecoder<T extends Asn1Type> implements Decoder<T> {

    private final Class<T> type;

    /**
     * @param type generated class of the message; it must have a public no-argument constructor
     */
    public UperDecoder(Class<T> type) {
        this.type = type;
    }

    @Override
    public T decode(byte[] payload) throws DecodeException {
        if (payload == null || payload.length == 0) {
            throw new DecodeException("Empty " + type.getSimpleName() + " payload");
        }
        final T message;
        try {
            message = type.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new DecodeException("Cannot create " + type.getSimpleName(), e);
        }
        // A new decoder per message: the decoder keeps state of the last decoding.
        final IDecoder decoder = ETSI_APIFactory.getPostDecoder();
        try {
            decoder.decode(payload, message);
        } catch (Asn1Exception e) {
            throw new DecodeException("Unable to decode " + type.getSimpleName(), e);
        }
        return message;
    }
}
