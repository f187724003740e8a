/*
 * Turns an ASN.1 value tree into JSON text written through a JsonWriter. encodeImpl opens a
 * JsonWriter on the output stream, hands the root value this writer through __write, then flushes.
 * The __encode methods each emit one JSON value, and constructed, choice and open types pass their
 * members back through __write so nesting follows the value tree. For the containing variants of
 * BIT STRING and OCTET STRING, the contained value is first encoded by the type's own encoder or
 * by a settings copy from getWriter, and the bytes are stored back into the string value. The
 * jsonWriter field exists only between init and reset, and the property keys set the fields that
 * shape the output.
 */
package com.quavavo.asn1RT.type;

import com.quavavo.asn1RT.Asn1Exception;
import com.quavavo.asn1RT.Asn1ValidationException;
import com.quavavo.asn1RT.IEncoder;
import com.quavavo.asn1RT.io.JsonWriter;
import com.quavavo.asn1RT.util.ByteArray;
import lombok.SneakyThrows;

import java.io.OutputStream;
import java.util.Enumeration;

/**
 * Encoder writing ASN.1 values as JSON.
 */

public class Asn1TypeJSONerWriter extends Asn1TypeWriter {
    /**
     * Property names handled by getProperty and setProperty in addition to the base class keys;
     * setProperty acts on one only when propertyNames() yields it.
     */
    public static final String KEY_CANONICALIZING_TIME_VALUES = "canonicalizingTimeValues";
    public static final String KEY_HEXSTRING_FORMATTING_UNRESOLVED_OPEN_TYPES = "hexStringFormattingUnresolvedOpenTypes";
    public static final String KEY_INDENT_SPACES = "indentSpaces";
    public static final String KEY_LINE_SEPARATOR = "lineSeparator";
    public static final String KEY_NEWLINES = "newlines";

    /**
     * Created by init and cleared by reset, so it is null outside an encode call; every __encode
     * method dereferences it and must only run from encodeImpl.
     */
    private JsonWriter jsonWriter = null;

    /**
     * getProperty reports the newlines key as true only when this is non-null and non-empty; init
     * passes it to the JsonWriter as it stands.
     */
    protected String _lineSeparator = null; // null, "" or lineSeparator for new lines
    /**
     * Passed to the JsonWriter in init; setProperty falls back to -1 when the text is not an
     * integer.
     */
    protected int _indentSpaces = -1; // number of spaces for indenting

    /**
     * Passed to stringValue by every time type, so time strings are canonicalized unless the
     * property turns this off.
     */
    protected boolean _isCanonicalizingTimeValues = true;
    /**
     * Chooses a hex string over writeBytes for raw bytes of unresolved open types and undecoded
     * containing strings; a foreign encoder on a containing string forces hex regardless.
     */
    protected boolean _isHexStringFormattingUnresolvedOpenTypes;

    public Asn1TypeJSONerWriter() {
        super();
        // Default components are written by default here, unlike the base class default of false,
        // which __encodeConstructedType relies on when deciding which members to skip.
        _isEncodingDefaultValues = true;
        _isHexStringFormattingUnresolvedOpenTypes = false;
    }

    /**
     * Class specific encoding for Asn1BitStringType instance.
     */
    @SneakyThrows
    protected void __encodeBitStringType(Asn1BitStringType t) {

        // A containing bit string carries an ASN.1 value whose encoding forms the string contents.
        if (t.__isContainingType()) { // containing variant
            IEncoder sEncoder = t.__getEncoder();

            boolean isEncoder = (sEncoder != null);

            // Without an attached encoder a settings copy of this writer is used, so the contents
            // are JSON and go out through writeBytes; an attached encoder's output is written as a
            // hex string.
            if (!isEncoder)
                sEncoder = getWriter();
            Asn1Type containedType = t.__getType();
            if (containedType != null) { // isDecoded()
                try {
                    sEncoder.encode(containedType);
                    byte[] b = sEncoder.getData();
                    // The encoded bytes replace the string's value, so t is changed by being
                    // written.
                    t.setValue(b); // keep the encoded contents as value
                    if (isEncoder)
                        jsonWriter.writeString(ByteArray.byteArrayToHexString(b, null, -1, true), false);
                    else
                        jsonWriter.writeBytes(b);
                } catch (Asn1ValidationException e1) {
                    // Validation failures pass through unchanged; any other Asn1Exception is
                    // rewrapped with code 51 naming both the contained and the containing type.
                    throw e1;
                } catch (Asn1Exception e2) {
                    throw new Asn1Exception(
                            51,
                            "type <" + containedType.getClass().getName() + "> for OCTET SRING type <" + t.getClass().getName() + "> [internal exception : " + e2.toString() + "]");

                }
            } else { // containing variant not decoded
                // Undecoded contents fall back to the stored bytes; null or empty bytes raise code
                // 48 since there is nothing to write.
                byte b[] = t.byteArrayValue();
                if ((b != null) && (b.length != 0)) {
                    if (isEncoder || _isHexStringFormattingUnresolvedOpenTypes)
                        jsonWriter.writeString(ByteArray.byteArrayToHexString(b, null, -1, true), false);
                    else
                        jsonWriter.writeBytes(b);
                } else {
                    throw new Asn1Exception(
                            48,
                            " for type <" + t.getClass().getName() + ">");
                }
            }
        } else {
            // A fixed size (upper bound set and equal to the lower bound) implies the bit count,
            // so only the hex string is written; otherwise an object carries both, e.g. size 12
            // gives {"length":12,"value":"<hex>"}.
            String sHex = ByteArray.byteArrayToHexString(t.byteArrayValue(), null, -1, true);
            if (t.getUpperSize() != -1 && t.getLowerSize() == t.getUpperSize())
                jsonWriter.writeString(sHex, false);
            else {
                // A null hex result becomes an empty value field instead of the text null inside
                // the quotes.
                if (sHex == null)
                    sHex = "";
                jsonWriter.writeValue("{\"length\":" + t.size() + ",\"value\":\"" + sHex + "\"}");
            }
        }
    }

    /**
     * Class specific encoding for Asn1BooleanType instance.
     */
    protected void __encodeBooleanType(Asn1BooleanType t)
            throws Asn1Exception {

        // Written as a bare JSON literal, not a quoted string.
        jsonWriter.writeValue(t.booleanValue() ? "true" : "false");
    }

    /**
     * Class specific encoding for Asn1ChoiceType instance.
     */
    protected void __encodeChoiceType(Asn1ChoiceType t)
            throws Asn1Exception {

        // A choice becomes a one-member object keyed by the chosen alternative's type name.
        jsonWriter.beginObject();
        Asn1Type valueField = t.typeValue();
        jsonWriter.writeString(valueField.getTypeName(), false);
        jsonWriter.writeNameSeparator();
        // Recursing with this writer keeps the nested value on the same JsonWriter and settings.
        valueField.__write(this);
        jsonWriter.endObject();
    }

    /**
     * Class specific encoding for Asn1ConstructedOfType instance.
     */
    protected void __encodeConstructedOfType(Asn1ConstructedOfType t)
            throws Asn1Exception {

        // Each element becomes an array entry in list order.
        jsonWriter.beginArray();
        // True only when a post decoder is set and it is not a JSON reader; then raw entries are
        // fetched through __getElementAt instead of taken from the list.
        boolean isIncompatibleDecoder = ((t.__getTypePostDecoder() != null) && (!isCompatible(t.__getTypePostDecoder())));
        for (int i = 0; i < t.nbElements(); i++) {
            // The separator goes before every element except the first.
            if (i != 0) jsonWriter.writeSeparator();
            Object elem = t.getAsn1TypeList().get(i);
            // List entries are either Asn1Type values, written recursively, or raw byte arrays
            // written through writeBytes.
            if (!isIncompatibleDecoder || (elem instanceof Asn1Type)) {
                if (elem instanceof Asn1Type)
                    ((Asn1Type) elem).__write(this);
                else
                    if (elem != null)
                        jsonWriter.writeBytes((byte[]) elem);
            } else { // raw element with an incompatible decoder
                elem = t.__getElementAt(i);
                if (elem instanceof Asn1Type)
                    ((Asn1Type) elem).__write(this);
                else if (elem != null)
                    jsonWriter.writeBytes((byte[]) elem);
            }
        }
        jsonWriter.endArray();
    }

    /**
     * Class specific encoding for Asn1ConstructedType instance.
     */
    protected void __encodeConstructedType(Asn1ConstructedType t)
            throws Asn1Exception {

        // Members are visited in the order given by __getBerFirstComponentIndex and
        // __getBerNextComponentIndex, stopping at -1 or at the component count.
        jsonWriter.beginObject();
        boolean isFirstTypeOut = true;
        for (int componentIndex = t.__getBerFirstComponentIndex(), length = t.length();
             (componentIndex < length) && (componentIndex != -1); componentIndex = t.__getBerNextComponentIndex(componentIndex)) {
            // An absent component that has a default gets its default instance installed in t
            // before the defined check, so it can be written.
            if (t.getAsn1Type(componentIndex) == null) { // lazy definition
                if (t.isComponentDefault(componentIndex))
                    t.__setComponentDefaultInstance(componentIndex); // set default value if default value exists and component undefined
            }
            if (!t.__isComponentDefined(componentIndex)) continue;
            // With default values off, components for which hasComponentDefaultValue holds are
            // left out.
            if ((_isEncodingDefaultValues == false) && t.hasComponentDefaultValue(componentIndex))
                continue;
            Asn1Type value = t.__getDefinedComponentTypeInstance(componentIndex);
            // The separator flag moves only when a member is written, so skipped components leave
            // no stray commas.
            if (isFirstTypeOut) isFirstTypeOut = false;
            else jsonWriter.writeSeparator();
            jsonWriter.writeString(value.getTypeName(), false);
            jsonWriter.writeNameSeparator();
            value.__write(this);
        }
        jsonWriter.endObject();
    }

    /**
     * Renders mantissa times ten to the exponent as plain decimal digits without exponent
     * notation; exponent 0 returns the mantissa unchanged.
     */
    protected String __encodeDecimalRealValue(Asn1RealType t, String mantissa, long exponent) throws Asn1Exception {
        String result = mantissa;
        // Exponents above Integer.MAX_VALUE cannot size the char arrays, so they raise code 59 at
        // once.
        if (exponent <= Integer.MAX_VALUE) {
            if (exponent != 0) {
                try {
                    // A positive exponent appends that many zeros, e.g. "123" with exponent 2
                    // gives "12300"; a huge count can exhaust memory, which is also mapped to code
                    // 59.
                    if (exponent > 0) {
                        StringBuilder stringBuilder = new StringBuilder(mantissa);
                        char[] chars = new char[(int) exponent];
                        for (int i = 0; i < exponent; i++) {
                            chars[i] = '0';
                        }
                        stringBuilder.append(chars);
                        result = stringBuilder.toString();
                    } else {
                        StringBuilder stringBuilder = new StringBuilder(mantissa);
                        // length counts digits only, so a leading minus sign is kept before any
                        // inserted point.
                        int length = mantissa.length();
                        if (mantissa.charAt(0) == '-') {
                            length--;
                        }
                        // offset is how many digits stay left of the point: "123" with exponent -1
                        // gives offset 2 and "12.3"; exponent -3 gives offset 0 and "0.123".
                        int offset = (int) (length + exponent);
                        if (offset == 0) {
                            stringBuilder.insert(mantissa.length() - length, "0.");
                        } else if (offset > 0) {
                            stringBuilder.insert((int) (mantissa.length() + exponent), ".");
                        } else {
                            // A negative offset pads zeros after "0.", e.g. "-5" with exponent -3
                            // gives offset -2 and "-0.005".
                            int zeroCount = 0 - offset;
                            char[] chars = new char[2 + zeroCount];
                            chars[0] = '0';
                            chars[1] = '.';
                            for (int i = 2; i < 2 + zeroCount; i++) {
                                chars[i] = '0';
                            }
                            stringBuilder.insert(mantissa.length() - length, chars);
                        }
                        result = stringBuilder.toString();
                    }
                } catch (Exception e) {
                    throw new Asn1Exception(
                            59,
                            "mantissa '" + mantissa + "' and exponent '" + String.valueOf(exponent) + "' cannot be rendered as DECIMAL in type <" + t.getClass().getName() +
                                    ">");
                } catch (OutOfMemoryError e) {
                    throw new Asn1Exception(
                            59,
                            "mantissa '" + mantissa + "' and exponent '" + String.valueOf(exponent) + "' cannot be rendered as DECIMAL in type <" + t.getClass().getName() +
                                    ">");
                }
            }
        } else {
            throw new Asn1Exception(
                    59,
                    "mantissa '" + mantissa + "' and exponent '" + String.valueOf(exponent) + "' cannot be rendered as DECIMAL in type <" + t.getClass().getName() + ">");
        }
        return result;
    }

    /**
     * Class specific encoding for Asn1EnumeratedType instance.
     */
    protected void __encodeEnumeratedType(Asn1EnumeratedType t)
            throws Asn1Exception {

        // Writes the enumeration identifier, with the same true flag that character strings use.
        jsonWriter.writeString(t.getIdentifier(), true);
    }

    /**
     * Class specific encoding for Asn1GeneralizedTimeType instance.
     */
    protected void __encodeGeneralizedTimeType(Asn1GeneralizedTimeType t)
            throws Asn1Exception {

        // The flag selects between the canonical and the stored time text.
        jsonWriter.writeString(t.stringValue(_isCanonicalizingTimeValues), false);
    }

    /**
     * Class specific encoding for Asn1IntegerType instance.
     */
    protected void __encodeIntegerType(Asn1IntegerType t)
            throws Asn1Exception {
        // A BigInteger value is used when present; otherwise the long value, either way as a bare
        // JSON number.
        jsonWriter.writeValue(t.bigIntegerValue() == null ? Long.toString(t.longValue()) : t.bigIntegerValue().toString());
    }

    /**
     * Class specific encoding for Asn1NullType instance.
     */
    protected void __encodeNullType(Asn1NullType t)
            throws Asn1Exception {

        // ASN.1 NULL maps to the JSON null literal.
        jsonWriter.writeValue("null");
    }

    /**
     * Class specific encoding for Asn1ObjectIdentifierType instance.
     */
    protected void __encodeObjectIdentifierType(Asn1ObjectIdentifierType t)
            throws Asn1Exception {

        jsonWriter.writeString(t.stringValue(), false);
    }

    /**
     * Class specific encoding for Asn1OctetStringType instance.
     */
    @SneakyThrows
    protected void __encodeOctetStringType(Asn1OctetStringType t) {
        // Mirrors the bit string containing variant: an attached encoder's output goes out as hex,
        // this writer's copy as raw JSON, and the bytes are stored back with setValue.
        if (t.__isContainingType()) { // containing variant
            IEncoder sEncoder = t.__getEncoder();
            boolean isEncoder = (sEncoder != null);
            if (!isEncoder)
                sEncoder = getWriter();
            Asn1Type containedType = t.__getType();
            if (containedType != null) { // isDecoded()
                try {
                    sEncoder.encode(containedType);
                    byte[] b = sEncoder.getData();
                    t.setValue(b); // keep the encoded contents as value
                    if (isEncoder)
                        jsonWriter.writeString(ByteArray.byteArrayToHexString(b, null, -1, true), false);
                    else
                        jsonWriter.writeBytes(b);
                } catch (Asn1ValidationException e1) {
                    throw e1;
                } catch (Asn1Exception e2) {
                    throw new Asn1Exception(
                            51,
                            "type <" + containedType.getClass().getName() + "> for OCTET SRING type <" + t.getClass().getName() + "> [internal exception : " + e2.toString() + "]");
                }
            } else { // containing variant not decoded
                byte b[] = t.byteArrayValue();
                // Undecoded contents must be non-empty; null or empty raises code 48 before
                // anything is written.
                if ((b == null) || (b.length == 0))
                    throw new Asn1Exception(
                            48,
                            " for type <" + t.getClass().getName() + ">");
                // An attached encoder or the hex property turns the raw bytes into a hex string;
                // otherwise they go through writeBytes.
                if (isEncoder || _isHexStringFormattingUnresolvedOpenTypes)
                    jsonWriter.writeString(ByteArray.byteArrayToHexString(b, null, -1, true), false);
                else
                    jsonWriter.writeBytes(b);
            }
        } else jsonWriter.writeString(ByteArray.byteArrayToHexString(t.byteArrayValue(), null, -1, true), false);
    }

    /**
     * Class specific encoding for Asn1OpenType instance.
     */
    protected void __encodeOpenType(Asn1OpenType t)
            throws Asn1Exception {
        // A resolved open type is written as its inner value with no wrapper.
        Asn1Type valueField = t.typeValue();
        if (valueField != null) {
            valueField.__write(this);
        } else {
            byte b[] = t.byteArrayValue();
            // Unresolved contents must be non-empty, else code 48.
            if ((b == null) || (b.length == 0))
                throw new Asn1Exception(
                        48,
                        " for type <" + t.getClass().getName() + ">");
            if (_isHexStringFormattingUnresolvedOpenTypes) {
                jsonWriter.writeString(ByteArray.byteArrayToHexString(b, null, -1, true), false);
            } else {
                jsonWriter.writeBytes(b);
            }
        }
    }


    /**
     * Class specific encoding for Asn1RealType instance.
     */
    protected void __encodeRealType(Asn1RealType t)
            throws Asn1Exception {
        String stringRealValue = null;
        // Base 2 values go through a double; any other base uses the stored mantissa and exponent.
        if (t.base().intValue() == 2) {
            double doubleRealValue = t.doubleValue();
            if (doubleRealValue != 0) {
                // Infinities and NaN have no JSON number form, so they become specialValue
                // objects.
                if (doubleRealValue == Double.POSITIVE_INFINITY) {
                    jsonWriter.writeValue("{\"specialValue\":\"INF\"}");
                } else if (doubleRealValue == Double.NEGATIVE_INFINITY) {
                    jsonWriter.writeValue("{\"specialValue\":\"-INF\"}");
                } else {
                    // NaN never equals itself with ==, so Double.isNaN is used.
                    if (Double.isNaN(doubleRealValue)) {
                        jsonWriter.writeValue("{\"specialValue\":\"NaN\"}");
                    } else {
                        // The canonical text is split at 'E' into mantissa and exponent, e.g. a
                        // result of "15E-1" would render as "1.5".
                        String sMantissaExp = t.__canonicalizeRealValue(Double.toString(doubleRealValue), false);
                        int exp = sMantissaExp.indexOf('E');
                        String mantissa = sMantissaExp.substring(0, exp);
                        long iExponent = Long.parseLong(sMantissaExp.substring(exp + 1));
                        stringRealValue = __encodeDecimalRealValue(t, mantissa, iExponent);
                        jsonWriter.writeValue(stringRealValue);
                        return;
                    }
                }
            } else {// 0
                stringRealValue = t.stringValue();
                // Only a stored "-0" keeps its sign; every other zero is written as "0".
                if ("-0".equals(stringRealValue))
                    jsonWriter.writeValue("-0");
                else
                    jsonWriter.writeValue("0");
            }
        } else { // base 10
            String mantissa = null;
            long mantissaValue = t.getMantissa();
            // A zero mantissa writes "0" whatever the exponent.
            if (mantissaValue != 0) {
                mantissa = String.valueOf(mantissaValue);
                long exponent = t.getExponent();
                stringRealValue = __encodeDecimalRealValue(t, mantissa, exponent);
                jsonWriter.writeValue(stringRealValue);
                return;
            } else {//0
                jsonWriter.writeValue("0");
            }
        }
    }

    /**
     * Class specific encoding for Asn1RelativeOIDType instance.
     */
    protected void __encodeRelativeOIDType(Asn1RelativeOIDType t)
            throws Asn1Exception {

        // Writes the dotted arc text as a quoted string.
        jsonWriter.writeString(t.stringValue(), false);
    }

    /**
     * Class specific encoding for Asn1StringType instance.
     */
    protected void __encodeStringType(Asn1StringType t)
            throws Asn1Exception {

        // Character strings are quoted with the true flag, unlike OIDs and times, which pass
        // false.
        jsonWriter.writeString(t.stringValue(), true);
    }

    /**
     * Class specific encoding for Asn1TimeType instance.
     */
    protected void __encodeTimeType(Asn1TimeType t)
            throws Asn1Exception {

        jsonWriter.writeString(t.stringValue(_isCanonicalizingTimeValues), false);
    }

    /**
     * Class specific encoding for Asn1UTCTimeType instance.
     */
    protected void __encodeUTCTimeType(Asn1UTCTimeType t)
            throws Asn1Exception {

        jsonWriter.writeString(t.stringValue(_isCanonicalizingTimeValues), false);
    }

    /**
     * The encoding implementation.
     */
    @Override
    protected void encodeImpl(Asn1Type asn1Value, OutputStream s2)
            throws Asn1Exception {

        // init must run first because every __encode method writes to jsonWriter; the base encode
        // calls reset afterwards.
        init(s2);
        asn1Value.__write(this);
        flush();
    }

    /**
     * The flush implementation for encoded data. No more data
     * are expected for encoding.
     */
    @Override
    protected void flush()
            throws Asn1Exception {

        jsonWriter.flush();
    }

    @Override
    public String getProperty(String name) {
        // Answers only the listed keys as text; any other key returns null.
        if (name.equals(KEY_VALIDATING))
            return (new Boolean(_isValidating)).toString();

        if (name.equals(KEY_INTERNAL_ERROR_LOG_DIR))
            return _internalErrorLogDir;

        if (name.equals(KEY_CANONICALIZING_TIME_VALUES))
            return (new Boolean(_isCanonicalizingTimeValues)).toString();

        if (name.equals(KEY_ENCODING_DEFAULT_VALUES))
            return (new Boolean(_isEncodingDefaultValues)).toString();

        if (name.equals(KEY_LINE_SEPARATOR)) {
            return _lineSeparator;
        }

        // Derived from the line separator rather than stored, e.g. "" or null reports false.
        if (name.equals(KEY_NEWLINES)) {
            boolean setting = (_lineSeparator != null && _lineSeparator.length() > 0);
            return (new Boolean(setting)).toString();
        }

        if (name.equals(KEY_INDENT_SPACES)) {
            return String.valueOf(_indentSpaces);
        }
        if (name.equals(KEY_HEXSTRING_FORMATTING_UNRESOLVED_OPEN_TYPES)) {
            return (new Boolean(_isHexStringFormattingUnresolvedOpenTypes)).toString();
        }
        return null;
    }

    /**
     * Gets new instance of encoder aligned to this encoder.
     *
     * @return new instance of encoder aligned to this encoder
     */
    public Asn1TypeWriter getWriter() {
        // A fresh writer with this one's output settings but without the error log settings, used
        // for containing variants so the nested encoding gets its own JsonWriter and byte buffer
        // and leaves this writer's jsonWriter untouched.
        Asn1TypeJSONerWriter writer = new Asn1TypeJSONerWriter();
        writer._isValidating = this._isValidating;
        writer._lineSeparator = this._lineSeparator;
        writer._indentSpaces = this._indentSpaces;
        writer._isCanonicalizingTimeValues = this._isCanonicalizingTimeValues;
        writer._isEncodingDefaultValues = this._isEncodingDefaultValues;
        writer._isHexStringFormattingUnresolvedOpenTypes = this._isHexStringFormattingUnresolvedOpenTypes;
        return writer;
    }

    /**
     * The writers specific initialization before encoding.
     */
    @Override
    protected void init(OutputStream s)
            throws Asn1Exception {
        // A new JsonWriter per encode, given the current indent and line separator settings.
        jsonWriter = new JsonWriter(s);
        jsonWriter.setIndentSpaces(_indentSpaces);
        jsonWriter.setLineSeparator(_lineSeparator);
    }

    /**
     * Tests whether the specified decoder is compatible with this encoder,
     * i.e. whether it is an Asn1TypeJSONerReader.
     *
     * @param p A decoder to be tested of compatibility with this encoder.
     * @return true if p is not null and is an Asn1TypeJSONerReader
     */
    protected boolean isCompatible(Object p) {
        // A null decoder counts as incompatible.
        if (p != null)
            return p instanceof Asn1TypeJSONerReader;
        else
            return false;
    }

    @Override
    protected void reset() {
        // Drops the JsonWriter so no state survives between encode calls.
        jsonWriter = null;
    }

    @Override
    public void setProperty(String key, String value) {
        // Each key is applied only if propertyNames() yields it; when that returns null, as the
        // base version does, no setting changes.
        Enumeration e = propertyNames();
        if (e != null) {
            while (e.hasMoreElements()) {
                if (key.equals((String) e.nextElement())) {
                    if (key.equals(KEY_VALIDATING))
                        _isValidating = Boolean.valueOf(value).booleanValue();
                    else if (key.equals(KEY_INTERNAL_ERROR_LOG_DIR))
                        _internalErrorLogDir = value;
                    else if (key.equals(KEY_CANONICALIZING_TIME_VALUES))
                        _isCanonicalizingTimeValues = Boolean.valueOf(value).booleanValue();
                    else if (key.equals(KEY_ENCODING_DEFAULT_VALUES))
                        _isEncodingDefaultValues = Boolean.valueOf(value).booleanValue();
                    else if (key.equals(KEY_LINE_SEPARATOR)) {
                        // Stored exactly as given, so "" or null both leave output on one line as
                        // far as getProperty reports.
                        _lineSeparator = value;
                    } else if (key.equals(KEY_NEWLINES)) {
                        // "true" selects ByteArray.NL; any other value keeps output on one line.
                        _lineSeparator = Boolean.valueOf(value).booleanValue() ? ByteArray.NL : null;
                    } else if (key.equals(KEY_INDENT_SPACES)) {
                        try {
                            // A non-numeric value such as "two" resets indenting to -1 instead of
                            // failing.
                            _indentSpaces = Integer.valueOf(value).intValue();
                        } catch (NumberFormatException ex) {
                            _indentSpaces = -1;
                        }
                    } else if (key.equals(KEY_HEXSTRING_FORMATTING_UNRESOLVED_OPEN_TYPES)) {
                        _isHexStringFormattingUnresolvedOpenTypes = Boolean.valueOf(value).booleanValue();
                    }
                }
            }
        }
    }

}
