/*
 * Models a two-component extensible sequence that pairs a message id with a value whose concrete
 * type is chosen from MessageTypes_objectSet by that id. Both components are mandatory, and
 * __instantiateTypeByIndex creates each one once, on first request, and caches it. The value's
 * resolveContent reads the id through the enclosing MessageFrame instance, which is why the
 * component classes are inner classes.
 */
package org.solsavan.generated.dsrc;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;

public class MessageFrame extends Asn1SequenceType {

    @Override
    protected void __initialize() {
        // No component is marked optional, so unlike MapData and MovementEvent there is no
        // optional-bit field here.
        __initializeComponents(2);
    }

    @Override
    protected Asn1Type __instantiateTypeByIndex(final int index) {
        Asn1Type type = null;
        switch (index) {
        case 0:
            type = getAsn1Type(0);
            if (type == null) {
                type = new _messageId();
                __setComponentTypeInstance(0, type);
            }
            break;
        case 1:
            type = getAsn1Type(1);
            if (type == null) {
                type = new _value();
                __setComponentTypeInstance(1, type);
            }
            break;
        }
        return type;
    }

    /**
     * Flags the id as defined before returning the cached or new instance.
     */
    public _messageId getMessageId() {
        __setComponentIsDefined(0);
        return (_messageId)__instantiateTypeByIndex(0);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof MessageFrame)) {
            return false;
        }
        return super.equals(object);
    }

    @Override
    public String getReferenceTypeName() {
        return super.getTypeName();
    }

    @Override
    public String getTypeName() {
        return "MessageFrame";
    }

    @Override
    public boolean isExtensible() {
        return true;
    }

    @Override
    protected int __getNbRootComponents() {
        return 2;
    }

    public class _messageId extends MESSAGE_ID_AND_TYPE_objectClass._id {

        @Override
        public String getReferenceTypeName() {
            return super.getTypeName();
        }

        @Override
        public String getTypeName() {
            return "messageId";
        }
    }

    public class _value extends MESSAGE_ID_AND_TYPE_objectClass._Type {

        @Override
        public String getReferenceTypeName() {
            return super.getTypeName();
        }

        // Resolves the open type from the object set entry whose id matches the message id
        @Override
        public void resolveContent() {
            // Looks up only a value that is still unresolved. The first entry whose id equals the
            // message id and whose type name is non-null decides the content type. The
            // getMessageId call also flags the id as defined, and with no match the value stays
            // unresolved.
            if (typeValue() == null) {
                for (int i = 0; i < (MessageTypes_objectSet.typeNames.length - 1); i++) {
                    if (((MessageFrame.this.getMessageId()).hasEqualValue(MessageTypes_objectSet.ids[i])) && (MessageTypes_objectSet.typeNames[i] != null)) {
                        resolveContent(MessageTypes_objectSet.typeNames[i]);
                        return;
                    }
                }
            }
        }

        @Override
        public String getTypeName() {
            return "value";
        }
    }
}
