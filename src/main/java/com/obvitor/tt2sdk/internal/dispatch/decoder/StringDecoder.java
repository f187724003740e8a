package com.obvitor.tt2sdk.internal.dispatch.decoder;

import java.nio.charset.Charset;

/**
 * Reads the payload of a text message (ALERT, SUPPRESSION, SPDP JSON) as UTF-8.
 */
public class StringDecoder implements Decoder<String> {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    @Override
    public String decode(byte[] payload) throws DecodeException {
        if (payload == null) {
            throw new DecodeException("Null payload");
        }
        return new String(payload, UTF_8);
    }
}
