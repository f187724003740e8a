package com.quavavo.asn1RT.io;

import com.quavavo.asn1RT.Asn1Exception;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 *<p>
 * The XML pull scanner of the XER decoder. It reads an UTF-8 encoded XML
 * document from an InputStream and reports it event by event, with the event
 * codes of org.xmlpull.v1.XmlPullParser: 1 end of document, 2 start tag,
 * 3 end tag, 4 text, 8 processing instruction, 9 comment and 10 document type
 * declaration.
 * <br/>
 *</p>
 * Text, entity and character references and CDATA sections in a row are
 * reported as one text event with the references resolved. An empty element
 * tag gives a start tag followed by an end tag. Whitespace outside the root
 * element and the XML declaration are not reported. The depth follows
 * XmlPullParser: a start tag and its end tag report the same depth, which
 * counts that element. Namespace URIs are interned, and "" stands for no
 * namespace.
 */
public class XerScanner {

	private static final int START_DOCUMENT = 0;
	private static final int END_DOCUMENT = 1;
	private static final int START_TAG = 2;
	private static final int END_TAG = 3;
	private static final int TEXT = 4;
	private static final int PROCESSING_INSTRUCTION = 8;
	private static final int COMMENT = 9;
	private static final int DOCDECL = 10;
	/** a parsed construct that is not reported */
	private static final int SKIPPED = -1;

	private static final String XML_NAMESPACE = "http://www.w3.org/XML/1998/namespace";
	private static final String XMLNS_NAMESPACE = "http://www.w3.org/2000/xmlns/";

	/**
	 * The names of the characters 0 to 31 when XER writes them as empty
	 * elements, e.g. &lt;nul/&gt; for 0 (X.680). 127 is named "del".
	 */
	static final String[] CONTROL_NAMES = { "nul", "soh", "stx", "etx", "eot",
			"enq", "ack", "bel", "bs", "ht", "lf", "vt", "ff", "cr", "so", "si",
			"dle", "dc1", "dc2", "dc3", "dc4", "nak", "syn", "etb", "can", "em",
			"sub", "esc", "is4", "is3", "is2", "is1" };

	/** The five predefined XML entities. */
	private static final Map<String, String> XML_ENTITIES = new HashMap<>();

	/** The control character names and the predefined XML entities. */
	private static final Map<String, String> ENTITIES = new HashMap<>();

	static {
		XML_ENTITIES.put("lt", "<");
		XML_ENTITIES.put("gt", ">");
		XML_ENTITIES.put("amp", "&");
		XML_ENTITIES.put("quot", "\"");
		XML_ENTITIES.put("apos", "'");
		for (int i = 0; i < CONTROL_NAMES.length; i++) {
			ENTITIES.put(CONTROL_NAMES[i], String.valueOf((char) i));
		}
		ENTITIES.put("del", "\u007f");
		ENTITIES.putAll(XML_ENTITIES);
	}

	/** A pointer to the underlying <code>java.io.InputStream</code>. */
	private final InputStream stream;

	private final byte[] bytes = new byte[8192];
	private int bytePosition;
	private int byteLength;
	private boolean streamEnded;

	/**
	 * Decoded characters not consumed yet, from charPosition to charLength.
	 * charBytes holds the UTF-8 length of each one; the low surrogate of a
	 * pair counts 0 bytes.
	 */
	private char[] chars = new char[512];
	private byte[] charBytes = new byte[512];
	private int charPosition;
	private int charLength;

	private boolean ignoringUTF8ParsingError;
	private boolean extendedEncoding;
	private boolean extendedSyntax;

	private int usedBytes;
	private int usedChars;
	private int line;
	private int column;
	private int previousChar;

	private int eventType;
	private String name;
	private String namespace;
	private String text;
	private boolean emptyElementTag;
	private final StringBuilder textBuffer = new StringBuilder();

	private int attributeCount;
	private String[] attributeQNames = new String[8];
	private String[] attributeNames = new String[8];
	private String[] attributeNamespaces = new String[8];
	private String[] attributeValues = new String[8];

	/** open elements, indexed by depth from 1 */
	private int depth;
	private String[] elementQNames = new String[16];
	private String[] elementNames = new String[16];
	private String[] elementNamespaces = new String[16];
	/** number of namespace bindings in scope before the element's own declarations */
	private int[] elementBindingCounts = new int[16];

	/** namespace bindings in scope, innermost last; the first two are xml and xmlns */
	private String[] bindingPrefixes = new String[16];
	private String[] bindingUris = new String[16];
	private int bindingCount;

	private boolean recording;
	private final StringBuilder recorded = new StringBuilder();
	/** the source text of the event being read, kept while recording */
	private final StringBuilder eventSource = new StringBuilder();
	private boolean capturing;
	/**
	 * Where the namespace declarations of the enclosing elements go in the
	 * recorded text: after the name of its first start tag, or -1.
	 */
	private int recordedInsertOffset;
	private String[] recordedPrefixes = new String[0];
	private String[] recordedUris = new String[0];

	/**
	 * Creates a new instance of the XerScanner class.
	 * 
	 * @param aStream
	 *            the UTF-8 encoded XML document.
	 */
	public XerScanner(InputStream aStream) {
		this.stream = aStream;
		reset();
	}

	/**
	 * Starts a new document at the current position of the stream. The
	 * characters already read from the stream and not consumed are kept.
	 */
	public void reset() {
		eventType = START_DOCUMENT;
		name = null;
		namespace = "";
		text = null;
		emptyElementTag = false;
		attributeCount = 0;
		depth = 0;
		bindingPrefixes[0] = "xml";
		bindingUris[0] = XML_NAMESPACE;
		bindingPrefixes[1] = "xmlns";
		bindingUris[1] = XMLNS_NAMESPACE;
		bindingCount = 2;
		recording = false;
		recorded.setLength(0);
		recordedInsertOffset = -1;
		usedBytes = 0;
		usedChars = 0;
		line = 1;
		column = 0;
		previousChar = -1;
	}

	/**
	 * With extended encoding, a document type declaration is reported as an
	 * event 10; otherwise it is skipped.
	 */
	public void setExtendedEncoding(boolean extendedEncoding) {
		this.extendedEncoding = extendedEncoding;
	}

	/**
	 * With extended syntax, a namespace prefix that is not declared is an
	 * error; otherwise its name is taken as being in no namespace.
	 */
	public void setExtendedSyntax(boolean extendedSyntax) {
		this.extendedSyntax = extendedSyntax;
	}

	/**
	 * When set, a byte that is not valid UTF-8 is read as the ISO-8859-1
	 * character of the same value instead of failing.
	 */
	public void setIgnoringUTF8ParsingError(boolean ignoringUTF8ParsingError) {
		this.ignoringUTF8ParsingError = ignoringUTF8ParsingError;
	}

	/**
	 * Starts or stops recording the source text of the events read. Starting
	 * a recording that was stopped clears the recorded text; starting one that
	 * runs changes nothing. Whitespace, comments, processing instructions and
	 * end tags read while nothing has been recorded yet are left out, so a
	 * recording started on a start tag holds the next element without the
	 * indentation before it.
	 */
	public void setRecording(boolean recording) {
		if (recording && !this.recording) {
			recorded.setLength(0);
			recordedInsertOffset = -1;
		}
		this.recording = recording;
	}

	/**
	 * Returns the source text recorded since the recording was started.
	 */
	public String getRecordedText() {
		return recorded.toString();
	}

	/**
	 * Returns the recorded element as a document of its own: the namespace
	 * declarations of the enclosing elements that it may use are added to its
	 * start tag. With a tag, the recorded text is wrapped in an element of that
	 * name, in the namespace uri with the prefix prefix, which then carries
	 * these declarations.
	 * 
	 * @param tag
	 *            the name of the wrapping element, or null for none.
	 * @param uri
	 *            the namespace of the wrapping element, or null.
	 * @param prefix
	 *            the prefix of the wrapping element, or null.
	 */
	public String getRecordedElement(String tag, String uri, String prefix) {
		if (tag == null) {
			if (recordedInsertOffset < 0) {
				return recorded.toString();
			}
			StringBuilder element = new StringBuilder(recorded);
			element.insert(recordedInsertOffset, formatDeclarations(null));
			return element.toString();
		}
		boolean hasNamespace = uri != null && uri.length() > 0;
		String wrapperPrefix = (hasNamespace && prefix != null) ? prefix : "";
		String qName = (wrapperPrefix.length() > 0) ? wrapperPrefix + ":" + tag : tag;
		StringBuilder element = new StringBuilder();
		element.append('<').append(qName);
		if (hasNamespace) {
			appendDeclaration(element, wrapperPrefix, uri);
		}
		if (recordedInsertOffset >= 0) {
			element.append(formatDeclarations(hasNamespace ? wrapperPrefix : null));
		}
		element.append('>').append(recorded).append("</").append(qName).append('>');
		return element.toString();
	}

	/**
	 * Formats the declarations kept for the recorded element, leaving out the
	 * one of the prefix excluded.
	 */
	private String formatDeclarations(String excluded) {
		StringBuilder declarations = new StringBuilder();
		for (int i = 0; i < recordedPrefixes.length; i++) {
			if (!recordedPrefixes[i].equals(excluded)) {
				appendDeclaration(declarations, recordedPrefixes[i], recordedUris[i]);
			}
		}
		return declarations.toString();
	}

	private static void appendDeclaration(StringBuilder target, String prefix, String uri) {
		target.append(" xmlns");
		if (prefix.length() > 0) {
			target.append(':').append(prefix);
		}
		target.append("=\"");
		for (int i = 0; i < uri.length(); i++) {
			char c = uri.charAt(i);
			if (c == '&') {
				target.append("&amp;");
			} else if (c == '<') {
				target.append("&lt;");
			} else if (c == '"') {
				target.append("&quot;");
			} else {
				target.append(c);
			}
		}
		target.append('"');
	}

	/**
	 * Reads the next event and returns its code.
	 */
	public int next() throws Asn1Exception {
		if (eventType == END_DOCUMENT) {
			return END_DOCUMENT;
		}
		if (eventType == START_TAG && emptyElementTag) {
			// the end of an empty element tag, which has no source text of its own
			emptyElementTag = false;
			attributeCount = 0;
			eventType = END_TAG;
			return END_TAG;
		}
		if (eventType == END_TAG) {
			bindingCount = elementBindingCounts[depth];
			depth--;
		}
		if (eventType == START_DOCUMENT && peek(0) == 0xfeff) {
			// byte order mark
			read();
		}
		while (true) {
			capturing = recording;
			eventSource.setLength(0);
			int type = readEvent();
			if (type == SKIPPED || (type == TEXT && depth == 0 && isBlank(text))) {
				continue;
			}
			if (type == TEXT && depth == 0) {
				throw error("text outside the root element");
			}
			eventType = type;
			if (type != START_TAG) {
				attributeCount = 0;
				emptyElementTag = false;
			}
			if (type != START_TAG && type != END_TAG) {
				name = null;
				namespace = "";
			}
			if (recording) {
				record(type);
			}
			capturing = false;
			return type;
		}
	}

	/**
	 * Appends the source text of the event just read to the recorded text.
	 */
	private void record(int type) {
		if (recorded.length() == 0
				&& (type == END_TAG || type == COMMENT || type == PROCESSING_INSTRUCTION
						|| type == DOCDECL || type == END_DOCUMENT || (type == TEXT && isBlank(text)))) {
			return;
		}
		if (type == START_TAG && recordedInsertOffset < 0) {
			recordedInsertOffset = recorded.length() + 1 + elementQNames[depth].length();
			keepInheritedDeclarations();
		}
		recorded.append(eventSource);
	}

	/**
	 * Keeps the namespace bindings that the current element inherits from the
	 * enclosing ones and does not declare itself, one per prefix.
	 */
	private void keepInheritedDeclarations() {
		int inherited = elementBindingCounts[depth];
		String[] prefixes = new String[inherited];
		String[] uris = new String[inherited];
		int count = 0;
		for (int i = inherited - 1; i >= 2; i--) {
			String prefix = bindingPrefixes[i];
			boolean known = false;
			for (int j = elementBindingCounts[depth]; j < bindingCount && !known; j++) {
				known = bindingPrefixes[j].equals(prefix);
			}
			for (int j = 0; j < count && !known; j++) {
				known = prefixes[j].equals(prefix);
			}
			if (!known && (prefix.length() > 0 || bindingUris[i].length() > 0)) {
				prefixes[count] = prefix;
				uris[count] = bindingUris[i];
				count++;
			}
		}
		recordedPrefixes = new String[count];
		recordedUris = new String[count];
		System.arraycopy(prefixes, 0, recordedPrefixes, 0, count);
		System.arraycopy(uris, 0, recordedUris, 0, count);
	}

	/**
	 * Reads one construct of the document and returns its event code, or
	 * SKIPPED for one that is not reported.
	 */
	private int readEvent() throws Asn1Exception {
		int c = peek(0);
		if (c < 0) {
			if (depth > 0) {
				throw error("unexpected end of document inside <" + elementQNames[depth] + ">");
			}
			return END_DOCUMENT;
		}
		if (c != '<' || startsWith("<![CDATA[")) {
			return readText();
		}
		int c1 = peek(1);
		if (c1 == '/') {
			return readEndTag();
		}
		if (c1 == '?') {
			return readProcessingInstruction();
		}
		if (c1 == '!') {
			if (startsWith("<!--")) {
				return readComment();
			}
			if (startsWith("<!DOCTYPE")) {
				return readDoctype();
			}
			throw error("unexpected markup");
		}
		return readStartTag();
	}

	private int readText() throws Asn1Exception {
		textBuffer.setLength(0);
		while (true) {
			int c = peek(0);
			if (c < 0) {
				break;
			}
			if (c == '<') {
				if (!startsWith("<![CDATA[")) {
					break;
				}
				skip(9);
				while (!startsWith("]]>")) {
					int d = read();
					if (d < 0) {
						throw error("unterminated CDATA section");
					}
					appendNormalized(textBuffer, d);
				}
				skip(3);
			} else if (c == '&') {
				read();
				textBuffer.append(readReference());
			} else {
				appendNormalized(textBuffer, read());
			}
		}
		text = textBuffer.toString();
		return TEXT;
	}

	/**
	 * Appends a text character, with a line end "\r\n" or "\r" read as "\n".
	 */
	private void appendNormalized(StringBuilder target, int c) throws Asn1Exception {
		if (c == '\r') {
			if (peek(0) == '\n') {
				read();
			}
			c = '\n';
		}
		target.append((char) c);
	}

	/**
	 * Reads an entity or character reference after its '&amp;' and returns the
	 * characters it stands for.
	 */
	private String readReference() throws Asn1Exception {
		StringBuilder reference = new StringBuilder();
		while (true) {
			int c = read();
			if (c < 0 || c == '<' || isSpace(c)) {
				throw error("unterminated reference &" + reference);
			}
			if (c == ';') {
				break;
			}
			reference.append((char) c);
		}
		String value = resolveReference(reference.toString());
		if (value == null) {
			throw error("unknown reference &" + reference + ";");
		}
		return value;
	}

	/**
	 * Returns the characters of a reference given without '&amp;' and ';', or
	 * null if it is unknown.
	 */
	private static String resolveReference(String reference) {
		if (reference.startsWith("#")) {
			try {
				int codePoint;
				if (reference.startsWith("#x")) {
					codePoint = Integer.parseInt(reference.substring(2), 16);
				} else {
					codePoint = Integer.parseInt(reference.substring(1));
				}
				return new String(Character.toChars(codePoint));
			} catch (IllegalArgumentException e) {
				return null;
			}
		}
		return XML_ENTITIES.get(reference);
	}

	private int readStartTag() throws Asn1Exception {
		read();
		String qName = readName();
		attributeCount = 0;
		emptyElementTag = false;
		while (true) {
			boolean spaced = skipSpaces();
			int c = peek(0);
			if (c == '/') {
				read();
				expect('>');
				emptyElementTag = true;
				break;
			}
			if (c == '>') {
				read();
				break;
			}
			if (!spaced) {
				throw error("malformed start tag <" + qName + ">");
			}
			String attributeQName = readName();
			skipSpaces();
			expect('=');
			skipSpaces();
			int quote = read();
			if (quote != '"' && quote != '\'') {
				throw error("attribute value of " + attributeQName + " is not quoted");
			}
			addAttribute(attributeQName, readAttributeValue(quote));
		}

		depth++;
		if (depth == elementQNames.length) {
			elementQNames = grow(elementQNames);
			elementNames = grow(elementNames);
			elementNamespaces = grow(elementNamespaces);
			int[] counts = new int[depth * 2];
			System.arraycopy(elementBindingCounts, 0, counts, 0, depth);
			elementBindingCounts = counts;
		}
		elementBindingCounts[depth] = bindingCount;

		// namespace declarations first, since they apply to the tag itself
		int kept = 0;
		for (int i = 0; i < attributeCount; i++) {
			String attributeQName = attributeQNames[i];
			if (attributeQName.equals("xmlns")) {
				bind("", attributeValues[i]);
			} else if (attributeQName.startsWith("xmlns:")) {
				bind(attributeQName.substring(6), attributeValues[i]);
			} else {
				attributeQNames[kept] = attributeQName;
				attributeValues[kept] = attributeValues[i];
				kept++;
			}
		}
		attributeCount = kept;
		for (int i = 0; i < attributeCount; i++) {
			String attributeQName = attributeQNames[i];
			int colon = attributeQName.indexOf(':');
			attributeNames[i] = (colon < 0) ? attributeQName : attributeQName.substring(colon + 1);
			attributeNamespaces[i] = (colon < 0) ? "" : resolvePrefix(attributeQName.substring(0, colon));
		}

		int colon = qName.indexOf(':');
		name = (colon < 0) ? qName : qName.substring(colon + 1);
		namespace = resolvePrefix((colon < 0) ? "" : qName.substring(0, colon));
		elementQNames[depth] = qName;
		elementNames[depth] = name;
		elementNamespaces[depth] = namespace;
		return START_TAG;
	}

	private void addAttribute(String qName, String value) {
		if (attributeCount == attributeQNames.length) {
			attributeQNames = grow(attributeQNames);
			attributeNames = grow(attributeNames);
			attributeNamespaces = grow(attributeNamespaces);
			attributeValues = grow(attributeValues);
		}
		attributeQNames[attributeCount] = qName;
		attributeValues[attributeCount] = value;
		attributeCount++;
	}

	/**
	 * Reads an attribute value after its opening quote. References are
	 * resolved and each whitespace character or line end becomes a space.
	 */
	private String readAttributeValue(int quote) throws Asn1Exception {
		StringBuilder value = new StringBuilder();
		while (true) {
			int c = read();
			if (c < 0 || c == '<') {
				throw error("unterminated attribute value");
			}
			if (c == quote) {
				return value.toString();
			}
			if (c == '&') {
				value.append(readReference());
			} else if (isSpace(c)) {
				if (c == '\r' && peek(0) == '\n') {
					read();
				}
				value.append(' ');
			} else {
				value.append((char) c);
			}
		}
	}

	private void bind(String prefix, String uri) {
		if (bindingCount == bindingPrefixes.length) {
			bindingPrefixes = grow(bindingPrefixes);
			bindingUris = grow(bindingUris);
		}
		bindingPrefixes[bindingCount] = prefix;
		bindingUris[bindingCount] = uri.intern();
		bindingCount++;
	}

	/**
	 * Returns the namespace bound to a prefix of a name read, "" for none.
	 */
	private String resolvePrefix(String prefix) throws Asn1Exception {
		String uri = lookupNamespace(prefix);
		if (uri == null) {
			if (extendedSyntax) {
				throw error("undeclared namespace prefix " + prefix);
			}
			return "";
		}
		return uri;
	}

	/**
	 * Returns the namespace bound to a prefix in scope, "" for the default
	 * namespace when none is declared, or null for an unbound prefix.
	 */
	private String lookupNamespace(String prefix) {
		for (int i = bindingCount - 1; i >= 0; i--) {
			if (bindingPrefixes[i].equals(prefix)) {
				return bindingUris[i];
			}
		}
		return (prefix.length() == 0) ? "" : null;
	}

	private int readEndTag() throws Asn1Exception {
		skip(2);
		String qName = readName();
		skipSpaces();
		expect('>');
		if (depth == 0 || !qName.equals(elementQNames[depth])) {
			throw error("unexpected end tag </" + qName + ">");
		}
		name = elementNames[depth];
		namespace = elementNamespaces[depth];
		return END_TAG;
	}

	private int readProcessingInstruction() throws Asn1Exception {
		skip(2);
		textBuffer.setLength(0);
		while (!startsWith("?>")) {
			int c = read();
			if (c < 0) {
				throw error("unterminated processing instruction");
			}
			appendNormalized(textBuffer, c);
		}
		skip(2);
		text = textBuffer.toString();
		int end = 0;
		while (end < text.length() && !isSpace(text.charAt(end))) {
			end++;
		}
		// the XML declaration
		if (text.substring(0, end).equalsIgnoreCase("xml")) {
			return SKIPPED;
		}
		return PROCESSING_INSTRUCTION;
	}

	private int readComment() throws Asn1Exception {
		skip(4);
		textBuffer.setLength(0);
		while (!startsWith("-->")) {
			int c = read();
			if (c < 0) {
				throw error("unterminated comment");
			}
			appendNormalized(textBuffer, c);
		}
		skip(3);
		text = textBuffer.toString();
		return COMMENT;
	}

	/**
	 * Reads a document type declaration, internal subset included.
	 */
	private int readDoctype() throws Asn1Exception {
		skip(2);
		textBuffer.setLength(0);
		int brackets = 0;
		int quote = -1;
		while (true) {
			int c = read();
			if (c < 0) {
				throw error("unterminated document type declaration");
			}
			if (quote >= 0) {
				if (c == quote) {
					quote = -1;
				}
			} else if (c == '"' || c == '\'') {
				quote = c;
			} else if (c == '[') {
				brackets++;
			} else if (c == ']') {
				brackets--;
			} else if (c == '>' && brackets <= 0) {
				break;
			}
			textBuffer.append((char) c);
		}
		text = textBuffer.toString();
		return extendedEncoding ? DOCDECL : SKIPPED;
	}

	private String readName() throws Asn1Exception {
		StringBuilder qName = new StringBuilder();
		while (true) {
			int c = peek(0);
			if (c < 0 || isSpace(c) || "/>=<\"'?!&".indexOf(c) >= 0) {
				break;
			}
			qName.append((char) read());
		}
		if (qName.length() == 0) {
			throw error("name expected");
		}
		return qName.toString();
	}

	private boolean skipSpaces() throws Asn1Exception {
		boolean skipped = false;
		while (isSpace(peek(0))) {
			read();
			skipped = true;
		}
		return skipped;
	}

	private void expect(char expected) throws Asn1Exception {
		int c = read();
		if (c != expected) {
			throw error("'" + expected + "' expected");
		}
	}

	private boolean startsWith(String prefix) throws Asn1Exception {
		for (int i = 0; i < prefix.length(); i++) {
			if (peek(i) != prefix.charAt(i)) {
				return false;
			}
		}
		return true;
	}

	private void skip(int count) throws Asn1Exception {
		for (int i = 0; i < count; i++) {
			read();
		}
	}

	private static boolean isSpace(int c) {
		return c == ' ' || c == '\t' || c == '\n' || c == '\r';
	}

	private static boolean isBlank(String value) {
		for (int i = 0; i < value.length(); i++) {
			if (!isSpace(value.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	private static String[] grow(String[] array) {
		String[] larger = new String[array.length * 2];
		System.arraycopy(array, 0, larger, 0, array.length);
		return larger;
	}

	private Asn1Exception error(String message) {
		return new Asn1Exception(35, "malformed XML: " + message + " (position:" + getPositionDescription() + ")");
	}

	// ----------------------------------------------------------------------------
	// char stream
	// ----------------------------------------------------------------------------

	/**
	 * Consumes the next character and returns it, or -1 at the end of the
	 * stream.
	 */
	private int read() throws Asn1Exception {
		int c = peek(0);
		if (c < 0) {
			return -1;
		}
		usedBytes += charBytes[charPosition];
		usedChars++;
		charPosition++;
		if (c == '\n' && previousChar == '\r') {
			// the line was counted with the '\r'
		} else if (c == '\n' || c == '\r') {
			line++;
			column = 0;
		} else {
			column++;
		}
		previousChar = c;
		if (capturing) {
			eventSource.append((char) c);
		}
		return c;
	}

	/**
	 * Returns the character offset characters ahead without consuming it, or
	 * -1 past the end of the stream.
	 */
	private int peek(int offset) throws Asn1Exception {
		while (charLength - charPosition <= offset) {
			if (!decodeCharacter()) {
				return -1;
			}
		}
		return chars[charPosition + offset];
	}

	/**
	 * Decodes the next UTF-8 sequence of the stream into the character
	 * buffer. Returns false at the end of the stream.
	 */
	private boolean decodeCharacter() throws Asn1Exception {
		int lead = readByte();
		if (lead < 0) {
			return false;
		}
		int length;
		int codePoint;
		if (lead < 0x80) {
			addChar((char) lead, 1);
			return true;
		} else if (lead >= 0xc2 && lead < 0xe0) {
			length = 2;
			codePoint = lead & 0x1f;
		} else if (lead >= 0xe0 && lead < 0xf0) {
			length = 3;
			codePoint = lead & 0x0f;
		} else if (lead >= 0xf0 && lead < 0xf5) {
			length = 4;
			codePoint = lead & 0x07;
		} else {
			addMalformed(new int[] { lead }, 1);
			return true;
		}
		int[] sequence = new int[length];
		sequence[0] = lead;
		for (int i = 1; i < length; i++) {
			int next = readByte();
			if (next < 0) {
				addMalformed(sequence, i);
				return true;
			}
			sequence[i] = next;
			if ((next & 0xc0) != 0x80) {
				addMalformed(sequence, i + 1);
				return true;
			}
			codePoint = (codePoint << 6) | (next & 0x3f);
		}
		if ((length == 3 && (codePoint < 0x800 || (codePoint >= 0xd800 && codePoint < 0xe000)))
				|| (length == 4 && (codePoint < 0x10000 || codePoint > 0x10ffff))) {
			addMalformed(sequence, length);
			return true;
		}
		if (codePoint < 0x10000) {
			addChar((char) codePoint, length);
		} else {
			addChar(Character.highSurrogate(codePoint), length);
			addChar(Character.lowSurrogate(codePoint), 0);
		}
		return true;
	}

	/**
	 * Adds the bytes of an invalid UTF-8 sequence as ISO-8859-1 characters,
	 * or fails unless UTF-8 errors are ignored.
	 */
	private void addMalformed(int[] sequence, int count) {
		if (!ignoringUTF8ParsingError) {
			throw new Asn1Exception(21, "invalid UTF-8 byte 0x" + Integer.toHexString(sequence[0])
					+ " after " + usedBytes + " bytes (position:" + getPositionDescription() + ")");
		}
		for (int i = 0; i < count; i++) {
			addChar((char) sequence[i], 1);
		}
	}

	private void addChar(char c, int byteCount) {
		if (charLength == chars.length) {
			if (charPosition > 0) {
				System.arraycopy(chars, charPosition, chars, 0, charLength - charPosition);
				System.arraycopy(charBytes, charPosition, charBytes, 0, charLength - charPosition);
				charLength -= charPosition;
				charPosition = 0;
			} else {
				char[] largerChars = new char[chars.length * 2];
				byte[] largerBytes = new byte[chars.length * 2];
				System.arraycopy(chars, 0, largerChars, 0, charLength);
				System.arraycopy(charBytes, 0, largerBytes, 0, charLength);
				chars = largerChars;
				charBytes = largerBytes;
			}
		}
		chars[charLength] = c;
		charBytes[charLength] = (byte) byteCount;
		charLength++;
	}

	private int readByte() throws Asn1Exception {
		while (bytePosition == byteLength) {
			if (streamEnded) {
				return -1;
			}
			int count;
			try {
				count = stream.read(bytes, 0, bytes.length);
			} catch (IOException ioex) {
				throw new Asn1Exception(46, ioex.getMessage(), ioex);
			}
			if (count < 0) {
				streamEnded = true;
				return -1;
			}
			bytePosition = 0;
			byteLength = count;
		}
		return bytes[bytePosition++] & 0xff;
	}

	// ----------------------------------------------------------------------------
	// current event
	// ----------------------------------------------------------------------------

	/**
	 * Returns the code of the current event, 0 before the first one.
	 */
	public int getEventType() {
		return eventType;
	}

	/**
	 * Returns the depth of the current event: the number of open elements,
	 * with a start tag counting its element and an end tag still counting it.
	 */
	public int getDepth() {
		return depth;
	}

	/**
	 * Moves from a start tag to its end tag, past all the content. On another
	 * event it does nothing.
	 */
	public void skipElement() throws Asn1Exception {
		if (eventType != START_TAG) {
			return;
		}
		int elementDepth = depth;
		while (true) {
			int type = next();
			if (type == END_TAG && depth == elementDepth) {
				return;
			}
		}
	}

	/**
	 * Moves from an empty element tag to its end tag, which then is the
	 * current event with the same name. On another event it does nothing.
	 */
	public void skipEmptyElementEnd() throws Asn1Exception {
		if (isEmptyElementTag()) {
			next();
		}
	}

	/**
	 * Returns the local name of the current start or end tag, or null.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Returns the namespace of the current start or end tag, "" for none.
	 */
	public String getNamespace() {
		return namespace;
	}

	/**
	 * Returns the text of the current text event, the content of the current
	 * comment, processing instruction or document type declaration, or null.
	 */
	public String getText() {
		return (eventType == TEXT || eventType == COMMENT || eventType == PROCESSING_INSTRUCTION
				|| eventType == DOCDECL) ? text : null;
	}

	/**
	 * Appends the text of the current event to value.
	 */
	public void appendText(StringBuilder value) {
		String current = getText();
		if (current != null) {
			value.append(current);
		}
	}

	/**
	 * Tells whether the current event is a text made of whitespace only.
	 */
	public boolean isWhitespace() {
		return eventType == TEXT && isBlank(text);
	}

	/**
	 * Tells whether the current event is the start of an empty element tag,
	 * such as &lt;true/&gt;.
	 */
	public boolean isEmptyElementTag() {
		return eventType == START_TAG && emptyElementTag;
	}

	/**
	 * Returns the number of attributes of the current start tag, namespace
	 * declarations excluded.
	 */
	public int getAttributeCount() {
		return attributeCount;
	}

	/**
	 * Returns the local name of an attribute of the current start tag.
	 */
	public String getAttributeName(int index) {
		return attributeNames[index];
	}

	/**
	 * Returns the namespace of an attribute of the current start tag, "" for
	 * none.
	 */
	public String getAttributeNamespace(int index) {
		return attributeNamespaces[index];
	}

	/**
	 * Returns the value of an attribute of the current start tag.
	 */
	public String getAttributeValue(int index) {
		return attributeValues[index];
	}

	/**
	 * Returns the value of the attribute of the current start tag with the
	 * local name attributeName in the namespace uri (null for none), or null if
	 * it is absent.
	 */
	public String findAttributeValue(String uri, String attributeName) {
		String attributeNamespace = (uri == null) ? "" : uri;
		for (int i = 0; i < attributeCount; i++) {
			if (attributeNames[i].equals(attributeName) && attributeNamespaces[i].equals(attributeNamespace)) {
				return attributeValues[i];
			}
		}
		return null;
	}

	/**
	 * Returns the part of a qualified name after its prefix.
	 */
	public String getLocalPart(String qName) {
		if (qName == null) {
			return null;
		}
		return qName.substring(qName.indexOf(':') + 1);
	}

	/**
	 * Returns the namespace in scope for the prefix of a qualified name, the
	 * default namespace ("" for none) when it has no prefix, or null when its
	 * prefix is not declared.
	 */
	public String getQNameNamespace(String qName) {
		if (qName == null) {
			return null;
		}
		int colon = qName.indexOf(':');
		return lookupNamespace((colon < 0) ? "" : qName.substring(0, colon));
	}

	/**
	 * Returns the namespace bound to a prefix in scope, or null if it is not
	 * declared.
	 */
	public String getNamespaceForPrefix(String prefix) {
		return lookupNamespace((prefix == null) ? "" : prefix);
	}

	/**
	 * Describes the position reached in the document, e.g. "line 3, column 12".
	 */
	public String getPositionDescription() {
		return "line " + line + ", column " + column;
	}

	/**
	 * Returns the number of bytes read from the stream for the events so far.
	 */
	public int getUsedBytes() {
		return usedBytes;
	}

	/**
	 * Returns the number of characters read for the events so far.
	 */
	public int getUsedChars() {
		return usedChars;
	}

	// ----------------------------------------------------------------------------
	// XER escapes
	// ----------------------------------------------------------------------------

	/**
	 * Returns the character that an XER empty element such as &lt;nul/&gt;, or
	 * a predefined XML entity such as "lt", stands for.
	 * 
	 * @throws Asn1Exception
	 *             (57) if the name is unknown.
	 */
	public static String resolveEntity(String entityName) throws Asn1Exception {
		String value = ENTITIES.get(entityName);
		if (value == null) {
			throw new Asn1Exception(57, "unknown character name '" + entityName + "'");
		}
		return value;
	}

	/**
	 * Resolves the escapes left in a value: entity and character references
	 * such as "&amp;amp;" or "&amp;#10;", and XER control character elements
	 * such as "&lt;nul/&gt;", with or without a prefix. Anything else is kept
	 * as it is.
	 */
	public static String unescape(String value) {
		if (value == null || (value.indexOf('&') < 0 && value.indexOf('<') < 0)) {
			return value;
		}
		StringBuilder result = new StringBuilder(value.length());
		int i = 0;
		while (i < value.length()) {
			char c = value.charAt(i);
			String resolved = null;
			int end = -1;
			if (c == '&') {
				end = value.indexOf(';', i);
				if (end > i) {
					resolved = resolveReference(value.substring(i + 1, end));
				}
			} else if (c == '<') {
				end = value.indexOf("/>", i);
				if (end > i) {
					String elementName = value.substring(i + 1, end);
					elementName = elementName.substring(elementName.indexOf(':') + 1);
					resolved = ENTITIES.get(elementName);
					end++;
				}
			}
			if (resolved == null) {
				result.append(c);
				i++;
			} else {
				result.append(resolved);
				i = end + 1;
			}
		}
		return result.toString();
	}
}
