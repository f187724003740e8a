/*
 * Decodes a tree of ASN.1 values from XER text by pulling events from an XerScanner. decodeImpl
 * resets the per-run state and calls type.__read(this). Each type then calls back into its
 * __decodeXxxType method here, which reads the start tag, the content and the end tag, and passes
 * the text to a __decodeXxxValue method that stores it in the type. The private helpers share the
 * scanner position and the pendingNext flag, so each decoder clears pendingNext once it consumes a
 * looked-ahead event. The fields firstElement, tagConsumedByChoice, anyElementActive and the
 * embedded pair carry context from a parent decoder into its next child call.
 */
package com.quavavo.asn1RT.type;

import com.quavavo.asn1RT.Asn1Exception;
import com.quavavo.asn1RT.Asn1ValidationException;
import com.quavavo.asn1RT.io.XerScanner;
import com.quavavo.asn1RT.util.Base64;
import com.quavavo.asn1RT.util.BitString;
import com.quavavo.asn1RT.util.ByteArray;
import com.quavavo.asn1RT.util.PiOrComment;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.util.Enumeration;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Decoder of ASN.1 types encoded with the XML Encoding Rules (XER)
 **/

public class Asn1TypeXerReader extends Asn1TypeReader
{
  // property keys
  public static final String KEY_IGNORING_NAMESPACE = "ignoringNamespace";
  /**
   * When true, decodeImpl skips the call to skipEpilog after the root value, so trailing
   * processing instructions and comments are left unread. The flag is only consulted when extended
   * encoding is on.
   */
  public static final String KEY_IGNORING_EPILOG = "ignoringEpilog";
  /**
   * Handed to the scanner only when init creates it. Changing it later has no effect until a
   * different input stream is passed.
   */
  public static final String KEY_IGNORING_UTF8_PARSING_ERROR = "ignoringUTF8ParsingError";
  /**
   * When true, __decodeEnumeratedType reads the value as text content even in basic mode, instead
   * of requiring an empty child element that names the identifier.
   */
  public static final String KEY_DECODING_ENUMERATED_VALUES_AS_TEXT = "decodingEnumeratedValuesAsText";
  /**
   * Pull scanner over the current input. init creates it for a new stream and resets it when the
   * same stream object is decoded again.
   */
  private XerScanner scanner;
  /**
   * Counts copied from the scanner by close(). init zeroes them, so usedBytes and usedChars report
   * 0 until a decode has finished.
   */
  private int bytesUsed;
  private int charsUsed;
  /**
   * Set only at the start of decodeImpl and cleared by readStartTag. While it is true, the
   * hasStartTag tests read the tag even for an untagged type, so the root element is always
   * matched by name.
   */
  private boolean firstElement;
  /**
   * Set when a parent (a CHOICE or a USE-NIL sequence) has already taken care of the element tag.
   * The next decoder reads it to suppress its own start tag and clears it at once, so it affects
   * exactly one child call.
   */
  private boolean tagConsumedByChoice;
  /**
   * True when the scanner already sits on an event nobody has consumed. readNextSkippingComments
   * then returns that event without advancing. It sets the flag after advancing, and callers that
   * act on the event set it back to false.
   */
  private boolean pendingNext;
  /**
   * True while the scanner records raw XML for an open type, an unknown extension or a
   * post-decoded element. Decoders check it so that nested calls start recording only once and do
   * not stop a recording they did not start.
   */
  private boolean anyElementActive;
  /**
   * List that receives EMBED-VALUES text found around child elements; null outside such a
   * sequence. The companion embeddedDepth is the owning sequence's element depth, or -1 when none,
   * and text is collected when the scanner is one level deeper.
   */
  private Asn1ConstructedOfType embeddedElement;
  private int embeddedDepth;
  /**
   * Last stream passed to init. It is compared by reference to decide whether the existing scanner
   * can be reset and reused.
   */
  private InputStream input = null;
  
  /**
   * Switches between basic and extended XER. When false, processing instructions and comments
   * raise errors, attributes on sequences are rejected and most XER encoding instructions are
   * ignored. getReader copies it and init passes it to the scanner.
   */
  protected boolean _isExtendedEncodingEnabled = false;
  protected boolean _isIgnoringNamespace = false;
  protected boolean _isIgnoringEpilog = false;
  protected boolean _isIgnoringUTF8ParsingError = false;
  protected boolean _isDecodingEnumeratedValuesAsText = false;
  
  /**
   * Advances until the scanner is on a start tag, end tag, text or end of document, and attaches
   * each processing instruction or comment met on the way to the type. The current event is tested
   * first, so a call made while already on a start tag returns 2 without moving. Entries get
   * position 0 when beforePreviousType is true and 2 otherwise. readStartTag uses it so that items
   * placed in front of an element belong to that element.
   */
  private int readLeadingPiOrComments(Asn1Type type, boolean beforePreviousType)
	throws Asn1Exception
  {
	int nextType = scanner.getEventType();

	// Whitespace-only text before the loop is skipped once, so indentation ahead of a tag is not
	// taken as text content and the loop can reach the tag.
	if(nextType == 4 && scanner.isWhitespace())
	  nextType = scanner.next();
	
	// stop on START_TAG (2), END_TAG (3), TEXT (4) or end of document (1)
	while(nextType != 2 && nextType != 3 &&
		  nextType != 4 && nextType != 1)
	{
	  // Any event other than the four stop events is stepped over; only PI (8) and comment (9)
	  // events are kept, and both are rejected outright in basic mode.
	  nextType = scanner.next();
	  
	  int position = 2;
	  if(nextType == 8)
		{
		  if(!_isExtendedEncodingEnabled)
			throw new Asn1Exception(35,
					"PI or Comment are not allowed in type "+type.getClass().getName()+getPositionMessage());
		  position = (beforePreviousType)?0:2;
		  PiOrComment pi = new PiOrComment("<?"+scanner.getText()+"?>",position);
		  type.addPiOrComment(pi);
		}
	  else if(nextType == 9)
		{
		  if(!_isExtendedEncodingEnabled)
			throw new Asn1Exception(35,
					"PI or Comment are not allowed in type "+type.getClass().getName()+getPositionMessage());
		  position = (beforePreviousType)?0:2;
		  PiOrComment comment = new PiOrComment("<!--"+scanner.getText()+"-->",position);
		  type.addPiOrComment(comment);
		}
	  else if(nextType == 4)
		{
		  scanner.isWhitespace();
		}
	}
	return(nextType);
  }
	
  /**
   * Returns the next significant event and records processing instructions and comments on the
   * way. If pendingNext is set, the current event is returned unchanged. Otherwise the flag is set
   * before advancing, so a caller that acts on the event must clear it, or the next call will not
   * move. With beforeNextType true, whitespace-only text and event 7 are skipped as well. With it
   * false, whitespace text is returned, so EMBED-VALUES text is kept. Entries get position 1 when
   * beforePreviousType is true, else 2.
   */
  private int readNextSkippingComments(Asn1Type type, boolean beforePreviousType, 
									   boolean beforeNextType)
	throws Asn1Exception
  {
	if(pendingNext)
	  return(scanner.getEventType());
	pendingNext= true;

	int nextType;
	while(true)
	  {
		nextType = scanner.next();
		// Because && binds tighter than ||, event 7 and whitespace text are skipped only when
		// beforeNextType is true, while PIs (8) and comments (9) are skipped in every call.
		if(nextType == 7 && beforeNextType || nextType == 8 || nextType == 9 ||
		   nextType == 4 && beforeNextType && scanner.isWhitespace())
		  {
			int pos = 2;
			if(nextType == 8)
			  {
				if(!_isExtendedEncodingEnabled)
				  throw new Asn1Exception(35,
						  "PI or Comment are not allowed in type "+type.getClass().getName()+getPositionMessage());
				pos = (beforePreviousType)?1:2;
				PiOrComment pi = new PiOrComment("<?"+scanner.getText()+"?>",pos);
				type.addPiOrComment(pi);
			  }
			else if(nextType == 9)
			  {
				if(!_isExtendedEncodingEnabled)
				  throw new Asn1Exception(35,
						  "PI or Comment are not allowed in type "+type.getClass().getName()+getPositionMessage());
				pos = (beforePreviousType)?1:2;
				PiOrComment comment = new PiOrComment("<!--"+scanner.getText()+"-->",pos);
				type.addPiOrComment(comment);
			  }
			// otherwise skip it
		  }
		else
		  return(nextType);
	  }
  }

  /**
   * Adds one rendered attribute string to an any-attributes list through its element type. An
   * empty string adds nothing.
   */
  private void readMatchingElementValue(Asn1ConstructedOfType containerType, String value)
	throws Asn1Exception
  {
	if(value.length() == 0)
	  return;
	containerType.__getMatchingElement().__readValue(this,value);
  }
  
  /**
   * Runs once an element's end tag, or the end of an empty tag, has been reached. For each
   * recorded PI or comment with position 3, the scanner must step onto a PI or comment event,
   * otherwise decoding fails. Then, inside an EMBED-VALUES sequence whose depth is one less than
   * the scanner's, the text after this child is read into embeddedElement. pendingNext is left
   * true so that the event where that text stopped is not skipped by the next read.
   */
  private void readTrailingPiOrComments(Asn1Type type)
	throws Asn1Exception
  {
	if(_isExtendedEncodingEnabled && type.getPiOrCommentList() != null)
	  {
		List<PiOrComment> list = type.getPiOrCommentList();
		for(int i=0;i<list.size();i++)
		  {
			// 3: PI or comment after the tag
			if(list.get(i).getPosition() == 3)
			  {
				int nextType = scanner.next();
				if(nextType != 8 && nextType != 9)
				  throw  new Asn1Exception(35,
				  		 "PI or Comment is expected AFTER_TAG in type "+type.getClass().getName()+getPositionMessage());
			  }
		  }
	  }
	if (_isExtendedEncodingEnabled)
	  {
		if (embeddedDepth != -1 && embeddedDepth + 1 == scanner.getDepth())
		  {
			String value; 
			// beforeNextType is false here, so whitespace-only text between two children is
			// returned as text and kept as an embedded value instead of being skipped.
			readNextSkippingComments(type,false,false);
			if (scanner.getEventType() == 2 || 
				scanner.getEventType() == 3)
			  {
				// Two adjacent tags still yield an embedded entry: the empty string goes to
				// readEmbeddedValue, which, unlike readMatchingElementValue, does not drop it.
				value = "";
			  } 
			else
			  {
				value = readTextContent(type, true,false);
			  }
			readEmbeddedValue(value);
			pendingNext = true; 
		  }
	  }
  }

  /**
   * Checks that the element closes with </expectedTag>. depth is the scanner depth recorded on the
   * element's start tag. If the scanner is still one level inside (on a child's end tag), or on
   * text or a start tag, it first advances past ignorable events and clears pendingNext. If it is
   * already on the element's own end tag, that event is used as is. On a match the trailing PIs,
   * comments and embedded text are read; any other event or name is an error.
   */
  private void readEndTag(Asn1Type type, String expectedTag, int depth)
	throws Asn1Exception
  {
	// check END_TAG
	if (scanner.getDepth() == depth + 1 || 
		scanner.getEventType() == 4 || scanner.getEventType() == 2)
	  {
		readNextAfterTag(type, false);
		pendingNext= false; 
	  } 
	if (scanner.getEventType() == 3 && scanner.getName().equals(expectedTag))
	  {
		// check the trailing PI or Comments
		readTrailingPiOrComments(type);
	  } 
	else 
	  {
		throw new Asn1Exception (35, "expecting a END_TAG </"+expectedTag+"> in type "+type.getClass().getName()+getPositionMessage());
	  } 
  }

  /**
   * Does nothing outside an EMBED-VALUES sequence. Otherwise the text, including an empty string,
   * becomes one more value of the embedded list through its element type.
   */
  private void readEmbeddedValue(String value)
	throws Asn1Exception
  {
	if (embeddedElement == null) 
	  return;

	embeddedElement.__getMatchingElement().__readValue(this,value); 
  }

  /**
   * Requires the next significant event to be a start tag named expectedTag, with leading PIs and
   * comments attached to the type. Unless namespaces are ignored, the element's namespace must
   * equal the type's XER namespace URI; a null URI matches an element whose namespace is empty.
   * firstElement is cleared because an element has now been matched. The return value tells
   * whether the tag is an empty element tag, so the caller can take its empty-value branch.
   */
  private boolean readStartTag(Asn1Type type, String expectedTag)
	throws Asn1Exception
  {
	// check START_TAG
	if ((readLeadingPiOrComments(type, true) != 2) || !scanner.getName().equals(expectedTag))
	  {
		throw new Asn1Exception (35, "expecting a START_TAG <"+expectedTag+"> in type "+type.getClass().getName()+getPositionMessage());
	  } 
	
	// check xml namespace
	firstElement = false;

	if (!_isIgnoringNamespace) 
	  {
		if ((type.__getXerNamespaceUri() != scanner.getNamespace()) && !(type.__getXerNamespaceUri() == null && scanner.getNamespace().length() == 0)) 
		  {
			throw new Asn1Exception (35, "expecting a START_TAG <"+expectedTag+">"+((type.__getXerNamespaceUri() != null)?" in namespace '"+type.__getXerNamespaceUri()+"'":"")+" in type "+type.getClass().getName()+getPositionMessage());
		  } 
	  } 
	return(scanner.isEmptyElementTag()); 
  }
  
  /**
   * Consumes what follows the root element. It returns at once at end of document; otherwise it
   * steps over events 7, 8, 9 and 10 and whitespace text, and records PIs and comments at position
   * 3. It returns the first event it does not skip, and decodeImpl discards that result.
   */
  private int skipEpilog(Asn1Type type)
	throws Asn1Exception
  {
	if (scanner.getEventType() == 1)
	  {
		return(scanner.getEventType());
	  } 

	int nextType = scanner.next();
	while (nextType == 7 || nextType == 8 || nextType == 9 || nextType == 10 ||
		   nextType == 4 && scanner.isWhitespace())
	  {
		int pos = 3;
		if (nextType == 8)
		  {
			if (!_isExtendedEncodingEnabled)
			  throw new Asn1Exception (35,"PI or Comment are not allowed in type "+type.getClass().getName()+getPositionMessage());
			PiOrComment pi = new PiOrComment("<?"+scanner.getText()+"?>",pos);
			type.addPiOrComment(pi);
		  }
		else if (nextType == 9)
		  {
			if (!_isExtendedEncodingEnabled)
			  throw new Asn1Exception (35,"PI or Comment are not allowed in type "+type.getClass().getName()+getPositionMessage());
			PiOrComment comment = new PiOrComment("<!--"+scanner.getText()+"-->",pos);
			type.addPiOrComment(comment);
		  }
		nextType = scanner.next();
	  }
	return(nextType);
  }

  /**
   * Used right after a tag, where whitespace and event 7 are layout rather than content. It skips
   * them together with PIs and comments.
   */
  private int readNextAfterTag(Asn1Type type, boolean beforePreviousType)
	throws Asn1Exception
  {
	return readNextSkippingComments(type, beforePreviousType, true);
  }

  /**
   * Collects the character content of the current element. Text and events 5 and 6 are appended
   * through scanner.appendText. An empty element whose name XerScanner.resolveEntity knows is
   * replaced by its character. PIs and comments are recorded at position 1 while nothing has been
   * collected yet, then at position 2. An end tag returns the text. A start tag returns it only
   * when stopAtElement is true, which EMBED-VALUES uses to read up to the next child. With
   * recordText, recording is paused around each append and resumed after each event.
   */
  private String readTextContent(Asn1Type type, boolean stopAtElement, boolean recordText)
	throws Asn1Exception
  {
	StringBuilder value = new StringBuilder();
	// access to current type if it's a text value
	if(scanner.getEventType() == 4 || scanner.getEventType() == 5)
	  value.append(scanner.getText());
	if (recordText)
	  scanner.setRecording(true);
	int nextType;
	while (true)
	  {
		nextType = scanner.next();
		if(nextType == 8)
		  {
			if(!_isExtendedEncodingEnabled)
			  throw new Asn1Exception(35,"PI or Comment are not allowed in type "+type.getClass().getName()+getPositionMessage());
			int position = 2;
			if(value.length() == 0)
			  position = 1;
			PiOrComment pi = new PiOrComment("<?"+scanner.getText()+"?>",position);
			type.addPiOrComment(pi);
		  }
		else if(nextType == 9)
		  {
			if(!_isExtendedEncodingEnabled)
			  throw new Asn1Exception(35,"PI or Comment are not allowed in type "+type.getClass().getName()+getPositionMessage());
			int position = 2;
			if(value.length() == 0)
			  position = 1;
			PiOrComment comment = new PiOrComment("<!--"+scanner.getText()+"-->",position);
			type.addPiOrComment(comment);
		  }
		else if (nextType == 4 || 
				 nextType == 6 || 
				 nextType == 5) 
		  {
			if (recordText) 
			  scanner.setRecording(false);
			scanner.appendText(value); 
		  } 
		else if(nextType == 2 && scanner.isEmptyElementTag())
		  {
			// an empty element standing for a character
			String entityName = scanner.getName();
			try 
			  {
				value.append(XerScanner.resolveEntity(entityName)); 
			  } 
			catch (Exception e)
			  {
				if (!stopAtElement)
				  {
					throw new Asn1Exception (57, "'"+entityName+"' in type "+type.getClass().getName()+getPositionMessage());
				  } 
				break;
			  } 
			// After the entity's empty tag is resolved, its end event is consumed so the next loop
			// step continues with the text that follows.
			scanner.skipEmptyElementEnd();
		  } 
		else
		  break;
		if (recordText) 
		  scanner.setRecording(true);
	  }

	if (nextType == 3) 
	  return value.toString(); 
	
	if(!stopAtElement || nextType != 2)
	  throw new Asn1Exception(35,"expecting a TEXT element in type "+type.getClass().getName()+getPositionMessage());
	return value.toString();
  }
 
  /**
   * Text content of an element that must end at its own end tag; a child start tag inside it is an
   * error.
   */
  private String readText(Asn1Type type)
	throws Asn1Exception
  {
	return readTextContent(type, false, false);
  }

  /**
   * Reads a BIT STRING in one of these forms: an empty element tag, an empty body, a list of empty
   * child elements naming bits, text of 0/1 digits or of bit names, or, for a containing type
   * without an encoder, raw text or the serialized XML of the contained value. The collected
   * string goes to __decodeBitStringValue, or to __decodeBitStringXMLTypedValue when it is
   * serialized XML.
   */
  protected void __decodeBitStringType(Asn1BitStringType type)
	throws Asn1Exception
  {
	// check START_TAG
	String tag = type.__getXerTag();
	// The tag is read when the type has a non-empty tag and is neither untagged nor already
	// consumed by a CHOICE; firstElement overrides both. Example: an untagged type as root has
	// firstElement true, so hasStartTag is true, while the same type nested in a sequence skips
	// its tag. The other decoders use the same rule.
	boolean hasStartTag =  (tag.length() > 0 &&
							(!type.__isXerUntagged() && !tagConsumedByChoice||
							 firstElement));
	
	// Cleared right after the test, so a consuming parent's flag reaches only this element and not
	// its children.
	tagConsumedByChoice = false;
	int depth = -1;
	
	if (hasStartTag)
	  {
		// Empty element tag <tag/>: the decoder steps past it and decodes an empty bit string,
		// unless extended DEFAULT-FOR-EMPTY leaves the type's own default in place.
		if (readStartTag(type, tag))
		  {
			scanner.next();
			readTrailingPiOrComments(type);
			
			if (!_isExtendedEncodingEnabled || !type.__isXerDefaultForEmpty()) 
			  __decodeBitStringValue(type, "");
			return;
		  } 
	  
		// Depth of this element, which readEndTag uses to tell whether the scanner is still inside
		// a child.
		depth = scanner.getDepth();
	  } 
	
	boolean isXerTyped = false;
	String value;
	// A type that already has an encoder attached is read as a plain bit string below, even if it
	// is a containing type.
	boolean isReaderContaining = type.__getEncoder() != null;
	
	// contained type: the value is a text or a serialized XML value
	if (type.__isContainingType() && !isReaderContaining)
	  {
		// Recording starts before the advance, so when the content is an element, skipElement
		// leaves the whole serialized child in getRecordedText. Text content is kept as is. The
		// type then gets a fresh reader with the same settings, and _isContentToBeResolved marks
		// that contained content is waiting to be decoded.
		scanner.setRecording(true);

		readNextAfterTag(type, true);
		pendingNext = false;
		if (scanner.getEventType() == 4)
		  value = scanner.getText();
		else
		  {
			scanner.skipElement();
			value = scanner.getRecordedText();			
			scanner.setRecording(false);
			isXerTyped = true;
		  } 
		type.__setDecoder(this.getReader());
		_isContentToBeResolved = true; 
	  } 
	else
	  {
		// read next event
		readNextAfterTag(type, true);
		pendingNext = false;
	
		// An end tag directly after the start tag means an empty body; its name must match, and
		// the value is an empty bit string.
		if (scanner.getEventType() == 3)
		  {
			if (!scanner.getName().equals(tag))
			  {
				throw new Asn1Exception (35, "expecting a END_TAG </"+tag+"> in type "+type.getClass().getName()+getPositionMessage());
			  } 	
			// check the trailing PI or Comments
			readTrailingPiOrComments(type);
		
			__decodeBitStringValue(type, "");
			return;
		  } 
	  
		// get value		
		if (scanner.getEventType() == 2)
		  {
			// A child start tag means bits written as empty elements, allowed only when the type
			// has named bits and the empty-element option. Names are joined with single spaces, so
			// <f><a/><c/></f> gives "a c". The loop ends at the first event that is not a start
			// tag, normally the end tag, and any non-empty child is an error.
			if (type.__getIdentifierSet() == null || !type.__isXerEmptyElementEnabled())
			  {
				throw new Asn1Exception (38, "empty elements are not authorized in type "+type.getClass().getName()+getPositionMessage());
			  } 
			
			// the next element should be an empty element
			StringBuilder strBuff = new StringBuilder();
			while (readLeadingPiOrComments(type,true) ==  2)
			  {
				if (scanner.isEmptyElementTag()) 
				  {
					scanner.skipEmptyElementEnd();
					if (strBuff.length() > 0) 
					  {
						strBuff.append(" ");
					  } 
					strBuff.append(scanner.getName());
					readNextAfterTag(type, true);
					pendingNext = false;
				  } 
				else 
				  {
					throw new Asn1Exception (38, "expecting empty elements in type "+type.getClass().getName()+getPositionMessage());
				  } 
			  } 
			value = strBuff.toString();
		  } 
		else 
		  {
			// Plain text content, such as "1010" or a bit-name list, read up to the end tag.
			value = readText(type);
			if (type.__isContainingType()) 
			  {
				// if this is containing type, it should contain at least one ASCII character
				// otherwise this is ambiguous with the case of no contained type
				if (value.trim().length() == 0) 
				  {
					throw new Asn1Exception (37, "contained type should be encoded as an 'xmlbstring' for BIT STRING type "+type.getClass().getName()+getPositionMessage());
				  } 
				// Non-blank text of a containing type is kept as the encoded value, and the fresh
				// reader decodes the contained value later.
				type.__setDecoder(this.getReader());
				_isContentToBeResolved = true; 
			  } 
		  }
	  }

	// check END_TAG
	if (hasStartTag)
	  {
		// The end tag is checked before the value is stored, so a malformed close fails before the
		// type changes.
		readEndTag(type, tag, depth);
	  } 

	// set value
	if (isXerTyped)
	  __decodeBitStringXMLTypedValue(type, value);
	else
	  __decodeBitStringValue(type, value);
  }

  /**
   * Turns text into bits. Empty or whitespace-only text gives an empty BitString. With extended
   * encoding and a first non-blank character that is not a digit, the text is a
   * whitespace-separated list of bit names; each is set through the XER identifier set if present,
   * else the plain one. Otherwise each 0 or 1 sets the next bit, whitespace is skipped without
   * moving the index, and any other character is an error. Example: "10 1" sets bit 0 true, bit 1
   * false and bit 2 true.
   */
  protected void __decodeBitStringValue(Asn1BitStringType type, String value)
	throws Asn1Exception
  {
	BitString bitValue = new BitString();
	if (value.trim().length() > 0) 
	  {
		char current = value.trim().charAt(0);
		if(_isExtendedEncodingEnabled && !Character.isDigit(current))
		  {
			String[] identifierSet = null;
			if (type.__getIdentifierSet() == null)
			  {
				// A name list is only meaningful for a type with named bits, so a type without any
				// rejects it.
				throw new Asn1Exception (38, "text elements are not authorized in type "+type.getClass().getName()+getPositionMessage());
			  } 
			
			if ((identifierSet = type.__getXerIdentifierSet()) == null)
			  identifierSet = type.__getIdentifierSet();
			
			if(_isExtendedEncodingEnabled)
			  {
				// extended encoding: BitString is encoded as white space separated list of named bits
				StringTokenizer tokenizer = new StringTokenizer(value);
				while(tokenizer.hasMoreTokens())
				  type.__setValue(tokenizer.nextToken(), identifierSet);
			  }
			else
			  {
				throw new Asn1Exception (38, "'"+value+"' text or empty element encoding is not enabled for BIT STRING type "+type.getClass().getName()+getPositionMessage());
			  }
			return;
		  }
	  
		// white spaces are skipped
		int index = 0;
		for (int i=0; i<value.length(); i++) 
		  {
			current = value.charAt(i);
					
			if (current=='1')
			  {
				bitValue.setTrue(index);
			  } 
			else if (current=='0')
			  {
				bitValue.setFalse(index);
			  }
			else 
			  {
				if (!Character.isWhitespace(current))
				  {
					throw new Asn1Exception (39, current+" is incorrect for BIT STRING type "+type.getClass().getName()+getPositionMessage());
				  } 
				continue;
			  } 	
			index++;
		  }
	  }

	type.__setValue(bitValue);
  }
  
  /**
   * Keeps the serialized XML of a contained value as its UTF-8 bytes; the reader set on the type
   * decodes it later.
   */
  protected void __decodeBitStringXMLTypedValue(Asn1BitStringType type, String tmp)
	throws Asn1Exception
  {
	try 
	  {
		byte[] value = tmp.getBytes("UTF-8");
		type.setValue(value); 
	  } 
	catch (UnsupportedEncodingException e)
	  {
		throw new Asn1Exception(21, "UTF-8 is not supported (exception "+e.getMessage()+" for type "+type.getClass().getName()+")"+getPositionMessage());
	  }
  }

  /**
   * Reads a BOOLEAN written as an empty child element such as <true/>, or as text when extended
   * encoding and the type's TEXT option are both set. An empty tag or an empty body is accepted
   * only under extended DEFAULT-FOR-EMPTY, which leaves the value unset; otherwise it is an error.
   * The identifier found goes to __decodeBooleanValue.
   */
  protected void __decodeBooleanType(Asn1BooleanType type)
	throws Asn1Exception
  {
	// check START_TAG
	String tag = type.__getXerTag();
	boolean hasStartTag =  (tag.length() > 0 &&
							(!type.__isXerUntagged() && !tagConsumedByChoice||
							 firstElement));
	tagConsumedByChoice = false;
	int depth = -1;
	
	if (hasStartTag)
	  {
		if (readStartTag(type, tag))
		  {
			if(_isExtendedEncodingEnabled && type.__isXerDefaultForEmpty())
			  {
				// empty element is default value, no trace will be installed
				scanner.next();
				// check trailing PI or Comments
				readTrailingPiOrComments(type);
				return;
			  }
			else
			  {
				throw new Asn1Exception(35,"empty value is not authorized in type "+type.getClass().getName()+getPositionMessage());
			  }
		  } 
	  
		depth =scanner.getDepth();
	  } 

	// get value
	String value;
	// The else branch runs only when the scanner already sits on an empty element tag, that is for
	// an untagged boolean whose <true/> is the current event, so its name is taken directly.
	if (_isExtendedEncodingEnabled && type.__isXerText() || scanner.getEventType() != 2 || !scanner.isEmptyElementTag())
	  {
		if (_isExtendedEncodingEnabled && type.__isXerText())
		  {
			value = readText(type);
		  }
		else 
		  {
			readNextAfterTag(type, true);
			pendingNext = false;
			if (scanner.getEventType() == 3)
			  if(_isExtendedEncodingEnabled && type.__isXerDefaultForEmpty())
				{
				  // empty element is default value, no trace will be installed
				  // check trailing PI or Comments
				  readTrailingPiOrComments(type);
				  return;
				}
			  else
				{
				  throw new Asn1Exception(35,"empty value is not authorized in type "+type.getClass().getName()+getPositionMessage());
				}

			// The body must be one empty element whose name is the value. Example: <b><false/></b>
			// gives "false".
			int nextType = readLeadingPiOrComments(type,true);
			if (nextType != 2 || !scanner.isEmptyElementTag())
			  {
				throw new Asn1Exception (36, "expecting an empty element tag in type "+type.getClass().getName()+getPositionMessage());
			  } 
			value = scanner.getName();
			scanner.skipEmptyElementEnd();
		  } 
	  } 
	else 
	  {
		value = scanner.getName();
		scanner.skipEmptyElementEnd();
	  } 
	
	// check END_TAG
	if (hasStartTag)
	  {
		readEndTag(type, tag, depth);
	  } 

	// set value
	__decodeBooleanValue(type, value);
  }

  /**
   * Empty text is the default: extended mode requires DEFAULT-FOR-EMPTY, basic mode accepts it
   * silently. Without a XER identifier set, or in basic mode, only "true" and "false" are
   * accepted, plus "1" and "0" in extended mode. With a set, entry 1 means true and entry 0 means
   * false, "1" and "0" are accepted too, and TEXT values are unescaped first.
   */
  protected void __decodeBooleanValue(Asn1BooleanType type, String value)
	throws Asn1Exception
  {
	if(value.length() == 0)
	  {
		if(_isExtendedEncodingEnabled && !type.__isXerDefaultForEmpty())
		  throw new Asn1Exception(35,"empty value is not authorized in type "+type.getClass().getName()+getPositionMessage());
		// this is the default value
		return;
	  }
	  
	String[] xerIdSet = type.__getXerIdentifierSet();
	if (!_isExtendedEncodingEnabled || xerIdSet == null)
	  {
		if ("true".equals(value))
		  type.setValue(true); 
		else if ("false".equals(value))
		  type.setValue(false); 
		else if ("1".equals(value) && _isExtendedEncodingEnabled)
		  type.setValue(true);
		else if ("0".equals(value) && _isExtendedEncodingEnabled)
		  type.setValue(false);
		else
		  throw new Asn1Exception (36, "'"+value+"' is incorrect (expected true or false) in type "+type.getClass().getName()+getPositionMessage());
		return;
	  } 
	
	if (_isExtendedEncodingEnabled)
	  {
		if (type.__isXerText())
		{
		  // go through the XER decoding to resolve possible entities
		  value = XerScanner.unescape(value);
		} 
	  }
	
	if (xerIdSet[1].equals(value))
	  type.setValue(true); 
	else if (xerIdSet[0].equals(value)) 
	  type.setValue(false); 
	else if ("1".equals(value))
	  type.setValue(true);
	else if ("0".equals(value))
	  type.setValue(false);
	else
	  throw new Asn1Exception (36, "'"+value+"' is incorrect (expected "+xerIdSet[1]+" or "+xerIdSet[0]+") in type "+type.getClass().getName()+getPositionMessage());
  }

  /**
   * Selects and decodes one CHOICE alternative, normally the child element whose name and
   * namespace match a component. Extended encoding adds three cases. USE-TYPE reads a type
   * attribute to name the alternative, with the first component as the fallback. USE-UNION
   * resolves text content through __decodeChoiceValue. An any-element component takes unmatched
   * elements. Extensible choices keep an unknown element as an unknown extension. When the
   * choice's tag also belongs to the alternative, tagConsumedByChoice stops the alternative from
   * reading it again.
   */
  protected void __decodeChoiceType(Asn1ChoiceType type)
	throws Asn1Exception
  {
	// check tag
	String tag = type.__getXerTag();
	// initialize first component index for xer components
	type.__initXerFirstComponentIndex();
	  
	// Unlike the other decoders, firstElement does not force the tag here; an untagged root choice
	// only clears firstElement below.
	boolean hasStartTag =  (tag.length() > 0 &&!type.__isXerUntagged() && !tagConsumedByChoice);

	tagConsumedByChoice = false;
	int depth = -1;
	  
	Asn1Type selectedType = null;
	String value = null;
	String elementTag = null;
	boolean readValue = false;
	  
	// check tag and if the next element should be decoded
	if (hasStartTag)
	  {
		// Empty tag without attributes: USE-TYPE decodes the first component from an empty value,
		// DEFAULT-FOR-EMPTY leaves the choice unset, and anything else is an error. An empty tag
		// that carries attributes goes on to the attribute selection below.
		if (readStartTag(type, tag) && scanner.getAttributeCount() == 0)
		  {
			if (_isExtendedEncodingEnabled && type.__isXerUseType())
			  {
				selectedType = type.__getMatchingComponent(type.__getXerFirstComponentIndex());
				selectedType.__readValue(this, "");
			  }
			else if(_isExtendedEncodingEnabled && type.__isXerDefaultForEmpty()) 
			  {
				// empty element is default value, no trace will be installed
			  } 
			else
			  throw new Asn1Exception(35,"empty value is not authorized in type "+type.getClass().getName()+getPositionMessage());
			// check trailing PI or Comments
			scanner.next(); 
			readTrailingPiOrComments(type);
			return;
		  } 
	  
		depth =scanner.getDepth();

		// use of attributes or "type" to establish the alternative (ambiguous case)
		if(_isExtendedEncodingEnabled && scanner.getAttributeCount() > 0 && 
		   (type.__isXerUseType() || type.__isXerUseUnion()))
		  {
			// we take the "type" attribute if it's present
			String typeAttributeNamespaceUri = type.__getXerControlNamespaceUri();
			elementTag = scanner.findAttributeValue(typeAttributeNamespaceUri,"type");

			String localName = scanner.getLocalPart(elementTag);
			String elementNamespaceUri = scanner.getQNameNamespace(elementTag);
			if (type.__isXerUseType() && elementTag != null)
			  selectedType = type.__getMatchingAmbiguousComponent(elementTag);

			if (selectedType != null)
			  {
				readValue = true;
			  } 
			else 
			  {
				if (elementTag != null)
				  {
					selectedType = type.__getMatchingComponent(localName, 
															   (!_isIgnoringNamespace)?elementNamespaceUri:null);

					if (selectedType == null && type.__isXerUseType())
					  {
						selectedType = type.__getMatchingUseUnionComponent(localName, 
																		   (!_isIgnoringNamespace)?elementNamespaceUri:null);
						if (selectedType == null)
						  {
							// unknown alternative: record the element
							scanner.setRecording(true);
							anyElementActive = true;
							readNextAfterTag(type, true);
							pendingNext = false;
						  } 
					  }
				  }
				tagConsumedByChoice = true;
			  }
		  } 
		else
		  {
			// Recording starts before advancing, so an unknown child can later be stored whole or
			// given to the any-element component. With USE-TYPE the scanner stays on the choice's
			// start tag, because the first component then reads this element's content as its own.
			if (type.isExtensible() || _isExtendedEncodingEnabled && type.__containsXerAnyElementComponent())
			  {
				scanner.setRecording(true);
				anyElementActive = true;
			  } 
			if (!_isExtendedEncodingEnabled || !type.__isXerUseType())
			  {
				readNextAfterTag(type, true);
				pendingNext = false;
			  } 
		  }
	  } 
	else
	  {
		// For an untagged choice the scanner is already on the alternative's start tag, so nothing
		// is read, except that USE-UNION advances into the content.
		if (type.__isXerUntagged() && firstElement)
		  {
			firstElement = false;
		  } 
	
		if (type.isExtensible() || _isExtendedEncodingEnabled && type.__containsXerAnyElementComponent())
		  {
			scanner.setRecording(true);
			anyElementActive = true;
		  } 
		if (type.__isXerUseUnion())
		  {
			readNextAfterTag(type, true);
			pendingNext = false;
		  } 
	  }
	  
	// End tag reached and no type attribute: the same empty rules as for an empty tag apply, with
	// USE-UNION decoding an empty string. Recording stops because no alternative will be read.
	if (scanner.getEventType() == 3 && elementTag == null)
	  {
		if(_isExtendedEncodingEnabled && type.__isXerUseType())
		  {
			selectedType = type.__getMatchingComponent(type.__getXerFirstComponentIndex());
			selectedType.__readValue(this, "");
		  }
		else if(type.__isXerUseUnion())
		  {
			__decodeChoiceValue(type,"");
		  }
		else if(_isExtendedEncodingEnabled && type.__isXerDefaultForEmpty()) 
		  {
			// empty element is default value, no trace will be installed
		  }
		else
		  {
			throw new Asn1Exception(35,"empty value is not authorized in type "+type.getClass().getName()+getPositionMessage());
		  }
		// check trailing PI or Comments
		readTrailingPiOrComments(type);
		scanner.setRecording(false);
		return;
	  }
	
	  
	// Without a type attribute, USE-TYPE picks the first component and marks the tag consumed,
	// USE-UNION takes text content, and otherwise the next start tag names the alternative; a
	// missing start tag is an error.
	if (elementTag == null)
	  {
		if(_isExtendedEncodingEnabled && type.__isXerUseType()) 
		  {
			selectedType = type.__getMatchingComponent(type.__getXerFirstComponentIndex());
			tagConsumedByChoice = true;
		  }
		else if (_isExtendedEncodingEnabled && type.__isXerUseUnion() && 
				 (scanner.getEventType() == 4 || scanner.getEventType() == 5))
		  {
			value = readText(type);
		  } 
		else
		  {
			// get tag
			if (readLeadingPiOrComments(type,true) == 2)
			  elementTag = scanner.getName();
	  
			if (elementTag == null)
			  throw new Asn1Exception(49, "START_TAG is expected for CHOICE type "+type.getClass().getName());

			// select the matching component
			selectedType = type.__getMatchingComponent(elementTag, 
													   (!_isIgnoringNamespace)?scanner.getNamespace():null);
		  }
	  }
	else if (readValue)
	  {
		// read value of the ambiguous type = get text
		value = readText(type);
	  } 
	  
	// read selected component
	if (value != null) 
	  {
		scanner.setRecording(false);
		if (selectedType != null) 
		  selectedType.__readValue(this, value); 
		else 
		  __decodeChoiceValue(type, value); 
	  }
	else if (selectedType != null) 
	  {
		scanner.setRecording(false);
		anyElementActive = false;
		selectedType.__read(this); 
	  } 
	else 
	  {
		// type = open type
		Asn1Type anyElementComponent = type.__getXerAnyElementComponent();
		if (anyElementComponent != null) 
		  {
			anyElementActive = true;
			anyElementComponent.__read(this); 
			anyElementActive = false; 
		  }
		else 
		  {
			if (type.isExtensible() || _isExtendedEncodingEnabled && type.__isXerUseType())
			  {
				// get value
				scanner.skipElement();
				String strBuff = scanner.getRecordedText();
				
				scanner.setRecording(false);
				anyElementActive = false;
				if (strBuff != null)
				  {
					try 
					  {
						type.__addUnknownExtension(strBuff.getBytes("UTF-8"));
					  } 
					catch (UnsupportedEncodingException e)
					  {
						throw new Asn1Exception(21, "UTF-8 is not supported (exception "+e.getMessage()+" for type "+type.getClass().getName()+").");
					  }
				  }
			  } 
			else
			  throw new Asn1Exception(49, elementTag+" for CHOICE type "+type.getClass().getName()+" (tag = " + elementTag+"/namespace = "+ scanner.getNamespace()+")");
		  } 
	  }
	
	// check end tag
	if (hasStartTag)
	  {
		readEndTag (type, tag, depth);
	  }
  }
  
  /**
   * Resolves a text value for USE-UNION or USE-TYPE choices through the type's
   * __readAmbiguousValue and fails when no alternative accepts it; other choices cannot take text
   * at all.
   */
  protected void __decodeChoiceValue(Asn1ChoiceType type, String value)
	throws Asn1Exception
  {
	if(type.__isXerUseUnion() || type.__isXerUseType())
	  {
		Asn1Type selectedType = type.__readAmbiguousValue(this, value);
		if(selectedType == null)
		  throw new Asn1Exception(38,"no alternatives match for decoding '"+value+"' in CHOICE type "+type.getClass().getName()+getPositionMessage());
	  }
	else
	  throw new Asn1Exception(38, "for decoding '"+value+"' encoding instruction is not USE-UNION in CHOICE type "+type.getClass().getName()+getPositionMessage());
  }

  /**
   * Decodes a SEQUENCE OF or SET OF. Normally the matching element type reads each child element,
   * until an event that is not a start tag or a child that matches nothing. With extended LIST,
   * the whole content is one whitespace-separated text. For post-decoding lists, each child is
   * kept as serialized XML bytes in the list's last slot, to be decoded later by the reader set
   * with __setTypePostDecoder.
   */
  protected void __decodeConstructedOfType(Asn1ConstructedOfType type)
	throws Asn1Exception
  {
	// check open type existence
	boolean hasOpenType = (_isExtendedEncodingEnabled && type.__containsXerAnyElementComponent());
	
	// post decoding: the elements are stored serialized, to be decoded later by another reader
	Asn1TypeReader postDecoder = null;
	Asn1Type untaggedElement = null;
	if(type.__isPostDecoding() && !type.__isXerList())
	  {
		postDecoder = this.getReader();
		type.__setTypePostDecoder(postDecoder);
		if (_isExtendedEncodingEnabled)
		  {
			// For an untagged element type that is not a choice, its tag, namespace URI and prefix
			// are passed to getRecordedElement when serializing each child. Tagged or choice
			// element types pass nulls.
			untaggedElement = type.newAsn1Type();
			if (!untaggedElement.__isXerUntagged() || 
				untaggedElement instanceof Asn1ChoiceType)
			  {
				untaggedElement = null;
			  } 
		  } 
	  } 

	// check START_TAG
	String tag = type.__getXerTag();
	boolean hasStartTag =  (tag.length() > 0 &&
							(!type.__isXerUntagged() && !tagConsumedByChoice||
							 firstElement));
	tagConsumedByChoice = false;
	
	// Empty list element <list/>: nothing is added.
	if(hasStartTag && readStartTag(type, tag))
	{
		// empty element: no element
		this.scanner.next();
		readTrailingPiOrComments (type);
		return;
	}
	
	// Depth of the list element, or the current depth for an untagged list; compared with the
	// scanner depth to decide when to step forward.
	int depth = this.scanner.getDepth();
	
	// process the untagged list encoding
	if(!_isExtendedEncodingEnabled || !type.__isXerList())
	  {
		// Recording starts here only if no enclosing decoder is already recording, so a
		// surrounding open-type capture is not cut short.
		if (!anyElementActive)
		  {
			if  (postDecoder != null || hasOpenType) 
			  {
				this.scanner.setRecording(true);
				anyElementActive = true;
			  }
		  } 
		
		if (!type.__isXerUntagged())
		  {
			// read next event
			readNextAfterTag(type, true);
			pendingNext = false;
		  } 
	
		// get the value
		boolean hasTag =  
		  (this.scanner.getEventType() == 2);
		String tagValue;
		while (true)
		  {
			if (hasTag)
			  tagValue = this.scanner.getName();
			else 
			  tagValue = null;
			
			// get the matching component
			Asn1Type matchingComponent;
			if (tagValue == null)
			  break;
			else
			  if (_isExtendedEncodingEnabled)
				matchingComponent = 
				  type.__getMatchingElement(tagValue,
											(!_isIgnoringNamespace)?this.scanner.getNamespace():null);
			  else
				matchingComponent =
				  type.__getMatchingElement();

			if (matchingComponent == null)
			  {
				pendingNext = true;
				break;
			  }
			
			// Post-decoding: the child is skipped while recording and its XML is stored as UTF-8
			// bytes in the last list slot; recording is then stopped so the next child starts a
			// fresh capture.
			if (postDecoder != null) 
			  {
				// replace the last element of the list by its serialized value
				this.scanner.skipElement();
				String serializedValue;
				if (_isExtendedEncodingEnabled)
				  serializedValue = (untaggedElement != null)
					? this.scanner.getRecordedElement(untaggedElement.__getXerTag(), untaggedElement.__getXerNamespaceUri(), untaggedElement.__getXerNamespacePrefix())
					: this.scanner.getRecordedElement(null, null, null);
				else
				  serializedValue = this.scanner.getRecordedText();
				this.scanner.setRecording(false);
				anyElementActive = false;
				try 
				  {
					type.getAsn1TypeList().set(type.getAsn1TypeList().size()-1,serializedValue.getBytes("UTF-8"));
				  } 
				catch (UnsupportedEncodingException e)
				  {
					throw new Asn1Exception(21, "UTF-8 is not supported (in type "+type.getClass().getName()+").");
				  }
			  } 
			else 
			  {
				if (!anyElementActive) 
				  {
					this.scanner.setRecording(false);
					anyElementActive = false;
				  }
				// read the matching component
				matchingComponent.__read(this);
			  } 
			if (!anyElementActive)
			  {
				if  (postDecoder != null || hasOpenType) 
				  {
					this.scanner.setRecording(true);
					anyElementActive = true;
				  }
			  } 

			// After a child is read, the scanner may still be on that child's end tag (deeper than
			// the list), or at the list's own depth for an untagged list in extended mode. In that
			// case it advances to the next significant event before the next iteration tests for a
			// start tag.
			if (this.scanner.getDepth() > depth || (this.scanner.getDepth() == depth && _isExtendedEncodingEnabled && !hasStartTag))
			  {
				// the current element has been processed
				// but the current scanner position is still on the START_TAG element
				readNextAfterTag(type, true);
				pendingNext = false;
			  } 
			// check open type
			if (!anyElementActive)
			  {
				if  (postDecoder != null || hasOpenType) 
				  {
					this.scanner.setRecording(true);
					anyElementActive = true;
				  }
			  }
			if (this.scanner.getEventType() == 2)
			  {
				hasTag = true;
			  } 
			else
			  {
				hasTag = false;
			  }
		  }
		// Leaving the list always ends recording and clears anyElementActive, whichever branch
		// started it.
		this.scanner.setRecording(false);
		anyElementActive = false;
	  }
	else
	  {
		// LIST form: the text is split into elements by __decodeConstructedOfValue.
		String strBuff = readText(type);
		__decodeConstructedOfValue(type, strBuff);
	  }

	// check end tag
	if (hasStartTag)
	  {
		readEndTag (type, tag, depth);
	  }
  }
  
  /**
   * For LIST, each whitespace-separated token becomes one element. Example: "1 2  3" gives three
   * values, and an empty string gives none. For a list whose element is an any-element component,
   * the whole text is one element. Otherwise the text is ignored.
   */
  protected void __decodeConstructedOfValue(Asn1ConstructedOfType type, String value)
	throws Asn1Exception
  {
	if(type.__isXerList())
	  { 
		if(value.length() == 0)
		  return;

		StringTokenizer tokenizer = new StringTokenizer(value);
		while(tokenizer.hasMoreTokens())
		  type.__getMatchingElement().__readValue(this, tokenizer.nextToken());
	  } 
	else if(type.__containsXerAnyElementComponent())
	  {
		// the content corresponds to a unique Open Type that matches the single element of the
		// ConstructedOfType
		type.__getMatchingElement().__readValue(this, value);
	  } 
  }
  
  /**
   * Decodes a SEQUENCE or SET after resetting it. Attributes on the start tag go to attribute
   * components, to an any-attributes list or to unknown extensions, or are rejected; a nil
   * attribute drives USE-NIL. Child elements are then matched by name (tracked for USE-ORDER) and
   * read. Unmatched children go to an any-element component, to unknown extensions for extensible
   * types, or back to the parent when the sequence is untagged. With EMBED-VALUES, text around the
   * children fills the embedded list.
   */
  protected void __decodeConstructedType(Asn1ConstructedType type)
	throws Asn1Exception
  {
	// check START_TAG
	String tag = type.__getXerTag();
	
	// reset the type before decoding
	type.resetType();

	// allow to record the order when USE-ORDER is used
	boolean isXerUseOrder = _isExtendedEncodingEnabled && 
	  (type.__isXerUseOrder() || type.__isXerEnclosingTypeUseOrder());

	// extended decoding mode with an open type (any element) component
	boolean hasOpenType = _isExtendedEncodingEnabled && type.__containsXerAnyElementComponent();

	// extended decoding mode with the presence of any attribute
	boolean hasAnyAttribute = _isExtendedEncodingEnabled && type.__containsXerAnyAttributesComponent();

	boolean hasStartTag =  (tag.length() > 0 &&
							(!type.__isXerUntagged() && !tagConsumedByChoice||
							 firstElement));
	tagConsumedByChoice = false;
	
	if (hasStartTag)
	  {
		// The returned empty-tag flag is not used here; emptiness is tested again after the
		// attributes, since an empty tag can still carry attribute values.
		readStartTag (type, tag);
	  } 

	int depth = this.scanner.getDepth();
	
	// initialize first index
	type.__initXerFirstComponentIndex();

	// check existence of any attributes component
	Asn1ConstructedOfType selectedType;
	if(hasAnyAttribute)
	  selectedType = type.__getXerAnyAttributesComponent();
	else
	  selectedType = null;

	boolean isEmptyElement = false;
	// Attributes are examined only when the scanner is on this sequence's own start tag; an
	// untagged sequence has no tag of its own to carry them.
	if (scanner.getEventType() == 2 && !type.__isXerUntagged())
	  {
		// check if the attributes match with the associated component
		int attributeCount = this.scanner.getAttributeCount();
		
		// check if attributes are allowed
		if(!_isExtendedEncodingEnabled && attributeCount > 0)
		  throw new Asn1Exception (49, "attributes are not supported in Basic XER for SEQUENCE/SET type "+type.getClass().getName());

		for (int i=0;i<attributeCount; i++)
		  {
			String attributeName = this.scanner.getAttributeName(i);
			// A type attribute in the control namespace, or unqualified when the control namespace
			// equals the constant shown, is skipped because a USE-TYPE choice reads it itself.
			if (this.scanner.getAttributeNamespace(i) == type.__getXerControlNamespaceUri() && 
				attributeName.equals("type")) 
			  {
				continue;
			  }

			if (this.scanner.getAttributeNamespace(i).length() == 0 && 
				type.__getXerControlNamespaceUri() == "urn:oid:2.1.5.2.0.1" && 
				attributeName.equals("type")) 
			  {
				continue;
			  }

			String value = this.scanner.getAttributeValue(i);
		 	
			// check empty element flag
			if (type.__isXerUseNil() && 
				(this.scanner.getAttributeNamespace(i) == type.__getXerControlNamespaceUri() && attributeName.equals("nil") ||
				 (this.scanner.getAttributeNamespace(i).length() == 0 && attributeName.equals("nil")))) 
			  {
				if (value.equals("true") || value.equals("1")) 
				  isEmptyElement = true;
				continue;
			  } 
			// check the association with its attribute component
			Asn1Type matchingComponent = 
			  type.__getMatchingComponent(attributeName, 
										  (!_isIgnoringNamespace)?this.scanner.getAttributeNamespace(i):null, true);

			if (matchingComponent != null) 
			  {
				matchingComponent.__readValue(this, value);
			  } 
			else 
			  {
				String attributeString;
				// An unmatched attribute is rendered as name='value', preceded by its namespace
				// and a space when qualified. It is added to the any-attributes list, or stored as
				// an unknown extension when the type is extensible or the attribute is in the
				// control namespace; otherwise decoding fails.
				if (this.scanner.getAttributeNamespace(i).length() > 0)
				  attributeString = this.scanner.getAttributeNamespace(i)+" "+attributeName+"='"+value+"'";
				else
				  attributeString = attributeName+"='"+value+"'";
			
				if (selectedType != null) 
				  {
					readMatchingElementValue(selectedType, attributeString);
				  } 
				else
				  {
					if(type.isExtensible() || this.scanner.getAttributeNamespace(i) == type.__getXerControlNamespaceUri() || this.scanner.getAttributeNamespace(i).length() == 0 && type.__getXerControlNamespaceUri() == "urn:oid:2.1.5.2.0.1")
					  {
						try 
						  {
							type.__addUnknownExtension(attributeString.getBytes("UTF-8")); 
						  } 
						catch (UnsupportedEncodingException e)
						  {
							throw new Asn1Exception(21, "UTF-8 is not supported (exception "+e.getMessage()+" for type "+type.getClass().getName()+").");
						  }
					  } 
					else
					  throw new Asn1Exception(49, "for SEQUENCE/SET type "+type.getClass().getName()+" (attribute = " + attributeName+"/namespace = "+ this.scanner.getAttributeNamespace(i)+")");
				  }
			  }
		  }
		
		// check empty element flag
		if (this.scanner.isEmptyElementTag() && !type.__isXerUntagged())
		  {
			if(_isExtendedEncodingEnabled && type.__isXerDefaultForEmpty())
			  {
				if (!type.__isXerUseNil() || !isEmptyElement) 
				  {
					type.__setDefaultForEmptyComponents();
				  } 
			  } 
			else if (type.__isXerUseNil() && !isEmptyElement) 
			  {
				// sets the first optional component
				Asn1Type optional = type.__getXerUseNilOptionalComponent();
				tagConsumedByChoice = true; 
				optional.__readValue(this, "");
			  } 
			// check the trailing PI or Comments
			scanner.next();
			readTrailingPiOrComments(type);
			type.__ensureUntaggedComponentsDefined();
			return;
		  } 
	  }
	// if the component is empty element
	if (_isExtendedEncodingEnabled && type.__isXerUseNil())
	  {
		if (!isEmptyElement)
		  {
			// read next event
			readNextAfterTag(type, true);

			if (scanner.getEventType() == 3 && 
				type.__isXerDefaultForEmpty()) 
			  {
				// sets default for empty components if any
				type.__setDefaultForEmptyComponents();
			  } 
			else
			  {
				if (type.__isXerEmbedValues())
				  {
					Asn1ConstructedOfType embeddedComponent = type.__getXerEmbedValuesComponent();
					String value;
					embeddedDepth = depth;
					embeddedElement = embeddedComponent;
					// read current value
					if (scanner.getEventType() == 2 || 
						scanner.getEventType() == 3)
					  {
						value = "";
					  } 
					else
					  {
						value = readTextContent(type, true,false);
					  } 
					readEmbeddedValue(value);
				  } 

				Asn1Type selectedComponent = type.__getXerUseNilOptionalComponent();
				tagConsumedByChoice = true; 
				// get the alternative
				selectedComponent.__read(this);
			  }
		  } 
	  }
	else
	  {
		// Recording starts before the advance, so an unknown child's XML is captured from its
		// start tag for an extensible type or an open type.
		if (!anyElementActive)
		  {
			if  (type.isExtensible() || hasOpenType) 
			  {
				this.scanner.setRecording(true);
				anyElementActive = true;
			  }
		  } 
		if(!type.__isXerUntagged())
		  {
			// read next event
			readNextAfterTag(type, true);
			pendingNext = false;
		  }
		
		// check empty element flag
		if(_isExtendedEncodingEnabled && scanner.getEventType() == 3 && 
		   type.__isXerDefaultForEmpty()) 
		  {
			// sets default for empty components if any
			type.__setDefaultForEmptyComponents();
		  }
		else if(_isExtendedEncodingEnabled && !type.__isXerEmbedValues() &&
				(scanner.getEventType() == 4 || scanner.getEventType() == 5))
		  {
			scanner.setRecording(false);
			String strBuff = readText(type);
			__decodeConstructedValue(type, strBuff);
		  } 
		else
		  {
			Asn1ConstructedOfType embeddedComponent;
			String currentValue;
			// EMBED-VALUES: the text before the first child becomes the first embedded value,
			// empty when the content starts with a tag. Setting embeddedDepth lets
			// readTrailingPiOrComments collect the text after each child.
			if (_isExtendedEncodingEnabled && type.__isXerEmbedValues())
			  {
				embeddedComponent = type.__getXerEmbedValuesComponent();
				embeddedDepth = depth;
				embeddedElement = embeddedComponent;
				// read current value
				if (scanner.getEventType() != 2 && 
					scanner.getEventType() != 3)
				  {
					currentValue = readTextContent(type, true,hasOpenType);
					if(!anyElementActive)
					  scanner.setRecording(false);
				  } 
				else
				  {
					currentValue = "";
				  } 
				readEmbeddedValue(currentValue);
			  }
			else 
			  {
				embeddedComponent = null;
			  } 
			String elementTag;
			boolean hasTag =  (scanner.getEventType() == 2); 
			while (true)
			  {
				if (hasTag)
				  elementTag = scanner.getName();
				else 
				  elementTag = null;
				
				if (elementTag == null) break;
				// get the matching component
				Asn1Type matchingComponent = type.__getMatchingComponent(elementTag, (!_isIgnoringNamespace)?scanner.getNamespace():null, isXerUseOrder);
				if (matchingComponent != null)
				  {
					this.scanner.setRecording(false);
					anyElementActive = false;
					matchingComponent.__read(this);
					if (isXerUseOrder) type.__addXerUseOrderComponent(matchingComponent.getTypeName());
				  }
				else if(hasOpenType)
				  {
					// any element component
					Asn1Type anyElementComponent = type.__getXerAnyElementComponent();
					if (anyElementComponent != null)
					  {
						anyElementActive = true;
						anyElementComponent.__read(this);
						anyElementActive = false;
					  } 
				  }
				else if (type.isExtensible())
				  {
					scanner.skipElement();
					String strBuff = scanner.getRecordedText();
					scanner.setRecording(false);
					anyElementActive = false;
					if (strBuff != null)
					  {
						try 
						  {
							type.__addUnknownExtension(strBuff.getBytes("UTF-8"));
						  } 
						catch (UnsupportedEncodingException e)
						  {
							throw new Asn1Exception(21, "UTF-8 is not supported (exception "+e.getMessage()+" for type "+type.getClass().getName()+").");
						  }
					  }
				  } 
				else
				  {
					// Untagged sequence: an unmatched child belongs to the enclosing type, so
					// decoding stops with pendingNext set, leaving that start tag for the parent.
					if (type.__isXerUntagged())
					  {
						pendingNext = true;
						break;
					  } 
					else
					  {
						throw new Asn1Exception(49, "for SEQUENCE/SET type "+type.getClass().getName()+" (tag = " + elementTag+"/namespace = "+ this.scanner.getNamespace()+")");
					  }
				  }
						
				// check open type
				if (!anyElementActive && (type.isExtensible() || hasOpenType))
				  {
					this.scanner.setRecording(true);
					anyElementActive = true;
				  } 
				// After a child is read, the scanner may still be on that child's end tag, or at
				// this level for an untagged sequence in extended mode. It advances so the next
				// test sees the following event.
				if (this.scanner.getDepth() > depth || (this.scanner.getDepth() == depth && _isExtendedEncodingEnabled && !hasStartTag)) 
				  {
					// step forward when a sub element or itself has been analyzed
					// but we are still on the START_TAG element
					readNextAfterTag(type, true);
					pendingNext = false;
				  }

				if (_isExtendedEncodingEnabled && type.__isXerEmbedValues())
				  {
					embeddedElement = embeddedComponent;
					// embeddedDepth is -1 here only after a nested EMBED-VALUES sequence reset it
					// on leaving. The nested end tag's trailing read then skipped this level's
					// text, so that text is read now. The depth is restored for the next child.
					if(embeddedDepth == -1)
					  {
						// previous depth was not set
						readNextSkippingComments(type,true,false);
						pendingNext = false; 
						if (scanner.getEventType() == 2 || 
							scanner.getEventType() == 3)
						  currentValue = "";
						else
						  {
							currentValue = readTextContent(type, true,hasOpenType);
							if(!anyElementActive)
							  scanner.setRecording(false);
						  } 
						readEmbeddedValue(currentValue);
					  } 
					embeddedDepth = depth; 
				  } 
				
				// check open type
				if (!anyElementActive && (type.isExtensible() || hasOpenType))
				  {
					this.scanner.setRecording(true);
					anyElementActive = true;
				  } 

				if (this.scanner.getEventType() == 2)
				  {
					hasTag = true;
				  } 
				else
				  {
					hasTag = false;
				  } 
			  }

			// Leaving EMBED-VALUES clears the shared state, so text after this sequence is not
			// added to its list.
			if (type.__isXerEmbedValues())
			  {
				embeddedElement = null;
				embeddedDepth = -1; 
			  } 
			// end parsing
			this.scanner.setRecording(false);
			anyElementActive = false;

			// end type (set the mandatory/default components)
			type.__ensureUntaggedComponentsDefined();
		  } 
	  }
	
	// check end tag
	if(hasStartTag)
	  {
		readEndTag (type, tag, depth);
	  }
  }
  
  /**
   * Text content of a sequence. With USE-QNAME and exactly two components, "p:local" resolves
   * prefix p through the scanner's bindings into component 0 and puts "local" into component 1. An
   * unbound prefix leaves component 0 unset, and text without a colon goes whole into component 1.
   * Otherwise the text belongs to the single untagged component, or becomes an unknown extension
   * for an extensible type.
   */
  protected void __decodeConstructedValue(Asn1ConstructedType type, String value)
	throws Asn1Exception
  {
	if(value.length() == 0)
	  return;

	int valueIndex=-1;
	if(type.__isXerUseQName())
	  {
		// check a single level XML Qualified Name in the form prefix:value 
		if(type.length() != 2)
		  return;
		  
		// if there is no namespace binded to the prefix, this is silently ignored
		if((valueIndex = value.indexOf(':')) != -1)
		  {
			String prefix = value.substring(0, valueIndex);
			value = value.substring(valueIndex+1);
			
			String namespace = null;
			if(prefix != null)
			  {
				namespace = this.scanner.getNamespaceForPrefix(prefix);
			  } 
			
			// if namespace is null, ignore this field because impossible to encode
			if(namespace != null)
			  {
				type.__getMatchingComponent(0).__readValue(this, namespace);
			  } 
		  } 
		type.__getMatchingComponent(1).__readValue(this, value);
	  } 
	else
	  {
		Asn1Type matchingComponent = type.__getXerSingleUntaggedComponent();
		if(matchingComponent == null)
		  {
			if(type.isExtensible()) 
			  {
				try 
				{
					type.__addUnknownExtension(value.getBytes("UTF-8"));
				} 
				catch (UnsupportedEncodingException e)
				{
					throw new Asn1Exception(21, "UTF-8 is not supported (exception "+e.getMessage()+" for type "+type.getClass().getName()+").");
				}
			  } 
			else
			  {
				throw new Asn1Exception(49, "for SEQUENCE/SET type "+type.getClass().getName()+" (text element is '"+value+"')");
			  }
		  } 
		else 
		  matchingComponent.__readValue(this, value);
	  }
  }

  /**
   * Reads an ENUMERATED as an empty child element named by the identifier, as text under extended
   * TEXT or the decodingEnumeratedValuesAsText property, or as a number under extended USE-NUMBER.
   * Empty forms are accepted only under extended DEFAULT-FOR-EMPTY.
   */
  protected void __decodeEnumeratedType(Asn1EnumeratedType type)
	throws Asn1Exception
  {
	// check START_TAG
	String tag = type.__getXerTag();
	boolean hasStartTag =  (tag.length() > 0 &&
							(!type.__isXerUntagged() && !tagConsumedByChoice||
							 firstElement));
	tagConsumedByChoice = false;
	int depth = -1;
	
	if (hasStartTag)
	  {
		if (readStartTag(type, tag))
		  {
			if(_isExtendedEncodingEnabled && type.__isXerDefaultForEmpty())
			  {
				// check trailing PI or Comments
				scanner.next();
				readTrailingPiOrComments(type);
				return;
			  }
			else
			  {
				throw new Asn1Exception(35,"empty value is not authorized in type "+type.getClass().getName()+getPositionMessage());
			  }
		  } 
	  
		depth = scanner.getDepth();
	  } 

	// get value
	String value;
	if (_isExtendedEncodingEnabled && type.__isXerText() || scanner.getEventType() != 2 || !scanner.isEmptyElementTag())
	  {
		if ((_isExtendedEncodingEnabled && type.__isXerText()) || _isDecodingEnumeratedValuesAsText)
		  {
			value = readText(type);
		  } 
		else 
		  {
			readNextAfterTag(type, true);
			pendingNext = false;
			// The empty-body check runs only in extended mode. In basic mode an end tag here
			// reaches the empty-element test below, where readLeadingPiOrComments returns 3 and
			// the error about a missing empty element tag is raised.
			if (_isExtendedEncodingEnabled && scanner.getEventType() == 3)
			  if(_isExtendedEncodingEnabled && type.__isXerDefaultForEmpty())
				{
				  // check trailing PI or Comments
				  readTrailingPiOrComments(type);
				  return;
				}
			  else
				{
				  throw new Asn1Exception(35,"empty value is not authorized in type "+type.getClass().getName()+getPositionMessage());
				}
			
			// USE-NUMBER takes only the current text event as the number; a missing text event is
			// an error.
			if(_isExtendedEncodingEnabled && type.__isXerUseNumber())
			  {
				if (scanner.getEventType() != 4)
				  {
					throw new Asn1Exception(35,"expecting a TEXT element in type "+type.getClass().getName()+getPositionMessage());
				  }
				value = scanner.getText(); 
			  }
			else
			  {
				int nextType = readLeadingPiOrComments(type,true);
				if (nextType != 2 || !scanner.isEmptyElementTag())
				  {
					throw new Asn1Exception (25, "expecting an empty element tag in type "+type.getClass().getName()+getPositionMessage());
				  } 
				value = scanner.getName();
				scanner.skipEmptyElementEnd();
			  } 
		  } 
	  } 
	else 
	  {
		value = scanner.getName();
		scanner.skipEmptyElementEnd();
	  } 

	// check END_TAG
	if (hasStartTag)
	  {
		readEndTag(type, tag, depth);
	  } 

	// set value
	__decodeEnumeratedValue(type, value);
  }

  /**
   * Empty text is the default, and an error in extended mode without DEFAULT-FOR-EMPTY. The XER
   * identifier sets are used only in extended mode when present; otherwise the root and extension
   * identifier sets. USE-NUMBER parses a long, so "3" gives 3 and "x" fails. Other values,
   * unescaped first under TEXT, are looked up by identifier.
   */
  protected void __decodeEnumeratedValue(Asn1EnumeratedType type, String value)
	throws Asn1Exception
  {
	if(value.length() == 0)
	  {
		if(_isExtendedEncodingEnabled && !type.__isXerDefaultForEmpty())
		  throw new Asn1Exception(35,"empty value is not authorized in type "+type.getClass().getName()+getPositionMessage());
		// this is the default value
		return;
	  }

	// identifier sets
	String[] identifierSet = type.__getXerIdentifierSet();
	String[] xerAdditionalSet = type.__getXerAdditionalIdentifierSet();
	if (!_isExtendedEncodingEnabled || identifierSet == null)
	  {
		identifierSet = type.__getRootIdentifierSet();		
		xerAdditionalSet = type.__getExtensionIdentifierSet();
	  }
	
	if(_isExtendedEncodingEnabled && type.__isXerUseNumber())
	  {
		try
		  {
			// get the enumeration value
			long enumValue = Long.parseLong(value);
			type.setValue(enumValue);
		  } 
		catch (NumberFormatException e)
		  {
			throw new Asn1Exception(39, "'"+value+"' cannot be parsed for ENUMERATED type "+type.getClass().getName()+getPositionMessage());
          }
	  } 
	else
	  {
		if(_isExtendedEncodingEnabled && type.__isXerText())
		  {
			value = XerScanner.unescape(value);
		  } 

		type.__setValue(value, identifierSet, xerAdditionalSet);
	  } 
  }

  /**
   * Reads an INTEGER as text, or as an empty child element naming a named number when the type has
   * names and allows empty elements. An empty tag or an empty body needs extended
   * DEFAULT-FOR-EMPTY.
   */
  protected void __decodeIntegerType(Asn1IntegerType type)
	throws Asn1Exception
  {
	// check START_TAG
	String tag = type.__getXerTag();
	boolean hasStartTag =  (tag.length() > 0 &&
							(!type.__isXerUntagged() && !tagConsumedByChoice ||
							 firstElement));
		tagConsumedByChoice = false;
	int depth = -1;
	
	if (hasStartTag)
	  {
		if (readStartTag(type, tag))
		  {
			if (!_isExtendedEncodingEnabled || !type.__isXerDefaultForEmpty())
			  throw new Asn1Exception(35,"empty value is not authorized in type "+type.getClass().getName()+getPositionMessage());
			// check trailing PI or Comments
			scanner.next();
			readTrailingPiOrComments(type);
			return;
		  } 
	  
		depth =scanner.getDepth();
	  } 
	readNextAfterTag(type, true);
	pendingNext = false;

	if (scanner.getEventType() == 3)
	  {
		if(!_isExtendedEncodingEnabled || !type.__isXerDefaultForEmpty())
		  throw new Asn1Exception(35,"empty value is not authorized in type "+type.getClass().getName()+getPositionMessage());

		// check trailing PI or Comments
		readTrailingPiOrComments(type);
		return;
	  } 

	String value;
	if (scanner.getEventType() == 2)
	  {
		if(type.__getIdentifierSet() == null || !type.__isXerEmptyElementEnabled())
		  throw new Asn1Exception(38,"empty elements are not authorized in type "+type.getClass().getName()+getPositionMessage());

		value = scanner.getName();
		scanner.skipEmptyElementEnd();
	  } 
	else if (scanner.getEventType() == 4)
	  {
		value = scanner.getText(); 
	  }
	else
	  {
		throw new Asn1Exception(35,"expecting a TEXT element in type "+type.getClass().getName()+getPositionMessage());
	  }

	// check END_TAG
	if (hasStartTag)
	  {
		readEndTag(type, tag, depth);
	  } 

	// set value
	__decodeIntegerValue(type, value);
  }

  /**
   * In extended mode with named numbers, a value that does not start with a digit or a sign is a
   * name. Otherwise a leading '+' needs the extended plus-sign option and is stripped. The rest is
   * parsed as a long, with BigInteger taking over beyond long range. Example: "+42" with the
   * option gives 42, "99999999999999999999" becomes a BigInteger, and "abc" without names fails.
   */
  protected void __decodeIntegerValue(Asn1IntegerType type, String value)
	throws Asn1Exception
  {
	if(value.length() == 0)
	  {
		if(_isExtendedEncodingEnabled && !type.__isXerDefaultForEmpty())
		  throw new Asn1Exception(35,"empty value is not authorized in type "+type.getClass().getName()+getPositionMessage());
		// this is the default value
		return;
	  }

	String[] identifierSet = type.__getXerIdentifierSet();
	// no id set associated with value : check if an identifier set could be used
	if(identifierSet == null)
	  identifierSet = type.__getIdentifierSet();

	// if the first character is a digit or a sign, this is a number
	char firstChar = value.charAt(0);
	boolean isDigitCharacter = (firstChar == '+' || firstChar == '-' || 
								Character.isDigit(firstChar));
	
	if(_isExtendedEncodingEnabled && identifierSet != null && !isDigitCharacter)
	  {
		// extended encoding: Integer is encoded by a named number
		type.__setValue(value, identifierSet);
	  }
	else
	  {
		// remove the leading '+' if present
		String numberValue;
		if('+' == value.charAt(0))
		  {
			if(_isExtendedEncodingEnabled && type.__isXerPositiveWithPlusSignEnabled())
			  numberValue = new String(value.toCharArray(),1,value.length()-1);
			else
			  throw new Asn1Exception(39, "+ in '"+value+"' is not authorized for INTEGER type "+type.getClass().getName()+getPositionMessage());
			}
		else
		  numberValue = value;

		try
		  {
			// get the long value
			long longValue = Long.parseLong(numberValue);
			type.setValue(longValue);
		  } 
		catch (NumberFormatException e)
		  {
			try
			  {
				BigInteger biValue = new BigInteger(numberValue);
				// we use a big integer
				type.setValue(biValue);
			  } 
			catch (java.lang.NumberFormatException f)
			  {
				throw new Asn1Exception(39, "'"+value+"' cannot be parsed for INTEGER type "+type.getClass().getName()+getPositionMessage());
			  }
		  } 
	  }
  }

  /**
   * NULL must be an empty tag or an element with no content; anything other than the end tag after
   * the start tag is an error.
   */
  protected void __decodeNullType(Asn1NullType type)
	throws Asn1Exception
  {
	// check START_TAG
	String tag = type.__getXerTag();
	boolean hasStartTag =  (tag.length() > 0 &&
							(!type.__isXerUntagged() && !tagConsumedByChoice||
							 firstElement));
		tagConsumedByChoice = false;
	int depth = -1;

	if (hasStartTag)
	  {
		if (readStartTag(type, tag))
		  {
			// check trailing PI or Comments
			scanner.next();
			readTrailingPiOrComments(type);
			return;
		  } 
	  
		depth =scanner.getDepth();
	  } 

	// read the next event: END_TAG event
	readNextAfterTag(type, true);
	pendingNext = false;

	if (scanner.getEventType() != 3)
	  {
		throw new Asn1Exception (35, "expecting an emtpy text in NULL type "+type.getClass().getName()+getPositionMessage());
	  } 

	// check END_TAG
	if (hasStartTag)
	  {
		readEndTag(type, tag, depth);
	  } 

  }

  /**
   * The text form of NULL must be empty.
   */
  protected void __decodeNullValue(Asn1NullType type, String value)
	throws Asn1Exception
  {
	if (value.length() != 0)
	  {
		throw new Asn1Exception (35, "expecting an emtpy text for NULL type "+type.getClass().getName()+getPositionMessage());
	  } 
  }

  /**
   * Reads OBJECT IDENTIFIER text. An empty tag or an empty body leaves the value unset; any child
   * element is an error.
   */
  protected void __decodeObjectIdentifierType(Asn1ObjectIdentifierType type)
	throws Asn1Exception
  {
	// check START_TAG
	String tag = type.__getXerTag();
	boolean hasStartTag =  (tag.length() > 0 &&
							(!type.__isXerUntagged() && !tagConsumedByChoice ||
							 firstElement));
		tagConsumedByChoice = false;
	int depth = -1;
	
	if (hasStartTag)
	  {
		if (readStartTag(type, tag))
		  {
			// check trailing PI or Comments
			scanner.next();
			readTrailingPiOrComments(type);
			return;
		  } 
	  
		depth =scanner.getDepth();
	  } 
	readNextAfterTag(type, true);
	pendingNext = false;

	if (scanner.getEventType() == 3)
	  {
		if (!scanner.getName().equals(tag))
		  {
			throw new Asn1Exception (35, "expecting a END_TAG </"+tag+"> in type "+type.getClass().getName()+getPositionMessage());
		  } 
		
		// check trailing PI or Comments
		readTrailingPiOrComments(type);
		return;
	  } 
	
	// read the value
	String value;
	if (scanner.getEventType() == 4)
	{
	  value = scanner.getText(); 
	} 
	else 
	  {
		throw new Asn1Exception (35, "expecting a TEXT element in type "+type.getClass().getName()+getPositionMessage());
	  } 
	
	// check end tag
	if (hasStartTag)
	 {
		readEndTag(type, tag, depth);
	  } 
	
	__decodeObjectIdentifierValue(type, value);
  }
  
  /**
   * Empty text leaves the value unset, and a one-character value is rejected before it reaches
   * setValue.
   */
  protected void __decodeObjectIdentifierValue(Asn1ObjectIdentifierType type, String value)
	throws Asn1ValidationException
  {
	if(value.length() == 0)
	  return;

	if (value.length() < 2)
	  throw new Asn1ValidationException (18, "at least two arcs should be defined in type "+type.getClass().getName()+getPositionMessage());

	type.setValue(value);
  }

  /**
   * Reads OCTET STRING content as hex text (Base64 under extended BASE64). For a containing type
   * without an encoder, it keeps raw text or the serialized XML of the contained value, like the
   * bit string decoder. A child start tag in the plain form is an error. An empty body decodes as
   * empty, and so does an empty tag unless extended DEFAULT-FOR-EMPTY applies.
   */
  protected void __decodeOctetStringType(Asn1OctetStringType type)
	throws Asn1Exception
  {
	// check START_TAG
	String tag = type.__getXerTag();
	boolean hasStartTag =  (tag.length() > 0 &&
							(!type.__isXerUntagged() && !tagConsumedByChoice ||
							 firstElement));
	tagConsumedByChoice = false;
	int depth = -1;
	
	if (hasStartTag)
	  {
		if (readStartTag(type, tag))
		  {
			// check trailing PI or Comments
			scanner.next();
			readTrailingPiOrComments(type);
			if (!_isExtendedEncodingEnabled || !type.__isXerDefaultForEmpty())
			  __decodeOctetStringValue(type, "");
			return;
		  } 
	  
		depth =scanner.getDepth();
	  } 

	boolean isXerTyped = false;
	String value;
	boolean isReaderContaining = type.__getEncoder() != null;
	
	// contained type: the value is a text or a serialized XML value
	if (type.__isContainingType() && !isReaderContaining)
	  {
		scanner.setRecording(true);

		readNextAfterTag(type, true);
		pendingNext = false;

		if (scanner.getEventType() == 4)
		  value = scanner.getText();
		else
		  {
			scanner.skipElement();
			value = scanner.getRecordedText();			
			scanner.setRecording(false);
			isXerTyped = true;
		  } 
		type.__setDecoder(this.getReader());
		_isContentToBeResolved = true; 
	  } 
	else
	  {
		// read next event
		readNextAfterTag(type, true);
		pendingNext = false;

		if (scanner.getEventType() == 3)
		  {
			if (!scanner.getName().equals(tag))
			  {
				throw new Asn1Exception (35, "expecting a END_TAG </"+tag+"> in type "+type.getClass().getName()+getPositionMessage());
			  } 
			// check trailing PI or Comments
			readTrailingPiOrComments(type);
			
			__decodeOctetStringValue(type, "");
			return;
		  } 

		if (scanner.getEventType() == 2)
		  {
			throw new Asn1Exception (37, "a START_TAG is unexpected for OCTET STRING type "+type.getClass().getName()+getPositionMessage());
		  } 
		// get value
		value = readText(type);

		if (type.__isContainingType())
		  {
			// if this is containing type, it should contain at least one ASCII character
			// otherwise this is ambiguous with the case of no contained type
			if (value.trim().length() == 0) 
			  {
				throw new Asn1Exception (37, "contained type should be encoded as an 'xmlhstring' for OCTET STRING type "+type.getClass().getName()+getPositionMessage());
			  } 
			type.__setDecoder(getReader());
			_isContentToBeResolved = true; 
		  } 
	  } 

	// end tag
	if (hasStartTag)
	{
		readEndTag(type, tag, depth);
	  } 

	// set value
	if (isXerTyped)
	  __decodeOctetStringXMLTypedValue(type,value);
	else
	  __decodeOctetStringValue(type,value);
  }

  /**
   * Base64 under extended BASE64, otherwise hexadecimal through ByteArray.hexStringToByteArray;
   * the IllegalArgumentException message is carried into the error.
   */
  protected void __decodeOctetStringValue(Asn1OctetStringType type, String value)
	throws Asn1Exception 
  {
	if (_isExtendedEncodingEnabled && type.__isXerBase64()) 
	  {
		try 
		  {
			type.setValue(Base64.decode(value));
		  } 
		catch (IllegalArgumentException e)
		  {
			throw new Asn1Exception(63, "in '"+value+"' "+e.getMessage()+".");
		  }
	  } 
	else 
	  {
		try
		  {
			type.setValue(ByteArray.hexStringToByteArray(value));
		  } 
		catch (IllegalArgumentException e)
		  {
			throw new Asn1Exception(62, "in '"+value+"' "+e.getMessage()+".");
		  }
	  } 
  }
  
  protected void __decodeOctetStringXMLTypedValue(Asn1OctetStringType type, String value)
	throws Asn1Exception
  {
	try 
	  {
		type.setValue(value.getBytes("UTF-8"));
	  } 
	catch (UnsupportedEncodingException e)
	  {
		throw new Asn1Exception(21, "UTF-8 is not supported (exception "+e.getMessage()+" for type "+type.getClass().getName()+")"+getPositionMessage());
	  }
  }

  /**
   * Reads an open type. Text content is taken as hex or Base64. An element is skipped while
   * recording, and its serialized XML is kept as UTF-8 bytes. The type gets a fresh reader so the
   * value can be decoded later.
   */
  protected void __decodeOpenType(Asn1OpenType type)
	throws Asn1Exception
  {
	// check START_TAG
	String tag = type.__getXerTag();
	boolean hasStartTag =  (tag.length() > 0 &&
							(!type.__isXerUntagged() && !tagConsumedByChoice ||
							 firstElement));
	tagConsumedByChoice = false;
	int depth = -1;
	
	if (hasStartTag)
	  {
		if (readStartTag(type, tag))
		  {
			// check trailing PI or Comments
			scanner.next();
			readTrailingPiOrComments(type);
			__decodeOpenValue(type, "");
			return;
		  } 
	  
		depth =scanner.getDepth();
	  } 


	// Recording starts before the advance, so the recorded text begins at the child's start tag.
	this.scanner.setRecording(true);
	readNextAfterTag(type, true);
	pendingNext = false;
	
	String value;
	boolean isTyped = false;

	if (scanner.getEventType() == 4)
	  {
		// the next element is a TEXT
		value = scanner.getText(); 
	  } 
	else 
	  {
		// serialize
		scanner.skipElement();
		value = scanner.getRecordedText();			
		isTyped = true;
	  } 
	this.scanner.setRecording(false);

	// enable content resolution
	type.__setDecoder(this.getReader());
	_isContentToBeResolved = true;

	if (hasStartTag)
	  {
		readEndTag(type, tag, depth);
	  } 

	// set value
	if (isTyped) 
	  __decodeOpenXMLTypedValue(type, value);
	else
	  __decodeOpenValue(type, value);
  }

  /**
   * Empty text gives a zero-length byte array; otherwise Base64 under extended BASE64, else
   * hexadecimal.
   */
  protected void __decodeOpenValue(Asn1OpenType type, String value)
	throws Asn1Exception
  {
	if (value.length() == 0) 
	  {
		type.setValue(new byte[0]);
	  } 
	else if (_isExtendedEncodingEnabled && type.__isXerBase64()) 
	  {
		try 
		  {
			type.setValue(Base64.decode(value));
		  } 
		catch (IllegalArgumentException e)
		  {
			throw new Asn1Exception (63, "in '"+value+"' "+e.getMessage()+".");
		  }
	  }
	else
	  {
		try
		  {
			type.setValue(ByteArray.hexStringToByteArray(value));
		  } 
		catch (IllegalArgumentException e)
		  {
			throw new Asn1Exception (62, "in '"+value+"' "+e.getMessage()+".");
		  }
	  } 
  }
  
  protected void __decodeOpenXMLTypedValue(Asn1OpenType type, String value)
	throws Asn1Exception
  {
	try 
	  {
		type.setValue(value.getBytes("UTF-8"));
	  } 
	catch (UnsupportedEncodingException e)
	  {
		throw new Asn1Exception(21, "UTF-8 is not supported (exception "+e.getMessage()+" for type "+type.getClass().getName()+").");
	  }
  }

  /**
   * Reads REAL as text, or a special value written as an empty element unless extended
   * SPECIAL-AS-TEXT requires text. An empty tag or an empty body needs extended DEFAULT-FOR-EMPTY.
   */
  protected void __decodeRealType(Asn1RealType type)
	throws Asn1Exception
  {
	// check START_TAG
	String tag = type.__getXerTag();
	boolean hasStartTag =  (tag.length() > 0 &&
							(!type.__isXerUntagged() && !tagConsumedByChoice ||
							 firstElement));
	tagConsumedByChoice = false;
	int depth = -1;
	
	if (hasStartTag)
	  {
		if (readStartTag(type, tag))
		  {
			if(!_isExtendedEncodingEnabled || !type.__isXerDefaultForEmpty())
			  throw new Asn1Exception(35,"empty value is not authorized in type "+type.getClass().getName()+getPositionMessage());
			// check trailing PI or Comments
			scanner.next();
			readTrailingPiOrComments(type);
			return;
		  } 
	  
		depth =scanner.getDepth();
	  } 
	  
	readNextAfterTag(type, true);
	pendingNext = false;

	if (scanner.getEventType() == 3)
	  {
		if(!_isExtendedEncodingEnabled || !type.__isXerDefaultForEmpty())
		  throw new Asn1Exception(35,"empty value is not authorized in type "+type.getClass().getName()+getPositionMessage());

		// check trailing PI or Comments
		readTrailingPiOrComments(type);
		return;
	  } 

	// read value
	String value;
	if (scanner.getEventType() == 2 && scanner.isEmptyElementTag())
	  {
		if(_isExtendedEncodingEnabled && type.__isXerSpecialAsText())
		  throw new Asn1Exception(35,"empty elements are not authorized in type "+type.getClass().getName()+getPositionMessage());

		// special value encoded as empty element
		value = scanner.getName();
		scanner.skipEmptyElementEnd();
	  } 
	else if (scanner.getEventType() == 4)
	  {
		value = scanner.getText();
	  }
	else
	  {
		throw new Asn1Exception(35,"expecting a TEXT element in type "+type.getClass().getName()+getPositionMessage());
	  }
	
	// check end tag
	if (hasStartTag)
	  {
		readEndTag(type, tag, depth);
	  } 

	// decode value
	__decodeRealValue(type, value);
  }

  /**
   * Declared without throws. Asn1Exception and anything from setValue are caught and rethrown
   * unchecked through sneakyThrow, so callers still receive the original exception object. Numeric
   * text is passed as a string to setValue; "-0" is kept as its own value, and E notation is
   * refused under DECIMAL. Other text must be INF, -INF or NaN under SPECIAL-AS-TEXT, else
   * PLUS-INFINITY, MINUS-INFINITY or NOT-A-NUMBER.
   */
  protected void __decodeRealValue(Asn1RealType type, String value)
  {
	// Asn1Exception is thrown without being declared
	try
	  {
		if (value.length() == 0)
		  {
			if(_isExtendedEncodingEnabled && !type.__isXerDefaultForEmpty())
			  throw new Asn1Exception(35,"empty value is not authorized in type "+type.getClass().getName()+getPositionMessage());
			
			// initial value corresponds to the default
			return;
		  } 

		double dValue = 0;
		// if the first character is a digit, the value 'is' a digit
		char firstChar = value.charAt(0);
		char secondChar = ' ';
		if (value.length() > 1)
		  secondChar = value.charAt(1);
		// A '-' followed by 'I' is not a number. Example: "-INF" has 'I' second, so it is taken as
		// a special value, while "-1.5" is parsed as numeric text.
		boolean isDigitCharacter = (firstChar == '+' || (firstChar == '-' && secondChar != 'I') || 
									Character.isDigit(firstChar));
		if (isDigitCharacter)
		  {
			// remove the leading '+' if present
			String numberValue;
			if ('+' == firstChar)
			  {
				if(_isExtendedEncodingEnabled && type.__isXerPositiveWithPlusSignEnabled())
				  {
					numberValue = new String(value.toCharArray(),1,value.length()-1);
				  } 
				else
				  throw new Asn1Exception(39, "+ in '"+value+"' is not authorized for REAL type "+type.getClass().getName()+getPositionMessage());
			  } 
			else
			  numberValue = value;
			if("-0".equals(numberValue)) 
			  {
				// use the string -0 
				type.setValue("-0"); 
			  } 
			else 
			  {
				try
				  {
					if(_isExtendedEncodingEnabled && type.__isXerDecimal() && numberValue.toUpperCase().indexOf('E') != -1)
					  throw new Asn1Exception(39,"e or E in '"+value+"' is not authorized for DECIMAL encoded REAL type "+type.getClass().getName()+getPositionMessage());
					
					type.setValue(numberValue);
				  } 
				catch (NumberFormatException e)
				  {
					throw new Asn1Exception(39, "'"+value+"' is incorrect for REAL type "+type.getClass().getName()+getPositionMessage());
				  }
			  } 
		  } 
		else 
		  {
			if (_isExtendedEncodingEnabled && type.__isXerSpecialAsText())
			  {
				if (type.__isXerDecimal())
				  throw new Asn1Exception(38,"special values like '"+value+"' are not authorized for DECIMAL encoded REAL type "+type.getClass().getName()+getPositionMessage());
				else if ("INF".equals(value))
				  dValue = Double.POSITIVE_INFINITY;
				else if ("-INF".equals(value))
				  dValue = Double.NEGATIVE_INFINITY;
				else if ("NaN".equals(value))
				  dValue = Double.NaN;
				else
				  throw new Asn1Exception(38,"special values should be INF/-INF/NaN for REAL type "+type.getClass().getName()+getPositionMessage());
			  } 
			else 
			  {
				if ("PLUS-INFINITY".equals(value)) 
				  dValue = Double.POSITIVE_INFINITY;
				else if ("MINUS-INFINITY".equals(value))
				  dValue = Double.NEGATIVE_INFINITY;
				else if ("NOT-A-NUMBER".equals(value))
				  dValue = Double.NaN;
				else
				  throw new Asn1Exception(38,"special values should be PLUS-INFINITY/MINUS-INFINITY/NOT-A-NUMBER for REAL type "+type.getClass().getName()+getPositionMessage());
			  } 
			type.setValue(dValue);
		  } 
	  }
	catch (Throwable thrown)
	  {
		throw sneakyThrow(thrown);
	  }
  }
  
  /**
   * Reads RELATIVE-OID text. An empty tag or an empty body leaves the value unset, and a child
   * element is an error.
   */
  protected void __decodeRelativeOIDType(Asn1RelativeOIDType type)
	throws Asn1Exception
  {

	// check START_TAG
	String tag = type.__getXerTag();
	boolean hasStartTag =  (tag.length() > 0 &&
							(!type.__isXerUntagged() && !tagConsumedByChoice ||
							 firstElement));

	tagConsumedByChoice = false;
	int depth = -1;
	
	if (hasStartTag)
	  {
		if (readStartTag(type, tag))
		  {
			// check trailing PI or Comments
			scanner.next();
			readTrailingPiOrComments(type);
			return;
		  } 
	  
		depth =scanner.getDepth();
	  } 

	// check the next event : it should be an END_TAG or a TEXT
	readNextAfterTag(type, true);
	pendingNext = false;

	if (scanner.getEventType() == 3)
	  {
		if (!scanner.getName().equals(tag))
		  {
			throw new Asn1Exception (35, "expecting a END_TAG </"+tag+"> in type "+type.getClass().getName()+getPositionMessage());
		  } 
		// check trailing PI or Comments
		readTrailingPiOrComments(type);
		return;
	  } 

	// get value
	String value;
	if (scanner.getEventType() == 4)
	  value = scanner.getText();
	else
	  {
		throw new Asn1Exception(35,"expecting a TEXT element in type "+type.getClass().getName()+getPositionMessage());
	  }

	// check end tag
	if (hasStartTag)
	  {
		readEndTag(type, tag, depth);
	  } 

	__decodeRelativeOIDValue(type, value);
  }
  
  /**
   * Empty text leaves the value unset; any other text goes to setValue as is.
   */
  protected void __decodeRelativeOIDValue(Asn1RelativeOIDType type, String value)
  {
	if(value.length() == 0)
	  return;

	type.setValue(value);
  }

  /**
   * Reads a string type. With extended ANY-ELEMENT there is no start tag of its own: the whole
   * next element is recorded and kept as the text, and recording is started here if the parent has
   * not started it. Otherwise it is text content. After an ANY-ELEMENT inside EMBED-VALUES, the
   * text that follows is read into the embedded list, as readTrailingPiOrComments does for other
   * types.
   */
  protected void __decodeStringType(Asn1StringType type)
	throws Asn1Exception
  {
	// check START_TAG
	String tag = type.__getXerTag();
	boolean hasStartTag =  (tag.length() > 0 &&
							(!type.__isXerUntagged() && !tagConsumedByChoice ||
							 firstElement));
	tagConsumedByChoice = false;
	int depth = -1;
 
	if (_isExtendedEncodingEnabled && type.__isXerAnyElement())
	  {
		hasStartTag = false;
	  }

	if (hasStartTag)
	  {
		if (readStartTag(type, tag))
		  {
			// check trailing PI or Comments
			scanner.next();
			readTrailingPiOrComments(type);
			if (!_isExtendedEncodingEnabled || !type.__isXerDefaultForEmpty())
			  __decodeStringValue(type, "");
			return;
		  } 
	  
		depth =scanner.getDepth();
	  } 

	// get value
	String value;
	if (_isExtendedEncodingEnabled && type.__isXerAnyElement())
	  {
		if (!anyElementActive) 
		  {
			scanner.setRecording(true);
			readNextAfterTag(type, true);
			pendingNext = false;
			if (scanner.getEventType() != 2) 
			  throw new Asn1Exception(37,"expecting any element for UTF8String type "+type.getClass().getName()+getPositionMessage());
		  } 
		scanner.skipElement();
		value = scanner.getRecordedText();			
		scanner.setRecording(false);
		anyElementActive = false;
	  } 
	else 
	  {
		value = readText(type);
	  } 

	// check end tag
	if (hasStartTag)
	  {
		readEndTag(type, tag, depth);
	  } 

	// set value
	__decodeStringValue(type, value);

	if (_isExtendedEncodingEnabled && type.__isXerAnyElement())
	  {
		// Here the scanner is one level below the embedding sequence. Recording resumes before the
		// read so the parent's open-type capture keeps going, and pendingNext stays set so the
		// event where the text stopped is not skipped.
		if (embeddedDepth != -1 && embeddedDepth + 1 == scanner.getDepth())
		  {
			String value1; 
			anyElementActive = true;
			scanner.setRecording(true); 
			readNextAfterTag(type,true);
			if (scanner.getEventType() == 2 || 
				scanner.getEventType() == 3)
			  {
				value1 = "";
			  } 
			else
			  {
				value1 = readTextContent(type, true, true);
			  } 
			readEmbeddedValue(value1);
			pendingNext = true; 
		  } 
	  } 
  }
  
  /**
   * Under extended BASE64 the text is decoded and stored as UTF-8. WHITESPACE COLLAPSE only trims
   * leading and trailing whitespace here. Example: "  a  b " becomes "a  b".
   */
  protected void __decodeStringValue(Asn1StringType type, String value)
	throws Asn1Exception
  {
	if (_isExtendedEncodingEnabled && type.__isXerBase64()) 
	  {
		try
		  {
			type.setValue(Base64.decode(value), "UTF-8"); 
		  } 
		catch (UnsupportedEncodingException e)
		  {
			throw new Asn1Exception(21, "exception "+e.getMessage()+" for type <"+type.getClass().getName()+">");
		  }
	  }
	else 
	  {
		if(_isExtendedEncodingEnabled && type.__isXerWhiteSpaceCollapse())
		  {
			// remove leading/trailing white spaces
			value = value.trim();
		  }
		type.setValue(value);
	  } 
  }

  /**
   * Reads time text. An empty tag gives an empty value unless extended DEFAULT-FOR-EMPTY applies;
   * otherwise the content must end at the end tag.
   */
  protected void __decodeTimeType(Asn1TimeType type)
	throws Asn1Exception
  {

	// check START_TAG
	String tag = type.__getXerTag();
	boolean hasStartTag =  (tag.length() > 0 &&
							(!type.__isXerUntagged() && !tagConsumedByChoice ||
							 firstElement));
	tagConsumedByChoice = false;
	int depth = -1;
	
	if (hasStartTag)
	  {
		if (readStartTag(type, tag))
		  {
			// check trailing PI or Comments
			scanner.next();
			readTrailingPiOrComments(type);
			if (!_isExtendedEncodingEnabled || !type.__isXerDefaultForEmpty())
			  __decodeTimeValue(type, "");
			return;
		  } 
	  
		depth =scanner.getDepth();
	  } 

	// get value
	String value = readText(type);

	// check end tag
	if (hasStartTag)
	  {
		readEndTag(type, tag, depth);
	  } 

	// set value
	__decodeTimeValue(type, value);
  }

  protected void __decodeTimeValue(Asn1TimeType type, String value)
  {
	type.setValue(value);
  }

  /**
   * Copies the consumed byte and char counts from the scanner; decodeImpl calls it after the root
   * and the epilog are read.
   */
  @Override
  protected void close()
  {
	if(scanner != null)
	  {
		bytesUsed = scanner.getUsedBytes();
		charsUsed = scanner.getUsedChars();
	  } 
  }

  /**
   * Resets all per-run state before the root type reads itself, so one reader can decode several
   * inputs in turn. The epilog is consumed only in extended mode and when it is not ignored.
   */
  @Override
  protected void decodeImpl(InputStream input, Asn1Type type)
	throws Asn1Exception
  {
	init(input);
	firstElement = true;
	tagConsumedByChoice = false;
	pendingNext = false;
	anyElementActive = false;
	embeddedElement = null;
	embeddedDepth = -1;

	// The root type dispatches back into the __decodeXxxType method for its kind, which in turn
	// drives its components.
	type.__read(this);
	
	// check end of document
	if(_isExtendedEncodingEnabled && !_isIgnoringEpilog)
	  {
	  	// read the concluding PI or comments
	  	skipEpilog(type);
	  }
    
	close();
  }

  @Override
  public String getPositionMessage()
  {
	return((scanner != null)?" (position:"+scanner.getPositionDescription()+")":"");
  }

  /**
   * Boolean properties come back as "true" or "false", the error log directory as stored, and null
   * for any unknown key.
   */
  @Override
  public String getProperty(String key)
  {
	if(key.equals("validating"))
	  return(new Boolean(_isValidating).toString());
	else if(key.equals("resolvingContent"))
	  return(new Boolean(_isResolvingContent).toString());
	else if (key.equals("internalErrorLogDir"))
	  return(_internalErrorLogDir);
	else if(key.equals(KEY_IGNORING_NAMESPACE))
		return(new Boolean(_isIgnoringNamespace).toString());
	else if(key.equals(KEY_IGNORING_EPILOG))
        return(new Boolean(_isIgnoringEpilog).toString());
	else if(key.equals(KEY_IGNORING_UTF8_PARSING_ERROR))
		return(new Boolean(_isIgnoringUTF8ParsingError).toString());
	else if(key.equals(KEY_DECODING_ENUMERATED_VALUES_AS_TEXT))
	    return(new Boolean(_isDecodingEnumeratedValuesAsText).toString());
	return(null);
  }
  
  /**
   * Return a new instance of the decoder with the same properties
   *
   * @return a new instance of Asn1TypeXerReader
   *
   */
  public Asn1TypeReader getReader()
  {
	// Only the settings are copied. The scanner and the per-run state start fresh, so a contained
	// value is decoded independently of this reader's position.
	Asn1TypeXerReader newReader = new Asn1TypeXerReader();
	newReader._isResolvingContent = this._isResolvingContent;
	newReader._isValidating = this._isValidating;
	newReader._isExtendedEncodingEnabled = _isExtendedEncodingEnabled;
	newReader._isIgnoringNamespace = this._isIgnoringNamespace;
	newReader._isIgnoringEpilog = this._isIgnoringEpilog;
	newReader._isIgnoringUTF8ParsingError = this._isIgnoringUTF8ParsingError;
	newReader._isDecodingEnumeratedValuesAsText = this._isDecodingEnumeratedValuesAsText;
	return newReader;
  }
  
  /**
   * Reuses the scanner when the same stream object comes again, after a reset. A new stream gets a
   * new scanner configured from the current flags. The counters and the content-resolution flag
   * are cleared in both cases.
   */
  @Override
  protected void init(InputStream input)
  {
	if(input == this.input)
	  scanner.reset();
	else
	  {
		scanner = new XerScanner(input);
		scanner.setExtendedEncoding(_isExtendedEncodingEnabled);
		scanner.setExtendedSyntax(_isExtendedEncodingEnabled);
		scanner.setIgnoringUTF8ParsingError(_isIgnoringUTF8ParsingError);
		this.input = input;
	  }
	bytesUsed = 0;
	charsUsed = 0;
	_isContentToBeResolved = false;
  }
  
  /**
   * Only keys listed by propertyNames() are applied, and others are ignored. Boolean.valueOf gives
   * true only for "true" in any case, so any other text sets false. Extended encoding is not set
   * through this method.
   */
  @Override
  public void setProperty(String key, String value)
  {
	Enumeration<String> propertyNames = propertyNames();
	if(propertyNames == null)
	  return;
	while(propertyNames.hasMoreElements())
	  {
		if(key.equals((String)propertyNames.nextElement()))
		  {
			if(key.equals("validating"))
			  _isValidating = Boolean.valueOf(value);
			else if(key.equals("resolvingContent"))
			  _isResolvingContent = Boolean.valueOf(value);
			else if (key.equals("internalErrorLogDir"))
			  _internalErrorLogDir = value;
			else if(key.equals(KEY_IGNORING_NAMESPACE))
				_isIgnoringNamespace = Boolean.valueOf(value);
			else if(key.equals(KEY_IGNORING_EPILOG))
			    _isIgnoringEpilog = Boolean.valueOf(value);
			else if(key.equals(KEY_IGNORING_UTF8_PARSING_ERROR))
				_isIgnoringUTF8ParsingError = Boolean.valueOf(value);
			else if (key.equals(KEY_DECODING_ENUMERATED_VALUES_AS_TEXT))
				_isDecodingEnumeratedValuesAsText =  Boolean.valueOf(value);
		  } 
	  } 
  }

  /**
   * Byte count from the last completed decode, or 0 after init.
   */
  @Override
  public int usedBytes()
  {
	return(bytesUsed);
  }

  /**
   * Character count from the last completed decode, or 0 after init.
   */
  public int usedChars()
  {
	return(charsUsed);
  }

  // rethrows a throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown)
	throws T
  {
	// Erasure makes this cast unchecked, so any Throwable is thrown as is without a throws clause.
	// The RuntimeException return type lets callers write throw sneakyThrow(...).
	throw (T) thrown;
  }
}
