package com.obvitor.tt2sdk.data;

import com.obvitor.tt2sdk.spat.model.GroupEntry;

import java.util.List;

public abstract class EntryGroup implements EntrySource {

	/**
	 * The arguments go to the implementation unchecked here.
	 */
	public static EntryGroup create(long id, long stationId, long revision, List<GroupEntry> entries) {
		return new EntryGroupImpl(id, stationId, revision, entries);
	}

	public abstract long getId();

	public abstract List<GroupEntry> getEntries();

	public abstract long getStationId();

	public abstract long getRevision();

	// The message time in milliseconds (the revision); newer groups replace older ones.
	public long getTimestamp() {
		return getRevision();
	}

	public long getStartTime() {
		return getRevision();
	}

	// The SPAT message counter, passed on as the revision of the traffic light messages.
	public long getEndTime() {
		return getStationId();
	}

	// Returns the first entry with the given id, or null if there is none.
	public GroupEntry findEntry(long id) {
		// Scans in list order, so with duplicate ids the earliest entry wins. An empty list gives
		// null.
		for (GroupEntry entry : getEntries()) {
			if (entry.getId() == id) {
				return entry;
			}
		}
		return null;
	}
}
