/*
 * Models a position as a sequence of four slots: latitude (0), longitude (1), a confidence ellipse
 * (2) and altitude (3). Slot objects are created lazily by __instantiateTypeByIndex and cached, so
 * a component fetched once is the one later reads and writes see. Latitude and longitude have both
 * component getters and long-valued getters; the long getters unwrap the component through
 * longValue. The ellipse slot is itself a PosConfidenceEllipse, and its three fields are reached
 * through the object getPositionConfidenceEllipse returns.
 */
package org.solsavan.generated.its_container;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;

public class ReferencePosition extends Asn1SequenceType {

    public static class _longitude extends Longitude {
        @Override
        public String getTypeName() {
            return "longitude";
        }

        @Override
        public String getReferenceTypeName() {
            return super.getTypeName();
        }
    }

    /**
     * getReferenceTypeName here returns PosConfidenceEllipse.getTypeName, so it yields
     * "PosConfidenceEllipse" while getTypeName yields "positionConfidenceEllipse".
     */
    public static class _positionConfidenceEllipse extends PosConfidenceEllipse {
        @Override
        public String getTypeName() {
            return "positionConfidenceEllipse";
        }

        @Override
        public String getReferenceTypeName() {
            return super.getTypeName();
        }
    }

    public static class _altitude extends Altitude {
        @Override
        public String getTypeName() {
            return "altitude";
        }

        @Override
        public String getReferenceTypeName() {
            return super.getTypeName();
        }
    }

    public static class _latitude extends Latitude {
        @Override
        public String getTypeName() {
            return "latitude";
        }

        @Override
        public String getReferenceTypeName() {
            return super.getTypeName();
        }
    }

    @Override
    protected void __initialize() {
        __initializeComponents(4);
    }

    @Override
    protected Asn1Type __instantiateTypeByIndex(int i) {
        Asn1Type component = null;
        switch (i) {
        case 1: {
            component = getAsn1Type(1);
            if (component == null) {
                component = new _longitude();
                __setComponentTypeInstance(1, component);
            }
            break;
        }
        case 0: {
            component = getAsn1Type(0);
            if (component == null) {
                component = new _latitude();
                __setComponentTypeInstance(0, component);
            }
            break;
        }
        case 3: {
            component = getAsn1Type(3);
            if (component == null) {
                component = new _altitude();
                __setComponentTypeInstance(3, component);
            }
            break;
        }
        case 2: {
            component = getAsn1Type(2);
            if (component == null) {
                component = new _positionConfidenceEllipse();
                __setComponentTypeInstance(2, component);
            }
            break;
        }
        default:
            break;
        }
        return component;
    }

    public void setLongitude(long value) {
        // Writes through getLongitudeComponent, which also marks slot 1 before the value is set.
        getLongitudeComponent().setValue(value);
    }

    public _altitude getAltitude() {
        __setComponentIsDefined(3);
        return (_altitude) __instantiateTypeByIndex(3);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ReferencePosition))
            return false;
        return super.equals(obj);
    }

    public void setLatitude(long value) {
        getLatitudeComponent().setValue(value);
    }

    public long getLatitude() {
        // Reading goes through getLatitudeComponent, so even a plain read creates slot 0 if it is
        // absent and runs the defined-marking call on it.
        return getLatitudeComponent().longValue();
    }

    public _latitude getLatitudeComponent() {
        __setComponentIsDefined(0);
        return (_latitude) __instantiateTypeByIndex(0);
    }

    @Override
    public String getTypeName() {
        return "ReferencePosition";
    }

    @Override
    public String getReferenceTypeName() {
        return super.getTypeName();
    }

    public _longitude getLongitudeComponent() {
        __setComponentIsDefined(1);
        return (_longitude) __instantiateTypeByIndex(1);
    }

    public long getLongitude() {
        // Follows the same path as getLatitude, on slot 1.
        return getLongitudeComponent().longValue();
    }

    public _positionConfidenceEllipse getPositionConfidenceEllipse() {
        // Returns the nested sequence object itself; because that instance is cached in slot 2,
        // setting its fields changes this position's value.
        __setComponentIsDefined(2);
        return (_positionConfidenceEllipse) __instantiateTypeByIndex(2);
    }

    @Override
    protected int __getNbRootComponents() {
        return 4;
    }
}
