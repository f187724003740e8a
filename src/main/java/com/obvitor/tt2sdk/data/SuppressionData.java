/*
 * Value holding two string sets (quads and stream names), an until value and an int
 * markForDeletion. Both sets must be non-null. They are stored and returned as the same HashSet
 * objects without copying, so a caller that changes them also changes this value's equality and
 * hash.
 */
package com.obvitor.tt2sdk.data;

import java.util.HashSet;

final class SuppressionData extends OtherMessage {

	SuppressionData(HashSet<String> quads, HashSet<String> streamNames, long until, int markForDeletion) {
		if (quads == null) {
			throw new NullPointerException("Null quads");
		}
		this.quads = quads;
		if (streamNames == null) {
			throw new NullPointerException("Null streamNames");
		}
		this.streamNames = streamNames;
		this.until = until;
		this.markForDeletion = markForDeletion;
	}

	private final HashSet<String> quads;
	private final HashSet<String> streamNames;
	private final long until;
	private final int markForDeletion;

	@Override
	public int getMarkForDeletion() {
		return markForDeletion;
	}

	@Override
	public HashSet<String> getQuads() {
		return quads;
	}

	@Override
	public HashSet<String> getStreamNames() {
		return streamNames;
	}

	@Override
	public long getUntil() {
		return until;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		// Set equality ignores element order, so sets with the same members compare equal however
		// they were filled.
		if (o instanceof OtherMessage) {
			OtherMessage that = (OtherMessage) o;
			return this.quads.equals(that.getQuads())
					&& this.streamNames.equals(that.getStreamNames())
					&& (this.until == that.getUntil())
					&& (this.markForDeletion == that.getMarkForDeletion());
		}
		return false;
	}

	@Override
	public int hashCode() {
		int h = 1;
		h *= 1000003;
		h ^= quads.hashCode();
		h *= 1000003;
		h ^= streamNames.hashCode();
		h *= 1000003;
		// until is folded from long to int; markForDeletion, already an int, is XORed in as it is.
		h ^= (int) ((until >>> 32) ^ until);
		h *= 1000003;
		h ^= markForDeletion;
		return h;
	}

	@Override
	public String toString() {
		return "SuppressionData{"
				+ "quads=" + quads + ", "
				+ "streamNames=" + streamNames + ", "
				+ "until=" + until + ", "
				+ "markForDeletion=" + markForDeletion
				+ "}";
	}

}
