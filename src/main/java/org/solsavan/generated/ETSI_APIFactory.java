package org.solsavan.generated;

import com.quavavo.asn1RT.IDecoder;
import com.quavavo.asn1RT.IEncoder;
import com.quavavo.asn1RT.UnalignedBasicPerEncoder;
import com.quavavo.asn1RT.UnalignedPerDecoder;

/**
 * Codec factory of the generated ETSI classes. The ETSI messages use the unaligned PER encoding
 * rules, so the codecs handed out here are UPER ones.
 * <p>
 * Post-decoding (keeping SEQUENCE OF elements as bytes and decoding each on first access) and
 * pre-encoding (encoding SEQUENCE OF elements as they are added) are off: elements are decoded and
 * encoded together with their list.
 */
public class ETSI_APIFactory {

    private static final boolean POST_DECODING = false;

    private static final boolean PRE_ENCODING = false;

    /**
     * Returns a new UPER decoder, enabling the UPER coders for the generated classes first.
     */
    public static IDecoder getPostDecoder() {
        // Enabled directly rather than through Asn1Factory.enableEncodingRules, which looks the
        // coders up by class name.
        UnalignedPerDecoder.__setEncodingRulesEnabled(true);
        return new UnalignedPerDecoder();
    }

    /**
     * Returns a new UPER encoder, enabling the UPER coders for the generated classes first.
     */
    public static IEncoder getPreEncoder() {
        UnalignedBasicPerEncoder.__setEncodingRulesEnabled(true);
        return new UnalignedBasicPerEncoder();
    }

    public static boolean isPostDecoding() {
        return POST_DECODING;
    }

    /**
     * Same flag as isPostDecoding.
     */
    public static boolean isPostDecodingEnabled() {
        return POST_DECODING;
    }

    /**
     * Same flag as isPostDecoding.
     */
    public static boolean isPostDecoderEnabled() {
        return POST_DECODING;
    }

    public static boolean isPreEncoding() {
        return PRE_ENCODING;
    }

    /**
     * Same flag as isPreEncoding.
     */
    public static boolean isPreEncodingEnabled() {
        return PRE_ENCODING;
    }

    /**
     * Same flag as isPreEncoding.
     */
    public static boolean isPreEncoderEnabled() {
        return PRE_ENCODING;
    }
}
