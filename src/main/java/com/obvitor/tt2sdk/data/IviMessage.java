package com.obvitor.tt2sdk.data;

import com.obvitor.tt2sdk.geometry.AbstractGeoPoint;
import com.obvitor.tt2sdk.lanerestriction.GeoZone;
import com.obvitor.tt2sdk.lanerestriction.RoadSign;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A decoded IVI message: its zones and the road signs that apply in them.
 */
public final class IviMessage implements EntrySource {

	private final long id;
	private final long timestamp;
	private final List<GeoZone> zones;
	private final List<RoadSign> signs;
	private final AbstractGeoPoint location;
	private final long endTime;
	private final String streamName;
	private final String title;
	private final String description;
	private final int priority;
	private final int count;

	private IviMessage(long id, long timestamp, List<GeoZone> zones, List<RoadSign> signs, AbstractGeoPoint location,
	                   long endTime, String streamName, String title, String description, int priority, int count) {
		if (zones == null) {
			throw new NullPointerException("Null zones");
		}
		if (signs == null) {
			throw new NullPointerException("Null signs");
		}
		this.id = id;
		this.timestamp = timestamp;
		this.zones = zones;
		this.signs = signs;
		this.location = location;
		this.endTime = endTime;
		this.streamName = streamName;
		this.title = title;
		this.description = description;
		this.priority = priority;
		this.count = count;
	}

	/**
	 * A parsed message.
	 *
	 * @param id         message id
	 * @param timestamp  creation time in Unix milliseconds
	 * @param zones      zones from the geographic location containers
	 * @param signs      signs from the general containers
	 * @param location   anchor position, may be null
	 * @param endTime    expiry time in Unix milliseconds
	 * @param streamName stream the message came from
	 */
	public static IviMessage create(long id, long timestamp, List<GeoZone> zones, List<RoadSign> signs,
	                                AbstractGeoPoint location, long endTime, String streamName) {
		return new IviMessage(id, timestamp, zones, signs, location, endTime, streamName, null, null, 0, 0);
	}

	/**
	 * A text message without signs, valid until the given time and for count more pruning passes.
	 */
	public static IviMessage create(long id, String title, List<GeoZone> zones, String description, int priority,
	                                int count, long validity) {
		return new IviMessage(id, 0L, zones, Collections.<RoadSign>emptyList(), null, validity, null, title,
				description, priority, count);
	}

	public long getId() {
		return id;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public long getEndTime() {
		return endTime;
	}

	/**
	 * Same as getEndTime.
	 */
	public long getValidity() {
		return endTime;
	}

	public AbstractGeoPoint getLocation() {
		return location;
	}

	/**
	 * The stream name the message came from, handed on with each sign.
	 */
	public String getSpeechText() {
		return streamName;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public int getPriority() {
		return priority;
	}

	public int getCount() {
		return count;
	}

	public List<GeoZone> getZones() {
		return zones;
	}

	public List<GeoZone> getGeoZones() {
		return zones;
	}

	/**
	 * The signs whose relevance zones include the zone.
	 */
	public List<RoadSign> getSigns(long zoneId) {
		List<RoadSign> result = new ArrayList<>();
		for (RoadSign sign : signs) {
			if (sign.getRelevanceZoneIds().contains(zoneId)) {
				result.add(sign);
			}
		}
		return result;
	}

	/**
	 * The signs that name the zone only as a detection zone: the zone leads up to them, so no
	 * distance to them is known.
	 */
	public List<RoadSign> getSignsOnEdge(long zoneId) {
		List<RoadSign> result = new ArrayList<>();
		for (RoadSign sign : signs) {
			if (sign.getDetectionZoneIds().contains(zoneId) && !sign.getRelevanceZoneIds().contains(zoneId)) {
				result.add(sign);
			}
		}
		return result;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (o instanceof IviMessage) {
			IviMessage that = (IviMessage) o;
			return id == that.id
					&& timestamp == that.timestamp
					&& zones.equals(that.zones)
					&& signs.equals(that.signs)
					&& (location == null ? that.location == null : location.equals(that.location))
					&& endTime == that.endTime
					&& (streamName == null ? that.streamName == null : streamName.equals(that.streamName))
					&& (title == null ? that.title == null : title.equals(that.title))
					&& (description == null ? that.description == null : description.equals(that.description))
					&& priority == that.priority
					&& count == that.count;
		}
		return false;
	}

	@Override
	public int hashCode() {
		int h = 1;
		h *= 1000003;
		h ^= (int) ((id >>> 32) ^ id);
		h *= 1000003;
		h ^= (int) ((timestamp >>> 32) ^ timestamp);
		h *= 1000003;
		h ^= zones.hashCode();
		h *= 1000003;
		h ^= signs.hashCode();
		h *= 1000003;
		h ^= (location == null) ? 0 : location.hashCode();
		h *= 1000003;
		h ^= (int) ((endTime >>> 32) ^ endTime);
		h *= 1000003;
		h ^= (streamName == null) ? 0 : streamName.hashCode();
		h *= 1000003;
		h ^= (title == null) ? 0 : title.hashCode();
		h *= 1000003;
		h ^= (description == null) ? 0 : description.hashCode();
		h *= 1000003;
		h ^= priority;
		h *= 1000003;
		h ^= count;
		return h;
	}

	@Override
	public String toString() {
		return "IviMessage{id=" + id + ", timestamp=" + timestamp + ", zones=" + zones + ", signs=" + signs
				+ ", location=" + location + ", endTime=" + endTime + ", streamName=" + streamName
				+ ", title=" + title + ", description=" + description + ", priority=" + priority
				+ ", count=" + count + "}";
	}
}
