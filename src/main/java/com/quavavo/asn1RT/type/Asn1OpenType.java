/*
 * Holds an ASN.1 open type either as raw encoded bytes or as a decoded Asn1Type, and each setValue
 * overload clears the other form. A decoder stored through __setDecoder lets resolveContent decode
 * the bytes into a type instance; that instance is given by the caller, built from a Class, or
 * loaded by class name. After a successful decode, both forms are set. equals, hashCode and
 * validate use the decoded form when it exists, and comparing a decoded with an undecoded instance
 * first resolves the undecoded one. Encoding and decoding for each format are passed to reader and
 * writer objects with this instance.
 */
package com.quavavo.asn1RT.type;

import java.util.Arrays;

import com.quavavo.asn1RT.Asn1Exception;
import com.quavavo.asn1RT.Asn1ValidationException;
import com.quavavo.asn1RT.IDecoder;
import com.quavavo.asn1RT.util.ByteArray;

public class Asn1OpenType extends Asn1Type
{
    // --------------
    // - attributes -
    // --------------
    private byte[] encodedValue;
    /**
     * When set, the decoded value takes precedence in equals, hashCode, validate and the indented
     * printable value.
     */
    private Asn1Type decodedType;
    /**
     * Stays null until __setDecoder is called; until then, resolveContent fails with code 16
     * because the decode call throws.
     */
    private IDecoder decoder = null;

    // -----------------------------------------
    // - constructors and Type.__setTypeValue() -
    // -----------------------------------------
    public Asn1OpenType(){
        resetType();
    }
    public Asn1OpenType(Asn1Type t)
    {
        // Stores the given type by reference and does not run resetType.
        setValue(t);
    }
    public Asn1OpenType(byte[] bValue)
    {
        setValue(bValue);
    }
    
    @Override
    protected void __setTypeValue(Asn1Type type)
    {
        if(type == null)
        {
            resetType();
        }
        else if(type instanceof Asn1OpenType)
        {
            Asn1OpenType openType = (Asn1OpenType)type;
            // A decoded value is preferred and shared by reference; only bytes are copied.
            if(openType.typeValue() != null)
            {
                setValue(openType.typeValue());
            }
            else
            {
                setValue(openType.byteArrayValue());
            }
        }
    }
    
    // --------------------------------------------------------------
    // override Type.__getMatchingInstance() methods in order to   -
    // return only this                                             -
    // --------------------------------------------------------------
    @Override
    protected Asn1Type __getMatchingInstance(int code,int messageCode) 
    { return this; }
    /**
     * Both overloads return this for any code or name, so a lookup on an open type ends at the
     * open type itself.
     */
    @Override    
    protected Asn1Type __getMatchingInstance(String moduleName,String defTypeName) 
    { return this; }
    
    // ------------------------
    //  -  extracted methods  -
    // ------------------------
    @Override
    protected String __getXerTag() {return super.__getXerTag();}
    protected boolean __isXerBase64(){return false;}

    // ------------------------------
    //  -  read(),  write(), __setType() -
    //  -        JSON/Per/BER/XER    -
    // ------------------------------
    @Override
    protected void __read(Asn1TypeBerReader r,
                                boolean isConstructed,
                                boolean isIndefinite,
                                long length)
        throws Asn1Exception
    {
        // Only the constructed flag reaches the reader; the indefinite flag and the length are not
        // passed on.
        r.__decodeOpenType(this,isConstructed);
    }
    @Override
    protected void __write(Asn1TypeBerWriter w) throws Asn1Exception
    {
        w.__encodeOpenType(this);
    }
   @Override
    protected void __write(Asn1TypeBerWriter w,int fieldIndex,int tagClass) throws Asn1Exception
    {
        // fieldIndex and tagClass are not passed to the writer, so this call is the same as the
        // untagged write.
        w.__encodeOpenType(this);
    }
    @Override
    protected void __read(Asn1TypePerReader r)throws Asn1Exception
    {
        r.__decodeOpenType(this);
    }
    @Override
    protected void __write(Asn1TypePerWriter w) throws Asn1Exception
    {
        w.__encodeOpenType(this);
    }
    @Override
    protected void __read(Asn1TypeXerReader r)throws Asn1Exception
    {
        r.__decodeOpenType(this);
    }

    @Override
    protected void __read(Asn1TypeJSONerReader r)throws Asn1Exception
    {
        r.__decodeOpenType(this);
    }

    @Override
    protected void __write(Asn1TypeJSONerWriter w)throws Asn1Exception
    {
        w.__encodeOpenType(this);
    }
    @Override
    protected void __write(Asn1TypeXerWriter w)throws Asn1Exception
    {
        w.__encodeOpenType(this);
    }
    @Override
    protected String __writeValue(Asn1TypeXerWriter w)
    {
        return w.__encodeOpenValue(this);
    }
    @Override
    protected void __readValue(Asn1TypeXerReader r,String xmlValue)throws Asn1Exception
    {
        r.__decodeOpenValue(this, xmlValue);
    }
    // setType() will erase previous value of type
    protected void __setType(Asn1Type a){decodedType = a;}
    /**
     * Stores the decoder that resolveContent(Asn1Type) uses; resetType clears it again.
     */
    protected void __setDecoder(IDecoder d){decoder = d;}
    
    // -----------------------------------------------
    // -  for get / set :                           -
    // -      byte[] byteArrayValue;                -
    // -      void setValue(byte[] v);              -
    // -                                            -
    // -      Asn1Type typeValue();                 -
    // -      void     setValue(Asn1Type val);      -
    // -----------------------------------------------
    public byte[] byteArrayValue() { return encodedValue;}
    public void setValue(byte[] val)
    {
        if(val == null)
        {
            encodedValue = null;
        }
        else
        {
            encodedValue = new byte[val.length];
            System.arraycopy(val, 0, encodedValue, 0, val.length);
        }
        // Dropping the decoded value keeps the two forms from disagreeing, and it re-enables
        // resolveContent, which returns early while a decoded value exists.
        decodedType = null;
    }
    public void setValue(Asn1Type val)
    {
        // The type is kept by reference, not copied, and the bytes are dropped, so
        // byteArrayValue() then returns null.
        decodedType = val;
        encodedValue = null;
    }
    public Asn1Type typeValue()
    { 
        return decodedType;
    }
    // --------------
    //  -  clone  -
    // --------------
    @Override
    public Object clone() throws CloneNotSupportedException 
    {
        // Only decodedType is deep-cloned here; encodedValue and decoder stay as super.clone()
        // leaves them.
        Asn1OpenType cloned = (Asn1OpenType)super.clone();
        if(this.decodedType != null)
        {
            cloned.decodedType = (Asn1Type) this.decodedType.clone();
        }
        return cloned;
    }
    // -------------------------------------------------------
    // compares encoded values, decoded values, or a decoded -
    // value against the resolved encoded value              -
    // -------------------------------------------------------
    @Override
    public boolean equals(Object other)
    {
        if(other == null){return false;}
        if(this == other)
        {
            return true;
        } 
        else if(other instanceof Asn1OpenType) 
        {
            Asn1OpenType anotherAsn1OpenType = (Asn1OpenType)other;

            // When both sides are undecoded, the bytes are compared. If this side has no bytes,
            // the code falls through to false, so two empty instances are equal only when they are
            // the same object.
            if(anotherAsn1OpenType.typeValue() == null && this.typeValue() == null )
            {
                if(byteArrayValue() != null)
                {
                   return Arrays.equals(byteArrayValue(), anotherAsn1OpenType.byteArrayValue());
                }
            }
            else if(anotherAsn1OpenType.typeValue() != null && this.typeValue() != null )
            {
                // When both sides are decoded, the decoded types' own equals decides.
                return anotherAsn1OpenType.typeValue().equals(this.typeValue());
            }
            else
            {
                // In the mixed case, the undecoded side is resolved with the class of the other
                // side's decoded value; as a side effect, the decoded result is stored in that
                // instance.
                Asn1Type nonNulltype;
                Asn1OpenType toCompare;
                if(this.typeValue() != null)
                {
                    toCompare  = anotherAsn1OpenType;
                    nonNulltype = this.typeValue();
                }
                else
                {
                    toCompare   = this;
                    nonNulltype = anotherAsn1OpenType.typeValue();
                }
                return toCompare.hasEqualValue(nonNulltype);
            }
            
        }
        return false;
    }
    
    public boolean hasEqualValue(Asn1Type aType)
    {
        if(aType == null){return false;}
        else
        {
            try
            {
                // Builds a fresh instance of aType's class and decodes into it; if this instance
                // is already decoded, nothing is rebuilt and the existing value is compared.
                this.resolveContent(aType.getClass());
            }
            catch(Asn1Exception e)
            {
                // Reflection failures and decoding failures, which resolveContent rethrows as
                // Asn1Exception code 16, both give false.
                return false;
            }
            // With no bytes, resolution does nothing and typeValue() stays null, so the result is
            // false.
            return this.typeValue() != null && this.typeValue().equals(aType);
        }    
    }

    /**
     * return the type name as it is predefined in ASN.1 standards
     * 
     * @return type name
     */
    @Override
    public String getTypeName() {return "OPEN TYPE";}

    @Override
    public int hashCode() {
        // The decoded value's hash is used when present; otherwise the bytes hash as in
        // java.util.Arrays.hashCode, so {1, 2} gives 994 and null gives 0.
        if (decodedType != null) {
            return decodedType.hashCode();
        }

        byte[] byteArray = byteArrayValue();
        if (byteArray == null) {
            return 0;
        }

        int hash = 1;
        for (int i = 0; i < byteArray.length; i++) 
        {
            hash = 31 * hash + byteArray[i];
        }
        return hash;
    }

    // ------------------------
    // -  methods in Type  -
    // ------------------------
    @Override
    public String getPrintableValue()
    {
        // Prints only the encoded bytes, even when a decoded value is set; no bytes prints as ''H.
        if (encodedValue == null) {
            return "''H";
        }
        return "'" + ByteArray.byteArrayToHexString(encodedValue, "", -1, true) + "'H";
    }

    @Override
    public String getPrintableValue(java.lang.String indent,java.lang.String shift)
    {
    	StringBuilder sb = new StringBuilder();
    	Asn1Type t = typeValue();
    	// A decoded value is preferred and printed as its type name, a colon and its own printable
    	// value; otherwise the bytes print as in getPrintableValue().
    	if(t != null)
    	{
    		sb.append(t.getTypeName());
    		sb.append(" : ");
    		sb.append(t.getPrintableValue(indent, shift));
    		return sb.toString();
    	}
    	if (encodedValue == null) {
            return "''H";
        }
        return "'" + ByteArray.byteArrayToHexString(encodedValue, "", -1, true) + "'H";
		
    }

    @Override
    public void validate() throws Asn1ValidationException
    {
        // An empty byte array fails with code 48, and so does the absence of both forms. When both
        // forms are set, the bytes must be non-empty and the decoded value must also validate.
        if(encodedValue != null)
        {
            if(encodedValue.length == 0)
            {
                String info = " for type <"+
                this.getClass().getName()+">";
                throw new Asn1ValidationException(48, info);
            }
        }
        else if(decodedType == null)
        {
            String info = " for type <"+
            this.getClass().getName()+">";
            throw new Asn1ValidationException(48, info);
        }
        if(decodedType != null)
        {
            decodedType.validate();
        }   
    }
    
    @Override
    public void resetType()
    {
        // Also clears the decoder, so after a reset resolveContent needs a new __setDecoder call;
        // the default instance is applied last.
        __resetCommons();
        encodedValue = null;
        decodedType = null;
        decoder = null;
        if(this.__getDefaultInstance() != null)
        {
            this.__setTypeValue(this.__getDefaultInstance());
        }
    }

    //  --------------------
    //  -  resolveContent  -
    //  --------------------
    // decodes the encoded value into the instance provided by the user
    public void resolveContent(Asn1Type value)
    {
        try
        {
            // Returns silently when there are no bytes, no target or an existing decoded value; a
            // second call with another target does nothing until setValue(byte[]) clears the
            // decoded value.
            if(this.encodedValue == null){return;}
            if(value == null){return;}
            if(decodedType != null){return;}
            // The target is recorded only after decoding succeeds. encodedValue is kept after
            // decoding.
            try
            {
                decoder.decode(encodedValue, value);
                this.__setType(value);
            }
            catch(Asn1ValidationException v)
            {
                // Validation failures pass through unwrapped.
                throw v;
            }
            catch(Exception e)
            {
                String enCodedInfo  = ByteArray.byteArrayToHexString(encodedValue,".",-1);
                // A null decoder gives ? as the position; the bytes are shown as dot-separated
                // hex.
                String rawIndex = decoder == null ? "?" : ""+decoder.usedBytes();
                String info = "internal exception at index '"+rawIndex+"' in ("+enCodedInfo+") : "+e.toString();
                throw new Asn1Exception(16, "trying decoding with type <"+
                                    value.getClass().getName() + "> for open type <"+
                                    this.getClass().getName() + "> ["+info+"]");
            }
        }
        catch(Throwable t)
        {
            // sneakyThrow lets the checked Asn1Exception escape this undeclared method unchanged.
            throw sneakyThrow(t);
        }
    }
    
    public void resolveContent(Class<?> c) 
            throws Asn1Exception
    {
        // A null class or an existing decoded value returns before any instance is built.
        if(c == null){return;}
        if(decodedType != null){return;}
        
        Asn1Type value = null;
        try
        {
            // Needs an accessible no-argument constructor, and failures become code 17. The
            // instance is built even when there are no bytes; resolveContent(Asn1Type) then
            // returns without using it.
            value = (Asn1Type)c.newInstance();
        }
        catch(Exception e)
        {
            throw new Asn1Exception(17,c+" for open type "+
                        "<"+this.getClass().getName()+"> : "+e.toString());    
        }
        this.resolveContent(value);
    }
    public void resolveContent(String qualifiedName) 
    {
        try
        {
            if(qualifiedName == null){return;}
            if(decodedType != null){return;}
            Class<?> source = null;
            try
            {
                // Loads and initializes the class with this class's loader, so the target must be
                // visible to that loader.
                source = java.lang.Class.forName(qualifiedName, true, this.getClass().getClassLoader());        
            }
            catch(ClassNotFoundException e)
            {
                // Thrown inside the try and passed out by sneakyThrow, because this method
                // declares no checked exception.
                throw new Asn1Exception(17,
                            "for open type "+
                            "<"+this.getClass().getName()+"> : "+e.toString());
            }
            this.resolveContent(source);
        }
        catch(Throwable t)
        {
            throw sneakyThrow(t);
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
    {
        // The unchecked cast is erased, so a checked Throwable escapes undeclared.
        throw (T) t;
    }
}
