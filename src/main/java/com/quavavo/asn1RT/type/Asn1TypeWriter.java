/*
 * Base for encoders: every encode overload funnels into encode(value, OutputStream), which
 * optionally validates, runs the subclass encodeImpl, and always calls reset afterwards. Failures
 * become Asn1Exception codes: out of memory gives 98, other non-ASN.1 exceptions are logged and
 * give 99. The stream-less encode collects output in an internal byte stream that getData returns.
 * Subclasses supply init, flush, encodeImpl, reset and property handling.
 */
package com.quavavo.asn1RT.type;

import com.quavavo.asn1RT.Asn1Exception;
import com.quavavo.asn1RT.IEncoder;
import com.quavavo.asn1RT.io.ByteBufferOutputStream;
import com.quavavo.asn1RT.util.Report;
import lombok.SneakyThrows;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;

/**
 * The base class to implement encoders.
 */

public abstract class Asn1TypeWriter implements IEncoder, Serializable {
    public static final String KEY_VALIDATING = "validating";
    public static final String KEY_INTERNAL_ERROR_LOG_DIR = "internalErrorLogDir";
    public static final String KEY_ENCODING_DEFAULT_VALUES = "encodingDefaultValues";
    private static boolean initialized = false;
    /**
     * Set only by the stream-less encode; getData returns its bytes, or null before any such call,
     * and encodes to other streams do not replace it.
     */
    private ByteArrayOutputStream byteStream;
    protected boolean _isValidating = false;
    protected String _internalErrorLogDir = null;
    protected PrintWriter _internalErrorLogWriter = null;
    /**
     * Off by default here; subclasses may change it in their constructors.
     */
    protected boolean _isEncodingDefaultValues = false;

    @Override
    public void encode(Asn1Type asn1Value)
    {
        // A fresh stream per call, so getData returns only the latest stream-less encoding; 512 is
        // just the starting capacity.
        byteStream = new ByteArrayOutputStream(512);
        encode(asn1Value, byteStream);
    }

    @Override
    @SneakyThrows
    public void encode(Asn1Type asn1Value, OutputStream outputStream)
    {
        if (asn1Value == null || outputStream == null)
            throw new IllegalArgumentException("parameter is null");
        try {
            try {
                // Validation runs before any output is written.
                if (_isValidating)
                    asn1Value.validate();
                encodeImpl(asn1Value, outputStream);
            } catch (OutOfMemoryError e) {
                throw new Asn1Exception(98, e.toString());
            } catch (Asn1Exception e) {
                // ASN.1 exceptions pass through unchanged; only other exceptions are logged and
                // wrapped.
                throw e;
            } catch (Exception e) {
                // The log writer, when set, takes precedence over the log directory.
                if (_internalErrorLogWriter != null) {
                    Report.logException(_internalErrorLogWriter, e);
                } else {
                    Report.logException(_internalErrorLogDir, e);
                }
                throw new Asn1Exception(99, e.toString());
            }
        } finally {
            // In finally so subclass state is dropped even when encoding fails.
            reset();
        }
    }

    @Override
    public void encode(Asn1Type asn1Value, ByteBuffer data)
    {
        if (data == null)
            throw new IllegalArgumentException("data parameter is null");
        encode(asn1Value, new ByteBufferOutputStream(data));
    }

    @Override
    public void encode(Asn1Type asn1Value, ByteBuffer[] data, int offset, int length)
    {
        if (data == null)
            throw new IllegalArgumentException("data parameter is null");
        // The window must fit the array, e.g. data.length 4 with offset 3 and length 2 is rejected
        // since 5 exceeds 4.
        if (offset < 0 || offset + length > data.length)
            throw new IllegalArgumentException("offset (" + offset + ") and length (" + length
                    + ") are not correct for data.length (" + data.length + ").");
        encode(asn1Value, new ByteBufferOutputStream(data, offset, length));
    }

    /**
     * The encoding implementation.
     */
    protected abstract void encodeImpl(Asn1Type asn1Value, OutputStream s)
            throws Asn1Exception;


    @Override
    public byte[] getData() {
        if (byteStream != null)
            return byteStream.toByteArray();
        else
            return null;
    }

    /**
     * The flush implementation for encoded data. No more data
     * are expected for encoding.
     */
    protected abstract void flush()
            throws Asn1Exception;

    @Override
    public String getInternalErrorLogDir() {
        return _internalErrorLogDir;
    }

    @Override
    public PrintWriter getInternalErrorLogWriter() {
        return _internalErrorLogWriter;
    }

    @Override
    public abstract String getProperty(String key);

    public Enumeration<String> getPropertyNames() {
        return propertyNames();
    }

    /**
     * The encoder's specific initialization before encoding.
     */
    protected abstract void init(OutputStream s)
            throws Asn1Exception;

    @Override
    public boolean isValidating() {
        return _isValidating;
    }

    /**
     * Names of the supported properties; none by default.
     *
     * @return the property names or null
     */
    public Enumeration<String> propertyNames() {
        // Subclasses list their keys here; setProperty implementations may use it to accept keys.
        return null;
    }

    protected abstract void reset();

    @Override
    public void setInternalErrorLogDir(String location) {
        _internalErrorLogDir = location;
    }

    @Override
    public void setInternalErrorLogWriter(PrintWriter writer) {
        _internalErrorLogWriter = writer;
    }

    @Override
    public void setProperties(Properties properties) {
        if (properties != null) {
            // Keys and values are cast to String, so non-String entries raise ClassCastException.
            for (Map.Entry<Object, Object> entry : properties.entrySet()) {
                String key = (String) entry.getKey();
                String value = (String) entry.getValue();
                setProperty(key, value);
            }
        }
    }

    @Override
    public abstract void setProperty(String key, String value);

    @Override
    public void setValidating(boolean b) {
        _isValidating = b;
    }

}
