/*
 * Immutable value type that describes a message stream by message type, name, permission direction
 * and prefix. The constructor throws NullPointerException for any null argument, so equals and
 * hashCode can dereference every field without checks. Two streams are equal exactly when all four
 * fields are equal, whatever MessageStream subclass the other object is.
 */
package com.obvitor.tt2sdk.internal.mqtt.topic;

import com.obvitor.tt2sdk.internal.message.MessageType;

final class StreamValue extends MessageStream {
    private final MessageType messageType;
    private final String name;
    private final StreamDirection permission;
    private final String prefix;

    /**
     * Fields are checked and assigned one at a time; the first null argument aborts construction
     * with a message naming that field.
     */
    StreamValue(MessageType messageType, String name, StreamDirection permission, String prefix) {
        if (messageType == null) {
            throw new NullPointerException("Null messageType");
        }
        this.messageType = messageType;
        if (name == null) {
            throw new NullPointerException("Null name");
        }
        this.name = name;
        if (permission == null) {
            throw new NullPointerException("Null permission");
        }
        this.permission = permission;
        if (prefix == null) {
            throw new NullPointerException("Null prefix");
        }
        this.prefix = prefix;
    }

    @Override
    public MessageType messageType() {
        return messageType;
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public StreamDirection permission() {
        return permission;
    }

    @Override
    public String prefix() {
        return prefix;
    }

    @Override
    public String toString() {
        return "MessageStream{messageType=" + messageType + ", name=" + name + ", permission=" + permission + ", prefix=" + prefix + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares through the MessageStream accessors, so any implementation with equal values
        // matches.
        if (o instanceof MessageStream) {
            MessageStream that = (MessageStream) o;
            return this.messageType.equals(that.messageType())
                    && this.name.equals(that.name())
                    && this.permission.equals(that.permission())
                    && this.prefix.equals(that.prefix());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and, for each field in order, multiplies by 1000003 and xors in the field's
        // hash. Int overflow wraps around, which only affects the mixed value; equal fields still
        // give equal hashes.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= messageType.hashCode();
        h$ *= 1000003;
        h$ ^= name.hashCode();
        h$ *= 1000003;
        h$ ^= permission.hashCode();
        h$ *= 1000003;
        h$ ^= prefix.hashCode();
        return h$;
    }
}
