/*
 * Keeps a received message as its type, raw payload bytes, message id and source, so it can be
 * decoded or replayed later. The type and payload are required; the id and source may be null.
 */
package com.obvitor.tt2sdk.data;

import com.obvitor.tt2sdk.internal.message.MessageType;

import java.util.Arrays;

/**
 * A message as it came off the broker, kept undecoded so it can be replayed later.
 */
public final class RawMessage implements EntrySource {

	private final MessageType type;
	private final byte[] payload;
	private final String messageId;
	private final String source;

	private RawMessage(MessageType type, byte[] payload, String messageId, String source) {
		if (type == null) {
			throw new NullPointerException("Null type");
		}
		if (payload == null) {
			throw new NullPointerException("Null payload");
		}
		this.type = type;
		// The array is stored by reference, and getPayload hands out that same array. Writing to
		// it after create therefore changes what this message's equals and hashCode return.
		this.payload = payload;
		this.messageId = messageId;
		this.source = source;
	}

	/**
	 * The payload array is kept as given, not copied.
	 */
	public static RawMessage create(MessageType type, byte[] payload, String messageId, String source) {
		return new RawMessage(type, payload, messageId, source);
	}

	public MessageType getType() {
		return type;
	}

	public byte[] getPayload() {
		return payload;
	}

	public String getMessageId() {
		return messageId;
	}

	/**
	 * Same value as getMessageId.
	 */
	public String getId() {
		return messageId;
	}

	public String getSource() {
		return source;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (o instanceof RawMessage) {
			RawMessage that = (RawMessage) o;
			// type is compared by reference, while the payload is compared byte by byte with
			// Arrays.equals, which matches Arrays.hashCode below.
			return type == that.type
					&& Arrays.equals(payload, that.payload)
					&& (messageId == null ? that.messageId == null : messageId.equals(that.messageId))
					&& (source == null ? that.source == null : source.equals(that.source));
		}
		return false;
	}

	@Override
	public int hashCode() {
		int h = 1;
		h *= 1000003;
		h ^= type.hashCode();
		h *= 1000003;
		h ^= Arrays.hashCode(payload);
		h *= 1000003;
		h ^= (messageId == null) ? 0 : messageId.hashCode();
		h *= 1000003;
		h ^= (source == null) ? 0 : source.hashCode();
		return h;
	}

	@Override
	public String toString() {
		// Only the payload length is printed, as in bytes=128, not the bytes themselves.
		return "RawMessage{type=" + type + ", bytes=" + payload.length + ", messageId=" + messageId + ", source=" + source + "}";
	}
}
