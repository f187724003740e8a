/*
 * Carries the static description of one parking facility: a numeric id, the format version, the
 * string identifier that dynamic occupancy messages repeat, and the name, position, tariffs,
 * opening hours and source stream. Objects are built through create, checked for their two
 * required fields, and then never change.
 */
package com.obvitor.tt2sdk.data;

import com.obvitor.tt2sdk.geometry.AbstractGeoPoint;
import com.obvitor.tt2sdk.service.parking.ParkingOpeningHours;

/**
 * Static description of a parking facility from an SPDP message.
 */
public final class ParkingStaticInfo implements EntrySource {

	private final long parkingId;
	private final long version;
	private final String identifier;
	private final String name;
	private final AbstractGeoPoint position;
	private final String tariffs;
	private final ParkingOpeningHours openingHours;
	/**
	 * The source stream has no getter here and is read only by equals, hashCode and toString, so
	 * the same facility received from two streams gives two unequal values.
	 */
	private final String source;

	private ParkingStaticInfo(long parkingId, long version, String identifier, String name, AbstractGeoPoint position,
	                          String tariffs, ParkingOpeningHours openingHours, String source) {
		// identifier and position must be present. name, tariffs, openingHours and source may be
		// null, and the comparisons below handle that.
		if (identifier == null) {
			throw new NullPointerException("Null identifier");
		}
		if (position == null) {
			throw new NullPointerException("Null position");
		}
		this.parkingId = parkingId;
		this.version = version;
		this.identifier = identifier;
		this.name = name;
		this.position = position;
		this.tariffs = tariffs;
		this.openingHours = openingHours;
		this.source = source;
	}

	/**
	 * @param parkingId numeric id of the facility
	 * @param version   SPDP format version, 1 or 2
	 * @param identifier facility identifier, shared with the dynamic messages
	 * @param source    stream the message came from
	 */
	public static ParkingStaticInfo create(long parkingId, long version, String identifier, String name,
	                                       AbstractGeoPoint position, String tariffs,
	                                       ParkingOpeningHours openingHours, String source) {
		return new ParkingStaticInfo(parkingId, version, identifier, name, position, tariffs, openingHours, source);
	}

	/**
	 * The facility identifier, the key that links static and dynamic messages.
	 */
	public String getId() {
		return identifier;
	}

	public long getParkingId() {
		return parkingId;
	}

	public long getVersion() {
		return version;
	}

	public String getName() {
		return name;
	}

	public AbstractGeoPoint getPosition() {
		return position;
	}

	public String getTariffs() {
		return tariffs;
	}

	public ParkingOpeningHours getOpeningHours() {
		return openingHours;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (o instanceof ParkingStaticInfo) {
			ParkingStaticInfo that = (ParkingStaticInfo) o;
			// Every field has to match, version and source included, so a record with a new
			// version number is not equal to the older record of the same facility.
			return parkingId == that.parkingId
					&& version == that.version
					&& identifier.equals(that.identifier)
					&& (name == null ? that.name == null : name.equals(that.name))
					&& position.equals(that.position)
					&& (tariffs == null ? that.tariffs == null : tariffs.equals(that.tariffs))
					&& (openingHours == null ? that.openingHours == null : openingHours.equals(that.openingHours))
					&& (source == null ? that.source == null : source.equals(that.source));
		}
		return false;
	}

	@Override
	public int hashCode() {
		int h = 1;
		h *= 1000003;
		// A long is folded to an int by XOR-ing its high 32 bits into its low ones. For example,
		// 0x1_0000_0002 gives 0x1 ^ 0x1_0000_0002, and cutting that to an int leaves 3.
		h ^= (int) ((parkingId >>> 32) ^ parkingId);
		h *= 1000003;
		h ^= (int) ((version >>> 32) ^ version);
		h *= 1000003;
		h ^= identifier.hashCode();
		h *= 1000003;
		h ^= (name == null) ? 0 : name.hashCode();
		h *= 1000003;
		h ^= position.hashCode();
		h *= 1000003;
		h ^= (tariffs == null) ? 0 : tariffs.hashCode();
		h *= 1000003;
		h ^= (openingHours == null) ? 0 : openingHours.hashCode();
		h *= 1000003;
		h ^= (source == null) ? 0 : source.hashCode();
		return h;
	}

	@Override
	public String toString() {
		return "ParkingStaticInfo{parkingId=" + parkingId + ", version=" + version + ", identifier=" + identifier
				+ ", name=" + name + ", position=" + position + ", tariffs=" + tariffs
				+ ", openingHours=" + openingHours + ", source=" + source + "}";
	}
}
