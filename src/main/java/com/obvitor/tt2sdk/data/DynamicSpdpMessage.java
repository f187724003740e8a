/*
 * Holds one live occupancy reading for a parking facility, keyed by the identifier that the static
 * facility record also carries. Instances are built only through create and never change
 * afterwards.
 */
package com.obvitor.tt2sdk.data;

/**
 * Current occupancy of a parking facility from a dynamic SPDP message.
 */
public final class DynamicSpdpMessage implements EntrySource {

	private final String identifier;
	private final boolean open;
	private final int capacity;
	private final int vacant;

	private DynamicSpdpMessage(String identifier, boolean open, int capacity, int vacant) {
		// Rejecting a null identifier here is what lets equals and hashCode dereference it without
		// a null check.
		if (identifier == null) {
			throw new NullPointerException("Null identifier");
		}
		this.identifier = identifier;
		this.open = open;
		this.capacity = capacity;
		this.vacant = vacant;
	}

	public static DynamicSpdpMessage create(String identifier, boolean open, int capacity, int vacant) {
		return new DynamicSpdpMessage(identifier, open, capacity, vacant);
	}

	/**
	 * The facility identifier, the same as ParkingStaticInfo.getId of the facility.
	 */
	public String getId() {
		return identifier;
	}

	public int getCapacity() {
		return capacity;
	}

	public int getVacant() {
		return vacant;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (o instanceof DynamicSpdpMessage) {
			DynamicSpdpMessage that = (DynamicSpdpMessage) o;
			// open has no getter, but it still takes part in equality, so two readings that differ
			// only in open are different values.
			return identifier.equals(that.identifier) && open == that.open && capacity == that.capacity && vacant == that.vacant;
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Each field is folded in by multiplying by 1000003 and then XOR-ing; the boolean becomes
		// 1231 or 1237, the same values Boolean.hashCode uses.
		int h = 1;
		h *= 1000003;
		h ^= identifier.hashCode();
		h *= 1000003;
		h ^= open ? 1231 : 1237;
		h *= 1000003;
		h ^= capacity;
		h *= 1000003;
		h ^= vacant;
		return h;
	}

	@Override
	public String toString() {
		return "DynamicSpdpMessage{identifier=" + identifier + ", open=" + open + ", capacity=" + capacity + ", vacant=" + vacant + "}";
	}
}
