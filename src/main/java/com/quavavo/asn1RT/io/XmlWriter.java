package com.quavavo.asn1RT.io;

import com.quavavo.asn1RT.Asn1Exception;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 *<p>
 * Writes the XML of the XER encoders, UTF-8 encoded, to an OutputStream.
 * <br/>
 *</p>
 * A start tag stays open after writeStartTag, so that attributes and
 * namespace declarations can still be added; any content or the next tag
 * closes it, and an end tag written while it is open makes it an empty
 * element tag. With a line separator, each tag of an element that has child
 * elements starts a new line indented by indentSpaces per level; an element
 * that has text is written on one line, so no whitespace is added to values.
 */
public class XmlWriter {

	private static final String XML_NAMESPACE = "http://www.w3.org/XML/1998/namespace";

	/** above this size the buffered output goes to the stream */
	private static final int BUFFER_LIMIT = 8192;

	private OutputStream stream;
	private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
	private int flushedBytes;

	private int indentSpaces = -1;
	private String lineSeparator;
	private String listSeparator = " ";
	private boolean attributeSingleQuoted;
	private boolean startTagOpen;

	/** open elements, indexed by depth from 1; index 0 stands for the document */
	private int depth;
	private String[] elementQNames = new String[16];
	private boolean[] withChildElements = new boolean[16];
	private boolean[] withText = new boolean[16];
	/** number of namespace bindings in scope before the element's own declarations */
	private int[] elementBindingCounts = new int[16];

	/** namespace bindings in scope, innermost last */
	private String[] bindingPrefixes = new String[16];
	private String[] bindingUris = new String[16];
	private int bindingCount;

	/** declarations for the next start tag */
	private final List<String> pendingPrefixes = new ArrayList<>();
	private final List<String> pendingUris = new ArrayList<>();
	private int generatedPrefixes;

	/**
	 * Creates a new instance of the XmlWriter class.
	 * 
	 * @param aStream
	 *            the stream the XML is written to.
	 */
	public XmlWriter(OutputStream aStream) {
		this.stream = aStream;
	}

	/**
	 * Sends what is written from now on to another stream; the output so far
	 * goes to the previous one, with an open start tag closed.
	 */
	public void setOutputStream(OutputStream aStream) throws Asn1Exception {
		closeStartTag();
		flushBuffer();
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

	/**
	 * Sets the text written between the values of a list.
	 */
	public void setListSeparator(String listSeparator) {
		this.listSeparator = listSeparator;
	}

	/**
	 * Sets whether attribute values are quoted with ' instead of ".
	 */
	public void setAttributeSingleQuoted(boolean attributeSingleQuoted) {
		this.attributeSingleQuoted = attributeSingleQuoted;
	}

	/**
	 * Sets whether a start tag counts as open; false before the first
	 * element of a document.
	 */
	public void setStartTagOpen(boolean startTagOpen) {
		this.startTagOpen = startTagOpen;
	}

	/**
	 * Tells whether a start tag is written and still takes attributes.
	 */
	public boolean isStartTagOpen() {
		return startTagOpen;
	}

	/**
	 * Returns the number of bytes written so far; it grows with every write.
	 */
	public int getPosition() {
		return flushedBytes + buffer.size();
	}

	// ----------------------------------------------------------------------------
	// namespaces
	// ----------------------------------------------------------------------------

	/**
	 * Declares a namespace on the next start tag, unless the prefix is
	 * already bound to it. A null or empty prefix makes it the default
	 * namespace. A null uri declares nothing.
	 */
	public void addNamespace(String prefix, String uri) {
		if (uri == null) {
			return;
		}
		pendingPrefixes.add((prefix == null) ? "" : prefix);
		pendingUris.add(uri);
	}

	/**
	 * Declares a namespace with a prefix on the open start tag, or on the next
	 * one if none is open. Unless forced, nothing is declared when the prefix
	 * is already bound to the uri, or, for a null prefix, when the uri has a
	 * prefix in scope; a new prefix is made up for a null or empty prefix. A
	 * null uri declares nothing.
	 */
	public void declareNamespace(String prefix, String uri, boolean forced) {
		if (uri == null) {
			return;
		}
		if (!startTagOpen) {
			if (prefix == null && !forced && findPrefix(uri, false) != null) {
				return;
			}
			addNamespace((prefix == null || prefix.length() == 0) ? newPrefix() : prefix, uri);
			return;
		}
		if (prefix == null && !forced && findPrefix(uri, false) != null) {
			return;
		}
		if (prefix != null && !forced && uri.equals(lookupNamespace(prefix))) {
			return;
		}
		if (prefix == null || prefix.length() == 0 || isDeclaredHere(prefix)) {
			prefix = newPrefix();
		}
		declare(prefix, uri);
	}

	/**
	 * Returns a non-empty prefix bound to a namespace in scope. If there is
	 * none and create is set, a new prefix is declared on the open start tag;
	 * null is returned when none can be.
	 */
	public String resolvePrefix(String uri, boolean create) {
		if (uri == null || uri.length() == 0) {
			return null;
		}
		String prefix = findPrefix(uri, false);
		if (prefix != null || !create || !startTagOpen) {
			return prefix;
		}
		prefix = newPrefix();
		declare(prefix, uri);
		return prefix;
	}

	/**
	 * Binds a prefix on the open start tag and writes its declaration.
	 */
	private void declare(String prefix, String uri) {
		if (XML_NAMESPACE.equals(uri) || prefix.equals("xml")) {
			return;
		}
		bind(prefix, uri);
		StringBuilder declaration = new StringBuilder(" xmlns");
		if (prefix.length() > 0) {
			declaration.append(':').append(prefix);
		}
		declaration.append('=');
		appendAttributeValue(declaration, uri);
		write(declaration.toString());
	}

	private void bind(String prefix, String uri) {
		if (bindingCount == bindingPrefixes.length) {
			bindingPrefixes = grow(bindingPrefixes);
			bindingUris = grow(bindingUris);
		}
		bindingPrefixes[bindingCount] = prefix;
		bindingUris[bindingCount] = uri;
		bindingCount++;
	}

	private boolean isDeclaredHere(String prefix) {
		for (int i = elementBindingCounts[depth]; i < bindingCount; i++) {
			if (bindingPrefixes[i].equals(prefix)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns the namespace bound to a prefix in scope, "" for the default
	 * namespace when none is declared, or null for an unbound prefix.
	 */
	private String lookupNamespace(String prefix) {
		if (prefix.equals("xml")) {
			return XML_NAMESPACE;
		}
		for (int i = bindingCount - 1; i >= 0; i--) {
			if (bindingPrefixes[i].equals(prefix)) {
				return bindingUris[i];
			}
		}
		return (prefix.length() == 0) ? "" : null;
	}

	/**
	 * Returns the innermost prefix in scope that is bound to a namespace, the
	 * empty one of the default namespace only if allowed, or null.
	 */
	private String findPrefix(String uri, boolean defaultAllowed) {
		if (XML_NAMESPACE.equals(uri)) {
			return "xml";
		}
		for (int i = bindingCount - 1; i >= 0; i--) {
			String prefix = bindingPrefixes[i];
			if (bindingUris[i].equals(uri) && (defaultAllowed || prefix.length() > 0)
					&& uri.equals(lookupNamespace(prefix))) {
				return prefix;
			}
		}
		return null;
	}

	private String newPrefix() {
		String prefix;
		do {
			generatedPrefixes++;
			prefix = "ns" + generatedPrefixes;
		} while (lookupNamespace(prefix) != null);
		return prefix;
	}

	// ----------------------------------------------------------------------------
	// tags
	// ----------------------------------------------------------------------------

	/**
	 * Writes the XML declaration for UTF-8.
	 */
	public void writeXmlDeclaration() throws Asn1Exception {
		write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		if (lineSeparator != null) {
			write(lineSeparator);
		}
	}

	/**
	 * Writes the start tag of an element in a namespace (null for none) and
	 * leaves it open. The namespaces added before are declared on it.
	 */
	public void writeStartTag(String uri, String tagName) throws Asn1Exception {
		closeStartTag();
		if (depth > 0) {
			if (!withText[depth]) {
				newLine(depth);
			}
			withChildElements[depth] = true;
		}
		depth++;
		if (depth == elementQNames.length) {
			int size = depth * 2;
			elementQNames = grow(elementQNames);
			boolean[] children = new boolean[size];
			boolean[] texts = new boolean[size];
			int[] counts = new int[size];
			System.arraycopy(withChildElements, 0, children, 0, depth);
			System.arraycopy(withText, 0, texts, 0, depth);
			System.arraycopy(elementBindingCounts, 0, counts, 0, depth);
			withChildElements = children;
			withText = texts;
			elementBindingCounts = counts;
		}
		withChildElements[depth] = false;
		withText[depth] = false;
		elementBindingCounts[depth] = bindingCount;

		// the declarations are bound first, since they apply to the tag itself
		for (int i = 0; i < pendingPrefixes.size(); i++) {
			String prefix = pendingPrefixes.get(i);
			String pendingUri = pendingUris.get(i);
			if (XML_NAMESPACE.equals(pendingUri) || pendingUri.equals(lookupNamespace(prefix))) {
				continue;
			}
			if (isDeclaredHere(prefix)) {
				prefix = newPrefix();
			}
			bind(prefix, pendingUri);
		}
		pendingPrefixes.clear();
		pendingUris.clear();

		String prefix = "";
		if (uri == null || uri.length() == 0) {
			if (lookupNamespace("").length() > 0) {
				bind("", "");
			}
		} else {
			prefix = findPrefix(uri, true);
			if (prefix == null) {
				prefix = isDeclaredHere("") ? newPrefix() : "";
				bind(prefix, uri);
			}
		}

		String qName = (prefix.length() > 0) ? prefix + ":" + tagName : tagName;
		elementQNames[depth] = qName;
		StringBuilder tag = new StringBuilder("<").append(qName);
		for (int i = elementBindingCounts[depth]; i < bindingCount; i++) {
			tag.append(" xmlns");
			if (bindingPrefixes[i].length() > 0) {
				tag.append(':').append(bindingPrefixes[i]);
			}
			tag.append('=');
			appendAttributeValue(tag, bindingUris[i]);
		}
		write(tag.toString());
		startTagOpen = true;
	}

	/**
	 * Writes the end tag of the innermost open element, or ends its start
	 * tag as an empty element tag if it is still open. The names given are
	 * those of the start tag, which is what is written.
	 */
	public void writeEndTag(String prefix, String tagName) throws Asn1Exception {
		if (startTagOpen) {
			write("/>");
			startTagOpen = false;
		} else {
			if (withChildElements[depth] && !withText[depth]) {
				newLine(depth - 1);
			}
			write("</" + elementQNames[depth] + ">");
		}
		bindingCount = elementBindingCounts[depth];
		depth--;
	}

	/**
	 * Writes an attribute on the open start tag, in a namespace (null for
	 * none) for which a prefix is declared if needed.
	 */
	public void writeAttribute(String uri, String attributeName, String value) throws Asn1Exception {
		if (!startTagOpen) {
			throw new Asn1Exception(35, "no start tag is open for the attribute '" + attributeName + "'");
		}
		StringBuilder attribute = new StringBuilder(" ");
		String prefix = resolvePrefix(uri, true);
		if (prefix != null) {
			attribute.append(prefix).append(':');
		}
		attribute.append(attributeName).append('=');
		appendAttributeValue(attribute, (value == null) ? "" : value);
		write(attribute.toString());
	}

	/**
	 * Writes an attribute whose value is a list, the values separated by the
	 * list separator.
	 */
	public void writeListAttribute(String uri, String attributeName, String[] values) throws Asn1Exception {
		StringBuilder value = new StringBuilder();
		if (values != null) {
			for (int i = 0; i < values.length; i++) {
				if (i > 0) {
					value.append(listSeparator);
				}
				if (values[i] != null) {
					value.append(values[i]);
				}
			}
		}
		writeAttribute(uri, attributeName, value.toString());
	}

	/**
	 * Writes an empty element, such as &lt;true/&gt;, as a value inside the
	 * current element.
	 */
	public void writeEmptyElement(String elementName) throws Asn1Exception {
		startContent();
		write("<" + elementName + "/>");
	}

	// ----------------------------------------------------------------------------
	// content
	// ----------------------------------------------------------------------------

	/**
	 * Writes text as it is, without escaping: a value made of safe
	 * characters, or markup such as a comment.
	 */
	public void writeText(String value) throws Asn1Exception {
		if (value == null || value.length() == 0) {
			return;
		}
		startContent();
		write(value);
	}

	/**
	 * Writes a character string value: '&amp;', '&lt;' and '&gt;' are escaped
	 * and, if controlsAsElements is set, each control character other than
	 * tab and line feed is written as its XER empty element, such as
	 * &lt;nul/&gt; or &lt;cr/&gt;, with controlPrefix when it is not null.
	 */
	public void writeEscapedText(String value, boolean controlsAsElements, String controlPrefix) throws Asn1Exception {
		if (value == null || value.length() == 0) {
			return;
		}
		startContent();
		StringBuilder escaped = new StringBuilder(value.length() + 16);
		appendEscaped(escaped, value, controlsAsElements, controlPrefix);
		write(escaped.toString());
	}

	private static void appendEscaped(StringBuilder target, String value, boolean controlsAsElements, String controlPrefix) {
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (c == '&') {
				target.append("&amp;");
			} else if (c == '<') {
				target.append("&lt;");
			} else if (c == '>') {
				target.append("&gt;");
			} else if (controlsAsElements && ((c < 0x20 && c != '\t' && c != '\n') || c == 0x7f)) {
				target.append('<');
				if (controlPrefix != null && controlPrefix.length() > 0) {
					target.append(controlPrefix).append(':');
				}
				target.append((c == 0x7f) ? "del" : XerScanner.CONTROL_NAMES[c]).append("/>");
			} else {
				target.append(c);
			}
		}
	}

	/**
	 * Writes a value as a CDATA section.
	 */
	public void writeCData(String value) throws Asn1Exception {
		startContent();
		write("<![CDATA[" + value.replace("]]>", "]]]]><![CDATA[>") + "]]>");
	}

	/**
	 * Writes the values of a list separated by the list separator, escaped
	 * as by writeEscapedText when escaped is set.
	 */
	public void writeList(String[] values, boolean escaped) throws Asn1Exception {
		if (values == null || values.length == 0) {
			return;
		}
		startContent();
		StringBuilder list = new StringBuilder();
		for (int i = 0; i < values.length; i++) {
			if (i > 0) {
				list.append(listSeparator);
			}
			if (values[i] == null) {
				continue;
			}
			if (escaped) {
				appendEscaped(list, values[i], true, null);
			} else {
				list.append(values[i]);
			}
		}
		write(list.toString());
	}

	/**
	 * Writes bytes as they are, such as the XML of a contained value.
	 */
	public void writeRaw(byte[] data) throws Asn1Exception {
		if (data == null || data.length == 0) {
			return;
		}
		startContent();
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

	// ----------------------------------------------------------------------------
	// output
	// ----------------------------------------------------------------------------

	/**
	 * Closes an open start tag and marks the current element as having text,
	 * which keeps it on one line.
	 */
	private void startContent() {
		closeStartTag();
		withText[depth] = true;
	}

	private void closeStartTag() {
		if (startTagOpen) {
			write(">");
			startTagOpen = false;
		}
	}

	private void newLine(int level) {
		if (lineSeparator == null || lineSeparator.length() == 0) {
			return;
		}
		StringBuilder indent = new StringBuilder(lineSeparator);
		for (int i = level * indentSpaces; i > 0; i--) {
			indent.append(' ');
		}
		write(indent.toString());
	}

	private void appendAttributeValue(StringBuilder target, String value) {
		char quote = attributeSingleQuoted ? '\'' : '"';
		target.append(quote);
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (c == '&') {
				target.append("&amp;");
			} else if (c == '<') {
				target.append("&lt;");
			} else if (c == quote) {
				target.append(attributeSingleQuoted ? "&apos;" : "&quot;");
			} else if (c == '\t' || c == '\n' || c == '\r') {
				target.append("&#").append((int) c).append(';');
			} else {
				target.append(c);
			}
		}
		target.append(quote);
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
		flushedBytes += buffer.size();
		buffer.reset();
	}

	private static String[] grow(String[] array) {
		String[] larger = new String[array.length * 2];
		System.arraycopy(array, 0, larger, 0, array.length);
		return larger;
	}
}
