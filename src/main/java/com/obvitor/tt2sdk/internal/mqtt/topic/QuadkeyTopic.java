/*
 * Immutable value type for a message topic made of a stream, an optional quadkey and an id. The
 * constructor rejects a null stream or id but accepts a null quadkey. equals and hashCode treat a
 * null quadkey as a value of its own, so two topics without a quadkey are equal when their stream
 * and id match.
 */
package com.obvitor.tt2sdk.internal.mqtt.topic;

import com.obvitor.tt2sdk.geometry.QuadKey;

final class QuadkeyTopic extends Topic {
    private final MessageStream stream;
    private final QuadKey quadkey;
    private final String id;

    QuadkeyTopic(MessageStream stream, QuadKey quadkey, String id) {
        if (stream == null) {
            throw new NullPointerException("Null stream");
        }
        this.stream = stream;
        this.quadkey = quadkey;
        if (id == null) {
            throw new NullPointerException("Null id");
        }
        this.id = id;
    }

    @Override
    public String id() {
        return id;
    }

    @Override
    public QuadKey quadkey() {
        return quadkey;
    }

    @Override
    public MessageStream stream() {
        return stream;
    }

    @Override
    public String toString() {
        return "MessageTopic{" +
                "stream=" + stream +
                ", quadkey=" + quadkey +
                ", id=" + id +
                "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares against any Topic through its accessors, not only against QuadkeyTopic.
        if (o instanceof Topic) {
            Topic that = (Topic) o;
            return this.stream.equals(that.stream())
                    && (this.quadkey == null ? that.quadkey() == null : this.quadkey.equals(that.quadkey()))
                    && this.id.equals(that.id());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiplies and then xors once per field in declaration order; a null quadkey contributes
        // 0, which keeps the hash consistent with equals.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= stream.hashCode();
        h$ *= 1000003;
        h$ ^= (quadkey == null) ? 0 : quadkey.hashCode();
        h$ *= 1000003;
        h$ ^= id.hashCode();
        return h$;
    }
}
