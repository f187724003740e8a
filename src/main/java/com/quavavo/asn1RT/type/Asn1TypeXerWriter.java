/*
 * Turns a tree of ASN.1 values into XML text through an XmlWriter, with one protected method per
 * value kind and private helpers for tags, namespaces, lists, attributes and annotations.
 * encodeImpl prepares a fresh XmlWriter, resets the per-run fields and hands the root value to its
 * __write method with this writer. Element methods follow one pattern: decide whether to emit a
 * start tag, write annotations at position 1, write the content, write annotations at position 2,
 * then emit the end tag. The __encode...Value methods return the bare character form used for
 * element content, attributes and list items. The fields atStart, suppressTag, embedPosition and
 * embedValuesIterator carry decisions from a parent to the children written after it. Settings
 * arrive as string properties, and getWriter copies them into child writers used for nested
 * encodings.
 */
package com.quavavo.asn1RT.type;

import com.quavavo.asn1RT.Asn1Exception;
import com.quavavo.asn1RT.Asn1ValidationException;
import com.quavavo.asn1RT.IDecoder;
import com.quavavo.asn1RT.IEncoder;
import com.quavavo.asn1RT.io.XmlWriter;
import com.quavavo.asn1RT.util.Base64;
import com.quavavo.asn1RT.util.BitString;
import com.quavavo.asn1RT.util.ByteArray;
import com.quavavo.asn1RT.util.PiOrComment;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Each instance keeps per-run state in its fields, including the current XmlWriter and target
 * stream, so one instance encodes one value tree at a time.
 */
public class Asn1TypeXerWriter extends Asn1TypeWriter {
   /**
    * Property names accepted by getProperty and setProperty. Those two methods also recognise
    * "validating", "internalErrorLogDir" and "encodingDefaultValues", which have no constant here.
    */
   public static final String KEY_CANONICALIZING_TIME_VALUES = "canonicalizingTimeValues";
   public static final String KEY_ENCODING_ATTRIBUTE_SINGLE_QUOTED = "encodingAttributeSingleQuoted";
   public static final String KEY_ENCODING_ENUMERATED_VALUES_AS_TEXT = "encodingEnumeratedValuesAsText";
   public static final String KEY_ENCODING_TYPE_IDENTIFICATION_FOR_USE_TYPE_CHOICE_FIRST_ALT = "encodingTypeIdentificationForUseTypeChoiceFirstAlt";
   public static final String KEY_ENCODING_TYPE_IDENTIFICATION_FOR_USE_TYPE_CHOICE_USE_UNION_ALT = "encodingTypeIdentificationForUseTypeChoiceUseUnionAlt";
   public static final String KEY_ENCODING_XML_DECLARATION = "encodingXMLDeclaration";
   public static final String KEY_HEXSTRING_FORMATTING_UNRESOLVED_OPEN_TYPES = "hexStringFormattingUnresolvedOpenTypes";
   public static final String KEY_INDENT_SPACES = "indentSpaces";
   public static final String KEY_LINE_SEPARATOR = "lineSeparator";
   public static final String KEY_NEWLINES = "newlines";
   public static final String KEY_OVERRIDDEN_NAMESPACES = "overriddenNamespaces";
   public static final String KEY_SORTING_SET_OF = "sortingSetOf";
   public static final String KEY_WHITESPACE_WITH_ESCAPES_LIST_SEPARATOR = "whitespaceWithEscapesListSeparator";
   /**
    * Handed to XmlWriter.setLineSeparator in init. Null or empty means getProperty reports
    * "newlines" as false.
    */
   protected String _lineSeparator;
   /**
    * Handed to XmlWriter.setIndentSpaces. It stays -1 by default, and setProperty also falls back
    * to -1 when the text is not an integer.
    */
   protected int _indentSpaces;
   /**
    * When true, SET OF items are encoded one by one into buffers and written in sorted byte order.
    * SEQUENCE OF ignores this flag.
    */
   protected boolean _isSortingSetOf;
   protected boolean _isCanonicalizingTimeValues;
   protected boolean _isEncodingXMLDeclaration;
   protected boolean _isEncodingEnumeratedValuesAsText;
   protected boolean _isHexStringFormattingUnresolvedOpenTypes;
   /**
    * Gates every extended feature: namespaces, annotations, attributes, USE-TYPE, USE-NIL,
    * embedded values, lists, QNames, BASE64 and DECIMAL forms. setProperty has no branch for it;
    * getWriter copies it into child writers.
    */
   protected boolean _isExtendedEncodingEnabled;
   protected boolean _isEncodingAttributeSingleQuoted;
   /**
    * Defaults to one space. It joins bit names in __encodeBitStringValue and is also given to
    * XmlWriter as its list separator.
    */
   protected String _whitespaceWithEscapesListSeparator;
   protected boolean _isEncodingTypeIdentificationForUseTypeChoiceFirstAlt;
   protected boolean _isEncodingTypeIdentificationForUseTypeChoiceUseUnionAlt;
   /**
    * Maps an original namespace URI to the URI to write instead. Both maps are keyed by the
    * original URI, filled only by setProperty, and shared by reference with writers made by
    * getWriter.
    */
   protected Map<String, String> _overriddenNamespacesUri;
   protected Map<String, String> _overriddenNamespacesPrefix;
   /**
    * Created in init for each run and set to null by reset, so the encode methods may only run
    * between those two calls.
    */
   private XmlWriter xmlWriter;
   // true until the first start tag has been written
   private boolean atStart;
   // set when the next value must be written without its own tag
   private boolean suppressTag;
   /**
    * The stream XmlWriter currently targets. encodeListItems swaps it for per-item buffers while
    * sorting and restores it afterwards.
    */
   private OutputStream outputStream;
   /**
    * Shared cursor over the embedded text values of the constructed type being written. Nested
    * constructed types may replace it, so the outer loop restores its own iterator after each
    * component.
    */
   private Iterator<Object> embedValuesIterator;
   // writer position at which the next embedded value is due, or -1
   private int embedPosition;

   /**
    * Sets the defaults. Time values are canonicalized and default values are encoded, while
    * sorting, the XML declaration, extended encoding and every other flag start off false.
    */
   public Asn1TypeXerWriter() {
      this.xmlWriter = null;
      this._lineSeparator = null;
      this._indentSpaces = -1;
      this._isSortingSetOf = false;
      this._isCanonicalizingTimeValues = true;
      this._isEncodingDefaultValues = true;
      this._isEncodingXMLDeclaration = false;
      this._isEncodingEnumeratedValuesAsText = false;
      this._isHexStringFormattingUnresolvedOpenTypes = false;
      this._isExtendedEncodingEnabled = false;
      this._isEncodingAttributeSingleQuoted = false;
      this._whitespaceWithEscapesListSeparator = " ";
      this._isEncodingTypeIdentificationForUseTypeChoiceFirstAlt = false;
      this._isEncodingTypeIdentificationForUseTypeChoiceUseUnionAlt = false;
      this._overriddenNamespacesUri = null;
      this._overriddenNamespacesPrefix = null;
   }

   /**
    * Declares no checked exceptions, so the whole body runs inside a catch that rethrows any
    * Throwable unchanged through sneakyThrow.
    */
   protected void __encodeBitStringType(Asn1BitStringType type) {
      try {
         String tag = type.__getXerTag();
         // A tag is written when one exists and either the value is neither untagged nor
         // suppressed by its parent, or it is the root. Example: an untagged root with tag "Flags"
         // still gets <Flags> because atStart is true.
         boolean tagged = tag.length() > 0 && (!type.__isXerUntagged() && !this.suppressTag || this.atStart);
         // Cleared immediately so a parent's suppression applies to this one value and not to any
         // value written after it.
         this.suppressTag = false;
         if(tagged) {
            this.writeStartTag(type, tag);
         }

         if(this._isExtendedEncodingEnabled) {
            this.writePiOrComments(type, 1);
         }

         String value;
         // A containing value is encoded by its own encoder when it has one. Otherwise a child XER
         // writer with copied settings encodes it.
         if(type.__isContainingType()) {
            IEncoder encoder = type.__getEncoder();
            boolean hasOwnEncoder = encoder != null;
            if(!hasOwnEncoder) {
               encoder = this.getWriter();
            }

            // With an inner value, it is encoded now and the result is stored back as this bit
            // string's content through setValue.
            if(type.__getType() != null) {
               try {
                  encoder.encode(type.__getType());
                  byte[] data = encoder.getData();
                  type.setValue(data);
                  if(!hasOwnEncoder) {
                     // The child XER writer produced XML markup, so the bytes go into the element
                     // as they are, without escaping.
                     this.xmlWriter.writeRaw(data);
                  } else {
                     // A foreign encoder's bytes are shown as the bit string text of the value
                     // that setValue just stored.
                     BitString bitString = type.__getBitString();
                     this.xmlWriter.writeText(bitString.toString());
                  }
               } catch (Asn1ValidationException e) {
                  throw e;
               } catch (Asn1Exception e) {
                  throw new Asn1Exception(51, "type <" + type.__getType().getClass().getName() + "> for BIT SRING type <" + type.getClass().getName() + "> [internal exception : " + e.toString() + "]");
               }
            } else {
               // Without an inner value, the previously stored bytes are used. Null or empty bytes
               // raise error 48 instead of producing an empty element.
               byte[] bytes = type.byteArrayValue();
               if(bytes == null || bytes.length == 0) {
                  throw new Asn1Exception(48, " for type <" + type.getClass().getName() + ">");
               }

               if(hasOwnEncoder) {
                  this.xmlWriter.writeText(ByteArray.byteArrayToHexString(bytes, null, -1, true));
               } else if(!this._isHexStringFormattingUnresolvedOpenTypes) {
                  this.xmlWriter.writeRaw(bytes);
               } else {
                  // The bit length is the byte count shifted left by three. Example: 2 bytes give
                  // a 16-bit string.
                  BitString bitString = new BitString(bytes, bytes.length << 3);
                  this.xmlWriter.writeText(bitString.toString());
               }
            }
         } else {
            value = this.__encodeBitStringValue(type);
            // Empty text is skipped, so the element stays empty. A single space returned for
            // default-for-empty is still written.
            if(value.length() > 0) {
               this.xmlWriter.writeText(value);
            }
         }

         if(this._isExtendedEncodingEnabled) {
            this.writePiOrComments(type, 2);
         }

         if(tagged) {
            this.writeEndTag(type, tag);
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }

   }

   /**
    * Returns bit names when extended TEXT mode applies and names resolve, otherwise the string
    * form of the bits. Example: names "a" and "c" with the default separator give "a c". A null
    * bit string or an empty result becomes " " when default-for-empty is set, and "" otherwise.
    */
   protected String __encodeBitStringValue(Asn1BitStringType type) {
      BitString bitString = type.__getBitString();
      if(bitString == null) {
         return type.__isXerDefaultForEmpty()?" ":"";
      } else {
         String value = null;
         String[] identifiers = type.__getXerIdentifierSet();
         // XER-specific identifiers are used only in extended mode and only when present.
         // Otherwise the plain identifier set is used, which may itself be null.
         if(!this._isExtendedEncodingEnabled || identifiers == null) {
            identifiers = type.__getIdentifierSet();
         }

         if(this._isExtendedEncodingEnabled && type.__isXerText() && identifiers != null) {
            List<String> names = type.__getIdentifierList(identifiers);
            // A null name list falls through to the bit form below rather than producing an empty
            // value.
            if(names != null) {
               StringBuilder builder = new StringBuilder();
               int size = names.size();

               for(int i = 0; i < size; ++i) {
                  builder.append(names.get(i));
                  if(i < size - 1) {
                     builder.append(this._whitespaceWithEscapesListSeparator);
                  }
               }

               value = builder.toString();
            }
         }

         if(value == null) {
            if(type.__isWithNamedBitList()) {
               // With a named bit list the trimmed form is used, so trailing zero bits are not
               // written.
               value = bitString.trimmedToString();
            } else {
               value = bitString.toString();
            }
         }

         return value != null && value.length() != 0?value:(type.__isXerDefaultForEmpty()?" ":"");
      }
   }

   protected void __encodeBooleanType(Asn1BooleanType type) throws Asn1Exception {
      String tag = type.__getXerTag();
      // Same tag rule as the other element methods: the root is always tagged, and other values
      // are tagged unless untagged or suppressed.
      boolean tagged = tag.length() > 0 && (!type.__isXerUntagged() && !this.suppressTag || this.atStart);
      this.suppressTag = false;
      if(tagged) {
         this.writeStartTag(type, tag);
      }

      if(this._isExtendedEncodingEnabled) {
         this.writePiOrComments(type, 1);
      }

      // Only extended TEXT mode writes the word as text. Otherwise the value becomes an empty
      // element such as <true/>.
      if(this._isExtendedEncodingEnabled && type.__isXerText()) {
         this.xmlWriter.writeText(this.__encodeBooleanValue(type));
      } else {
         this.xmlWriter.writeEmptyElement(this.__encodeBooleanValue(type));
      }

      if(this._isExtendedEncodingEnabled) {
         this.writePiOrComments(type, 2);
      }

      if(tagged) {
         this.writeEndTag(type, tag);
      }

   }

   /**
    * In extended mode with custom identifiers, index 1 names true and index 0 names false, so the
    * array must hold at least two entries.
    */
   protected String __encodeBooleanValue(Asn1BooleanType type) {
      String[] identifiers = type.__getXerIdentifierSet();
      return this._isExtendedEncodingEnabled && identifiers != null?(type.booleanValue()?identifiers[1]:identifiers[0]):(type.booleanValue()?"true":"false");
   }

   /**
    * Builds the form d.dddEn from a digit string and an exponent that applies to its last digit.
    */
   protected String __encodeCanonicalRealValue(Asn1RealType type, String mantissa, long exponent) {
      StringBuilder builder = new StringBuilder(mantissa);
      if(builder.length() > 1) {
         int pointIndex = 1;
         // After a '-' the point goes after the sign and the first digit.
         if(builder.charAt(0) == '-') {
            pointIndex = 2;
         }

         // The exponent grows by the number of digits moved behind the point. Example: "12345"
         // with exponent 2 gives 2 + 4 = 6, so the result is "1.2345E6".
         exponent += builder.length() - pointIndex;
         builder.insert(pointIndex, '.');
         // A lone digit after a sign still needs a fraction digit. Example: "-5" with exponent 3
         // becomes "-5." and then "-5.0E3".
         if(builder.length() == pointIndex + 1) {
            builder.append('0');
         }
      } else {
         // A single digit has no sign, so "7" with exponent 0 becomes "7.0E0".
         builder.append(".0");
      }

      builder.append("E").append(exponent);
      return builder.toString();
   }

   protected void __encodeChoiceType(Asn1ChoiceType type) throws Asn1Exception {
      Asn1Type chosen = type.typeValue();
      String tag = type.__getXerTag();
      // Unlike the other element methods, this rule ignores atStart, so an untagged CHOICE at the
      // root writes no element of its own.
      boolean tagged = tag.length() > 0 && !type.__isXerUntagged() && !this.suppressTag;
      this.suppressTag = false;
      if(tagged) {
         String namespaceUri;
         String namespacePrefix;
         // In extended mode, namespaces and position-0 annotations are handled inline instead of
         // through writeStartTag, because USE-TYPE and USE-UNION also need a type attribute on
         // this start tag.
         if(this._isExtendedEncodingEnabled) {
            this.writePiOrComments(type, 0);
            namespaceUri = this.getNamespaceUri(type);
            namespacePrefix = this.getNamespacePrefix(type);
            this.xmlWriter.addNamespace(namespacePrefix, namespaceUri);
            if(type.__isXerUseType() || type.__isXerUseUnion()) {
               String chosenTag = chosen.__getXerTag();
               // When the chosen alternative is itself a USE-UNION choice and that option is on,
               // the attribute names the inner alternative's tag instead.
               if(type.__isXerUseType() && type.__isChosenInstanceUseUnion() && this._isEncodingTypeIdentificationForUseTypeChoiceUseUnionAlt) {
                  Asn1ChoiceType chosenChoice = (Asn1ChoiceType)chosen;
                  Asn1Type innerChosen = chosenChoice.typeValue();
                  if(innerChosen != null) {
                     chosenTag = innerChosen.__getXerTag();
                  }
               }

               String typeName = null;
               // Under USE-TYPE the first alternative normally carries no type attribute. The
               // FirstAlt option forces one, and a USE-UNION alternative always gets one.
               boolean implicitFirstAlternative = type.__isXerUseType() && !this._isEncodingTypeIdentificationForUseTypeChoiceFirstAlt && type.__isChosenInstanceFirstComponent() && !type.__isChosenInstanceUseUnion();
               if(!implicitFirstAlternative) {
                  typeName = chosenTag;
               }

               if(typeName != null && typeName.length() > 0) {
                  // Declares the control namespace that the type attribute belongs to. When the
                  // alternative has a namespace prefix, the value becomes "prefix:tag" and that
                  // namespace is declared too.
                  this.xmlWriter.addNamespace(type.__getXerControlNamespacePrefix(), type.__getXerControlNamespaceUri());
                  namespacePrefix = this.getNamespacePrefix(chosen);
                  if(namespacePrefix != null && namespacePrefix.length() > 0) {
                     this.xmlWriter.addNamespace(this.getNamespacePrefix(chosen), this.getNamespaceUri(chosen));
                     chosenTag = namespacePrefix + ":" + chosenTag;
                  }

                  typeName = chosenTag;
               }

               this.xmlWriter.writeStartTag(namespaceUri, tag);
               if(typeName != null && typeName.length() > 0) {
                  this.xmlWriter.writeAttribute(type.__getXerControlNamespaceUri(), "type", typeName);
               }
            } else {
               this.xmlWriter.writeStartTag(namespaceUri, tag);
            }
         } else {
            this.xmlWriter.writeStartTag(null, tag);
         }

         // Writing a start tag ends the root phase. An untagged root CHOICE also clears atStart,
         // so its alternative gets its tag by the normal rule rather than being forced.
         this.atStart = false;
      } else if(type.__isXerUntagged() && this.atStart) {
         this.atStart = false;
      }

      // The alternative's content goes straight into this element, because the type attribute
      // already identifies it. This applies even when the CHOICE itself wrote no tag.
      if(this._isExtendedEncodingEnabled && (type.__isXerUseType() || type.__isXerUseUnion())) {
         this.suppressTag = true;
      }

      if(this._isExtendedEncodingEnabled) {
         this.writePiOrComments(type, 1);
      }

      if(chosen != null) {
         chosen.__write(this);
      }

      if(this._isExtendedEncodingEnabled) {
         this.writePiOrComments(type, 2);
      }

      if(tagged) {
         this.writeEndTag(type, tag);
      }

   }

   /**
    * The character form of a CHOICE is the character form of its chosen alternative.
    */
   protected String __encodeChoiceValue(Asn1ChoiceType type) throws Asn1Exception {
      return type.typeValue().__writeValue(this);
   }

   /**
    * Writes a SEQUENCE or SET. In extended mode, attribute components go on the open start tag
    * first. Then the content follows: a nil marker, a QName or the element components, possibly in
    * USE-ORDER order and interleaved with embedded text.
    */
   protected void __encodeConstructedType(Asn1ConstructedType type) throws Asn1Exception {
      String tag = type.__getXerTag();
      boolean useOrder = this._isExtendedEncodingEnabled && (type.__isXerUseOrder() || type.__isXerEnclosingTypeUseOrder());
      // Components come in definition order, with defaults included per the encodingDefaultValues
      // setting. A null entry ends the list in both loops below.
      Asn1Type[] components = type.__getXerDefinedComponentTypeInstances(this._isEncodingDefaultValues);
      boolean tagged = tag.length() > 0 && (!type.__isXerUntagged() && !this.suppressTag || this.atStart);
      this.suppressTag = false;
      if(tagged) {
         this.writeStartTag(type, tag);
      }

      int index;
      // Attributes can only be added while the start tag is still open, so this pass runs before
      // any content is written.
      if(this._isExtendedEncodingEnabled && this.xmlWriter.isStartTagOpen() && components != null) {
         for(index = 0; index < components.length; ++index) {
            Asn1Type component = components[index];
            if(component == null) {
               break;
            }

            if(component.__isXerAttribute()) {
               if(component.__isXerUseQName()) {
                  // A USE-QNAME attribute is written as a "prefix:local" string built by
                  // encodeQName.
                  String qName = this.encodeQName((Asn1ConstructedType)component);
                  this.xmlWriter.writeAttribute(null, component.__getXerTag(), qName);
               } else {
                  String namespaceUri = this.getNamespaceUri(component);
                  this.xmlWriter.declareNamespace(this.getNamespacePrefix(component), namespaceUri, false);
                  if(component.__isXerList()) {
                     // A list component becomes one attribute holding the character forms of all
                     // its items.
                     this.xmlWriter.writeListAttribute(namespaceUri, component.__getXerTag(), this.encodeListValues(component));
                  } else {
                     this.xmlWriter.writeAttribute(namespaceUri, component.__getXerTag(), component.__writeValue(this));
                  }
               }
            } else if(component.__isXerAnyAttributes()) {
               this.writeAnyAttributes((Asn1ConstructedOfType)component);
            }
         }
      }

      if(this._isExtendedEncodingEnabled && type.__isXerUseNil()) {
         // USE-NIL declares the control namespace. When the optional component is absent,
         // nil="true" is written and there is no content.
         this.xmlWriter.declareNamespace(type.__getXerControlNamespacePrefix(), type.__getXerControlNamespaceUri(), false);
         Asn1Type nilComponent = type.__getXerDefinedUseNilOptionalComponent();
         if(nilComponent == null) {
            this.xmlWriter.writeAttribute(type.__getXerControlNamespaceUri(), "nil", "true");
         } else {
            // When the component is present, nil="false" is written and the component's content
            // goes inside this element without a tag of its own.
            this.xmlWriter.writeAttribute(type.__getXerControlNamespaceUri(), "nil", "false");
            if(this._isExtendedEncodingEnabled && type.__isXerEmbedValues() && type.__getXerEmbedValuesComponent().getAsn1TypeList() != null) {
               // Embedded text here starts with the writer's current position, and the first
               // embedded value is written before the component.
               this.embedPosition = this.xmlWriter.getPosition();
               this.embedValuesIterator = type.__getXerEmbedValuesComponent().getAsn1TypeList().iterator();
               this.writeEmbeddedValues();
            }

            this.suppressTag = true;
            nilComponent.__write(this);
         }
      } else {
         if(this._isExtendedEncodingEnabled) {
            this.writePiOrComments(type, 1);
         }

         if(this._isExtendedEncodingEnabled && type.__isXerUseQName()) {
            // A USE-QNAME type writes its two components as one "prefix:local" text instead of
            // child elements.
            String qName = this.encodeQName(type);
            this.xmlWriter.writeText(qName);
         } else {
            if(useOrder) {
               // USE-ORDER may reorder the defined components before the loop writes them.
               components = type.__getXerUseOrderComponentTypeInstances(components);
            }

            Iterator<Object> embedIterator = null;
            // the first component holds the embedded values and is not written itself
            int firstIndex = this._isExtendedEncodingEnabled && type.__isXerEmbedValues()?1:0;
            // Records the writer position and writes the first embedded value before any
            // component. Later values are written between components.
            if(this._isExtendedEncodingEnabled && type.__isXerEmbedValues() && type.__getXerEmbedValuesComponent().getAsn1TypeList() != null) {
               this.embedPosition = this.xmlWriter.getPosition();
               embedIterator = type.__getXerEmbedValuesComponent().getAsn1TypeList().iterator();
               this.embedValuesIterator = embedIterator;
               this.writeEmbeddedValues();
            }

            if(components != null) {
               for(index = firstIndex; index < components.length; ++index) {
                  Asn1Type component = components[index];
                  if(component == null) {
                     break;
                  }

                  // In extended mode, attribute components were already written on the start tag,
                  // so they are skipped here.
                  if(!this._isExtendedEncodingEnabled || !component.__isXerAttribute() && !component.__isXerAnyAttributes()) {
                     component.__write(this);
                     if(this._isExtendedEncodingEnabled && type.__isXerEmbedValues() && type.__getXerEmbedValuesComponent().getAsn1TypeList() != null) {
                        // Restores this type's iterator in case a nested type replaced it. When a
                        // nested type has cleared the position to -1, the next embedded value is
                        // written right away. The position then moves to the end of this
                        // component.
                        this.embedValuesIterator = embedIterator;
                        if(this.embedPosition == -1) {
                           this.writeEmbeddedValues();
                        }

                        this.embedPosition = this.xmlWriter.getPosition();
                     }
                  }
               }
            }

            // Clears the embedding state so values written after this type do not draw from its
            // iterator.
            if(this._isExtendedEncodingEnabled && type.__isXerEmbedValues() && type.__getXerEmbedValuesComponent().getAsn1TypeList() != null) {
               this.embedPosition = -1;
               this.embedValuesIterator = null;
            }
         }

         if(this._isExtendedEncodingEnabled) {
            this.writePiOrComments(type, 2);
         }
      }

      if(tagged) {
         this.writeEndTag(type, tag);
      }

   }

   /**
    * Only a USE-QNAME type has a character form. Any other constructed type gives the empty
    * string.
    */
   protected String __encodeConstructedValue(Asn1ConstructedType type) throws Asn1Exception {
      return type.__isXerUseQName()?this.encodeQName(type):"";
   }

   /**
    * Writes a digit string scaled by a power of ten without an exponent. An exponent above
    * Integer.MAX_VALUE, or any failure while building, including running out of memory, becomes
    * error 59.
    */
   protected String __encodeDecimalRealValue(Asn1RealType type, String mantissa, long exponent) throws Asn1Exception {
      if(exponent > Integer.MAX_VALUE) {
         throw new Asn1Exception(59, "mantissa \'" + mantissa + "\' and exponent \'" + String.valueOf(exponent) + "\' cannot be rendered as DECIMAL in type <" + type.getClass().getName() + ">");
      } else if(exponent == 0L) {
         return mantissa;
      } else {
         try {
            if(exponent > 0L) {
               // A positive exponent appends that many zeros. Example: "15" with exponent 3 gives
               // "15000".
               StringBuilder builder = new StringBuilder(mantissa);
               char[] zeros = new char[(int)exponent];

               for(int i = 0; i < zeros.length; ++i) {
                  zeros[i] = '0';
               }

               builder.append(zeros);
               return builder.toString();
            } else {
               StringBuilder builder = new StringBuilder(mantissa);
               int length = mantissa.length();
               int digitCount;
               if(mantissa.charAt(0) == '-') {
                  digitCount = length - 1;
               } else {
                  digitCount = length;
               }

               // integerDigits counts the digits left of the point, with the sign not counted.
               // Example: "12345" with exponent -2 gives 3, so the point goes before index 3:
               // "123.45".
               int integerDigits = (int)(digitCount + exponent);
               if(integerDigits == 0) {
                  // Example: "-12" with exponent -2 gives 0 integer digits, so "0." goes after the
                  // sign: "-0.12".
                  builder.insert(length - digitCount, "0.");
               } else if(integerDigits > 0) {
                  builder.insert((int)(length + exponent), ".");
               } else {
                  // More fraction digits than digits available need leading zeros. Example: "5"
                  // with exponent -3 gives -2, so the prefix "0.00" produces "0.005".
                  int prefixLength = -integerDigits + 2;
                  char[] prefix = new char[prefixLength];
                  prefix[0] = '0';
                  prefix[1] = '.';

                  for(int i = 2; i < prefixLength; ++i) {
                     prefix[i] = '0';
                  }

                  builder.insert(length - digitCount, prefix);
               }

               return builder.toString();
            }
         } catch (Exception e) {
            throw new Asn1Exception(59, "mantissa \'" + mantissa + "\' and exponent \'" + String.valueOf(exponent) + "\' cannot be rendered as DECIMAL in type <" + type.getClass().getName() + ">");
         } catch (OutOfMemoryError e) {
            throw new Asn1Exception(59, "mantissa \'" + mantissa + "\' and exponent \'" + String.valueOf(exponent) + "\' cannot be rendered as DECIMAL in type <" + type.getClass().getName() + ">");
         }
      }
   }

   protected void __encodeEnumeratedType(Asn1EnumeratedType type) throws Asn1Exception {
      String tag = type.__getXerTag();
      boolean tagged = tag.length() > 0 && (!type.__isXerUntagged() && !this.suppressTag || this.atStart);
      this.suppressTag = false;
      if(tagged) {
         this.writeStartTag(type, tag);
      }

      if(this._isExtendedEncodingEnabled) {
         this.writePiOrComments(type, 1);
      }

      String value = this.__encodeEnumeratedValue(type);
      // Text is written in extended TEXT or USE-NUMBER mode, or when the
      // encodingEnumeratedValuesAsText property is set. Otherwise the identifier becomes an empty
      // element such as <red/>.
      if(this._isExtendedEncodingEnabled && (type.__isXerText() || type.__isXerUseNumber()) || this._isEncodingEnumeratedValuesAsText) {
         this.xmlWriter.writeText(value);
      } else {
         this.xmlWriter.writeEmptyElement(value);
      }

      if(this._isExtendedEncodingEnabled) {
         this.writePiOrComments(type, 2);
      }

      if(tagged) {
         this.writeEndTag(type, tag);
      }

   }

   /**
    * Looks the value up among root and extension identifiers. XER-specific sets are used only in
    * extended mode and only when defined.
    */
   protected String __encodeEnumeratedValue(Asn1EnumeratedType type) throws Asn1Exception {
      String[] identifiers = type.__getXerIdentifierSet();
      String[] additionalIdentifiers = type.__getXerAdditionalIdentifierSet();
      String value;
      if(!this._isExtendedEncodingEnabled || identifiers == null) {
         identifiers = type.__getRootIdentifierSet();
         additionalIdentifiers = type.__getExtensionIdentifierSet();
      }

      // In extended USE-NUMBER mode the decimal number is written instead of a name. Example:
      // value 3 gives "3".
      if(this._isExtendedEncodingEnabled && type.__isXerUseNumber()) {
         value = Long.toString(type.longValue());
      } else {
         value = type.__getIdentifier(identifiers, additionalIdentifiers);
         // A value with no identifier in either set is rejected with error 25 instead of being
         // written as a number.
         if(value == null) {
            throw new Asn1Exception(25, type.longValue() + " is not authorized in type <" + type.getClass().getName() + ">");
         }
      }

      return value;
   }

   protected void __encodeGeneralizedTimeType(Asn1GeneralizedTimeType type) throws Asn1Exception {
      String tag = type.__getXerTag();
      boolean tagged = tag.length() > 0 && (!type.__isXerUntagged() && !this.suppressTag || this.atStart);
      this.suppressTag = false;
      if(tagged) {
         this.writeStartTag(type, tag);
      }

      if(this._isExtendedEncodingEnabled) {
         this.writePiOrComments(type, 1);
      }

      // Time text is canonicalized according to the canonicalizingTimeValues property. An empty
      // result leaves the element empty.
      String value = this.__encodeGeneralizedTimeValue(type);
      if(value.length() > 0) {
         this.xmlWriter.writeText(value);
      }

      if(this._isExtendedEncodingEnabled) {
         this.writePiOrComments(type, 2);
      }

      if(tagged) {
         this.writeEndTag(type, tag);
      }

   }

   protected String __encodeGeneralizedTimeValue(Asn1GeneralizedTimeType type) throws Asn1Exception {
      String value = type.stringValue(this._isCanonicalizingTimeValues);
      return value != null && value.length() != 0?value:"";
   }

   protected void __encodeIntegerType(Asn1IntegerType type) throws Asn1Exception {
      String tag = type.__getXerTag();
      boolean tagged = tag.length() > 0 && (!type.__isXerUntagged() && !this.suppressTag || this.atStart);
      this.suppressTag = false;
      if(tagged) {
         this.writeStartTag(type, tag);
      }

      if(this._isExtendedEncodingEnabled) {
         this.writePiOrComments(type, 1);
      }

      String value = this.__encodeIntegerValue(type);
      this.xmlWriter.writeText(value);
      if(this._isExtendedEncodingEnabled) {
         this.writePiOrComments(type, 2);
      }

      if(tagged) {
         this.writeEndTag(type, tag);
      }

   }

   /**
    * Uses a named number only in extended TEXT mode when the value has a name. Otherwise the
    * decimal form is used, from the BigInteger when one is present and from the long otherwise.
    */
   protected String __encodeIntegerValue(Asn1IntegerType type) {
      String[] identifiers = type.__getXerIdentifierSet();
      if(!this._isExtendedEncodingEnabled || identifiers == null) {
         identifiers = type.__getIdentifierSet();
      }

      String value;
      if(this._isExtendedEncodingEnabled && type.__isXerText() && identifiers != null) {
         value = type.__getIdentifier(identifiers);
      } else {
         value = null;
      }

      if(value == null) {
         if(type.bigIntegerValue() == null) {
            value = Long.toString(type.longValue());
         } else {
            value = type.bigIntegerValue().toString();
         }
      }

      return value;
   }

   /**
    * NULL has no content: only the tags and any annotations at positions 1 and 2 are written.
    */
   protected void __encodeNullType(Asn1NullType type) throws Asn1Exception {
      String tag = type.__getXerTag();
      boolean tagged = tag.length() > 0 && (!type.__isXerUntagged() && !this.suppressTag || this.atStart);
      this.suppressTag = false;
      if(tagged) {
         this.writeStartTag(type, tag);
      }

      if(this._isExtendedEncodingEnabled) {
         this.writePiOrComments(type, 1);
         this.writePiOrComments(type, 2);
      }

      if(tagged) {
         this.writeEndTag(type, tag);
      }

   }

   protected String __encodeNullValue(Asn1NullType type) {
      return "";
   }

   protected void __encodeObjectIdentifierType(Asn1ObjectIdentifierType type) throws Asn1Exception {
      String tag = type.__getXerTag();
      boolean tagged = tag.length() > 0 && (!type.__isXerUntagged() && !this.suppressTag || this.atStart);
      this.suppressTag = false;
      if(tagged) {
         this.writeStartTag(type, tag);
      }

      if(this._isExtendedEncodingEnabled) {
         this.writePiOrComments(type, 1);
      }

      String value = this.__encodeObjectIdentifierValue(type);
      this.xmlWriter.writeText(value);
      if(this._isExtendedEncodingEnabled) {
         this.writePiOrComments(type, 2);
      }

      if(tagged) {
         this.writeEndTag(type, tag);
      }

   }

   /**
    * Both identifier kinds use the type's own string form without change.
    */
   protected String __encodeObjectIdentifierValue(Asn1ObjectIdentifierType type) {
      return type.stringValue();
   }

   protected void __encodeOctetStringType(Asn1OctetStringType type) {
      try {
         String tag = type.__getXerTag();
         boolean tagged = tag.length() > 0 && (!type.__isXerUntagged() && !this.suppressTag || this.atStart);
         this.suppressTag = false;
         if(tagged) {
            this.writeStartTag(type, tag);
         }

         if(this._isExtendedEncodingEnabled) {
            this.writePiOrComments(type, 1);
         }

         String value;
         // Mirrors the BIT STRING handling. Foreign encoder output is written as hexadecimal text
         // here, not as bits.
         if(type.__isContainingType()) {
            IEncoder encoder = type.__getEncoder();
            boolean hasOwnEncoder = encoder != null;
            if(!hasOwnEncoder) {
               encoder = this.getWriter();
            }

            if(type.__getType() != null) {
               try {
                  encoder.encode(type.__getType());
                  byte[] data = encoder.getData();
                  type.setValue(data);
                  if(!hasOwnEncoder) {
                     this.xmlWriter.writeRaw(data);
                  } else {
                     this.xmlWriter.writeText(ByteArray.byteArrayToHexString(data, null, -1, true));
                  }
               } catch (Asn1ValidationException e) {
                  throw e;
               } catch (Asn1Exception e) {
                  throw new Asn1Exception(51, "type <" + type.__getType().getClass().getName() + "> for OCTET SRING type <" + type.getClass().getName() + "> [internal exception : " + e.toString() + "]");
               }
            } else {
               byte[] bytes = type.byteArrayValue();
               if(bytes == null || bytes.length == 0) {
                  throw new Asn1Exception(48, " for type <" + type.getClass().getName() + ">");
               }

               // Unresolved bytes become hex or base64 text when the value has its own encoder or
               // hex formatting is requested. Otherwise they are written raw.
               if(hasOwnEncoder || this._isHexStringFormattingUnresolvedOpenTypes) {
                  this.xmlWriter.writeText(this.__encodeOctetStringValue(type));
               } else {
                  this.xmlWriter.writeRaw(bytes);
               }
            }
         } else {
            value = this.__encodeOctetStringValue(type);
            if(value.length() > 0) {
               this.xmlWriter.writeText(value);
            }
         }

         if(this._isExtendedEncodingEnabled) {
            this.writePiOrComments(type, 2);
         }

         if(tagged) {
            this.writeEndTag(type, tag);
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }

   }

   protected String __encodeOctetStringValue(Asn1OctetStringType type) {
      byte[] bytes = type.byteArrayValue();
      if(bytes != null && bytes.length != 0) {
         // BASE64 is used only in extended mode with that instruction, and hexadecimal otherwise.
         // Null or empty bytes give " " for default-for-empty, or "".
         return this._isExtendedEncodingEnabled && type.__isXerBase64()?Base64.encode(bytes, false):ByteArray.byteArrayToHexString(bytes, null, -1, true);
      } else {
         return type.__isXerDefaultForEmpty()?" ":"";
      }
   }

   protected void __encodeOpenType(Asn1OpenType type) throws Asn1Exception {
      String tag = type.__getXerTag();
      boolean tagged = tag.length() > 0 && (!type.__isXerUntagged() && !this.suppressTag || this.atStart);
      this.suppressTag = false;
      if(tagged) {
         this.writeStartTag(type, tag);
      }

      if(this._isExtendedEncodingEnabled) {
         this.writePiOrComments(type, 1);
      }

      // A resolved open type writes its actual value, which applies its own tag rule. Unresolved
      // bytes must be non-empty, or error 48 is raised.
      Asn1Type actualType = type.typeValue();
      byte[] bytes;
      if(actualType != null) {
         actualType.__write(this);
      } else {
         bytes = type.byteArrayValue();
         if(bytes == null || bytes.length == 0) {
            throw new Asn1Exception(48, " for type <" + type.getClass().getName() + ">");
         }

         if(this._isHexStringFormattingUnresolvedOpenTypes) {
            this.xmlWriter.writeText(this.__encodeOpenValue(type));
         } else {
            this.xmlWriter.writeRaw(bytes);
         }
      }

      if(this._isExtendedEncodingEnabled) {
         this.writePiOrComments(type, 2);
      }

      if(tagged) {
         this.writeEndTag(type, tag);
      }

   }

   /**
    * Like the OCTET STRING form, except that empty bytes always give "".
    */
   protected String __encodeOpenValue(Asn1OpenType type) {
      byte[] bytes = type.byteArrayValue();
      if(bytes != null && bytes.length != 0) {
         return this._isExtendedEncodingEnabled && type.__isXerBase64()?Base64.encode(bytes, false):ByteArray.byteArrayToHexString(bytes, null, -1, true);
      } else {
         return "";
      }
   }

   protected void __encodeRealType(Asn1RealType type) throws Asn1Exception {
      String tag = type.__getXerTag();
      boolean tagged = tag.length() > 0 && (!type.__isXerUntagged() && !this.suppressTag || this.atStart);
      this.suppressTag = false;
      if(tagged) {
         this.writeStartTag(type, tag);
      }

      if(this._isExtendedEncodingEnabled) {
         this.writePiOrComments(type, 1);
      }

      String value = this.__encodeRealValue(type);
      // Values that start with a letter are special values. They become empty elements such as
      // <PLUS-INFINITY/> unless extended mode with special-as-text applies. Values that start with
      // a digit or '-', including "-INF", are written as text.
      if(!this._isExtendedEncodingEnabled && Character.isLetter(value.charAt(0)) || !type.__isXerSpecialAsText() && Character.isLetter(value.charAt(0))) {
         this.xmlWriter.writeEmptyElement(value);
      } else {
         this.xmlWriter.writeText(value);
      }

      if(this._isExtendedEncodingEnabled) {
         this.writePiOrComments(type, 2);
      }

      if(tagged) {
         this.writeEndTag(type, tag);
      }

   }

   /**
    * Base-2 reals go through Java's double form and the type's canonicalizer. Other bases use the
    * stored mantissa and exponent. Either way the result is DECIMAL or canonical text.
    */
   protected String __encodeRealValue(Asn1RealType type) throws Asn1Exception {
      String negativeZero = "-0";
      String canonical;
      if(type.base().intValue() == 2) {
         double doubleValue = type.doubleValue();
         if(doubleValue != 0.0D) {
            // Infinities and NaN get the short names in extended special-as-text mode and the long
            // names otherwise. Example: positive infinity gives "INF" or "PLUS-INFINITY".
            if(doubleValue == Double.POSITIVE_INFINITY) {
               return this._isExtendedEncodingEnabled && type.__isXerSpecialAsText()?"INF":"PLUS-INFINITY";
            }

            if(doubleValue == Double.NEGATIVE_INFINITY) {
               return this._isExtendedEncodingEnabled && type.__isXerSpecialAsText()?"-INF":"MINUS-INFINITY";
            }

            if((new Double(doubleValue)).equals(new Double(Double.NaN))) {
               return this._isExtendedEncodingEnabled && type.__isXerSpecialAsText()?"NaN":"NOT-A-NUMBER";
            }

            canonical = Double.toString(doubleValue);
            canonical = type.__canonicalizeRealValue(canonical, false);
            // The canonicalized string must contain 'E', or substring fails.
            int exponentIndex = canonical.indexOf('E');
            String mantissa = canonical.substring(0, exponentIndex);
            long exponent = Long.parseLong(canonical.substring(exponentIndex + 1));
            // Example: mantissa "25" with exponent -1 gives "2.5" as DECIMAL and "2.5E0" in
            // canonical form.
            return this._isExtendedEncodingEnabled && type.__isXerDecimal()?this.__encodeDecimalRealValue(type, mantissa, exponent):this.__encodeCanonicalRealValue(type, mantissa, exponent);
         }

         // A zero double keeps its sign only when the type's string form is exactly "-0". Every
         // other zero falls through to "0".
         if(negativeZero.equals(type.stringValue())) {
            return negativeZero;
         }
      } else {
         long mantissa = type.getMantissa();
         // A zero mantissa falls through to "0" whatever the exponent.
         if(mantissa != 0L) {
            long exponent = type.getExponent();
            return this._isExtendedEncodingEnabled && type.__isXerDecimal()?this.__encodeDecimalRealValue(type, String.valueOf(mantissa), exponent):this.__encodeCanonicalRealValue(type, String.valueOf(mantissa), exponent);
         }
      }

      canonical = "0";
      return canonical;
   }

   protected void __encodeRelativeOIDType(Asn1RelativeOIDType type) throws Asn1Exception {
      String tag = type.__getXerTag();
      boolean tagged = tag.length() > 0 && (!type.__isXerUntagged() && !this.suppressTag || this.atStart);
      this.suppressTag = false;
      if(tagged) {
         this.writeStartTag(type, tag);
      }

      if(this._isExtendedEncodingEnabled) {
         this.writePiOrComments(type, 1);
      }

      String value = this.__encodeRelativeOIDValue(type);
      if(value.length() > 0) {
         this.xmlWriter.writeText(value);
      }

      if(this._isExtendedEncodingEnabled) {
         this.writePiOrComments(type, 2);
      }

      if(tagged) {
         this.writeEndTag(type, tag);
      }

   }

   protected String __encodeRelativeOIDValue(Asn1RelativeOIDType type) {
      return type.stringValue();
   }

   protected void __encodeSequenceOfType(Asn1SequenceOfType type) throws Asn1Exception {
      // SEQUENCE OF items are always written in stored order.
      this.encodeListItems(type, false);
   }

   /**
    * Lists have a character form only when empty. A non-empty list raises error 39.
    */
   protected String __encodeSequenceOfValue(Asn1SequenceOfType type) throws Asn1Exception {
      return this.encodeEmptyListValue(type, false);
   }

   protected void __encodeSetOfType(Asn1SetOfType type) throws Asn1Exception {
      // SET OF items are sorted by their encoded bytes only when sortingSetOf is set.
      this.encodeListItems(type, this._isSortingSetOf);
   }

   protected String __encodeSetOfValue(Asn1SetOfType type) throws Asn1Exception {
      return this.encodeEmptyListValue(type, this._isSortingSetOf);
   }

   protected void __encodeStringType(Asn1StringType type) throws Asn1Exception {
      String tag = type.__getXerTag();
      boolean tagged = tag.length() > 0 && (!type.__isXerUntagged() && !this.suppressTag || this.atStart);
      this.suppressTag = false;
      // An extended ANY-ELEMENT string is itself a complete XML element, so no tag of its own is
      // written.
      if(this._isExtendedEncodingEnabled && type.__isXerAnyElement()) {
         tagged = false;
      }

      if(tagged) {
         this.writeStartTag(type, tag);
      }

      String controlPrefix;
      // A control-character namespace applies only while the start tag is open. It uses the type's
      // prefix, declared here, or one the writer resolves for the URI.
      if(this._isExtendedEncodingEnabled && this.xmlWriter.isStartTagOpen() && type.__getXerControlCharacterNamespaceUri() != null) {
         controlPrefix = type.__getXerControlCharacterNamespacePrefix();
         if(controlPrefix == null) {
            controlPrefix = this.xmlWriter.resolvePrefix(type.__getXerControlCharacterNamespaceUri(), true);
         } else {
            this.xmlWriter.declareNamespace(controlPrefix, type.__getXerControlCharacterNamespaceUri(), false);
         }
      } else {
         controlPrefix = null;
      }

      if(this._isExtendedEncodingEnabled) {
         this.writePiOrComments(type, 1);
      }

      if(this._isExtendedEncodingEnabled && type.__isXerAnyElement()) {
         // ANY-ELEMENT text is written as given, without escaping. Afterwards an embedded value is
         // due if the writer position still matches the recorded one.
         String element = type.stringValue();
         if(element != null && element.length() > 0) {
            this.xmlWriter.writeText(element);
            if(this.embedPosition != -1 && this.embedPosition == this.xmlWriter.getPosition()) {
               this.writeEmbeddedValues();
            }
         }
      } else {
         String value = this.__encodeStringValue(type);
         if(value.length() > 0) {
            // CDATA values go in a CDATA section. Everything else is escaped, with control
            // characters marked using the prefix chosen above.
            if(this._isExtendedEncodingEnabled && type.__isCDATAValue()) {
               this.xmlWriter.writeCData(value);
            } else {
               this.xmlWriter.writeEscapedText(value, true, controlPrefix);
            }
         }
      }

      if(this._isExtendedEncodingEnabled) {
         this.writePiOrComments(type, 2);
      }

      if(tagged) {
         this.writeEndTag(type, tag);
      }

   }

   protected String __encodeStringValue(Asn1StringType type) throws Asn1Exception {
      String value = type.stringValue();
      if(value != null && value.length() != 0) {
         // Extended BASE64 strings are encoded from their UTF-8 bytes. An encoding failure becomes
         // error 21.
         if(this._isExtendedEncodingEnabled && type.__isXerBase64()) {
            try {
               return Base64.encode(value.getBytes("UTF-8"), false);
            } catch (UnsupportedEncodingException e) {
               throw new Asn1Exception(21, "exception " + e.getMessage() + " for type <" + type.getClass().getName() + ">");
            }
         } else {
            return value;
         }
      } else {
         // An empty value gives " " only when default-for-empty is set and the value is BASE64 or
         // whitespace-collapsed. Otherwise it gives "".
         return type.__isXerDefaultForEmpty() && (type.__isXerBase64() || type.__isXerWhiteSpaceCollapse())?" ":"";
      }
   }

   protected void __encodeTimeType(Asn1TimeType type) throws Asn1Exception {
      String tag = type.__getXerTag();
      boolean tagged = tag.length() > 0 && (!type.__isXerUntagged() && !this.suppressTag || this.atStart);
      this.suppressTag = false;
      if(tagged) {
         this.writeStartTag(type, tag);
      }

      if(this._isExtendedEncodingEnabled) {
         this.writePiOrComments(type, 1);
      }

      String value = this.__encodeTimeValue(type);
      if(value.length() > 0) {
         this.xmlWriter.writeText(value);
      }

      if(this._isExtendedEncodingEnabled) {
         this.writePiOrComments(type, 2);
      }

      if(tagged) {
         this.writeEndTag(type, tag);
      }

   }

   protected String __encodeTimeValue(Asn1TimeType type) {
      String value = type.stringValue(this._isCanonicalizingTimeValues);
      return value != null && value.length() != 0?value:"";
   }

   protected void __encodeUTCTimeType(Asn1UTCTimeType type) throws Asn1Exception {
      String tag = type.__getXerTag();
      boolean tagged = tag.length() > 0 && (!type.__isXerUntagged() && !this.suppressTag || this.atStart);
      this.suppressTag = false;
      if(tagged) {
         this.writeStartTag(type, tag);
      }

      if(this._isExtendedEncodingEnabled) {
         this.writePiOrComments(type, 1);
      }

      String value = this.__encodeUTCTimeValue(type);
      if(value.length() > 0) {
         this.xmlWriter.writeText(value);
      }

      if(this._isExtendedEncodingEnabled) {
         this.writePiOrComments(type, 2);
      }

      if(tagged) {
         this.writeEndTag(type, tag);
      }

   }

   protected String __encodeUTCTimeValue(Asn1UTCTimeType type) throws Asn1Exception {
      String value = type.stringValue(this._isCanonicalizingTimeValues);
      return value != null && value.length() != 0?value:"";
   }

   @Override
   protected void encodeImpl(Asn1Type type, OutputStream stream) throws Asn1Exception {
      // Each run starts a new XmlWriter on the stream and resets the root flag, tag suppression
      // and embedding state left from a previous run. The declaration, when enabled, comes before
      // the root element.
      this.init(stream);
      this.atStart = true;
      this.suppressTag = false;
      this.embedPosition = -1;
      this.embedValuesIterator = null;
      if(this._isEncodingXMLDeclaration) {
         this.xmlWriter.writeXmlDeclaration();
      }

      type.__write(this);
      // Flushes at the end so buffered output reaches the caller's stream before the method
      // returns.
      this.flush();
   }

   @Override
   protected void flush() throws Asn1Exception {
      this.xmlWriter.flush();
   }

   @Override
   public String getProperty(String name) {
      // Boolean settings are returned as "true" or "false". Unknown names, and
      // overriddenNamespaces when no overrides exist, return null.
      if(name.equals("validating")) {
         return (new Boolean(this._isValidating)).toString();
      } else if(name.equals("internalErrorLogDir")) {
         return this._internalErrorLogDir;
      } else if(name.equals("sortingSetOf")) {
         return (new Boolean(this._isSortingSetOf)).toString();
      } else if(name.equals("canonicalizingTimeValues")) {
         return (new Boolean(this._isCanonicalizingTimeValues)).toString();
      } else if(name.equals("encodingEnumeratedValuesAsText")) {
         return (new Boolean(this._isEncodingEnumeratedValuesAsText)).toString();
      } else if(name.equals("encodingDefaultValues")) {
         return (new Boolean(this._isEncodingDefaultValues)).toString();
      } else if(name.equals("lineSeparator")) {
         return this._lineSeparator;
      } else if(name.equals("newlines")) {
         // Derived from the separator rather than stored: non-null and non-empty means "true".
         boolean hasNewlines = this._lineSeparator != null && this._lineSeparator.length() > 0;
         return (new Boolean(hasNewlines)).toString();
      } else if(name.equals("indentSpaces")) {
         return String.valueOf(this._indentSpaces);
      } else if(name.equals("encodingXMLDeclaration")) {
         return (new Boolean(this._isEncodingXMLDeclaration)).toString();
      } else if(name.equals("hexStringFormattingUnresolvedOpenTypes")) {
         return (new Boolean(this._isHexStringFormattingUnresolvedOpenTypes)).toString();
      } else if(name.equals("encodingAttributeSingleQuoted")) {
         return (new Boolean(this._isEncodingAttributeSingleQuoted)).toString();
      } else if(name.equals("whitespaceWithEscapesListSeparator")) {
         return this._whitespaceWithEscapesListSeparator;
      } else if(name.equals("encodingTypeIdentificationForUseTypeChoiceFirstAlt")) {
         return (new Boolean(this._isEncodingTypeIdentificationForUseTypeChoiceFirstAlt)).toString();
      } else if(name.equals("encodingTypeIdentificationForUseTypeChoiceUseUnionAlt")) {
         return (new Boolean(this._isEncodingTypeIdentificationForUseTypeChoiceUseUnionAlt)).toString();
      } else {
         // Rebuilds the entries as "originalUri,[prefix=]newUri" joined by ';'. The order follows
         // the HashMap's iteration order, and quotes removed by setProperty are not restored.
         if(name.equals("overriddenNamespaces") && this._overriddenNamespacesUri != null) {
            StringBuilder builder = new StringBuilder();
            Iterator<Map.Entry<String, String>> entries = this._overriddenNamespacesUri.entrySet().iterator();

            while(entries.hasNext()) {
               Map.Entry<String, String> entry = entries.next();
               if(builder.length() > 0) {
                  builder.append(";");
               }

               builder.append(entry.getKey());
               builder.append(",");
               if(this._overriddenNamespacesPrefix != null && this._overriddenNamespacesPrefix.get(entry.getKey()) != null) {
                  builder.append(this._overriddenNamespacesPrefix.get(entry.getKey()));
                  builder.append("=");
               }

               builder.append(entry.getValue());
            }

            return builder.toString();
         } else {
            return null;
         }
      }
   }

   /**
    * Creates a child writer for nested encodings with the same settings, except that the XML
    * declaration is turned off so its output can go inside an element. The namespace override maps
    * are the same objects, not copies.
    */
   public Asn1TypeWriter getWriter() {
      Asn1TypeXerWriter writer = new Asn1TypeXerWriter();
      writer._isValidating = this._isValidating;
      writer._lineSeparator = this._lineSeparator;
      writer._indentSpaces = this._indentSpaces;
      writer._isSortingSetOf = this._isSortingSetOf;
      writer._isCanonicalizingTimeValues = this._isCanonicalizingTimeValues;
      writer._isEncodingDefaultValues = this._isEncodingDefaultValues;
      writer._isEncodingXMLDeclaration = false;
      writer._isEncodingEnumeratedValuesAsText = this._isEncodingEnumeratedValuesAsText;
      writer._isHexStringFormattingUnresolvedOpenTypes = this._isHexStringFormattingUnresolvedOpenTypes;
      writer._isExtendedEncodingEnabled = this._isExtendedEncodingEnabled;
      writer._isEncodingAttributeSingleQuoted = this._isEncodingAttributeSingleQuoted;
      writer._whitespaceWithEscapesListSeparator = this._whitespaceWithEscapesListSeparator;
      writer._isEncodingTypeIdentificationForUseTypeChoiceFirstAlt = this._isEncodingTypeIdentificationForUseTypeChoiceFirstAlt;
      writer._isEncodingTypeIdentificationForUseTypeChoiceUseUnionAlt = this._isEncodingTypeIdentificationForUseTypeChoiceUseUnionAlt;
      writer._overriddenNamespacesUri = this._overriddenNamespacesUri;
      writer._overriddenNamespacesPrefix = this._overriddenNamespacesPrefix;
      return writer;
   }

   @Override
   protected void init(OutputStream stream) throws Asn1Exception {
      // Gives XmlWriter the formatting settings and marks no start tag as open, which the
      // attribute and control-prefix checks depend on.
      this.xmlWriter = new XmlWriter(stream);
      this.outputStream = stream;
      this.xmlWriter.setIndentSpaces(this._indentSpaces);
      this.xmlWriter.setLineSeparator(this._lineSeparator);
      this.xmlWriter.setAttributeSingleQuoted(this._isEncodingAttributeSingleQuoted);
      this.xmlWriter.setListSeparator(this._whitespaceWithEscapesListSeparator);
      this.xmlWriter.setStartTagOpen(false);
   }

   protected boolean isCompatible(Object decoder) {
      // Only an XER reader counts as compatible. Null gives false.
      return decoder != null?decoder instanceof Asn1TypeXerReader:false;
   }

   @Override
   protected void reset() {
      this.xmlWriter = null;
   }

   @Override
   public void setProperty(String name, String value) {
      // A name counts only if propertyNames() lists it. Otherwise the call does nothing. Boolean
      // values follow Boolean.valueOf, so any text other than "true", in any letter case, sets
      // false.
      Enumeration<String> names = this.propertyNames();
      if(names != null) {
         while(names.hasMoreElements()) {
            if(name.equals(names.nextElement())) {
               if(name.equals("validating")) {
                  this._isValidating = Boolean.valueOf(value);
               } else if(name.equals("internalErrorLogDir")) {
                  this._internalErrorLogDir = value;
               } else if(name.equals("sortingSetOf")) {
                  this._isSortingSetOf = Boolean.valueOf(value).booleanValue();
               } else if(name.equals("canonicalizingTimeValues")) {
                  this._isCanonicalizingTimeValues = Boolean.valueOf(value).booleanValue();
               } else if(name.equals("encodingEnumeratedValuesAsText")) {
                  this._isEncodingEnumeratedValuesAsText = Boolean.valueOf(value).booleanValue();
               } else if(name.equals("encodingDefaultValues")) {
                  this._isEncodingDefaultValues = Boolean.valueOf(value).booleanValue();
               } else if(name.equals("lineSeparator")) {
                  this._lineSeparator = value;
               } else if(name.equals("newlines")) {
                  // "true" sets the platform line separator; any other value keeps output on one line.
                  this._lineSeparator = Boolean.valueOf(value).booleanValue() ? ByteArray.NL : null;
               } else if(name.equals("indentSpaces")) {
                  try {
                     this._indentSpaces = Integer.valueOf(value).intValue();
                  } catch (NumberFormatException e) {
                     this._indentSpaces = -1;
                  }
               } else if(name.equals("encodingXMLDeclaration")) {
                  this._isEncodingXMLDeclaration = Boolean.valueOf(value).booleanValue();
               } else if(name.equals("hexStringFormattingUnresolvedOpenTypes")) {
                  this._isHexStringFormattingUnresolvedOpenTypes = Boolean.valueOf(value).booleanValue();
               } else if(name.equals("encodingAttributeSingleQuoted")) {
                  this._isEncodingAttributeSingleQuoted = Boolean.valueOf(value).booleanValue();
               } else if(name.equals("whitespaceWithEscapesListSeparator")) {
                  this._whitespaceWithEscapesListSeparator = value;
               } else if(name.equals("encodingTypeIdentificationForUseTypeChoiceFirstAlt")) {
                  this._isEncodingTypeIdentificationForUseTypeChoiceFirstAlt = Boolean.valueOf(value).booleanValue();
               } else if(name.equals("encodingTypeIdentificationForUseTypeChoiceUseUnionAlt")) {
                  this._isEncodingTypeIdentificationForUseTypeChoiceUseUnionAlt = Boolean.valueOf(value).booleanValue();
               } else if(name.equals("overriddenNamespaces")) {
                  // entries "originalUri,[prefix=]newUri" separated by ';'
                  StringTokenizer entries = new StringTokenizer(value, ";");

                  while(entries.hasMoreTokens()) {
                     StringTokenizer parts = new StringTokenizer(entries.nextToken().trim(), ",");
                     if(parts.countTokens() == 2) {
                        String originalUri = parts.nextToken().trim();
                        String replacement = parts.nextToken().trim();
                        if(originalUri.length() > 0 && replacement.length() > 0) {
                           String prefix = null;
                           StringTokenizer replacementParts = new StringTokenizer(replacement, "=");
                           // A prefix is taken only when the replacement has exactly one '='.
                           // Example: "urn:a,p='urn:b'" maps "urn:a" to prefix "p" and URI
                           // "urn:b".
                           if(replacementParts.countTokens() == 2) {
                              prefix = replacementParts.nextToken().trim();
                           }

                           String newUri = replacementParts.nextToken().trim();
                           // A value starting with a single quote loses its first and last
                           // characters.
                           if(newUri.indexOf("\'") == 0) {
                              newUri = newUri.substring(1, newUri.length() - 1);
                           }

                           if(prefix != null) {
                              if(this._overriddenNamespacesPrefix == null) {
                                 this._overriddenNamespacesPrefix = new HashMap<>();
                              }

                              this._overriddenNamespacesPrefix.put(originalUri, prefix);
                           }

                           if(newUri != null) {
                              if(this._overriddenNamespacesUri == null) {
                                 this._overriddenNamespacesUri = new HashMap<>();
                              }

                              this._overriddenNamespacesUri.put(originalUri, newUri);
                           }
                        }
                     }
                  }
               }
            }
         }
      }

   }

   /**
    * Reads a two-component QName value: component 0 is an optional namespace URI and component 1
    * is a mandatory local name. A type with a different component count gives "". A missing local
    * name raises error 39.
    */
   private String encodeQName(Asn1ConstructedType type) throws Asn1Exception {
      if(type.length() != 2) {
         return "";
      } else {
         String prefix = null;
         if(!type.__isComponentDefined(1)) {
            throw new Asn1Exception(39, "USE-QNAME mandatory component is not defined in type <" + type.getClass().getName() + ">");
         } else {
            String localName = ((Asn1UTF8StringType)type.__getDefinedComponentTypeInstance(1)).stringValue();
            if(type.__isComponentDefined(0)) {
               String namespaceUri = ((Asn1UTF8StringType)type.__getDefinedComponentTypeInstance(0)).stringValue();
               // The writer resolves a prefix for the URI. Example: if "urn:x" resolves to "p",
               // the local name "item" becomes "p:item".
               prefix = this.xmlWriter.resolvePrefix(namespaceUri, true);
            }

            return prefix != null?prefix + ":" + localName:localName;
         }
      }
   }

   /**
    * Writes at most one embedded string per call and advances the shared iterator. Callers decide
    * when the next one is due.
    */
   private void writeEmbeddedValues() throws Asn1Exception {
      if(this.embedValuesIterator != null && this.embedValuesIterator.hasNext()) {
         Asn1StringType embedded = (Asn1UTF8StringType)this.embedValuesIterator.next();
         String controlPrefix = null;
         // The control-character prefix is used only while a start tag is open, as in
         // __encodeStringType.
         if(this.xmlWriter.isStartTagOpen() && embedded.__getXerControlCharacterNamespaceUri() != null) {
            controlPrefix = embedded.__getXerControlCharacterNamespacePrefix();
            if(controlPrefix == null) {
               controlPrefix = this.xmlWriter.resolvePrefix(embedded.__getXerControlCharacterNamespaceUri(), true);
            } else {
               this.xmlWriter.declareNamespace(controlPrefix, embedded.__getXerControlCharacterNamespaceUri(), false);
            }
         }

         if(embedded.stringValue() != null) {
            this.xmlWriter.writeEscapedText(embedded.stringValue(), true, controlPrefix);
         }
      }

   }

   /**
    * Writes each stored "name='value'" string as an attribute. Text without '=', or with a value
    * not wrapped in quotes, raises error 60.
    */
   private void writeAnyAttributes(Asn1ConstructedOfType type) throws Asn1Exception {
      int count = type.nbElements();
      if(count != 0) {
         for(int i = 0; i < count; ++i) {
            String attribute = ((Asn1UTF8StringType)type.__getElementAt(i)).stringValue();
            int separatorIndex = attribute.indexOf('=');
            if(separatorIndex == -1) {
               throw new Asn1Exception(60, "for the attribute \'" + attribute + "\' in type <" + type.getClass().getName() + ">");
            }

            String attributeName = attribute.substring(0, separatorIndex);
            ++separatorIndex;
            String quotedValue = attribute.substring(separatorIndex);
            // The value must be at least two characters and start and end with a quote of either
            // kind. The name is split at the first '='.
            if(quotedValue.length() < 2 || quotedValue.charAt(0) != '\'' && quotedValue.charAt(0) != '"' || quotedValue.charAt(quotedValue.length() - 1) != '\'' && quotedValue.charAt(quotedValue.length() - 1) != '"') {
               throw new Asn1Exception(60, "for the attribute \'" + attribute + "\' in type <" + type.getClass().getName() + ">");
            }

            String attributeValue = quotedValue.substring(1, quotedValue.length() - 1);
            String namespaceUri = null;
            // Text before the first space is the namespace URI. Example: "urn:x a='1'" gives URI
            // "urn:x", name "a", value "1".
            int spaceIndex = attributeName.indexOf(' ');
            if(spaceIndex != -1) {
               namespaceUri = attributeName.substring(0, spaceIndex);
               attributeName = attributeName.substring(spaceIndex + 1);
            }

            this.xmlWriter.writeAttribute(namespaceUri, attributeName, attributeValue);
         }
      }

   }

   private void encodeListItems(Asn1ConstructedOfType type, boolean sorting) throws Asn1Exception {
      // A post-decoder means list entries may be stored as encoded bytes instead of values. When
      // the decoder is not an XER reader, such entries are converted through __getElementAt before
      // writing.
      IDecoder postDecoder = type.__getTypePostDecoder();
      boolean incompatibleDecoder = false;
      ArrayList sortedItems = null;
      OutputStream savedStream = null;
      String untaggedItemTag = null;
      if(postDecoder != null) {
         incompatibleDecoder = !this.isCompatible(type.__getTypePostDecoder());
         if(this._isExtendedEncodingEnabled) {
            Asn1Type itemType = type.newAsn1Type();
            // In extended mode, raw items of an untagged item type have their outer tags removed
            // before writing. Only whether a tag was found is used.
            if(itemType.__isXerUntagged()) {
               untaggedItemTag = itemType.__getXerTag();
            }
         }
      }

      String tag = type.__getXerTag();
      boolean tagged = tag.length() > 0 && (!type.__isXerUntagged() && !this.suppressTag || this.atStart);
      this.suppressTag = false;
      if(tagged) {
         this.writeStartTag(type, tag);
      }

      if(this._isExtendedEncodingEnabled) {
         this.writePiOrComments(type, 1);
      }

      int count = type.nbElements();
      if(count > 0) {
         if(this._isExtendedEncodingEnabled && type.__isXerList()) {
            // An extended LIST is written as the items' character forms in one text.
            this.xmlWriter.writeList(this.encodeListValues(type), true);
         } else {
            if(sorting) {
               // Sorting sends each item to its own buffer through both XmlWriter and the
               // outputStream field. It collects the buffers in byte order and writes them
               // together once the loop ends.
               sortedItems = new ArrayList();
               savedStream = this.outputStream;
            }

            ByteArrayOutputStream itemStream = null;
            for(int index = 0; index < count; ++index) {
               if(sorting) {
                  itemStream = new ByteArrayOutputStream();
                  this.xmlWriter.setOutputStream(itemStream);
                  this.outputStream = itemStream;
               }

               Object item = type.getAsn1TypeList().get(index);
               if(incompatibleDecoder && !(item instanceof Asn1Type)) {
                  item = type.__getElementAt(index);
               }

               if(item instanceof Asn1Type) {
                  ((Asn1Type)item).__write(this);
               } else {
                  byte[] bytes = (byte[])item;
                  if(untaggedItemTag != null) {
                     // keeps only the content between the item's enclosing start and end tags
                     int start = 0;
                     int end = bytes.length;

                     int i;
                     for(i = 0; i < bytes.length; ++i) {
                        if(bytes[i] == '>') {
                           start = i + 1;
                           break;
                        }
                     }

                     for(i = bytes.length - 1; i >= 0; --i) {
                        if(bytes[i] == '<') {
                           end = i;
                           break;
                        }
                     }

                     if(start <= end) {
                        byte[] content = new byte[end - start];
                        System.arraycopy(bytes, start, content, 0, content.length);
                        bytes = content;
                     }
                  }

                  this.xmlWriter.writeRaw(bytes);
               }

               if(sorting) {
                  // Flushes so the item's whole encoding is in its buffer before it is sorted in.
                  this.xmlWriter.flush();
                  ByteArray.addToSortedArray(sortedItems, itemStream.toByteArray());
               }
            }

            if(sorting) {
               // Points both the field and XmlWriter back at the saved stream and writes the items
               // in sorted order.
               this.outputStream = savedStream;
               this.xmlWriter.setOutputStream(savedStream);
               this.xmlWriter.writeRaw(ByteArray.getTotalByteArray(sortedItems));
               this.xmlWriter.flush();
            }
         }
      }

      if(this._isExtendedEncodingEnabled) {
         this.writePiOrComments(type, 2);
      }

      if(tagged) {
         this.writeEndTag(type, tag);
      }

   }

   private String encodeEmptyListValue(Asn1ConstructedOfType type, boolean sorting) throws Asn1Exception {
      if(type.nbElements() != 0) {
         throw new Asn1Exception(39, "not a character encodable value to be encoded in type <" + type.getClass().getName() + ">");
      }

      return "";
   }

   /**
    * Returns the character form of every element, or null for an empty list. It expects a
    * constructed-of type and fails the cast otherwise.
    */
   private String[] encodeListValues(Asn1Type type) throws Asn1Exception {
      Asn1ConstructedOfType listType = (Asn1ConstructedOfType)type;
      int count = listType.nbElements();
      if(count == 0) {
         return null;
      } else {
         String[] values = new String[count];

         for(int i = 0; i < count; ++i) {
            values[i] = listType.__getElementAt(i).__writeValue(this);
         }

         return values;
      }
   }

   /**
    * After an end tag, writes position-3 annotations, then the next embedded value if the writer
    * position still equals the recorded one.
    */
   private void writeTrailer(Asn1Type type) throws Asn1Exception {
      this.writePiOrComments(type, 3);
      if(this._isExtendedEncodingEnabled && this.embedPosition != -1 && this.embedPosition == this.xmlWriter.getPosition()) {
         this.writeEmbeddedValues();
      }

   }

   /**
    * Writes each annotation whose position matches. The call sites use 0 before the start tag, 1
    * after it, 2 before the end tag and 3 after it.
    */
   private void writePiOrComments(Asn1Type type, int position) throws Asn1Exception {
      List<PiOrComment> piOrComments = type.getPiOrCommentList();
      if(piOrComments != null) {
         for(int i = 0; i < piOrComments.size(); ++i) {
            PiOrComment piOrComment = piOrComments.get(i);
            if(piOrComment.getPosition() == position) {
               this.xmlWriter.writeText(piOrComment.getValue());
            }
         }
      }

   }

   /**
    * In extended mode, position-0 annotations and the namespace come before the tag. Any start tag
    * ends the root phase.
    */
   private void writeStartTag(Asn1Type type, String tag) throws Asn1Exception {
      if(this._isExtendedEncodingEnabled) {
         this.writePiOrComments(type, 0);
         String namespaceUri = this.getNamespaceUri(type);
         this.xmlWriter.addNamespace(this.getNamespacePrefix(type), namespaceUri);
         this.xmlWriter.writeStartTag(namespaceUri, tag);
      } else {
         this.xmlWriter.writeStartTag(null, tag);
      }

      this.atStart = false;
   }

   private void writeEndTag(Asn1Type type, String tag) throws Asn1Exception {
      if(this._isExtendedEncodingEnabled) {
         // Only extended mode passes a prefix and writes the trailer, so embedded values and
         // position-3 annotations never appear otherwise.
         this.xmlWriter.writeEndTag(this.getNamespacePrefix(type), tag);
         this.writeTrailer(type);
      } else {
         this.xmlWriter.writeEndTag(null, tag);
      }

   }

   private String getNamespaceUri(Asn1Type type) {
      String namespaceUri = type.__getXerNamespaceUri();
      // Applies a configured override only when the type has a namespace and an entry exists for
      // it.
      if(namespaceUri != null && this._overriddenNamespacesUri != null && this._overriddenNamespacesUri.get(namespaceUri) != null) {
         namespaceUri = this._overriddenNamespacesUri.get(namespaceUri);
      }

      return namespaceUri;
   }

   private String getNamespacePrefix(Asn1Type type) {
      String namespaceUri = type.__getXerNamespaceUri();
      String prefix = type.__getXerNamespacePrefix();
      if(namespaceUri != null) {
         // A configured prefix replaces the type's prefix only when the type already has one. An
         // empty prefix on the XML namespace URI becomes "xml".
         if(prefix != null && this._overriddenNamespacesPrefix != null && this._overriddenNamespacesPrefix.get(namespaceUri) != null) {
            return this._overriddenNamespacesPrefix.get(namespaceUri);
         }

         if((prefix == null || prefix.length() == 0) && namespaceUri == "http://www.w3.org/XML/1998/namespace") {
            prefix = "xml";
         }
      }

      return prefix;
   }

   // Rethrows checked exceptions from methods whose signatures declare none.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // Under erasure the cast checks nothing, so the original throwable propagates unwrapped. The
      // return type lets callers write "throw sneakyThrow(x)".
      throw (T) thrown;
   }
}
