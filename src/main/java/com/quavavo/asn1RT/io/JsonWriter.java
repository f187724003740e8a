package com.quavavo.asn1RT.io;

import com.quavavo.asn1RT.Asn1Exception;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 *<p>
 * Writes the JSON of the JSON encoder, UTF-8 encoded, to an OutputStream.
 * <br/>
 *</p>
 * The caller writes the tokens in order: brackets, strings, values and the
 * separators between them. With a line separator, each member of an object
 * or an array starts a new line indented by indentSpaces per level, and a
 * space follows each name separator; an empty object or array stays "{}" or
 * "[]".
 */
public class JsonWriter {

	/** above this size the buffered output goes to the stream */
	private static final int BUFFER_LIMIT = 8192;

	private final OutputStream stream;
	private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

	private int indentSpaces = -1;
	private String lineSeparator;

	/** number of open objects and arrays */
	private int level;

	/**
	 * Set after an opening bracket or a separator: the next token starts a new
	 * line. A closing bracket that finds it set closes an empty container.
	 */
	private boolean lineBreakPending;

	/**
	 * Creates a new instance of the JsonWriter class.
	 * 
	 * @param aStream
	 *            the stream the JSON is written to.
	 */
	public JsonWriter(OutputStream aStream) {
		this.stream = aStream;
	}

	/**
	 * Sets the number of spaces per level of indentation; a negative number
	 * indents nothing. It applies only with a line separator.
	 */
	public void setIndentSpaces(int indentSpaces) {
		this.indentSpaces = indentSpaces;
	}

	/**
	 * Sets the line separator; null or "" writes everything on one line.
	 */
	public void setLineSeparator(String lineSeparator) {
		this.lineSeparator = lineSeparator;
	}

	public void beginObject() throws Asn1Exception {
		open('{');
	}

	public void endObject() throws Asn1Exception {
		close('}');
	}

	public void beginArray() throws Asn1Exception {
		open('[');
	}

	public void endArray() throws Asn1Exception {
		close(']');
	}

	/**
	 * Writes the ':' between the name and the value of a member.
	 */
	public void writeNameSeparator() throws Asn1Exception {
		write(isIndenting() ? ": " : ":");
	}

	/**
	 * Writes the ',' between two members or two elements.
	 */
	public void writeSeparator() throws Asn1Exception {
		write(",");
		lineBreakPending = true;
	}

	/**
	 * Writes a string in quotes; null is written as "". With escaped set,
	 * quotes, backslashes and control characters are escaped; otherwise the
	 * characters are written as they are.
	 */
	public void writeString(String value, boolean escaped) throws Asn1Exception {
		startToken();
		StringBuilder string = new StringBuilder();
		string.append('"');
		if (value != null) {
			if (escaped) {
				appendEscaped(string, value);
			} else {
				string.append(value);
			}
		}
		string.append('"');
		write(string.toString());
	}

	/**
	 * Writes a value as it is: a number, a literal or some JSON text.
	 */
	public void writeValue(String value) throws Asn1Exception {
		startToken();
		write(value);
	}

	/**
	 * Writes bytes as they are, such as the JSON of a contained value.
	 */
	public void writeBytes(byte[] data) throws Asn1Exception {
		startToken();
		buffer.write(data, 0, data.length);
		if (buffer.size() > BUFFER_LIMIT) {
			flushBuffer();
		}
	}

	/**
	 * Writes the buffered output to the stream and flushes it.
	 */
	public void flush() throws Asn1Exception {
		flushBuffer();
		try {
			stream.flush();
		} catch (IOException ioex) {
			throw new Asn1Exception(2, ioex.getMessage());
		}
	}

	private void open(char bracket) {
		startToken();
		write(String.valueOf(bracket));
		level++;
		lineBreakPending = true;
	}

	private void close(char bracket) {
		level--;
		if (lineBreakPending) {
			lineBreakPending = false;
		} else {
			newLine();
		}
		write(String.valueOf(bracket));
	}

	private void startToken() {
		if (lineBreakPending) {
			lineBreakPending = false;
			newLine();
		}
	}

	private boolean isIndenting() {
		return lineSeparator != null && lineSeparator.length() > 0;
	}

	private void newLine() {
		if (!isIndenting()) {
			return;
		}
		StringBuilder indent = new StringBuilder(lineSeparator);
		for (int i = level * indentSpaces; i > 0; i--) {
			indent.append(' ');
		}
		write(indent.toString());
	}

	private static void appendEscaped(StringBuilder target, String value) {
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '"':
				target.append("\\\"");
				break;
			case '\\':
				target.append("\\\\");
				break;
			case '\b':
				target.append("\\b");
				break;
			case '\f':
				target.append("\\f");
				break;
			case '\n':
				target.append("\\n");
				break;
			case '\r':
				target.append("\\r");
				break;
			case '\t':
				target.append("\\t");
				break;
			default:
				if (c < 0x20) {
					target.append(String.format("\\u%04x", (int) c));
				} else {
					target.append(c);
				}
			}
		}
	}

	private void write(String value) {
		byte[] data = value.getBytes(StandardCharsets.UTF_8);
		buffer.write(data, 0, data.length);
		if (buffer.size() > BUFFER_LIMIT) {
			flushBuffer();
		}
	}

	private void flushBuffer() {
		if (buffer.size() == 0) {
			return;
		}
		try {
			buffer.writeTo(stream);
		} catch (IOException ioex) {
			throw new Asn1Exception(2, ioex.getMessage());
		}
		buffer.reset();
	}
}
