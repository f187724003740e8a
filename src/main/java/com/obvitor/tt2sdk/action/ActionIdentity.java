package com.obvitor.tt2sdk.action;

/**
 * Identity of a DENM event. The id holds the originating station in the bits above 16 and the
 * sequence number below; the revision is the detection time.
 */
public abstract class ActionIdentity {

	public static ActionIdentity create(long id, long revision) {
		return new ActionId(id, revision);
	}

	public abstract long getId();

	public abstract long getRevision();

	public long getStationId() {
		return getId() >>> 16;
	}

	public long getSequenceNumber() {
		return getId() & 0xFFFFL;
	}
}
