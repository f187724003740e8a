/*
 * Defines the PrintableString alphabet for the known-multiplier string base class. It gives the
 * permitted characters, their lowest and highest code points, the bits per character for aligned
 * and unaligned encodings, and universal tag 19. Value storage and all other behaviour come from
 * the superclass.
 */
package com.quavavo.asn1RT.type;

public class Asn1PrintableStringType extends Asn1KnownMultiplierStringType 
{
    // ------------------------------------------------------------
    //  -  final attributes and methods defining alphabet   -
    // ------------------------------------------------------------
    protected long __getBaseAlphabetLowerBound(){return 0x20;/*32 space*/}
    /**
     * The bounds match the alphabet's first and last characters, space at 0x20 and z at 0x7a.
     */
    protected long __getBaseAlphabetUpperBound(){return 0x7a;/*122 z*/}
    protected int __getUniversalTagNumber() {return 19;}
    private final static String alphabet = " '()+,-./0123456789:=?ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
    protected String __getBaseAlphabet(){return alphabet;}
    protected int __getBaseAlphabetAlignedNbBitPerChar(){return 8;}
    /**
     * 7 bits give 128 values, enough for all 74 alphabet characters.
     */
    protected int __getBaseAlphabetUnalignedNbBitPerChar(){return 7;}
    
    public Asn1PrintableStringType(String val)
    {
        super(val);
    }
    public Asn1PrintableStringType()
    {
        super();
    }
    @Override
    public String getTypeName() { return "PrintableString"; }

    // -------------
    //  -  equals  -
    // -------------   
    @Override
    public boolean equals(Object o) 
    {
        if(this == o)
        {
            return true;
        }
        // A null argument fails instanceof, so it returns false.
        if((o instanceof Asn1PrintableStringType)==false){ return false;}
        return this.hasEqualValue((Asn1PrintableStringType)o);
    }
    @Override
    protected void __setTypeValue(Asn1Type a1d)
    {
        if(a1d == null)
        {
            resetType();
        }
        else if(a1d instanceof Asn1PrintableStringType)
        {
            Asn1PrintableStringType godDef = (Asn1PrintableStringType)a1d;
            // Sources of any other type leave the value unchanged.
            setValue(godDef.stringValue());
        }
    }
}
