/*
 * Decodes JSON text into ASN.1 value objects. decodeImpl opens a TextReader on the stream, hands
 * this reader to the target type's __read, and then closes; the __decode methods read each kind of
 * type, and constructed types recurse by calling __read(this) on each matched component. Values
 * whose content is decoded later (containing BIT or OCTET STRING, open types, post-decoded lists)
 * are kept as raw UTF-8 JSON bytes with a fresh reader from getReader, and _isContentToBeResolved
 * is set. Every __decode method uses jsonTokenizer, so init must run before any of them.
 */
package com.quavavo.asn1RT.type;

import com.quavavo.asn1RT.Asn1Exception;
import com.quavavo.asn1RT.Asn1ValidationException;
import com.quavavo.asn1RT.io.TextReader;
import com.quavavo.asn1RT.util.ByteArray;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.util.Enumeration;

public class Asn1TypeJSONerReader extends Asn1TypeReader{
	/**
	 * Set to 0 by init and to -1 by close, so usedBytes reports -1 after a completed decode; this
	 * reader counts characters, not bytes.
	 */
	private int bytesUsed;
	/**
	 * Replaced by each init and null before the first one, which is why close and
	 * getPositionMessage check it.
	 */
	private TextReader  jsonTokenizer;
	/**
	 * Copied from the tokenizer's character count in close; it stays 0 while decoding is in
	 * progress.
	 */
	private int charsUsed;
	
	protected void __decodeBitStringType(Asn1BitStringType type) throws Asn1Exception{
		// A containing type with no encoder takes the whole JSON value unparsed, stores its UTF-8
		// bytes as the value, and leaves decoding to the attached reader.
		if (type.__isContainingType() && (type.__getEncoder() == null)){
			String s = jsonTokenizer.readRawValue();
			type.__setDecoder(getReader());
			_isContentToBeResolved = true;
			try {
				type.setValue(s.getBytes("UTF-8"));
			} catch (UnsupportedEncodingException e) {
				throw new Asn1Exception(21, "UTF-8 is not supported (exception "+e.getMessage()+" for type "+type.getClass().getName()+")"+this.jsonTokenizer.getDescription());
			}
		}
		else{
			// Any other containing type still gets a reader for later resolution, but its value
			// here is parsed as hex.
			if (type.__isContainingType()){
				type.__setDecoder(getReader());
				_isContentToBeResolved = true;
			}
			// Expect either just the hex string value
			// or a JSON object with a length and value fields
			char c = this.jsonTokenizer.readNonSpace();
			// Object form with exactly two keys in either order, e.g. {"length":12,"value":"ABF0"}
			// gives bytes AB F0 with 12 significant bits; a single key or any other key is
			// rejected.
			if (c == '{'){
				String key = this.jsonTokenizer.readKey();
				if ("length".equals(key) || "value".equals(key)){
					String key2;
					String length = null;
					String value = null;
					if ("length".equals(key)){
						length = this.jsonTokenizer.readUnquotedValue();
						if (this.jsonTokenizer.readObjectSeparator()){
							key2 = this.jsonTokenizer.readKey();
							if ("value".equals(key2))
								value = this.jsonTokenizer.expectQuotedString('"');
							else
								throw new Asn1Exception(67, "not allowed key "+key2+" for BIT STRING type "+ type.getClass().getName()+ this.jsonTokenizer.getDescription());
						}
						else throw new Asn1Exception(67, "expecting 'length' and 'value' key for BIT STRING type "+ type.getClass().getName()+ this.jsonTokenizer.getDescription());
					}
					else if ("value".equals(key)){
						value = this.jsonTokenizer.expectQuotedString('"');  // value as a quoted string
						if (this.jsonTokenizer.readObjectSeparator()){
							key2 = this.jsonTokenizer.readKey();
							if ("length".equals(key2))
								length = this.jsonTokenizer.readUnquotedValue();
							else
								throw new Asn1Exception(67, "not allowed key "+key2+" for BIT STRING type "+ type.getClass().getName()+this.jsonTokenizer.getDescription());
						}
						else throw new Asn1Exception(67, "expecting 'length' and 'value' key for BIT STRING type "+ type.getClass().getName()+ this.jsonTokenizer.getDescription());
					}
					// Guards against readUnquotedValue returning null for the length; the key
					// checks above already require both keys.
					if (length == null) throw new Asn1Exception(67, "expecting a length value for BIT STRING type "+ type.getClass().getName()+ this.jsonTokenizer.getDescription());
					c = this.jsonTokenizer.readNonSpace();
					if (c != '}') throw new Asn1Exception(67, "expecting the end of JSON object '}' for BIT STRING type "+ type.getClass().getName()+ this.jsonTokenizer.getDescription());
					try{
						// parseInt fails on text such as "12x", and that failure is reported as
						// error 67 with the offending length.
						type.setValue(ByteArray.hexStringToByteArray(value), Integer.parseInt(length));
					}
					catch(NumberFormatException nfe){
						throw new Asn1Exception(67, "length '"+length+"' is incorrect for BIT STRING type "+ type.getClass().getName()+ this.jsonTokenizer.getDescription());
					}
				}
				else throw new Asn1Exception(67, "not allowed key "+key+" for BIT STRING type "+ type.getClass().getName()+ this.jsonTokenizer.getDescription());
			}
			else {
				// Pushes the character back so that expectQuotedString sees the opening quote of
				// the plain hex string form.
				this.jsonTokenizer.unreadChar();
				type.setHexStringValue(this.jsonTokenizer.expectQuotedString('"'));
			}
		}
	}
	
	protected void __decodeBooleanType(Asn1BooleanType type) throws Asn1Exception{
		// Only the exact lowercase literals are accepted, so "TRUE", "1" or a quoted "true" fail
		// with error 66.
		String s = this.jsonTokenizer.readUnquotedValue();
		boolean b;
		if ("true".equals(s))
			b = true;
		else if ("false".equals(s))
			b = false;
		else throw new Asn1Exception(66, "'"+s+"' is incorrect (expected true or false) in type "+type.getClass().getName()+this.jsonTokenizer.getDescription());
		type.setValue(b);		
	}
	
	/**
	 * A CHOICE is an object holding exactly one key; the key picks the alternative, which reads
	 * its own value from this reader.
	 */
	protected void __decodeChoiceType(Asn1ChoiceType type) throws Asn1Exception{
		this.jsonTokenizer.expectOpenBrace(); // start with '{'
		String key = this.jsonTokenizer.readKey();
		Asn1Type c = type.__getMatchingComponent(key);
		if (c != null){
			c.__read(this);
		}
		else{
			if (type.isExtensible()){
				StringBuilder sb_out = new StringBuilder();
				// For an extensible CHOICE an unknown alternative is kept as the text "key":raw,
				// e.g. {"ext":5} stores "ext":5 as UTF-8 bytes.
				sb_out.append("\"").append(key).append("\"").append(":").append(this.jsonTokenizer.readRawValue());	
				try {
					type.__addUnknownExtension(sb_out.toString().getBytes("UTF-8"));
				} catch (UnsupportedEncodingException e) {
					throw new Asn1Exception(21, "UTF-8 is not supported (exception "+e.getMessage()+" for type "+type.getClass().getName()+").");
				}								
			}
			else
				throw new Asn1Exception(49, "for CHOICE type "+ type.getClass().getName() + " (key = "+key+")");				
		}
		// A second key inside the braces makes this fail, because only one member is read.
		this.jsonTokenizer.expectCloseBrace(); // end with '}'
	}	

	protected void __decodeConstructedOfType(Asn1ConstructedOfType type) throws Asn1Exception{
		Asn1Type c;
		Asn1TypeReader postDecoder = null;
		// In post-decoding mode elements are stored as raw JSON bytes for the attached reader
		// instead of being decoded now.
		if (type.__isPostDecoding()){
			postDecoder = getReader();
			type.__setTypePostDecoder(postDecoder);
		}
		this.jsonTokenizer.expectOpenBracket(); // start with '['
		// An empty array returns early, because the loops below always try to read at least one
		// element.
		if (this.jsonTokenizer.isCloseBracketNext()){
			this.jsonTokenizer.expectCloseBracket(); // end with ']'
			return;
		}
		if (postDecoder != null){
			do{
				// Each element's raw text, e.g. {"a":1}, is added to the list as UTF-8 bytes, one
				// entry per element.
				String sb_out = this.jsonTokenizer.readRawValue();
				try {
					type.getAsn1TypeList().add(sb_out.getBytes("UTF-8"));
				} catch (UnsupportedEncodingException e) {
					throw new Asn1Exception(21, "UTF-8 is not supported (exception "+e.getMessage()+" for type "+type.getClass().getName()+")"+this.jsonTokenizer.getDescription());
				}
			
			}while(this.jsonTokenizer.readArraySeparator());
		}
		else
			do {
				// __getMatchingElement supplies the component that reads the next array element.
				c = type.__getMatchingElement();
				if (c != null)
					c.__read(this);				
			} while(this.jsonTokenizer.readArraySeparator());
		this.jsonTokenizer.expectCloseBracket(); // end with ']'
	}
	
	protected void __decodeConstructedType(Asn1ConstructedType type) throws Asn1Exception{
		// Cleared first so that components from an earlier decode into the same object do not
		// survive.
		type.resetType();
		String key;
		this.jsonTokenizer.expectOpenBrace(); // start with '{'
		// A null key ends the loop and control goes straight to the closing brace check.
		while ((key = this.jsonTokenizer.readKey()) != null){
			Asn1Type c = type.__getMatchingComponent(key);
			if (c != null){
				c.__read(this);				
			}
			else{
				// Unknown members of an extensible SEQUENCE/SET are kept as "key":raw UTF-8 text,
				// like unknown CHOICE alternatives; otherwise error 49 is raised.
				if (type.isExtensible()){
					StringBuilder sb_out = new StringBuilder();
					sb_out.append("\"").append(key).append("\"").append(":").append(this.jsonTokenizer.readRawValue());	
					try {
						type.__addUnknownExtension(sb_out.toString().getBytes("UTF-8"));
					} catch (UnsupportedEncodingException e) {
						throw new Asn1Exception(21, "UTF-8 is not supported (exception "+e.getMessage()+" for type "+type.getClass().getName()+")"+this.jsonTokenizer.getDescription());
					}								
				}
				else
					throw new Asn1Exception(49, "for SEQUENCE/SET type "+ type.getClass().getName() + " (key = "+key+")");				
			}					
			// No comma after a member means the object is finished, so the loop stops before the
			// closing brace.
			if (! this.jsonTokenizer.readObjectSeparator())
				break;
		}
		this.jsonTokenizer.expectCloseBrace(); // end with '}'		
	}
	
	protected void __decodeEnumeratedType(Asn1EnumeratedType type) throws Asn1Exception{
		String s = this.jsonTokenizer.expectQuotedString('"');
		// The enumeration name must be a non-empty quoted string; setValue receives it as text.
		if (s.length() == 0)
			throw new Asn1Exception(65, "empty value is not authorized in type "+type.getClass().getName()+this.jsonTokenizer.getDescription());
		type.setValue(s);
	}
	
	protected void __decodeIntegerType(Asn1IntegerType type) throws Asn1Exception{
		String s = this.jsonTokenizer.readUnquotedValue();
		if (s != null && s.length() != 0){
			// A leading plus sign is dropped, so "+42" is parsed as "42".
			if (s.charAt(0) == '+')
				s = new String(s.toCharArray(), 1, s.length()-1);
			long l = 0;
			try{
				// long is tried first; a value outside its range, e.g. "9223372036854775808",
				// falls back to BigInteger, and only text neither accepts raises error 67.
				l = Long.parseLong(s);
				type.setValue(l);
			}
			catch(NumberFormatException nfe){
				try {
					type.setValue(new BigInteger(s));
				} catch (NumberFormatException nfe2) {
					throw new Asn1Exception(67, "'"+s+"' cannot be parsed for INTEGER type "+ type.getClass().getName()+this.jsonTokenizer.getDescription());
				}
			}
		}else throw new Asn1Exception(65, "empty value is not authorized in type "+type.getClass().getName()+this.jsonTokenizer.getDescription());
	}	

	protected void __decodeNullType(Asn1NullType type) throws Asn1Exception{
		// Only the unquoted literal null is accepted; "\"null\"" or an empty value raises error
		// 67.
		String s = this.jsonTokenizer.readUnquotedValue();
		if ("null".equals(s))
			type.setValue();
		else throw new Asn1Exception(67, "'"+s+"' is incorrect (expected null) in type "+type.getClass().getName()+this.jsonTokenizer.getDescription());
	}

	protected void __decodeObjectIdentifierType(Asn1ObjectIdentifierType type) throws Asn1Exception{
		String s = this.jsonTokenizer.expectQuotedString('"');
		// An empty string returns without setting any value and without error.
		if (s.length() == 0)
			return;
		// This checks characters, not arcs: "1" is rejected, while "1.2" passes here and is left
		// to setValue.
		if (s.length() < 2)
			throw new Asn1ValidationException(18, "at least two arcs should be defined in type "+type.getClass().getName()+ this.jsonTokenizer.getDescription());
		type.setValue(s);
	}

	protected void __decodeOctetStringType(Asn1OctetStringType type) throws Asn1Exception{
		// Same two modes as BIT STRING, except that the parsed form is only a quoted hex string,
		// with no length object.
		if (type.__isContainingType() && (type.__getEncoder() == null)){
			String s = this.jsonTokenizer.readRawValue();
			type.__setDecoder(getReader());
			_isContentToBeResolved = true;
			try {
				type.setValue(s.getBytes("UTF-8"));
			} catch (UnsupportedEncodingException e) {
				throw new Asn1Exception(21, "UTF-8 is not supported (exception "+e.getMessage()+" for type "+type.getClass().getName()+")"+this.jsonTokenizer.getDescription());
			}
		}
		else{
			if (type.__isContainingType()){
				type.__setDecoder(getReader());
				_isContentToBeResolved = true;
			}
			type.setHexStringValue(this.jsonTokenizer.expectQuotedString('"'));
		}	
	}

	protected void __decodeOpenType(Asn1OpenType type)throws Asn1Exception {
		// An open type is always kept as the raw JSON value in UTF-8 and resolved later by the
		// attached reader.
		String s = this.jsonTokenizer.readRawValue();
		type.__setDecoder(getReader());
		_isContentToBeResolved = true;
		try {
			type.setValue(s.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			throw new Asn1Exception(21, "UTF-8 is not supported (exception "+e.getMessage()+" for type "+type.getClass().getName()+")"+this.jsonTokenizer.getDescription());
		}
	}	
	
	protected void __decodeRealType(Asn1RealType type) throws Asn1Exception{
		char c = this.jsonTokenizer.readNonSpace();
		// Object forms are {"specialValue":"INF"|"-INF"|"NaN"} and {"value":n,"base":10} with keys
		// in either order; anything else in braces is rejected.
		if (c == '{'){
			String key = this.jsonTokenizer.readKey();
			if ("specialValue".equals(key)){
				String s = this.jsonTokenizer.readQuotedValue();
				double value;
				if ("INF".equals(s))
					value = Double.POSITIVE_INFINITY;
				else if ("-INF".equals(s))
					value = Double.NEGATIVE_INFINITY;
				else if ("NaN".equals(s))
					value = Double.NaN;
				else throw new Asn1Exception(67, "special values should be INF/-INF/NaN for REAL type "+ type.getClass().getName()+this.jsonTokenizer.getDescription());
				type.setValue(value);
			}
			else if ("value".equals(key) || "base".equals(key)){
				String base2 = null;
				String value2 = null;
				String key2;
				if ("value".equals(key)){
					value2 = this.jsonTokenizer.readUnquotedValue();
					if (this.jsonTokenizer.readObjectSeparator()){
						key2 = this.jsonTokenizer.readKey();
						if ("base".equals(key2))
							base2 = this.jsonTokenizer.readUnquotedValue();
						else
							throw new Asn1Exception(67, "not allowed key "+key2+" for REAL type "+ type.getClass().getName()+this.jsonTokenizer.getDescription());
					}
					else throw new Asn1Exception(67, "expecting 'value' and 'base' key for REAL type "+ type.getClass().getName()+this.jsonTokenizer.getDescription());
				}
				else if ("base".equals(key)){
					base2 = this.jsonTokenizer.readUnquotedValue();
					if (this.jsonTokenizer.readObjectSeparator()){
						key2 = this.jsonTokenizer.readKey();
						if ("value".equals(key2))
							value2 = this.jsonTokenizer.readUnquotedValue();
						else
							throw new Asn1Exception(67, "not allowed key "+key2+" for REAL type "+ type.getClass().getName()+this.jsonTokenizer.getDescription());
					}
					else throw new Asn1Exception(67, "expecting 'value' and 'base' key for REAL type "+ type.getClass().getName()+this.jsonTokenizer.getDescription());
				}
				if (value2 == null) throw new Asn1Exception(67, "expecting a number value for REAL type "+ type.getClass().getName()+this.jsonTokenizer.getDescription());			
				// The base must be the exact text 10, so "10.0", "2" or a missing base all raise
				// error 67.
				if (!"10".equals(base2)) throw new Asn1Exception(67, "expecting a base 10 REAL type "+ type.getClass().getName()+this.jsonTokenizer.getDescription());
				// A leading plus sign is dropped before the text goes to setValue, as with the
				// plain number form.
				if (value2.charAt(0) == '+')
					value2 = new String(value2.toCharArray(), 1, value2.length()-1);
				try{
					type.setValue(value2);
				}
				catch(NumberFormatException nfe){
					throw new Asn1Exception(67, "'"+value2+"' is incorrect for REAL type "+ type.getClass().getName()+this.jsonTokenizer.getDescription());
				}	
			}
			else throw new Asn1Exception(67, "not allowed key "+key+" for REAL type "+ type.getClass().getName()+this.jsonTokenizer.getDescription());
			// Either object form must end right after its members; a third member fails here.
			c = this.jsonTokenizer.readNonSpace();
			if (c != '}') throw new Asn1Exception(67, "expecting the end of JSON object '}' for REAL type "+ type.getClass().getName()+this.jsonTokenizer.getDescription());
		}
		else{
			// Expect just a number
			this.jsonTokenizer.unreadChar();
			String s = this.jsonTokenizer.readUnquotedValue();
			// A missing or empty bare number raises a validation exception rather than a plain
			// decoding error.
			if (s == null || s.length() == 0) throw new Asn1ValidationException(65, "expecting an unquoted number in type "+type.getClass().getName()+this.jsonTokenizer.getDescription());
			if (s.charAt(0) == '+')
				s = new String(s.toCharArray(), 1, s.length()-1);
			try{
				type.setValue(s);
			}
			catch(NumberFormatException nfe){
				throw new Asn1Exception(67, "'"+s+"' is incorrect for REAL type "+ type.getClass().getName()+this.jsonTokenizer.getDescription());
			}	
		}
	}

	protected void __decodeRelativeOIDType(Asn1RelativeOIDType type) throws Asn1Exception{
		// Same rules as OBJECT IDENTIFIER: empty means no value, and a single character is
		// rejected.
		String s = this.jsonTokenizer.expectQuotedString('"');
		if (s.length() == 0)
			return;
		if (s.length() < 2)
			throw new Asn1ValidationException(18, "at least two arcs should be defined in type "+type.getClass().getName()+ this.jsonTokenizer.getDescription());
		type.setValue(s);
	}
	
	protected void __decodeStringType(Asn1StringType type) throws Asn1Exception{
		// The quoted text is passed on as it is; any constraint checks are left to setValue.
		type.setValue(this.jsonTokenizer.expectQuotedString('"'));		
	}

	protected void __decodeTimeType(Asn1TimeType type) throws Asn1Exception{
		type.setValue(this.jsonTokenizer.expectQuotedString('"'));			
	}

	@Override
	protected void close() {
		if (this.jsonTokenizer != null){
			this.bytesUsed = -1;
			this.charsUsed = this.jsonTokenizer.getCharCount();
		}
	}

	@Override
	protected void decodeImpl(InputStream is, Asn1Type type) throws Asn1Exception{
		init(is);
		type.__read(this);
		close();
	}
	
	@Override
	public String getPositionMessage(){
		return this.jsonTokenizer!=null?" <stopped after "+this.jsonTokenizer.getDescription()+">":"";
	}
	
	@Override
	public String getProperty(String key) {
		String sRet = null;
		
		if (key.equals("validating"))
			sRet = new Boolean(_isValidating).toString();
		else if (key.equals("resolvingContent"))
			sRet = new Boolean(_isResolvingContent).toString();
		else if (key.equals("internalErrorLogDir"))
			sRet = _internalErrorLogDir;

		return sRet;
	}

	/**
	 * The new reader copies the validating and resolvingContent flags but not internalErrorLogDir,
	 * and it has no tokenizer until its own init runs.
	 */
	public Asn1TypeReader getReader() {
		Asn1TypeReader reader = new Asn1TypeJSONerReader();
		reader._isResolvingContent = this._isResolvingContent;
		reader._isValidating = this._isValidating;
		return reader;
	}
	
	@Override
	protected void init(InputStream is) throws Asn1Exception{
		try {
			this.jsonTokenizer = new TextReader(is);
		} catch (Exception e) {
			throw new Asn1Exception(21, "UTF-8 is not supported (exception "+e.getMessage()+")");
		}
		this.bytesUsed = 0;
		this.charsUsed = 0;
		// Reset here so that a reused reader starts without content pending from the previous
		// decode.
		this._isContentToBeResolved = false;
	}

	@Override
	public void setProperty(String key, String value) {
        Enumeration<String> e = this.propertyNames();
        if (e != null){
            while (e.hasMoreElements()){
                if (key.equals(e.nextElement())){
                    if (key.equals("validating")) 
                        this._isValidating = Boolean.valueOf(value);
                    else if (key.equals("resolvingContent")) 
                        this._isResolvingContent = Boolean.valueOf(value);
                    else if (key.equals("internalErrorLogDir")) 
                        this._internalErrorLogDir = value;
                }
            }
        }
	}

	@Override
	public int usedBytes() {
		return this.bytesUsed;
	}
	
	/**
	 * Returns the character count taken from the tokenizer when close ran, or 0 before that.
	 */
	public int usedChars() {
		return this.charsUsed;
	}
}
