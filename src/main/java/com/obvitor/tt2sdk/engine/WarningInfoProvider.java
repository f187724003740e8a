/*
 * Turns the DENM messages held in the MessageStore into warning messages and map polylines for the
 * vehicle's current location. refresh has to run first: it lane-matches every message's affected
 * path and affected areas against the location trace and keeps the matches in two lists.
 * createWarnings uses those lists to decide relevance and distance, and buildPolylines uses them
 * to flag matched geometry. Because both lists are CopyOnWriteArrayList, an iteration running
 * during refresh works on a snapshot, though it may see the lists empty or partly filled.
 */
package com.obvitor.tt2sdk.engine;

import com.obvitor.tt2sdk.service.warning.WarningInfoMessage;
import com.obvitor.tt2sdk.service.warning.WarningInfoType;
import com.obvitor.tt2sdk.visualisation.WorldviewPolyline;
import com.obvitor.tt2sdk.action.AffectedArea;
import com.obvitor.tt2sdk.action.AffectedPath;
import com.obvitor.tt2sdk.data.DenmMessage;
import com.obvitor.tt2sdk.geometry.AbstractGeoPoint;
import com.obvitor.tt2sdk.geometry.GeoPath;
import com.obvitor.tt2sdk.logging.AppLogger;
import com.obvitor.tt2sdk.matching.LaneMatch;
import com.obvitor.tt2sdk.matching.LaneMatcher;
import com.obvitor.tt2sdk.message.filter.MessageStore;
import com.obvitor.tt2sdk.trace.LocationTrace;
import com.obvitor.tt2sdk.internal.util.Bits;
import com.obvitor.tt2sdk.internal.util.GeoMath;
import com.obvitor.tt2sdk.internal.util.ParkingIdGenerator;
import com.obvitor.tt2sdk.internal.util.visualisation.polyline.AffectedPolyline;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class WarningInfoProvider
{
    private final MessageStore          objectStore;
    private final LaneMatcher           filter;
    private final AppLogger             logger;
    /**
     * Matches of affected paths from the last refresh; their match distance is used to work out
     * the remaining length.
     */
    private List<LaneMatch<AffectedPath>> primaryItems = new CopyOnWriteArrayList<LaneMatch<AffectedPath>>();
    /**
     * Matches of affected areas from the last refresh; their match distance becomes the reported
     * distance.
     */
    private List<LaneMatch<AffectedArea>> secondaryItems = new CopyOnWriteArrayList<LaneMatch<AffectedArea>>();

    @Inject
    public WarningInfoProvider(MessageStore objectStore, LaneMatcher filter2, AppLogger logger)
    {   this.objectStore = objectStore;
        this.filter = filter2;
        this.logger = logger;
    }

    public List<WarningInfoMessage> createWarnings(LocationTrace locationTrace)
    {   List<WarningInfoMessage> result = new ArrayList<WarningInfoMessage>();
        // A failure on one message is logged together with the warnings collected so far, and the
        // loop moves on to the next message.
        for(DenmMessage message : objectStore.getDenmMessages().values())
        {   try
            {   int remaining = (int) Math.round(message.getLength());
                if(message.isCancelled())
                    continue;

                boolean inRange = false;
                boolean hasOverlap = false;
                double distance = 0;
                // A message with affected areas counts as in range only if one of them was
                // matched; when several match, the last one's distance is kept.
                if(!message.getAffectedAreas().isEmpty())
                {   hasOverlap = true;
                    for(LaneMatch<AffectedArea> item : secondaryItems)
                        if(message.getAffectedAreas().contains(item.getItem()))
                        {   inRange = true;
                            distance = item.getDistance();
                        }
                }

                // Only checked when no area matched, and a path match leaves distance at 0.
                // Example: path length 500 and match distance 120.7 give remaining (int) 379.3 =
                // 379.
                if(!inRange && message.getAffectedPath() != null)
                {   hasOverlap = true;
                    for(LaneMatch<AffectedPath> item : primaryItems)
                        if(message.getAffectedPath().equals(item.getItem()))
                        {   inRange = true;
                            remaining = (int) (item.getItem().getGeometry().getLength() - item.getDistance());
                        }
                }

                // Geometry was given but none of it was matched, so the message is skipped.
                if(hasOverlap && !inRange)
                    continue;

                if(!hasOverlap)
                {   distance = message.getEventPosition().distanceTo(
                        AbstractGeoPoint.fromLocation(locationTrace.getCurrentLocation()));
                    // With neither areas nor path, the straight-line distance to the event must be
                    // within the relevance radius; the negated form also skips a NaN distance.
                    if(!(distance <= message.getRelevanceRadius()))
                        continue;
                }

                WarningInfoType denmCause = Bits.toWarningInfoType(message, logger);
                // Messages whose cause maps to no warning type are dropped.
                if(denmCause == null)
                    continue;
                int unicodePointIndex = ParkingIdGenerator.generate(denmCause);

                // Converted to km/h with one decimal; 16383 means unavailable
                double speed = -1;
                if(message.getSpeed() >= 0 && message.getSpeed() != 16383)
                    speed = Math.round(message.getSpeed()/100.0 * 3.6 * 10)/10.0;

                // 3601 means unavailable
                double heading = -1;
                if(message.getHeading() >= 0 && message.getHeading() != 3601)
                    heading = message.getHeading()/10.0;

                double angle = GeoMath.bearing(locationTrace.getCurrentLocation().getLatitude(),
                    locationTrace.getCurrentLocation().getLongitude(),
                    message.getEventPosition().getLatitude(), message.getEventPosition().getLongitude());

                double angle2 = angle - locationTrace.getCurrentLocation().getBearing();
                // The absolute difference between the bearing to the event and the vehicle's
                // bearing, rounded to two decimals and not folded into 0 to 180: a bearing to the
                // event of 350 and a vehicle bearing of 10 give 340.0.
                angle2 = Math.round(Math.abs(angle2)*100)/100.0;

                WarningInfoMessage warning = WarningInfoMessage.create(unicodePointIndex,
                    message.getActionId().getStationId(), message.getActionId().getSequenceNumber(), denmCause,
                    (int) Math.round(distance), remaining, message.getEventPosition(),
                    message.getDetectionTime(), message.getReferenceTime(), speed, heading, angle2,
                    message.getValidityDuration());

                // Relies on WarningInfoMessage equality to skip duplicates.
                if(!result.contains(warning))
                {   logger.verbose("Reporting WarningInfoMessage: %1$s", warning);
                    result.add(warning);
                }
            }
            catch(Exception e)
            {   logger.error(e, "Failed to create WarningInfoMessage:" + result.toString());
            }
        }
        return result;
    }

    public void refresh(LocationTrace locationTrace)
    {   primaryItems.clear();
        secondaryItems.clear();
        for(DenmMessage message : objectStore.getDenmMessages().values())
        {   if(message.getAffectedPath() != null)
            {   List<AffectedPath> affectedPath = new ArrayList<AffectedPath>(1);
                affectedPath.add(message.getAffectedPath());

                List<LaneMatch<AffectedPath>> temp = filter.match(affectedPath, locationTrace);
                primaryItems.addAll(temp);
            }
            List<LaneMatch<AffectedArea>> temp2 = filter.match(message.getAffectedAreas(), locationTrace);
            secondaryItems.addAll(temp2);
        }
    }

    /**
     * Builds polylines for the affected areas and paths, flagged whether
     * they were matched
     */
    public List<WorldviewPolyline> buildPolylines()
    {   List<WorldviewPolyline> polylines = new ArrayList<WorldviewPolyline>();
        for(DenmMessage message : objectStore.getDenmMessages().values())
        {   for(AffectedArea item : message.getAffectedAreas())
            {   boolean drivable = false;
                for(LaneMatch<AffectedArea> laneMatch : secondaryItems)
                    if(item.equals(laneMatch.getItem()))
                    {   drivable = true;
                        break;
                    }
                // Relies on every area geometry being a GeoPath; drivable marks areas found among
                // the last refresh's matches.
                polylines.add(new AffectedPolyline((GeoPath) item.getGeometry(), drivable));
            }
            AffectedPath affectedPath = message.getAffectedPath();
            if(affectedPath != null)
            {   boolean drivable = false;
                for(LaneMatch<AffectedPath> laneMatch : primaryItems)
                    if(affectedPath.equals(laneMatch.getItem()))
                    {   drivable = true;
                        break;
                    }
                polylines.add(new AffectedPolyline((GeoPath) affectedPath.getGeometry(), drivable));
            }
        }
        return polylines;
    }
}
