package com.obvitor.tt2sdk.data;

/**
 * A free-text alert. The count is how many more pruning passes of the message store it survives.
 */
public final class AlertMessage implements EntrySource {

	/**
	 * Passes a newly received alert survives.
	 */
	private static final int DEFAULT_COUNT = 1;

	private final String payload;
	private final String key;
	private final int count;
	private final long until;

	private AlertMessage(String payload, String key, int count, long until) {
		if (payload == null) {
			throw new NullPointerException("Null payload");
		}
		this.payload = payload;
		this.key = key;
		this.count = count;
		this.until = until;
	}

	/**
	 * A received alert. The text itself is the key, and until is -1 when the sender gave no end
	 * time.
	 */
	public static AlertMessage create(String payload, long until) {
		return new AlertMessage(payload, payload, DEFAULT_COUNT, until);
	}

	/**
	 * A copy with another remaining count. It carries no end time.
	 */
	public static AlertMessage create(String payload, String key, int count) {
		return new AlertMessage(payload, key, count, -1L);
	}

	public String getPayload() {
		return payload;
	}

	public String getKey() {
		return key;
	}

	public int getCount() {
		return count;
	}

	public long getUntil() {
		return until;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (o instanceof AlertMessage) {
			AlertMessage that = (AlertMessage) o;
			return payload.equals(that.payload)
					&& (key == null ? that.key == null : key.equals(that.key))
					&& count == that.count
					&& until == that.until;
		}
		return false;
	}

	@Override
	public int hashCode() {
		int h = 1;
		h *= 1000003;
		h ^= payload.hashCode();
		h *= 1000003;
		h ^= (key == null) ? 0 : key.hashCode();
		h *= 1000003;
		h ^= count;
		h *= 1000003;
		h ^= (int) ((until >>> 32) ^ until);
		return h;
	}

	@Override
	public String toString() {
		return "AlertMessage{payload=" + payload + ", key=" + key + ", count=" + count + ", until=" + until + "}";
	}
}
