/*
 * Holds an ASN.1 OCTET STRING value as a private byte array. Every setter fills that array with a
 * fresh copy, while byteArrayValue hands back the internal array itself. Encoding and decoding for
 * BER, PER, XER and JSON are passed to reader and writer objects, which receive this instance and
 * read or fill its bytes. Size limits come from getLowerSize and getUpperSize, where 0 and -1 mean
 * no limit here, and validate and __isValueOutOfRoot check the byte count against them. The
 * CONTAINING hooks return null or do nothing at this level, so resolveContent relies on its
 * decoder argument unless a subclass supplies one.
 */
package com.quavavo.asn1RT.type;

import com.quavavo.asn1RT.Asn1Exception;
import com.quavavo.asn1RT.Asn1ValidationException;
import com.quavavo.asn1RT.IDecoder;
import com.quavavo.asn1RT.IEncoder;
import com.quavavo.asn1RT.util.BitString;
import com.quavavo.asn1RT.util.ByteArray;

public class Asn1OctetStringType extends Asn1Type 
{
    // ------------------
    //  -  attributes  -
    // ------------------
    private byte[] content;
    
    // ----------------------------------------------
    //  -  display format (for getPrintableValue())  -
    // ----------------------------------------------
    private static boolean printableBinary = false;
    /**
     * Both display settings are static, so every instance shares them; printableGrouping is passed
     * unchanged to the binary or hex formatter in getPrintableValue().
     */
    private static int printableGrouping = -1;
    /**
     * Changes the output of getPrintableValue() for all instances at once: dispBinary picks the
     * bit form over the hex form, and gr is stored as the grouping handed to the formatter.
     */
    public static void setPrintableValueDisplay(boolean dispBinary,int gr)
    {
        printableGrouping = gr;
        printableBinary = dispBinary;
    }

    //  ----------------------------------------
    //  -  methods (extracted from Asn1Type)  -
    //  ----------------------------------------
    @Override
    protected int __getUniversalTagNumber() {return 4;}
    @Override
    protected String __getXerTag() {return super.__getXerTag();}
    /**
     * Returning false keeps validate() running its size checks; a subclass returning true makes
     * validate() skip them, though __isValueOutOfRoot still checks sizes.
     */
    @Override
    protected boolean __isPerConstraintExtensible() {return false;}
    protected boolean __isPerReverseOctets() {return false;}
    protected boolean __isContainingType() {return false;}
    protected boolean __isXerBase64() {return false;}    
    
    // --------------------------------
    //  -  getType(), getDecoder(),  -
    //  -  getEncoder(),             -
    //  -  setType(), setDecoder(),  -
    //  -  isValueOutOfRoot()        -
    // --------------------------------
    // the CONTAINING type to be decoded in this instance
    protected Asn1Type                       __getType(){return null;}
    /**
     * With no decoder here, resolveContent throws code 45 when called with a null decoder, unless
     * a subclass overrides this.
     */
    protected IDecoder __getDecoder(){return null;}
    protected IEncoder __getEncoder(){return null;}

    /**
     * Does nothing at this level, so the __setType(null) in resetType and the type copy in clone()
     * have no effect unless a subclass stores the type.
     */
    protected void     __setType(Asn1Type type){}

    protected void        __setDecoder(IDecoder id){}
    // checks if the value length is out of the size constraints
    protected boolean      __isValueOutOfRoot(){
        // A null value counts as zero bytes, so it breaks only a lower bound above zero.
        int sLength = 0;
        if(content != null) {sLength = content.length;}
        // A lower bound of 0 is skipped because no length is below it; with a lower size of 2, a
        // 1-byte value gives true.
        if(getLowerSize() != 0 && sLength < getLowerSize())
                          {return true;}
                        
        // -1 means no upper bound; with an upper size of 4, a 5-byte value gives true.
        if(getUpperSize() != -1 && getUpperSize() < sLength) 
                          {return true;}
        
        return false;
    }
    
    // ------------------------------------
    //  -  constructors and __setTypeValue()   -
    // ------------------------------------
    public Asn1OctetStringType()
    {
        resetType();
    }
    public Asn1OctetStringType(byte[] val)
    {
        // Unlike the no-argument constructor, this does not run resetType, so no default instance
        // is applied; only the copied bytes are set.
        setValue(val);
    }

    @Override
    protected void __setTypeValue(Asn1Type type){
        // A null source resets this instance, including any default value; a source of another
        // type leaves it unchanged.
        if(type == null){resetType();}
        else
        {
            if(type instanceof Asn1OctetStringType)
            {
                Asn1OctetStringType godType = (Asn1OctetStringType)type;
                // setValue copies the array, so the two instances never share bytes.
                setValue(godType.byteArrayValue());
            }
        }
    }
    
    // -----------------
    //  -  set/get    -
    // -----------------
    public java.lang.String hexStringValue()
    {
        return ByteArray.byteArrayToHexString(content,"",-1);
    }
    public void setHexStringValue(String hexaValue)
    {
        if(hexaValue == null){content = null;}
        else
        {
            // The parsed array is copied once more by setValue.
            setValue(ByteArray.hexStringToByteArray(hexaValue));
        }
    }
    public java.lang.String binaryStringValue()
    {
        return ByteArray.byteArrayToBinaryString(content,"",-1);
    }
    public void setBinaryStringValue(String binaryValue)
    {
        if(binaryValue == null){content = null;}
        else
        {
            setValue(ByteArray.binStringToByteArray(binaryValue));
        }
    }
    /**
     * Returns the internal array, not a copy: changing its bytes changes this value, its equality
     * and its hashCode.
     */
    public byte[] byteArrayValue(){return content;}
    public void setValue(byte[] val)
    {
        if(val == null){content = null;}
        else
        {
            // The copy keeps later changes to the caller's array from reaching this value.
            content = new byte[val.length];
            System.arraycopy(val, 0, content, 0, val.length);
        }
    }
    public void setValue(byte[] val,int offset, int length)
    {
        if(val == null){content = null;}
        else
        {
            // All three checks run before anything is copied, so on failure the old content stays.
            if(offset < 0)
            {
                throw new IllegalArgumentException("Offset ("+offset+") should be positive or zero.");
            }
            if(length < 0)
            {
                throw new IllegalArgumentException("Length ("+length+") should not be negative.");
            }
            // Example: offset 2 and length 3 on a 4-byte array need 5 bytes, and 5 > 4 throws.
            if(offset+length>val.length)
            {
                throw new IllegalArgumentException("Length ("+length+") and offset ("+offset+") are not consistent with data.length (" + val.length+").") ;
            }
            // Length 0 stores an empty array; hasEqualValue treats this as different from a null
            // value, though validate counts both as size 0.
            content = new byte[length];
            System.arraycopy(val, offset, content, 0, length);
        }
    }
    
    // -------------------------------------------------
    //  -  __read - __write (colligated with Type)  -
    //  -              +++ JSONer +++               -
    // -------------------------------------------------
    protected void __read(Asn1TypeBerReader r,
                          boolean isConstructed,
                          boolean isIndefinite,
                          long length)throws Asn1Exception
    {
        r.__decodeOctetStringType(this,isConstructed,isIndefinite,length);
    }
    protected void __write(Asn1TypeBerWriter w) 
    {
        // Untagged form: the writer gets the universal tag number 4, the fixed class value 1 and
        // the indefinite-length flag held by the instance.
        w.__encodeOctetStringType(this,__getUniversalTagNumber(), 1, isIndefiniteLengthForm());        
    }
    protected void __write(Asn1TypeBerWriter w,int fieldIndex,int tagClass) 
    {
        // Tagged form: the caller's field index and tag class replace the universal tag.
        w.__encodeOctetStringType(this, fieldIndex, tagClass ,isIndefiniteLengthForm());       
    }
    protected void __read(Asn1TypePerReader r)throws Asn1Exception
    {
        r.__decodeOctetStringType(this);
    }
    protected void __write(Asn1TypePerWriter w) 
    {
        w.__encodeOctetStringType(this);
    }
    protected void __read(Asn1TypeXerReader r)throws Asn1Exception
    {
        r.__decodeOctetStringType(this);
    }
    protected void __read(Asn1TypeJSONerReader r)throws Asn1Exception
    {
        r.__decodeOctetStringType(this);
    }
    protected void __write(Asn1TypeJSONerWriter w) 
    {
        w.__encodeOctetStringType(this);        
    }

    protected void __write(Asn1TypeXerWriter w) 
    {
        w.__encodeOctetStringType(this);
    }
    protected String __writeValue(Asn1TypeXerWriter w) 
    {
        return w.__encodeOctetStringValue(this);
    }

    protected void __readValue(Asn1TypeXerReader r,String xmlValue)throws Asn1Exception
    {
        r.__decodeOctetStringValue(this, xmlValue);
    }
    
    // ------------
    //  -  clone  -
    // ------------ 
    @Override
    public Object clone() throws CloneNotSupportedException 
    {
        // make a simple clone :
        Asn1OctetStringType cloned = (Asn1OctetStringType)super.clone();
        // The bytes are copied, so the clone and the original can be changed independently.
        cloned.content = (this.content == null) ? null : this.content.clone();
        // now clone type if not null.
        if(this.__getType() != null)
        {
            // Runs only when a subclass stores a containing type, because __getType() returns null
            // here.
            cloned.__setType((Asn1Type) this.__getType().clone());
        }
        return cloned;
    }

    @Override
    public boolean equals(Object o)
    {
        if(this == o)
        {
            return true;
        }
        else if((o == null) || (o instanceof Asn1OctetStringType)==false)
        {
            return false;
        }
        else
        {
            // Equality depends on bytes only, and subclass instances pass the instanceof test, so
            // a subclass and a base instance with the same bytes compare equal.
            return this.hasEqualValue((Asn1OctetStringType)o);
        }
    }    

    public boolean hasEqualValue(Asn1OctetStringType otherVal)
    {
        // A null argument is never equal, even when this value is null.
        if(otherVal == null){return false;}
        else
        {
            if(this.content == null)
            {
                // Two null values are equal, but null and an empty array are not.
                if(otherVal.byteArrayValue() == null){return true;}
                else{return false;}
            }
            else
            {
                // check byte by byte...
                if(otherVal.byteArrayValue() == null)
                {
                    return false;
                }
                else if(otherVal.byteArrayValue().length != this.content.length)
                {
                    return false;
                }
                else
                {
                    // The loop runs only after the lengths match, so it never indexes past either
                    // array.
                    for(int i=0;i<this.content.length;i++)
                    {
                        if(otherVal.byteArrayValue()[i] != this.content[i])
                        {
                            return false;
                        }
                    }
                }
                return true;
            }
        }
    }
    @Override
    public String getTypeName() { return "OCTET STRING"; }
    
    // ------------------------
    //  -  methods in Type  -
    // ------------------------
    @Override
    public void resetType()
    {
        // Clears the shared state first and applies the default instance last, so the default
        // value overrides the cleared fields.
        __resetCommons();
        content = null;
        __setType(null);
        // set indefinite length form to false
        setIndefiniteLengthForm(false);
        if(this.__getDefaultInstance() != null)
        {
            this.__setTypeValue(this.__getDefaultInstance());
        }
    }
    /**
     * Decodes the stored bytes into the caller's type object, using dec or, when dec is null,
     * __getDecoder(). The result stays in that object and is not stored here. Checked exceptions
     * leave this method undeclared through sneakyThrow.
     */
    public void resolveContent(Asn1Type type,IDecoder dec)
    {
        try
        {
            // no operation if there is no value in this instance
            if(content == null){return;}

            // A null type is rejected only when there are bytes to decode; the outer catch passes
            // the IllegalArgumentException out unchanged.
            if(type == null)
            {
                throw new IllegalArgumentException("type should not be null.");
            }
            
            IDecoder myDec = __getDecoder();
            if(dec == null)
            {
                if(myDec == null)
                {
                    String info = "type <"+type.getClass().getName()+"> for OCTET SRING type <"+
                            this.getClass().getName()+">";
                    // Code 45 reports that no decoder is available; it reaches callers as an
                    // undeclared checked exception.
                    throw new Asn1Exception(45,info+
                                       " [internal exception : no reader is defined]");
                }
                else
                {
                    dec = myDec;
                }
            }
            try
            {
                // This is set before decoding, so the type keeps this instance as its enclosing
                // type even if decode fails.
                type.__setEnclosingType(this);
                dec.decode(content,type);
            }
            catch(Asn1ValidationException v)
            {
               // Validation failures pass through unwrapped, so callers can tell them apart from
               // decoding errors.
               throw v; 
            }
            catch(Exception e)
            {
                // Other failures become code 45, reporting the bytes as dot-separated hex and
                // dec.usedBytes() as the position reached.
                String rawInfo  = ByteArray.byteArrayToHexString(content,".",-1);
                String rawIndex = ""+dec.usedBytes();
                String info = "type <"+type.getClass().getName()+"> for OCTET SRING type <"+
                            this.getClass().getName()+">";
                throw new Asn1Exception(45,info+
                                   " [internal exception at index '"+rawIndex+"' in ("+rawInfo+") : "+e.toString()+"]");
            }
        }
        catch(Throwable t)
        {
            throw sneakyThrow(t);
        }
    }

    // printable string part
    // getPrintableValue(indent,shift) prints the CONTAINING type if any,
    // otherwise it is a simple call of getPrintableValue()
    @Override
    public String getPrintableValue(String indent,String shift)
    {
        if(__getType() != null)
        {
            // A containing type is printed in place of the bytes, prefixed with CONTAINING.
            return "CONTAINING "+__getType().getPrintableValue(indent,shift);
        }
        else{return this.getPrintableValue();}
    }
    @Override
    public String getPrintableValue()
    {
        if(printableBinary)
        {
            BitString bs = null;
            if(this.content != null)
            {
                // Each byte gives 8 bits, so a 3-byte value becomes a 24-bit string; a null value
                // passes a null BitString.
                bs = new BitString(this.content, 8*this.content.length);
            }
            return BitString.binStringToAsn1PrintableValue(bs, printableGrouping);
        }
        else
        {
            return ByteArray.byteArrayToAsn1PrintableValue(this.hexStringValue(), printableGrouping);
        }
    }    

    // reset and get for boundaries (size constraint),
    // will be overridden any time it's necessary!
    public long getLowerSize(){return 0L;}
    /**
     * -1 stands for no upper bound in validate and __isValueOutOfRoot; subclasses override both
     * sizes to add limits.
     */
    public long getUpperSize(){return -1;}
   
    @Override
    public void validate()
        throws Asn1ValidationException
    {
        // the containing type is present ?
        if(this.__getType() != null)
        {
            // With a containing type, only that type is validated and the raw byte count is not
            // checked.
            this.__getType().validate();
        }
        else
        {
            if(__isPerConstraintExtensible()){return;}
            // can I check size of the value ?
            int size = 0;
            if(this.content != null)
            {
                size = this.content.length;
            }
            // Example: with a lower size of 1, an empty or null value gives code 19 with the text
            // 0 < 1.
            if(size < getLowerSize())
            {
                long low = getLowerSize();
                throw new Asn1ValidationException(19,
                            ""+size+" < "+low+" in type <"+this.getClass().getName()+">");

            }
            // The upper check runs only when a bound is set; with an upper size of 4, a 5-byte
            // value gives code 20.
            if(getUpperSize() != -1)
            {
                long up = getUpperSize();
                if(size > up)
                {        
                    throw new Asn1ValidationException(20,
                                ""+size+" > "+up+" in type <"+this.getClass().getName()+">");
                }
            }
        }
    }    

    @Override
    public int hashCode() 
    {
        // This is the same formula as java.util.Arrays.hashCode for bytes: start at 1, then
        // multiply by 31 and add each signed byte. For example, {1, 2} gives 31 * 32 + 2 = 994.
        byte[] byteArray = byteArrayValue();
        if (byteArray == null) 
        {
            // A null value hashes to 0 while an empty array hashes to 1, in line with equals
            // telling them apart.
            return 0;
        }

        int hash = 1;
        for (int i = 0; i < byteArray.length; i++) 
        {
            hash = 31 * hash + byteArray[i];
        }
        return hash;
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
    {
        // The unchecked cast is erased, so a checked Throwable escapes without a throws clause;
        // the RuntimeException return type lets callers write throw sneakyThrow(t).
        throw (T) t;
    }
}
