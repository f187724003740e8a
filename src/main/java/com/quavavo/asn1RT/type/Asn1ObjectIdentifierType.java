package com.quavavo.asn1RT.type;

import com.quavavo.asn1RT.Asn1Exception;
import com.quavavo.asn1RT.Asn1ValidationException;
import com.quavavo.asn1RT.util.ByteArray;
import com.quavavo.asn1RT.util.DynamicByteArray;
import com.quavavo.asn1RT.util.Tools;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * A class representing the ASN1 OBJECT IDENTIFIER type ([UNIVERSAL 6]).
 * This class allows to manipulate an object identifier via its primitive encoded value and also via decimal digit IDs and
 * represent them as array of byte, string, int or long values.
 */
public class Asn1ObjectIdentifierType extends Asn1Type {

	private byte[] encoding;
	private Asn1ObjectDescriptorType objectDescriptor;
	
	/**
	 * Build a new <code>Asn1ObjectIdentifierType</code> object with value set to 'null' (or to the value of the default instance, if any)
	 */
	public Asn1ObjectIdentifierType() {
		resetType();
	}

	/**
	 * Gets an <code>Asn1ObjectIdentifierType</code>, potentially extend the object identifier with the extra arcs passed in and set the encoding
	 * of the type with the computed values.
	 * @param oid An existing object identifier
	 * @param extraArcs The additional arcs to build an extended object identifier. If null, no extra arc is considered.
	 */
	public Asn1ObjectIdentifierType(Asn1ObjectIdentifierType oid, int[] extraArcs) {
		if (oid==null)
			throw new IllegalArgumentException("oid should not be null.");
		int[] ints = null;
		if (extraArcs==null) {
			// setValue(byte[]) stores the reference it is given, so this instance and oid share
			// one encoding array.
			__setTypeValue(oid); //just copy the oid
		}
		else {
			// oid must hold a non-null encoding on this path, because intArrayValue() returns null
			// for a null encoding.
			int[] existingArcs = oid.intArrayValue(); //arcs in the given object identifier
			ints = new int[existingArcs.length+extraArcs.length];
			for (int i=0; i<existingArcs.length; i++)
				ints[i] = existingArcs[i];
			for (int i=0; i<extraArcs.length; i++)
				ints[existingArcs.length+i] = extraArcs[i];
			setValue(ints);
		}
	}

	/**
	 * Build a new <code>Asn1ObjectIdentifierType</code> object and set the object identifier
	 * @param value the value used to initialize the object
	 */
	public Asn1ObjectIdentifierType(int[] value) {
		setValue(value);
	}

	/**
	 * Build a new <code>Asn1ObjectIdentifierType</code> object and set the object identifier
	 * @param value the value used to initialize the object
	 */
	public Asn1ObjectIdentifierType(long[] value) {
		setValue(value);
	}

	/**
	 * Allow to build an object identifier based on the digit identifiers passed in.
	 * The whole set of digit identifiers constitute the value of the object identifier. 
	 * The digit identifiers are usually attached either to value arcs or to component arcs.
	 * If true, the value arcs are used, else the component arcs are used.
	 * @param arcs The arcs used to build the object identifier
	 * @param computeIdentifiersWithValueArcs true if the digit identifiers are defined as value arcs, false otherwise.
	 * @return the encoding form corresponding to the digit identifiers passed in
	 */
	public static byte[] getEncodingFromOIDBigIntegerArcs(BigInteger[] arcs, boolean computeIdentifiersWithValueArcs) {
		if (arcs==null)
			return null;
		if (arcs.length==0)
			return new byte[0];
		byte[] arc1 = null;
		DynamicByteArray dba = new DynamicByteArray(32);
		if (!computeIdentifiersWithValueArcs) {
			// Fewer than two arcs cannot form the combined first subidentifier, so the result is
			// an empty encoding, which validate() rejects.
			if (arcs.length<2)
				return new byte[0];
			if (arcs[0]==null || arcs[1]==null)
				return new byte[0];
			int i = arcs[0].intValue();
			// When the second arc does not fit in an int, the BigInteger path is used, so a large
			// second arc under arc 2 keeps its full value.
			if (arcs[1].longValue()<=Integer.MAX_VALUE) { //a priori integer is used for the 2nd arc
				int j = 0;
				if (arcs[1]!=null)
					j=arcs[1].intValue();
				// The first two arcs are folded into one subidentifier as first*40+second, using
				// long arithmetic. For example, 1.2 gives 42 and 2.999 gives 1079.
				arc1 = BigInteger.valueOf((long)i*40+j).toByteArray();
				arc1 = Tools.get7BitsArrayFrom8BitsArray(arc1);
			} else { //a priori BigInteger is used for the 2nd arc
				BigInteger biTmp = arcs[1].add(BigInteger.valueOf(i*40));
				arc1 = biTmp.toByteArray();
				arc1 = Tools.get7BitsArrayFrom8BitsArray(arc1);
			}
			dba.addBytes(arc1);
		}
		for (int i=(computeIdentifiersWithValueArcs?0:2); i<arcs.length; i++) {
			// Null arcs are left out of the encoding rather than failing; setValue(String) leaves
			// unparsable arcs null and relies on this.
			if (arcs[i]!=null) {
				byte[] ba = Tools.get7BitsArrayFrom8BitsArray(arcs[i].toByteArray());
				dba.addBytes(ba);
			}
		}
		return dba.toByteArray();
	}

	/**
	 * Allow to build an object identifier based on the digit identifiers passed in.
	 * The whole set of digit identifiers constitute the value of the object identifier. 
	 * The digit identifiers are usually attached either to value arcs or to component arcs.
	 * If true, the value arcs are used, else the component arcs are used.
	 * @param arcs The arcs used to build the object identifier
	 * @param computeIdentifiersWithValueArcs true if the digit identifiers are defined as value arcs, false otherwise.
	 * @return the encoding form corresponding to the digit identifiers passed in
	 */
	public static byte[] getEncodingFromOIDLongArcs(long[] arcs, boolean computeIdentifiersWithValueArcs) {
		if (arcs==null)
			return null;
		if (arcs.length==0)
			return new byte[0];
		byte[] arc1 = null;
		DynamicByteArray dba = new DynamicByteArray(32);
		if (!computeIdentifiersWithValueArcs) {
			if (arcs.length<2)
				return new byte[0];
			// Both leading arcs are narrowed to int before they are combined, so this path only
			// keeps the value of the first two arcs when they fit in an int.
			arc1 = Tools.get7BitsArrayFromLong((int)arcs[0]*40+(int)arcs[1]);
			dba.addBytes(arc1);
		}
		for (int i=(computeIdentifiersWithValueArcs?0:2); i<arcs.length; i++) {
			byte[] ba = Tools.get7BitsArrayFromLong(arcs[i]);
			if (ba!=null)
				dba.addBytes(ba);
		}
		return dba.toByteArray();
	}

	/**
	 * Get the digit identifiers of the object identifier defined in the encoding passed in.
	 * The whole set of digit identifiers constitute the value of the object identifier. 
	 * @param encoding The encoding of the object identifier
	 * @param withValueArcs true if the digit identifiers are defined as value arcs, false otherwise.
	 * If false, the first digit identifier corresponds to both the 2 first arcs of the object identifier, see getEncodingFromOIDLongArcs().
	 * @return the decoded object identifier, or null if the encoding is null or empty
	 */
	public static BigInteger[] getOIDBigIntegerArcsFromEncoding(byte[] encoding, boolean withValueArcs) {
		if (encoding==null)
			return null;
		// Unlike getOIDLongArcsFromEncoding, an empty encoding gives null here. As a result,
		// bigIntegerValue() and stringValue() return null for an empty value.
		if (encoding.length==0)
			return null;
		List<BigInteger> arcs = new ArrayList<BigInteger>();
		int nbBits = 1;
		int b = 0;
		for (int i=0; i<encoding.length; i++) {
			// An arc ends at the first byte whose top bit is clear. b marks where the current arc
			// starts and nbBits counts its bytes. Trailing bytes with the top bit set never close
			// an arc and are dropped; validate() rejects such an encoding.
			if ((encoding[i]&0x80)==0) { //i.e. the msb is not set: last byte of the arc
				BigInteger l = new BigInteger(Tools.get8BitsArrayFrom7BitsArray(encoding, b, nbBits));
				if (arcs.size()==0 && !withValueArcs) {
					BigInteger arc1 = null, arc2 = null;
					// The combined first subidentifier is split back with the first arc capped at
					// 2. For example, 42 gives 1.2, and 1079 gives 2.999 because 1079/40 = 26 is
					// capped to 2 and 1079-80 = 999.
					if (l.longValue()<=Integer.MAX_VALUE) { //then a priori the compute has been done with Integer
						int tmp = l.intValue();
						arc1 = BigInteger.valueOf(tmp/40);
						if (arc1.longValue()>2) //the first arc is at most 2
							arc1 = BigInteger.valueOf(2);
						arc2 = BigInteger.valueOf(tmp-arc1.intValue()*40);
					} else { //then it has been computed with BigInteger
						BigInteger arc2T = BigInteger.valueOf(40), arc1T = BigInteger.valueOf(2);
						arc1 = l.divide(arc2T);
						if (arc1.compareTo(arc1T)>0) //the first arc is at most 2
							arc1 = arc1T;
						arc2 = l.subtract(arc1.multiply(arc2T));
					}
					arcs.add(arc1);
					arcs.add(arc2);
				} else {
					arcs.add(l);
				}
				b = i+1;
				nbBits = 1;
			} else
				nbBits++;
		}
		BigInteger[] ret = new BigInteger[arcs.size()];
		for (int i=0; i<ret.length; i++) {
			ret[i] = arcs.get(i);
		}
		return ret;
	}

	/**
	 * Get the digit identifiers of the object identifier defined in the encoding passed in.
	 * The whole set of digit identifiers constitute the value of the object identifier. 
	 * @param encoding The encoding of the object identifier
	 * @param withValueArcs true if the digit identifiers are defined as value arcs, false otherwise.
	 * If false, the first digit identifier corresponds to both the 2 first arcs of the object identifier, see getEncodingFromOIDLongArcs().
	 * @return the decoded object identifier
	 */
	public static long[] getOIDLongArcsFromEncoding(byte[] encoding, boolean withValueArcs) {
		if (encoding==null)
			return null;
		if (encoding.length==0)
			return new long[0];
		List<Long> arcs = new ArrayList<Long>();
		int nbBits = 1;
		int b = 0;
		for (int i=0; i<encoding.length; i++) {
			if ((encoding[i]&0x80)==0) { //i.e. the msb is not set: last byte of the arc
				Long l = new Long(Tools.getLongFrom7BitsArray(encoding, b, nbBits));
				// This int split is only exact while the first subidentifier fits in an int; the
				// BigInteger decoder handles larger second arcs.
				if (arcs.size()==0 && !withValueArcs) {
					int tmp = l.intValue();
					int arc1 = tmp/40;
					if (arc1>2)
						arc1 = 2;
					int arc2 = tmp-arc1*40;
					arcs.add(new Long(arc1));
					arcs.add(new Long(arc2));
				} else {
					arcs.add(l);
				}
				b = i+1;
				nbBits = 1;
			}
			else
				nbBits++;
		}
		long[] ret = new long[arcs.size()];
		for (int i=0; i<ret.length; i++) {
			ret[i] = arcs.get(i);
		}
		return ret;
	}
	
	/**
	 * Gets the absolute tag number associated with the ASN.1 type.
	 * @return <code>6</code>
	 */
	protected int __getUniversalTagNumber() {
		return 6;
	}
	
	/**
	 * Gets the XER tag associated with the ASN.1 type: its type name with spaces as underscores,
	 * as Asn1Type gives it, so <code>"OBJECT_IDENTIFIER"</code> only for the built-in type itself.
	 * @return the type name as an XER tag
	 */
	protected String __getXerTag() {
		return super.__getXerTag();
	}

	protected void __read(Asn1TypeBerReader berReader, boolean implicitTagging, boolean mandatory, long length)
	throws Asn1Exception{
		berReader.__decodeObjectIdentifierType(this, implicitTagging, mandatory, length);
	}

	protected void __read(Asn1TypeJSONerReader jsonerReader)
	throws Asn1Exception{
		jsonerReader.__decodeObjectIdentifierType(this);
	}
	
	protected void __read(Asn1TypePerReader perReader)
	throws Asn1Exception{
		perReader.__decodeObjectIdentifierType(this);
	}
	
	protected void __read(Asn1TypeXerReader xerReader)
	throws Asn1Exception{
		xerReader.__decodeObjectIdentifierType(this);
	}
	
	protected void __readValue(Asn1TypeXerReader xerReader, String value)
	throws Asn1ValidationException{
		xerReader.__decodeObjectIdentifierValue(this, value);
	}
	
	protected void __setTypeValue(Asn1Type type) {
		if (type==null)
			resetType();
		else if (type instanceof Asn1ObjectIdentifierType)
			setValue(((Asn1ObjectIdentifierType)type).byteArrayValue());
	}
	
	protected void __write(Asn1TypeBerWriter berWriter)
	throws Asn1Exception{
		berWriter.__encodeObjectIdentifierType(this, __getUniversalTagNumber(), 1);
	}
	
	protected void __write(Asn1TypeBerWriter berWriter, int tagNumber, int tagClass)
	throws Asn1Exception{
		berWriter.__encodeObjectIdentifierType(this, tagNumber, tagClass);
	}
	
	protected void __write(Asn1TypeJSONerWriter jsonerWriter)
	throws Asn1Exception{
		jsonerWriter.__encodeObjectIdentifierType(this);
	}
	
	protected void __write(Asn1TypePerWriter perWriter) {
		perWriter.__encodeObjectIdentifierType(this);
	}
	
	protected void __write(Asn1TypeXerWriter xerWriter) 
	throws Asn1Exception{
		xerWriter.__encodeObjectIdentifierType(this);
	}
	
	protected String __writeValue(Asn1TypeXerWriter xerWriter) {
		return xerWriter.__encodeObjectIdentifierValue(this);
	}
	
	/**
	 * Get the value of the object identifier as an array of BigInteger.
	 * @return the value of this object identifier as an array of BigInteger
	 */
	public BigInteger[] bigIntegerValue() {
		if (encoding==null)
			return null;
		return getOIDBigIntegerArcsFromEncoding(encoding, false);
	}

	/**
	 * Get the value available in this object.
	 * @return this object value as a byte[]
	 */
	public byte[] byteArrayValue() {return encoding;}
	
	/**
	 * Check equality clause between the given object and this object.
	 * @param obj the object holding the information to compare with this object
	 * @return true if both objects are identical
	 */
	public boolean equals(Object obj) {
		if (this==obj)
			return true;
		if (!(obj instanceof Asn1ObjectIdentifierType))
			return false;
		return hasEqualValue((Asn1ObjectIdentifierType)obj);
	}

	/**
	 * Gets the ASN1 Object Descriptor object associated with the ASN.1 Object Identifier value.
	 * @return This is the value set via setObjectDescriptor().
	 */
	public Asn1ObjectDescriptorType getObjectDescriptor() {
		return objectDescriptor;
	}
	
	/** {@inheritDoc} */
	public String getPrintableValue() {
		StringBuilder sb = new StringBuilder(64);
		sb.append('{');
		if (encoding!=null && encoding.length>0) {
			BigInteger[] arcs = getOIDBigIntegerArcsFromEncoding(encoding, false);
			if (arcs!=null && arcs.length>0) {
				// i1 is -1 when the second arc is negative or beyond the int range, so no named
				// second arc is chosen for it.
				int j = arcs.length, i0 = j>=1?arcs[0].intValue():-1, i1 = j>=2 && arcs[1].signum()>=0 && arcs[1].longValue()<=Integer.MAX_VALUE? arcs[1].intValue():-1;
				// A first arc of 0 is shown as itu-r only when the second arc is 5.
				String s0 = i0==0?(j>=2 && i1==5?"itu-r(0)":"itu-t(0)"):i0==1?"iso(1)":i0==2?"joint-iso-itu-t(2)":String.valueOf(i0);
				sb.append(s0);
				sb.append(' ');
				String s1 = null;
				if (i0==0) {
					if (i1==0)
						s1 = "recommendation(0)";
					else if (i1==1)
						s1 = "question(1)";
					else if (i1==2)
						s1 = "administration(2)";
					else if (i1==3)
						s1 = "network-operator(3)";
					else if (i1==4)
						s1 = "identified-organization(4)";
					else if (i1==5)
						s1 = "r-recommendation(5)";
					else
						s1 = String.valueOf(arcs[1]);
				} else if (i0==1) {
					if (i1==0)
						s1 = "standard(0)";
					else if (i1==1)
						s1 = "registration-authority(1)";
					else if (i1==2)
						s1 = "member-body(2)";
					else if (i1==3)
						s1 = "identified-organization(3)";
					else
						s1 = String.valueOf(arcs[1]);
				} else {
					s1 = String.valueOf(arcs[1]);
				}
				sb.append(s1);
				if (j>=3) {
					sb.append(' ');
					String s = null;
					// Under recommendation, third arcs 1 to 26 are shown as letters. 97 is the
					// ASCII code of 'a', so 1 gives 'a' and 26 gives 'z'.
					if (i0==0 && i1==0) { //there is a lower case for this arc
						int k = arcs[2].intValue();
						if (k>=1 && k<=26) {
							Character c = new Character((char)(k+97-1)); //i.e. from 'a' to 'z' (ascii)
							s = c+"("+String.valueOf(k)+")";
						} else
							s = String.valueOf(arcs[2]);
					} else
						s = arcs[2].toString();
					sb.append(s);
					for (int i=3; i<j; i++) {
						sb.append(' ');
						sb.append(arcs[i].toString());
					}
				}
			}
		}
		sb.append('}');
		return sb.toString();
	}

	/** {@inheritDoc} */
	public String getTypeName() {return "OBJECT IDENTIFIER";}
	
	/**
	 * Check if the object identifier is identical to the one passed in
	 * @param objectIdentifier The object holding the value to compare with this
	 * @return true if both objects have the same value, false otherwise.
	 */
	public boolean hasEqualValue(Asn1ObjectIdentifierType objectIdentifier)	{
		if (objectIdentifier == null)
			return false;
		if (encoding == null) {
			return objectIdentifier.byteArrayValue() == null ? true : false;
		}
		// Equality is byte-for-byte on the encodings; arcs are not decoded and compared.
		if (objectIdentifier.byteArrayValue() == null || objectIdentifier.byteArrayValue().length!=encoding.length)
			return false;
		for (int i=0; i<encoding.length; i++)
			if (objectIdentifier.byteArrayValue()[i]!=encoding[i])
				return false;
		return true;
	}
	
	/**
	 * Gets an hash code value of this object encoding value
	 * @return the hash code of this object encoding value.
	 */
	public int hashCode()
	{
		if (encoding == null) {
			return 0;
		}
		// This uses the same formula as Arrays.hashCode(byte[]), including 0 for null, so it stays
		// consistent with hasEqualValue().
		int result = 1;
		for (int i = 0; i < encoding.length; i++) {
			result = 31 * result + encoding[i];
		}
		return result;
	}

	
	/**
	 * Get the value of the object identifier as an array of integers.
	 * @return this value of the object identifier as an array of integers
	 */
	public int[] intArrayValue() {
		long[] vals = getOIDLongArcsFromEncoding(encoding, false);
		if (vals==null)
			return null;
		int[] ret = new int[vals.length];
		for (int i=0; i<ret.length; i++)
			ret[i] = (int)vals[i];
		return ret;
	}

	/**
	 * Get the value of the object identifier as an array of longs.
	 * @return this value of the object identifier as an array of longs
	 */
	public long[] longArrayValue() {
		return getOIDLongArcsFromEncoding(encoding, false);
	}

	/** {@inheritDoc} */
	public void resetType() {
		__resetCommons();
		setValue((byte[])null);
		objectDescriptor = null;
		// The default instance, when present, overrides the null value set just above.
		if (__getDefaultInstance()!=null)
			__setTypeValue(__getDefaultInstance());
	}

	/**
	 * Sets and attaches an ASN.1 Object Descriptor to this ASN.1 Object Identifier
	 * @param objectDescriptor The object to be attached to this object identifier.
	 */
	public void setObjectDescriptor(Asn1ObjectDescriptorType objectDescriptor) {
		this.objectDescriptor = objectDescriptor;
	}
	
	/**
	 * Set the value of the object identifier based on the identifiers passed in.
	 * Like for the other setValue methods, the identifiers are considered as component arcs here.
	 * @param identifier1 The 1st identifier
	 * @param identifier2 The 2nd identifier
	 * @param extraIdentifiers The additional set of identifiers used to build the value of the object identifier.
	 * These extra identifiers may be null or empty.
	 */
	public void setValue(int identifier1, int identifier2, BigInteger[] extraIdentifiers) {
		BigInteger[] arcs = new BigInteger[2+(extraIdentifiers!=null?extraIdentifiers.length:0)];
		arcs[0] = BigInteger.valueOf(identifier1);
		arcs[1] = BigInteger.valueOf(identifier2);
		// The loop only runs when extraIdentifiers is non-null, since arcs.length is 2 otherwise.
		for (int i=0; i<(arcs.length-2); i++)
			arcs[2+i] = extraIdentifiers[i];
		encoding = getEncodingFromOIDBigIntegerArcs(arcs, false);
	}
	
	/**
	 * Set the value of the object identifier from a string.
	 * This string holds the IDs of the object identifier, each ID being separated from another by a '.' char.
	 * Some IDs can also be defined by a 'name'. For instance, the value can be set like:<br>
	 * "joint-iso-itu-t(2).remote-operations(4).asn1(1)" or<br>
	 * "2.4.1"
	 * @param objectIdentifier The string holding the list of IDs
	 */
	public void setValue(String objectIdentifier) {
		if (objectIdentifier==null) {
			encoding = null;
			return;
		}
		StringTokenizer st = new StringTokenizer(objectIdentifier, ".");
		int size = st.countTokens();
		// A string with no tokens, such as "..", gives an empty encoding rather than null.
		if (size==0) {
			encoding = new byte[0];
			return;
		}
		int iv = -1, ad = -1;
		BigInteger ardVal = null;
		BigInteger[] arcs = null;
		String arc = null;
		for (int i=0; st.hasMoreTokens(); i++) {
			arc = st.nextToken();
			int i0 = arc.indexOf('('), i1 = arc.indexOf(')');
			String sInt = null;
			// In "name(n)" the number inside the parentheses is kept in sInt and the name in arc.
			// A token with an unmatched parenthesis is skipped, but i still advances, so the token
			// keeps its arc position.
			if (i0!=-1 || i1!=-1) {
				if (i0!=-1 && i1>i0) {
					sInt = arc.substring(i0+1, i1);
					arc = arc.substring(0, i0);
				} else
					continue;
			}
			// Only the listed names and digits are accepted for the first arc. Anything else
			// leaves iv at -1, which gives an empty encoding.
			if (i==0) {
				if ("itu-t".equals(arc) || "ccitt".equals(arc) || "itu-r".equals(arc) || "0".equals(arc))
					iv = 0;
				else if ("iso".equals(arc) || "1".equals(arc))
					iv = 1;
				else if ("joint-iso-itu-t".equals(arc) || "joint-iso-ccitt".equals(arc) || "2".equals(arc))
					iv = 2;
			} else if (i==1) {
				try {
					// A recognised name wins over the number in parentheses; sInt is only used
					// when the name is not recognised.
					if (iv==0) {
						if ("recommendation".equals(arc) || "0".equals(arc))
							ad = 0;
						else if ("question".equals(arc) || "1".equals(arc))
							ad = 1;
						else if ("administration".equals(arc) || "2".equals(arc))
							ad = 2;
						else if ("network-operator".equals(arc) || "3".equals(arc))
							ad = 3;
						else if ("identified-organization".equals(arc) || "4".equals(arc))
							ad = 4;
						else if (sInt!=null)
							ad = Integer.parseInt(sInt);
						else
							ad = Integer.parseInt(arc);
					} else if (iv==1) {
						if ("standard".equals(arc) || "0".equals(arc))
							ad = 0;
						else if ("registration-authority".equals(arc) || "1".equals(arc))
							ad = 1;
						else if ("member-body".equals(arc) || "2".equals(arc))
							ad = 2;
						else if ("identified-organization".equals(arc) || "3".equals(arc))
							ad = 3;
						else if (sInt!=null)
							ad = Integer.parseInt(sInt);
						else
							ad = Integer.parseInt(arc);
					} else {
						// Under arc 2 the second arc is parsed as a BigInteger and is not limited
						// to an int.
						if (sInt!=null)
							ardVal = new BigInteger(sInt);
						else
							ardVal = new BigInteger(arc);
					}
				} catch (Exception e0) {
					//an invalid 2nd arc is ignored
				}
			} else {
				if (arcs==null) {
					// The array is sized from the token count, so a skipped or unparsable token
					// leaves a null slot that the encoder omits.
					arcs = new BigInteger[size-2];
					//a recommendation may be given by its lower case letter
					if (i==2 && ad==0 && arc.length()==1 && arc.charAt(0)>='a' && arc.charAt(0)<='z')
						arcs[i-2] = BigInteger.valueOf((arc.charAt(0)-97)+1);
				}
				// A slot already filled from a letter is not parsed again.
				if (arcs!=null && arcs[i-2]==null)
					try {
						if (sInt!=null)
							arcs[i-2] = new BigInteger(sInt);
						else
							arcs[i-2] = new BigInteger(arc);
					} catch (Exception e1) {
						//an invalid arc is ignored
					}
			}
		}
		// An unknown first arc or an unusable second arc yields an empty encoding, which
		// validate() rejects.
		if (iv<0)
			encoding = new byte[0];
		else if (ad<0 && ardVal==null)
			encoding = new byte[0];
		else {
			int size2 = arcs!=null?arcs.length:0;
			BigInteger[] tmpArcs = new BigInteger[2+size2];
			tmpArcs[0] = BigInteger.valueOf(iv);
			// ardVal is only set under arc 2 and takes precedence over ad.
			tmpArcs[1] = ardVal==null?BigInteger.valueOf(ad):ardVal;
			for (int i=0; i<(tmpArcs.length-2); i++)
				tmpArcs[2+i] = arcs[i];
			encoding	= getEncodingFromOIDBigIntegerArcs(tmpArcs, false);
		}
	}
	
	/**
	 * Set the object identifier from its encoding form. The encoding value is not controlled by this method, but by validate().
	 * @param value byte array holding the object identifier of this object
	 */
	public void setValue(byte[] value) {
		// The array is stored as given, without being checked or copied; validate() does the
		// checking.
		encoding = value;
	}
	
	/**
	 * Set the value of the object identifier based on the arcs passed in.
	 * All the arcs are considered as component arcs.
	 * @param arcs The arcs used to build the value of the object identifier.
	 */
	public void setValue(int[] arcs) {
		if (arcs==null) {
			encoding = null;
			return;
		}
		long[] tmpArcs = new long[arcs.length];
		for (int i=0; i<tmpArcs.length; i++)
			tmpArcs[i] = arcs[i];
		setValue(tmpArcs);
	}
	
	/**
	 * Set the value of the object identifier based on the arcs passed in.
	 * All the arcs are considered as component arcs.
	 * @param arcs The arcs used to build the value of the abstract object identifier.
	 */
	public void setValue(long[] arcs) {
		if (arcs==null)
			encoding = null;
		else
			encoding = getEncodingFromOIDLongArcs(arcs, false);
	}

	/**
	 * Get the string representation of this object identifier.
	 * Each identifier is separated from another through a '.' char.
	 * @return the string representation of this object identifier.
	 */
	public String stringValue() {
		BigInteger[] ids = bigIntegerValue();
		if (ids==null)
			return null;
		StringBuilder sb = new StringBuilder();
		for (int i=0; i<ids.length; i++) {
			if (i>0)
				sb.append('.');
			sb.append(ids[i].toString());
		}
		return sb.toString();
	}
	
	/** {@inheritDoc} */
	public void validate()
	throws Asn1ValidationException{
		// Only the shape is checked here: the encoding is non-empty and its last byte closes an
		// arc. Arc values are not examined.
		if (encoding==null || encoding.length==0)
			throw new Asn1ValidationException(
					18,
					"at least two arcs with first arc being 0, 1 or 2 and all arcs being positive or zero should be defined in type <"+
					Asn1ObjectIdentifierType.class.getName()+">");
		//check last byte -> i.e. msb should be set to '0'
		if ((encoding[encoding.length-1]&0x80)!=0)
			throw new Asn1ValidationException(
					18,
						"last arc is not properly encoded (the most significant bit of the last byte should be '0' in '"+
						ByteArray.byteArrayToHexString(encoding, null, -1)+"') in type <"+
						Asn1ObjectIdentifierType.class.getName()+">");
	}
}
