/*
 * Models a zone as a sequence of six slots: its type, an expiry time, a latitude and longitude
 * pair, a radius and an ID. __initialize sizes the sequence to six and marks slots 1, 4 and 5
 * (expiryTime, protectedZoneRadius, protectedZoneID) optional. rootOptDefDescriptor keeps one bit
 * for each of those three. The class declares no named accessors; each slot object is built lazily
 * by __instantiateTypeByIndex and cached, so two requests for one index return the same instance.
 */
package org.solsavan.generated.its_container;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;
import com.quavavo.asn1RT.util.BitString;

public class ProtectedCommunicationZone extends Asn1SequenceType {
    /**
     * Each nested class only renames a field type. getTypeName gives the field name, while
     * getReferenceTypeName returns what the extended type's own getTypeName returns, so both names
     * stay reachable.
     */
    public static class _protectedZoneRadius extends ProtectedZoneRadius {
        @Override
        public String getTypeName() {
            return "protectedZoneRadius";
        }
        @Override
        public String getReferenceTypeName() {
            return super.getTypeName();
        }
    }

    public static class _expiryTime extends TimestampIts {
        @Override
        public String getTypeName() {
            return "expiryTime";
        }

        @Override
        public String getReferenceTypeName() {
            return super.getTypeName();
        }
    }

    public static class _protectedZoneLatitude extends Latitude {
        @Override
        public String getTypeName() {
            return "protectedZoneLatitude";
        }

        @Override
        public String getReferenceTypeName() {
            return super.getTypeName();
        }
    }

    public static class _protectedZoneID extends ProtectedZoneID {
        @Override
        public String getTypeName() {
            return "protectedZoneID";
        }

        @Override
        public String getReferenceTypeName() {
            return super.getTypeName();
        }
    }

    public static class _protectedZoneType extends ProtectedZoneType {
        @Override
        public String getTypeName() {
            return "protectedZoneType";
        }

        @Override
        public String getReferenceTypeName() {
            return super.getTypeName();
        }
    }

    public static class _protectedZoneLongitude extends Longitude {
        @Override
        public String getTypeName() {
            return "protectedZoneLongitude";
        }

        @Override
        public String getReferenceTypeName() {
            return super.getTypeName();
        }
    }

    /**
     * Sized 3 to match the three __setComponentIsOptional calls in __initialize; adding or
     * removing an optional slot means changing this size too.
     */
    private BitString rootOptDefDescriptor = new BitString(3);

    @Override
    protected BitString __getRootOptDefDescriptor() {
        // Hands back the field itself on each call, so every caller sees the same BitString.
        return rootOptDefDescriptor;
    }

    @Override
    protected void __initialize() {
        __initializeComponents(6);
        // These numbers must match the switch: 1 is _expiryTime, 4 is _protectedZoneRadius and 5
        // is _protectedZoneID, while slots 0, 2 and 3 are left unmarked.
        __setComponentIsOptional(1);
        __setComponentIsOptional(4);
        __setComponentIsOptional(5);
    }

    @Override
    protected Asn1Type __instantiateTypeByIndex(int i) {
        Asn1Type component = null;
        // The index map is 0 type, 1 expiryTime, 2 latitude, 3 longitude, 4 radius and 5 ID. The
        // cases are listed out of order, but each is keyed by its number; an index outside 0 to 5
        // returns null.
        switch (i) {
        case 5: {
            component = getAsn1Type(5);
            if (component == null) {
                component = new _protectedZoneID();
                __setComponentTypeInstance(5, component);
            }
            break;
        }
        case 4: {
            component = getAsn1Type(4);
            if (component == null) {
                component = new _protectedZoneRadius();
                __setComponentTypeInstance(4, component);
            }
            break;
        }
        case 0: {
            component = getAsn1Type(0);
            if (component == null) {
                component = new _protectedZoneType();
                __setComponentTypeInstance(0, component);
            }
            break;
        }
        case 1: {
            component = getAsn1Type(1);
            if (component == null) {
                component = new _expiryTime();
                __setComponentTypeInstance(1, component);
            }
            break;
        }
        case 3: {
            component = getAsn1Type(3);
            if (component == null) {
                component = new _protectedZoneLongitude();
                __setComponentTypeInstance(3, component);
            }
            break;
        }
        case 2: {
            component = getAsn1Type(2);
            if (component == null) {
                component = new _protectedZoneLatitude();
                __setComponentTypeInstance(2, component);
            }
            break;
        }
        default:
            break;
        }
        return component;
    }

    @Override
    public boolean equals(Object obj) {
        // Null and objects of other types return false before the base comparison runs.
        if (!(obj instanceof ProtectedCommunicationZone))
            return false;
        return super.equals(obj);
    }

    @Override
    public String getTypeName() {
        return "ProtectedCommunicationZone";
    }

    @Override
    public String getReferenceTypeName() {
        return super.getTypeName();
    }

    @Override
    protected int __getNbRootComponents() {
        return 6;
    }
}
