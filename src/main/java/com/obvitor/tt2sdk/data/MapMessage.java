/*
 * Wraps the list of intersections decoded from one MAP message so that it can travel as an
 * EntrySource. Its whole value is that list.
 */
package com.obvitor.tt2sdk.data;

import com.obvitor.tt2sdk.intersection.Intersection2;

import java.util.List;

/**
 * The intersections of one MAP message.
 */
public final class MapMessage implements EntrySource {

	private final List<Intersection2> intersections;

	private MapMessage(List<Intersection2> intersections) {
		if (intersections == null) {
			throw new NullPointerException("Null intersections");
		}
		this.intersections = intersections;
	}

	/**
	 * The list is kept as given, not copied.
	 */
	public static MapMessage create(List<Intersection2> intersections) {
		return new MapMessage(intersections);
	}

	public List<Intersection2> getIntersections() {
		return intersections;
	}

	@Override
	public boolean equals(Object o) {
		// Equality and the hash both come from the list alone, so two messages with equal
		// intersection lists behave as the same key.
		return o == this || (o instanceof MapMessage && intersections.equals(((MapMessage) o).intersections));
	}

	@Override
	public int hashCode() {
		return intersections.hashCode();
	}

	@Override
	public String toString() {
		return "MapMessage{intersections=" + intersections + "}";
	}
}
