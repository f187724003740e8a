package com.obvitor.tt2sdk.internal.mqtt.topic;

import com.obvitor.tt2sdk.geometry.QuadKey;
import com.obvitor.tt2sdk.internal.message.MessageType;

import lombok.SneakyThrows;

public abstract class Topic {

    public static final String WILDCARD = "#";
    public static final String SEPARATOR = "/";

    /**
     * Create a Topic matching all messages of the given stream for all quadkeys.
     * @param stream pre-validated message stream
     * @return Topic
     */
    public static Topic createWildcard(MessageStream stream) {
        // The quadkey is null, so toTopicString gives prefix/name/#.
        return new QuadkeyTopic(stream, null, WILDCARD);
    }

    /**
     * Create a Topic matching all messages of the given stream for the provided quadkey
     * @param quadkey geographical area
     * @return Topic
     */
    public static Topic createWithQuadkey(MessageStream stream, QuadKey quadkey) {
        // Example: with a quadkey whose join gives 1/2/0, the topic string is prefix/name/1/2/0/#.
        return Topic.create(stream, quadkey, WILDCARD);
    }

    /**
     * Create a Topic with the given id
     * @param stream pre-validated message stream
     * @return Topic
     */
    public static Topic createWithId(MessageStream stream, String id) {
        return new QuadkeyTopic(stream, null, id);
    }

    public static Topic create(MessageStream stream, QuadKey quadkey, String id) {
        return new QuadkeyTopic(stream, quadkey, id);
    }

    /**
     * SneakyThrows lets the checked InvalidTopicException escape without a throws clause.
     */
    @SneakyThrows
    public static String parseName(String topic) {
        if (topic == null) {
            throw new NullPointerException("topic must not be null");
        }
        try {
            // Example: "a/b/c" gives "b". "/a/b/c" splits with an empty first element, so
            // elements[2] is used and also gives "b".
            String[] elements = topic.split(SEPARATOR);
            // fails for topics with fewer than three segments
            String requiredSegment = elements[2];
            return (topic.startsWith(SEPARATOR)) ? elements[2] : elements[1];
        } catch (Exception e) {
            // Any failure, including too few segments, is reported as InvalidTopicException
            // carrying the full topic.
            throw new InvalidTopicException("Invalid topic format: " + topic);
        }
    }

    @SneakyThrows
    public static MessageType parseMessageType(String topic) {
        if (topic == null) {
            throw new NullPointerException("topic must not be null");
        }
        try {
            // The whole topic string is parsed by MessageType; any failure is rewrapped the same
            // way as in parseName.
            return MessageType.parse(topic);
        } catch (Exception e) {
            throw new InvalidTopicException("Invalid topic format: " + topic);
        }
    }

    public abstract MessageStream stream();

    public abstract QuadKey quadkey();

    public abstract String id();

    /**
     * Layout is prefix/name[/quadkey segments]/id. Example: prefix "p", name "n", no quadkey and
     * id "#" give "p/n/#".
     */
    public String toTopicString() {
        StringBuilder sb = new StringBuilder();
        sb.append(stream().prefix()).append(SEPARATOR)
                .append(stream().name());
        if (quadkey() != null) {
            sb.append(SEPARATOR)
                    .append(quadkey().join(SEPARATOR));
        }
        sb.append(SEPARATOR).append(id());
        return sb.toString();
    }
}
