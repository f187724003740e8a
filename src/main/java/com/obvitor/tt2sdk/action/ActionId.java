/*
 * Immutable pair of an action id and its revision. It equals any ActionIdentity carrying the same
 * two numbers and hashes from both.
 */
package com.obvitor.tt2sdk.action;

final class ActionId extends ActionIdentity {

	ActionId(long id, long revision) {
		this.id = id;
		this.revision = revision;
	}

	private final long id;
	private final long revision;

	@Override
	public long getId() {
		return id;
	}

	@Override
	public long getRevision() {
		return revision;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		// Any ActionIdentity implementation qualifies, not only ActionId, so equality works across
		// implementations.
		if (o instanceof ActionIdentity) {
			ActionIdentity that = (ActionIdentity) o;
			return (this.id == that.getId())
					&& (this.revision == that.getRevision());
		}
		return false;
	}

	@Override
	public int hashCode() {
		int h = 1;
		h *= 1000003;
		// Each long is folded to int by XORing its upper and lower 32-bit halves, so the upper
		// bits also affect the hash.
		h ^= (int) ((id >>> 32) ^ id);
		h *= 1000003;
		h ^= (int) ((revision >>> 32) ^ revision);
		return h;
	}

	@Override
	public String toString() {
		return "ActionId{"
				+ "id=" + id + ", "
				+ "revision=" + revision
				+ "}";
	}
}
