/*
 * Represents an extensible ASN.1 CHOICE among three alternatives (a lane id, an approach id and a
 * connection id) on Asn1ChoiceType. __instantiateTypeByIndex creates alternatives lazily and
 * caches them. The getters and setters pass through it after calling __setComponentIsDefined with
 * the alternative's index.
 */
package org.solsavan.generated.dsrc;

import com.quavavo.asn1RT.type.Asn1ChoiceType;
import com.quavavo.asn1RT.type.Asn1Type;

public class IntersectionAccessPoint extends Asn1ChoiceType {

    public boolean isExtensible() {
        return true;
    }

    protected int __getNbRootComponents() {
        return 3;
    }

    protected void __initialize() {
        __initializeComponents(3);
    }

    /**
     * Index 0 builds _lane, 1 builds _approach and 2 builds _connection. A repeated index returns
     * the cached instance, and any other index returns null.
     */
    protected Asn1Type __instantiateTypeByIndex(int ix) {
        Asn1Type typeValue ;

        switch (ix) {
            case 0: 
                typeValue = getAsn1Type(0);
                if (typeValue == null) {
                    typeValue = new _lane();
                    __setComponentTypeInstance(0, typeValue);
                }                
                break;
            case 1: 
                typeValue = getAsn1Type(1);
                if (typeValue == null) {
                    typeValue = new _approach();
                    __setComponentTypeInstance(1, typeValue);
                }                
                break;
            case 2: 
                typeValue = getAsn1Type(2);
                if (typeValue == null) {
                    typeValue = new _connection();
                    __setComponentTypeInstance(2, typeValue);
                }                
                break;
            default:
                typeValue = null;
                break;
        }
        return typeValue;
    }

    /**
     * Goes through getApproach, so index 1 is marked defined before the value is stored.
     */
    public void setApproach(long value) {
            getApproach().setValue(value);
    }
    /**
     * Follows the same path for index 2 via getConnection.
     */
    public void setConnection(long value) {
            getConnection().setValue(value);
    }
    public _approach getApproach( ) {
            __setComponentIsDefined(1);
            return ((_approach)__instantiateTypeByIndex(1));
    }
    /**
     * Null or another class returns false before the runtime comparison.
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof IntersectionAccessPoint)) {
            return false;
        }
        return super.equals(obj);
    }

    public _connection getConnection( ) {
            __setComponentIsDefined(2);
            return ((_connection)__instantiateTypeByIndex(2));
    }
    /**
     * Reading the value also calls __setComponentIsDefined(2), as getConnection does.
     */
    public long getConnectionValue() {
            return getConnection().longValue();
    }

    public String getReferenceTypeName() { 
        return super.getTypeName();
    }

    public String getTypeName() { 
        return "IntersectionAccessPoint";
    }

    /**
     * The renamed alternatives inherit everything from their parent types and only report their
     * own field name.
     */
    public static class _approach extends ApproachID {

        public String getReferenceTypeName() { 
            return super.getTypeName();
        }

        public String getTypeName() { 
            return "approach";
        }

    }

    public static class _connection extends LaneConnectionID {

        public String getReferenceTypeName() { 
            return super.getTypeName();
        }

        public String getTypeName() { 
            return "connection";
        }

    }

    public static class _lane extends LaneID {

        public String getReferenceTypeName() { 
            return super.getTypeName();
        }

        public String getTypeName() { 
            return "lane";
        }

    }

}
