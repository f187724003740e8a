package com.quavavo.asn1RT.io;

import com.quavavo.asn1RT.Asn1Exception;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

/**
 * The TextReader class parses JSON-like text character by character, keeping
 * track of the current line and column.
 */
public class TextReader {

	/** current character count */
	private int charCount;

	/** is set when EOF has been reached */
	private boolean atEof;

	/** is set if we have to step back */
	private boolean pushedBack;

	/** source */
	private Reader reader;

	/** last read character */
	private char lastChar;

	/** column in the string */
	private int column;

	/** line in the string */
	private int line;

	/**
	 * Constructor
	 * 
	 * @param in
	 *            an input stream, which is expected to be interpreted as an
	 *            UTF8 stream.
	 */
	public TextReader(InputStream in) throws UnsupportedEncodingException {
		// The charset is named "UTF8". An unknown name raises UnsupportedEncodingException.
		this(new InputStreamReader(in, "UTF8"));
	}

	/**
	 * Constructor
	 * 
	 * @param inputReader
	 *            input reader
	 */
	public TextReader(Reader inputReader) {
		if (!(inputReader.markSupported())) {
			inputReader = new BufferedReader(inputReader);
		}
		reader = inputReader;
		atEof = false;
		pushedBack = false;
		lastChar = 0;
		charCount = 0;
		// Line and column are 1-based. Column 0 marks a line-feed character itself.
		column = 1;
		line = 1;
	}

	// ----------------------------------------------------------------------------
	// error handling
	// ----------------------------------------------------------------------------

	/**
	 * Creates a new Asn1Exception for this TextReader
	 * 
	 * @param text
	 *            the message string
	 * @return the newly created Asn1Exception
	 */
	private Asn1Exception createError(String text) {
		// All parse errors from this reader use code 65.
		return new Asn1Exception(65, text);
	}

	/**
	 * Reads exactly count chars and returns them in a String.
	 * 
	 * @return The read characters in a String.
	 * @param count
	 *            Number of chars.
	 * @exception Asn1Exception
	 *                If an error occurs or if the number of chars read is not
	 *                count.
	 */
	private String readChars(int count) throws Asn1Exception {
		if (count == 0) {
			return "";
		}
		char[] buffer = new char[count];
		char c;
		for (int i = 0; i < count; i++) {
			c = readChar();
			buffer[i] = c;
			// readChar returns 0 at end of input, so the shortage shows up only after the read
			// that hit the end.
			if (isAtEof()) {
				throw createError("not enough characters to be read (needing "
						+ count + ")");
			}
		}
		return new String(buffer);
	}

	/**
	 * Reads a quoted string ended by the quote char.
	 * 
	 * @param quote
	 *            terminating quote char
	 */
	private String readQuotedString(char quote) throws Asn1Exception {
		char c;
		StringBuilder sb = new StringBuilder();

		for (;;) {
			c = readChar();
			switch (c) {
			// readChar returns 0 at end of input, so a string with no closing quote stops here
			// instead of looping.
			case 0:
			case '\n':
			case '\r':
				throw createError("unterminated string");
			case '\\':
				c = readChar();
				switch (c) {
				// These escapes stand for themselves, and c already holds that character.
				case '"':
				case '\\':
				case '\'':
				case '/':
					break;
				case 'b':
					c = '\b';
					break;
				case 'f':
					c = '\f';
					break;
				case 'n':
					c = '\n';
					break;
				case 'r':
					c = '\r';
					break;
				case 't':
					c = '\t';
					break;
				case 'u':
					String s = readChars(4);
					try {
						c = (char) (Integer.parseInt(s, 16));
					} catch (NumberFormatException ex) {
						throw createError("illegal escape \\u" + s);
					}
					break;
				default:
					throw createError("illegal escape " + c);
				}
				break;
			default:
				// Only the opening quote character ends the string. For example, in a
				// single-quoted string a '"' is content.
				if (c == quote) {
					return sb.toString();
				}
			}
			sb.append(c);
		}
	}

	// ----------------------------------------------------------------------------
	// char stream
	// ----------------------------------------------------------------------------

	/**
	 * Returns true if actual position is at the end of the stream.
	 */
	private boolean isAtEof() {
		// A pushed-back character still has to be delivered, so end of input is reported only once
		// it has been consumed.
		return atEof && !pushedBack;
	}

	/**
	 * Reads the next character in the stream.
	 */
	private char readChar() throws Asn1Exception {
		int next;

		if (pushedBack) {
			pushedBack = false;
			next = lastChar;
		} else {
			try {
				next = reader.read();
			} catch (IOException ex) {
				throw new Asn1Exception(46,
						ex.getMessage(), ex);
			}
			// read() returns -1 at end of input. A NUL character, which reads as 0, is also
			// treated as end, and from then on 0 is returned.
			if (next <= 0) {
				atEof = true;
				next = 0;
			}
		}
		// A pushed-back character is counted again when re-read, because unreadChar decremented
		// the count.
		charCount++;

		// A carriage return bumps the line when the character after it is read. In "\r\n" the line
		// feed does not bump it again, so the pair counts as one line break.
		if (lastChar == '\r') {
			line++;
			column = (next == '\n') ? 0 : 1;
		} else {
			if (next == '\n') {
				line++;
				column = 0;
			} else {
				column++;
			}
		}
		lastChar = (char) next;
		return lastChar;
	}

	/**
	 * Returns the char count of the String.
	 */
	public int getCharCount() {
		return charCount;
	}

	// ----------------------------------------------------------------------------
	// parsing api
	// ----------------------------------------------------------------------------

	/**
	 * Expects to read the opening quote of a String and reads the String.
	 * 
	 * @param expected
	 *            the expected quote char
	 * @return the value of the String
	 */
	public String expectQuotedString(char expected) throws Asn1Exception {
		char c = readNonSpace();
		if (c != expected) {
			throw createError("expected a '" + expected + "' found '" + c
					+ "'");
		}
		return readQuotedString(c);
	}

	/**
	 * Getter method for the description property.
	 * 
	 * Returns a string with the current line and column.
	 * 
	 * @return the description string
	 */
	public String getDescription() {
		return toString();
	}

	/**
	 * Pushes back the last read character.
	 */
	public void unreadChar() throws Asn1Exception {
		// Only one character of pushback is held. A count of zero means nothing has been read yet.
		if (pushedBack || charCount <= 0) {
			throw new Asn1Exception(65,
					"stepping back two steps is not supported");
		}
		charCount--;
		column--;
		pushedBack = true;
		atEof = false;
	}

	/**
	 * Returns the next non space character and consumes it.
	 * 
	 * @return the read character
	 */
	public char readNonSpace() throws Asn1Exception {
		char result;
		// Every character up to 32 (space and control characters) is skipped. The loop stops on 0,
		// so end of input ends it too.
		do {
			result = readChar();
		} while ((result != 0) && (result <= 32));
		return result;
	}

	/**
	 * Reads and returns a quoted value.
	 * 
	 * @return the value
	 */
	public String readQuotedValue() throws Asn1Exception {
		char c = readNonSpace();
		if (c != '"' && c != '\'') {
			throw createError("should be a quoted string");
		}
		return readQuotedString(c);
	}

	/**
	 * Expects to read the initial of an object.
	 */
	public void expectOpenBrace() throws Asn1Exception {
		char c = readNonSpace();
		if (c != '{') {
			throw createError("expected a '{'");
		}
	}

	/**
	 * Expects to read the end of an object.
	 */
	public void expectCloseBrace() throws Asn1Exception {
		char c = readNonSpace();
		if (c != '}') {
			throw createError("expected a '}'");
		}
	}

	/**
	 * Expects to read an open bracket as a list.
	 */
	public void expectOpenBracket() throws Asn1Exception {
		char c = readNonSpace();
		if (c != '[') {
			throw createError("expected a '['");
		}
	}

	/**
	 * Tests if to list is terminated
	 */
	public boolean isCloseBracketNext() throws Asn1Exception {
		char c = readNonSpace();
		// This peeks at the next character: whitespace is consumed, but the non-space character
		// stays pending.
		unreadChar();
		return c == ']';
	}

	/**
	 * Expects to read a close bracket.
	 */
	public void expectCloseBracket() throws Asn1Exception {
		char c = readNonSpace();
		if (c != ']') {
			throw createError("expected a ']'");
		}
	}

	/**
	 * Reads the next key from the stream, or returns null if no quoted key
	 * follows.
	 */
	public String readKey() throws Asn1Exception {
		char c = readNonSpace();

		// Read the String
		if (c != '"' && c != '\'') {
			// The non-quote character is pushed back so the caller can read it, for example a
			// closing brace.
			unreadChar();
			return null;
		}
		String key = readQuotedString(c);

		// Read the separator
		c = readNonSpace();
		// The key separator may be ':', '=' or "=>". After '=', any character other than '>' is
		// pushed back.
		if (c == '=') {
			c = readChar();
			if (c != '>') {
				unreadChar();
			}
		} else if (c != ':') {
			throw createError("expected a ':' after a key");
		}
		return key;
	}

	/**
	 * Expects to read an object separator.
	 */
	public boolean readObjectSeparator() throws Asn1Exception {
		char c = readNonSpace();
		switch (c) {
		// ';' is accepted in place of ','. The closing brace is pushed back for expectCloseBrace.
		case ';':
		case ',':
			return true;
		case '}':
			unreadChar();
			return false;
		default:
			throw createError("expected ',' or '}' found '" + c);
		}
	}

	/**
	 * Expects to read reads an array separator.
	 */
	public boolean readArraySeparator() throws Asn1Exception {
		char c = readNonSpace();
		switch (c) {
		case ';':
		case ',':
			return true;
		case ']':
			unreadChar();
			return false;
		default:
			throw createError("expected ',' or ']' found '" + c);
		}
	}

	/**
	 * Reads the next unquoted value up to a delimiter and returns it trimmed.
	 * 
	 * @return the read value
	 */
	public String readUnquotedValue() throws Asn1Exception {
		char c = readNonSpace();
		StringBuilder sb = new StringBuilder();

		// Reading stops at a control character (including 0 at end of input) or at any delimiter.
		// The stopping character is pushed back for the next call.
		while (c >= ' ' && ",:]}/\\\"[{;=#".indexOf(c) < 0) {
			sb.append(c);
			c = readChar();
		}
		unreadChar();

		String s = sb.toString().trim();

		// A value made only of whitespace also counts as missing.
		if (s.equals("")) {
			throw createError("missing value");
		}
		return s;
	}

	/**
	 * Reads all the characters of the string until a separator.
	 * 
	 * @return the read value
	 */
	public String readRawValue() throws Asn1Exception {
		char previousChar;
		char c;
		StringBuilder sb = new StringBuilder();
		// Unlike readUnquotedValue, the leading whitespace is kept in the returned text.
		do {
			c = readChar();
			if (c != 0) {
				sb.append(c);
			}
		} while (c != 0 && c <= 32);

		// Detect a quoted value
		if (c == '"' || c == '\'') {
			previousChar = 0;
			char quote = c;
			c = readChar();
			// A quote preceded by a backslash does not end the value. The closing quote is
			// included in the result.
			while (c != 0 && (c != quote || previousChar == '\\')) {
				sb.append(c);
				previousChar = c;
				c = readChar();
			}
			if (c != 0) {
				sb.append(c);
			}
			return sb.toString();
		}

		// Detect a list value
		if (c == '[') {
			int count = 0;
			while (true) {
				c = readChar();
				// The depth count makes inner brackets not end the value. For example, "[[1],2]"
				// is returned whole. && binds tighter than ||.
				if (c == 0 || c == ']' && count <= 0) {
					break;
				}
				if (c == '[') {
					count++;
				} else if (c == ']') {
					count--;
				}
				sb.append(c);
			}
			if (c != 0) {
				sb.append(c);
			}
			return sb.toString();
		}

		// detect an object value
		if (c == '{') {
			int count = 0;
			while (true) {
				c = readChar();
				if (c == 0 || c == '}' && count <= 0) {
					break;
				}
				if (c == '{') {
					count++;
				} else if (c == '}') {
					count--;
				}
				sb.append(c);
			}
			if (c != 0) {
				sb.append(c);
			}
			return sb.toString();
		}

		// Detect an unquoted value
		while (true) {
			c = readChar();
			// The delimiter is pushed back, so the caller reads it next.
			if (c == 0 || ",:]}/\\\"[{;=#".indexOf(c) >= 0) {
				break;
			}
			sb.append(c);
		}
		unreadChar();
		return sb.toString();
	}

	/**
	 * Returns a string representing this object.
	 * 
	 * @return a string representing this object.
	 */
	@Override
	public String toString() {
		// The format is a leading space, the count, and line:column, e.g. " 12 chars (2:5)".
		String s = " " + charCount + " chars (" + line + ":" + column + ")";
		return s;
	}
}
