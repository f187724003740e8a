/*
 * Stores the values of one SPAT message behind the EntryGroup getters: id, station and revision as
 * longs, and the entries list held as given rather than copied.
 */
package com.obvitor.tt2sdk.data;

import com.obvitor.tt2sdk.spat.model.GroupEntry;

import java.util.List;

/**
 * Immutable value for one SPAT message. The revision is the message timestamp in milliseconds.
 */
final class EntryGroupImpl extends EntryGroup {

	private final long id;
	private final long stationId;
	private final long revision;
	private final List<GroupEntry> entries;

	EntryGroupImpl(long id, long stationId, long revision, List<GroupEntry> entries) {
		if (entries == null) {
			throw new NullPointerException("Null entries");
		}
		this.id = id;
		this.stationId = stationId;
		this.revision = revision;
		this.entries = entries;
	}

	@Override
	public long getId() {
		return id;
	}

	@Override
	public List<GroupEntry> getEntries() {
		return entries;
	}

	@Override
	public long getStationId() {
		return stationId;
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
		if (o instanceof EntryGroup) {
			// Comparison goes through the getters of any EntryGroup, not only this class, so
			// another subclass that reports the same id, station, revision and equal entries
			// counts as equal.
			EntryGroup that = (EntryGroup) o;
			return this.id == that.getId()
					&& this.stationId == that.getStationId()
					&& this.revision == that.getRevision()
					&& this.entries.equals(that.getEntries());
		}
		return false;
	}

	@Override
	public int hashCode() {
		int h = 1;
		h *= 1000003;
		// Each long is folded to an int by XOR-ing its high 32 bits into its low ones, as
		// Long.hashCode does, and then mixed in with the multiply-and-XOR step.
		h ^= (int) ((id >>> 32) ^ id);
		h *= 1000003;
		h ^= (int) ((stationId >>> 32) ^ stationId);
		h *= 1000003;
		h ^= (int) ((revision >>> 32) ^ revision);
		h *= 1000003;
		h ^= entries.hashCode();
		return h;
	}

	@Override
	public String toString() {
		return "EntryGroup{id=" + id + ", stationId=" + stationId + ", revision=" + revision + ", entries=" + entries + "}";
	}
}
