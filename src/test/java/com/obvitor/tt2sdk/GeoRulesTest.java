package com.obvitor.tt2sdk;

import static org.junit.Assert.assertEquals;

import com.obvitor.tt2sdk.data.IviMessage;
import com.obvitor.tt2sdk.engine.RepositoryFactory;
import com.obvitor.tt2sdk.engine.SessionFactory;
import com.obvitor.tt2sdk.geometry.AbstractGeoPoint;
import com.obvitor.tt2sdk.geometry.GeoPath;
import com.obvitor.tt2sdk.geometry.QuadKeyList;
import com.obvitor.tt2sdk.internal.math.GeoMath;
import com.obvitor.tt2sdk.lanerestriction.GeoZone;
import com.obvitor.tt2sdk.lanerestriction.RoadSign;
import com.obvitor.tt2sdk.location.Location;
import com.obvitor.tt2sdk.logging.AppLogger;
import com.obvitor.tt2sdk.logging.LogHandler;
import com.obvitor.tt2sdk.logging.LoggerFactory;
import com.obvitor.tt2sdk.matching.LaneMatch;
import com.obvitor.tt2sdk.matching.LaneMatchComparator;
import com.obvitor.tt2sdk.matching.LaneMatcher;
import com.obvitor.tt2sdk.matching.LaneMatcherFactory;
import com.obvitor.tt2sdk.matching.MatchType;
import com.obvitor.tt2sdk.matching.WideSegmentMatcher;
import com.obvitor.tt2sdk.message.filter.MessageFilterFactory;
import com.obvitor.tt2sdk.message.filter.MessageStore;
import com.obvitor.tt2sdk.message.filter.MessageStoreFactory;
import com.obvitor.tt2sdk.trace.RecordingTrace;

import dagger.internal.InstanceFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Provider;

import org.junit.Test;

/**
 * The geographic rules the message jobs rest on. The scene lies around 52.0 N 5.0 E.
 */
public class GeoRulesTest {

  private static final double LATITUDE = 52.0;
  private static final double LONGITUDE = 5.0;

  @Test
  public void distanceAndBearingFollowTheGreatCircle() {
    // One degree of arc on a sphere of the WGS84 equatorial radius, 6378137 m * pi / 180.
    assertEquals(111_319.5, GeoMath.distance(52, 5, 53, 5), 0.1);
    assertEquals(0.0, GeoMath.bearing(52, 5, 53, 5), 1e-9);
    assertEquals(180.0, GeoMath.bearing(52, 5, 51, 5), 1e-9);
    // Heading due east leaves a parallel northwards: atan2(sin 1 cos 52, cos 52 sin 52 (1 - cos 1)).
    assertEquals(89.606, GeoMath.bearing(52, 5, 52, 6), 0.001);
    assertEquals(270.394, GeoMath.bearing(52, 5, 52, 4), 0.001);
  }

  @Test
  public void quadKeyNamesTheTileOfThePosition() {
    // The Bing Maps tile system's own example: tile X 3, Y 5 at level 3 has the quad key 213. The
    // point lies in the north-west quarter of that tile, which level 4 numbers 0.
    assertEquals("213", QuadKeyList.fromLatLon(-48.92, -33.75, 3).join(""));
    assertEquals("2130", QuadKeyList.fromLatLon(-48.92, -33.75, 4).join(""));
  }

  /**
   * Four 200 m lanes start 50 m behind a vehicle heading north: its own lane, one 3.5 m to the east,
   * one along its own but driven southwards and one 40 m to the west.
   */
  @Test
  public void laneMatchingPicksTheNearestLaneWithinItsWidthAndHeading() {
    LaneMatcher matcher = LaneMatcherFactory.create(RepositoryFactory.create()).get();
    List<GeoZone> lanes = Arrays.asList(
        lane(1, 0, GeoPath.PathDirection.ASCENDING),
        lane(2, 3.5, GeoPath.PathDirection.ASCENDING),
        lane(3, 0, GeoPath.PathDirection.DESCENDING),
        lane(4, -40, GeoPath.PathDirection.ASCENDING));
    RecordingTrace trace = new RecordingTrace(10);
    trace.add(fix(-30));
    trace.add(fix(0));

    List<LaneMatch<GeoZone>> matches = new ArrayList<>(matcher.match(lanes, trace));
    Collections.sort(matches, new LaneMatchComparator());

    assertEquals(2, matches.size());
    assertEquals(1, matches.get(0).getTarget().getZoneId());
    assertEquals(MatchType.ON, matches.get(0).getMatchType());
    assertEquals(50, matches.get(0).getDistance(), 0.5);
    assertEquals(2, matches.get(1).getTarget().getZoneId());
  }

  /** The vehicle heading north is 10 m past the end of a lane of one 30 m vector. */
  @Test
  public void aFixJustPastTheLaneEndMatchesAfterIt() {
    LaneMatcher matcher = LaneMatcherFactory.create(RepositoryFactory.create()).get();
    List<GeoZone> lanes = Collections.singletonList(GeoZone.create(1, GeoPath.create(Arrays.asList(
        AbstractGeoPoint.fromLatLon(latitude(-30), LONGITUDE), AbstractGeoPoint.fromLatLon(latitude(0), LONGITUDE)),
        GeoPath.PathDirection.ASCENDING, 3.0)));
    RecordingTrace trace = new RecordingTrace(10);
    trace.add(fix(-20));
    trace.add(fix(10));

    List<LaneMatch<GeoZone>> matches = matcher.match(lanes, trace);

    assertEquals(1, matches.size());
    assertEquals(MatchType.AFTER, matches.get(0).getMatchType());
    assertEquals(10, matches.get(0).getOffset(), 0.5);
    assertEquals(10, new WideSegmentMatcher().matchSegments(lanes, trace).get(0).getOffset(), 0.5);
  }

  /**
   * Crawling at 1 m/s, the vehicle heading north gets a fix 12 m to the east: the movement points
   * east, more than 45 degrees off the last point's heading, so the heading stays north.
   */
  @Test
  public void aSidewaysJumpAtLowSpeedKeepsTheHeading() {
    RecordingTrace trace = new RecordingTrace(10);
    trace.add(fix(0));
    trace.add(Location.create(latitude(2), GeoMath.offsetLongitude(LATITUDE, LONGITUDE, 12), 0, 3f, 0f, 1f,
        System.currentTimeMillis()));

    assertEquals(0f, trace.getCurrent().getBearing(), 0f);
  }

  @Test
  public void iviPastItsEndTimeIsDropped() {
    Provider<AppLogger> logger = LoggerFactory.create(InstanceFactory.<LogHandler>createNullable(null));
    MessageStore store = MessageStoreFactory.create(
        MessageFilterFactory.create(logger, SessionFactory.create(logger)), logger).get();
    long now = System.currentTimeMillis();
    store.addIvi(ivi(now - 1_000), "ended");
    store.addIvi(ivi(now + 60_000), "running");

    store.checkExpiredIvi();

    assertEquals(Collections.singleton("running"), store.getIviMessages().keySet());
  }

  private static GeoZone lane(long id, double east, GeoPath.PathDirection direction) {
    List<AbstractGeoPoint> points = new ArrayList<>();
    for (double north = -50; north <= 150; north += 100) {
      points.add(AbstractGeoPoint.fromLatLon(latitude(north), GeoMath.offsetLongitude(LATITUDE, LONGITUDE, east)));
    }
    return GeoZone.create(id, GeoPath.create(points, direction, 3.0));
  }

  /** A fix this many metres north of the scene origin, heading north at 10 m/s. */
  private static Location fix(double north) {
    return Location.create(latitude(north), LONGITUDE, 0, 3f, 0f, 10f, System.currentTimeMillis());
  }

  private static double latitude(double north) {
    return GeoMath.offsetLatitude(LATITUDE, north);
  }

  private static IviMessage ivi(long endTime) {
    return IviMessage.create(1, 0, Collections.<GeoZone>emptyList(), Collections.<RoadSign>emptyList(), null, endTime,
        "ivi");
  }
}
