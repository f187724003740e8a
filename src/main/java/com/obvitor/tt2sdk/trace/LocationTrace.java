/*
 * Base class for location traces. Subclasses fill the shared points list and set current and
 * lastUpdateMillis, while this class offers read access. The list is a CopyOnWriteArrayList, so
 * reads see a consistent snapshot while a subclass appends or removes points. current is separate
 * from points and can hold a location that is not in the list.
 */
package com.obvitor.tt2sdk.trace;

import com.obvitor.tt2sdk.location.Location;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Maintains a list of location points.
 */

public abstract class LocationTrace
{
    protected final List<Location> points = new CopyOnWriteArrayList<>();
    protected Location current = null;
    protected long lastUpdateMillis = 0;

    public int size()
    {
        return points.size();
    }

    public List<Location> getPoints()
    {
        // The view is read-only but live: it reflects later changes to points.
        return Collections.unmodifiableList(points);
    }

    public Location getCurrent()
    {
        return current;
    }

    /**
     * Same as getCurrent.
     */
    public Location getCurrentLocation()
    {
        return current;
    }

    public Location getLast()
    {
        // Returns null for an empty trace.
        return points.isEmpty() ? null : points.get(points.size() - 1);
    }

    public Long getLastUpdateMillis()
    {
        return lastUpdateMillis;
    }

    public Location getFirst()
    {
        // There is no empty check, so an empty trace makes get(0) throw IndexOutOfBoundsException.
        return points.get(0);
    }

    public boolean isEmpty()
    {
        return points.isEmpty();
    }

    public List<Location> getRecentPoints(int maximumCount)
    {
        if (maximumCount < 1)
        {
            throw new IllegalArgumentException("maximumCount must be greater than 0");
        }
        // The copy lets the size and subList calls see the same contents even if points changes
        // meanwhile. Example: with 5 points, maximumCount 3 returns the last three, and
        // maximumCount 8 returns all 5.
        List<Location> snapshot = new ArrayList<>(points);
        if (maximumCount > snapshot.size())
        {
            maximumCount = snapshot.size();
        }
        return Collections.unmodifiableList(snapshot.subList(snapshot.size() - maximumCount, snapshot.size()));
    }
}
