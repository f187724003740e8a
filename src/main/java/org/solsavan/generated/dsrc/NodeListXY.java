/*
 * Defines an extensible ASN.1 choice between a node set and a computed lane. Its alternative
 * objects are created on request and stored on the choice, and getNodes selects the first
 * alternative.
 */
package org.solsavan.generated.dsrc;

import com.quavavo.asn1RT.type.Asn1ChoiceType;
import com.quavavo.asn1RT.type.Asn1Type;

/**
 * NodeListXY ::= CHOICE {
 *     nodes    NodeSetXY,
 *     computed ComputedLane,
 *     ...
 * }
 */
public class NodeListXY extends Asn1ChoiceType {

    @Override
    protected void __initialize() {
        // Two root alternatives, matching __getNbRootComponents and the switch cases 0 and 1.
        __initializeComponents(2);
    }

    /**
     * Each alternative is created on first use and then cached. An unknown index gives null.
     */
    @Override
    protected Asn1Type __instantiateTypeByIndex(final int index) {
        Asn1Type type = null;
        switch (index) {
        case 0:
            type = getAsn1Type(0);
            if (type == null) {
                type = new _nodes();
                __setComponentTypeInstance(0, type);
            }
            break;
        case 1:
            type = getAsn1Type(1);
            if (type == null) {
                type = new _computed();
                __setComponentTypeInstance(1, type);
            }
            break;
        }
        return type;
    }

    /**
     * Selects the nodes alternative before returning it.
     */
    public _nodes getNodes() {
        // This runs before building, so merely reading through getNodes selects nodes.
        __setComponentIsDefined(0);
        return (_nodes)__instantiateTypeByIndex(0);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof NodeListXY)) {
            return false;
        }
        // Only NodeListXY objects can compare equal; others fail before the choice comparison.
        return super.equals(object);
    }

    @Override
    public String getReferenceTypeName() {
        return super.getTypeName();
    }

    @Override
    protected int __getNbRootComponents() {
        return 2;
    }

    @Override
    public String getTypeName() {
        return "NodeListXY";
    }

    @Override
    public boolean isExtensible() {
        // Matches the ... in the definition, so alternatives beyond the two root ones can appear.
        return true;
    }

    public static class _nodes extends NodeSetXY {

        @Override
        public String getReferenceTypeName() {
            return super.getTypeName();
        }

        @Override
        public String getTypeName() {
            // getTypeName gives the alternative name, while getReferenceTypeName gives NodeSetXY's
            // name, "NodeSetXY".
            return "nodes";
        }
    }

    /**
     * Wraps ComputedLane only to report the alternative name "computed".
     */
    public static class _computed extends ComputedLane {

        @Override
        public String getReferenceTypeName() {
            return super.getTypeName();
        }

        @Override
        public String getTypeName() {
            return "computed";
        }
    }
}
