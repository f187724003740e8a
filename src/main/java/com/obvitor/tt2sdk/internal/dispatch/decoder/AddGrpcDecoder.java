/*
 * Turns a byte array into a new MovementEvent_addGrpC using the injected ASN.1 IDecoder. Empty
 * input is rejected before decoding, and Asn1Exception is wrapped, so callers only ever handle the
 * checked DecodeException.
 */
package com.obvitor.tt2sdk.internal.dispatch.decoder;

import com.quavavo.asn1RT.Asn1Exception;
import com.quavavo.asn1RT.IDecoder;

import org.solsavan.generated.addgrpc.MovementEvent_addGrpC;

/**
 * Decodes the AddGrpC regional extension (region id 3) of a SPAT MovementEvent from the bytes of
 * its open-type value.
 */
public class AddGrpcDecoder implements Decoder<MovementEvent_addGrpC> {

    private final IDecoder decoder;

    public AddGrpcDecoder(IDecoder decoder) {
        this.decoder = decoder;
    }

    @Override
    public MovementEvent_addGrpC decode(byte[] payload) throws DecodeException {
        // A null or zero-length payload fails here without reaching the decoder, with its own
        // message.
        if (payload == null || payload.length == 0) {
            throw new DecodeException("Empty MovementEvent-addGrpC extension");
        }
        final MovementEvent_addGrpC event = new MovementEvent_addGrpC();
        // A fresh event is filled on each call. The Asn1Exception is kept as the cause, so the
        // underlying decode error stays visible.
        try {
            decoder.decode(payload, event);
        } catch (Asn1Exception e) {
            throw new DecodeException("Unable to decode MovementEvent-addGrpC extension", e);
        }
        return event;
    }
}
