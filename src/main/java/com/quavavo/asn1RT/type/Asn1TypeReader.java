package com.quavavo.asn1RT.type;

import com.quavavo.asn1RT.Asn1Exception;
import com.quavavo.asn1RT.IDecoder;
import com.quavavo.asn1RT.interfaces.IAsn1TypeDecoder;
import com.quavavo.asn1RT.util.Report;
import lombok.SneakyThrows;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.util.Enumeration;

/**
 * The base class to implement decoders.
 */

public abstract class Asn1TypeReader implements IDecoder, IAsn1TypeDecoder, Serializable {
    protected boolean _isValidating = false;
    // Off by default: open types and CONTAINING values stay encoded (with their decoder) until the
    // caller resolves them, so an unknown class in an object set does not fail the whole decode.
    protected boolean _isResolvingContent = false;
    protected String _internalErrorLogDir = null;
    // Set by the readers when a value was left encoded during the last decode.
    protected boolean _isContentToBeResolved = false;

    @Override
    public void decode(byte[] data, Asn1Type asn1Value)
    {
        if (data == null)
            throw new IllegalArgumentException("data parameter is null");
        decode(new ByteArrayInputStream(data), asn1Value);
    }

    @Override
    @SneakyThrows
    public void decode(InputStream inputStream, Asn1Type asn1Value)
    {
        // Both arguments are required; a null fails before any state changes.
        if (asn1Value == null || inputStream == null)
            throw new IllegalArgumentException("parameter is null");
        try {
            decodeImpl(inputStream, asn1Value);
            // Contents left encoded are decoded now, then the whole value is validated.
            if (_isResolvingContent && _isContentToBeResolved)
                asn1Value.resolveContent();
            if (_isValidating)
                asn1Value.validate();
        } catch (OutOfMemoryError e) {
            // Out of memory becomes code 98. Asn1Exception passes through as is. Any other
            // exception is logged to the directory, then becomes code 99. decodeImpl closes on
            // success only, so the failures close here.
            close();
            throw new Asn1Exception(98, e.toString());
        } catch (Asn1Exception e) {
            close();
            throw e;
        } catch (Exception e) {
            close();
            Report.logException(_internalErrorLogDir, e);
            throw new Asn1Exception(99, e.toString() + getPositionMessage());
        }
    }

    /**
     * The decoding implementation. It initializes the reader, decodes the value and closes.
     */
    protected abstract void decodeImpl(InputStream s, Asn1Type asn1Value)
            throws Asn1Exception;

    /**
     * Ends a decoding; records the number of bytes used.
     */
    protected abstract void close();

    /**
     * The decoder's specific initialization before decoding.
     */
    protected abstract void init(InputStream s)
            throws Asn1Exception;

    /**
     * Where the decoding stopped, to be appended to an error message; empty by default.
     *
     * @return the position text
     */
    public String getPositionMessage() {
        return "";
    }

    /**
     * Names of the supported properties; none by default.
     *
     * @return the property names or null
     */
    public Enumeration<String> propertyNames() {
        return null;
    }

}
