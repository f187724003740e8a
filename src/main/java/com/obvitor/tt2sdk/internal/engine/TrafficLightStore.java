/*
 * Tracks which signalised intersection the vehicle is approaching and turns that intersection's
 * signal phase data into traffic light messages. Each update call lane-matches the location trace
 * against every intersection in the stored MAP messages and ranks the results. It keeps the best
 * intersection and its lane matches as shared state, switches the SPAT subscription when that
 * intersection changes, and notifies listeners. getTrafficLightMessages and getWorldviewPolylines
 * read that state later, so they report nothing matched until update has run and found a match.
 * The location update interval is also raised or lowered depending on whether any MAP messages are
 * stored.
 */
package com.obvitor.tt2sdk.internal.engine;

import com.obvitor.tt2sdk.TT2Api;
import com.obvitor.tt2sdk.geometry.GeoPath;
import com.obvitor.tt2sdk.geometry.QuadKey;
import com.obvitor.tt2sdk.logging.AppLogger;
import com.obvitor.tt2sdk.internal.message.MessageType;
import com.obvitor.tt2sdk.data.EntryGroup;
import com.obvitor.tt2sdk.data.MapMessage;
import com.obvitor.tt2sdk.message.filter.MessageStore;
import com.obvitor.tt2sdk.intersection.Intersection2;
import com.obvitor.tt2sdk.intersection.Lane2;
import com.obvitor.tt2sdk.intersection.LaneAttribute;
import com.obvitor.tt2sdk.intersection.LaneConnections;
import com.obvitor.tt2sdk.intersection.SpeedLimit;
import com.obvitor.tt2sdk.spat.model.GroupEntry;
import com.obvitor.tt2sdk.spat.model.MovementEventInfo;
import com.obvitor.tt2sdk.spat.model.MovementStateInfo;
import com.obvitor.tt2sdk.mqtt.MqttClientManager;
import com.obvitor.tt2sdk.internal.mqtt.topic.MessageStream;
import com.obvitor.tt2sdk.internal.mqtt.topic.Topic;
import com.obvitor.tt2sdk.internal.service.ParkingIdGenerator;
import com.obvitor.tt2sdk.internal.service.visualisation.model.LanePolyline;
import com.obvitor.tt2sdk.matching.LaneMatch;
import com.obvitor.tt2sdk.matching.LaneMatchComparator;
import com.obvitor.tt2sdk.matching.LaneMatcher;
import com.obvitor.tt2sdk.matching.MatchType;
import com.obvitor.tt2sdk.trace.LocationTrace;
import com.obvitor.tt2sdk.location.LocationProvider;
import com.obvitor.tt2sdk.location.TurnIntention;
import com.obvitor.tt2sdk.service.trafficlight.ReasonForWaiting;
import com.obvitor.tt2sdk.service.trafficlight.TrafficLightInfoMessage;
import com.obvitor.tt2sdk.service.trafficlight.TrafficLightManeuver;
import com.obvitor.tt2sdk.service.trafficlight.TrafficLightState;
import com.obvitor.tt2sdk.visualisation.WorldviewPolyline;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TrafficLightStore {

	/**
	 * Guards only the listener set in addListener; the other fields are read and written without
	 * it.
	 */
	private final Object lock = new Object();

	private int updateInterval = 5000; // 5 sec
	private final LocationProvider locationProvider;
	private final MessageStore messageStore;
	/**
	 * Best-ranked intersection from the last update, or null when nothing matched or after reset.
	 * Its id is compared on each update to detect a change of intersection.
	 */
	private Intersection2 intersection = null;

	private final LaneMatcher laneMatcher;
	/**
	 * Sorted lane matches of that intersection. Null means the last update found no match, and
	 * update reads that as SPAT having been off.
	 */
	private List<LaneMatch<Lane2>> laneMatches;
	private final AppLogger logger;
	private final MqttClientManager messageBus;
	/**
	 * Time and speed of the last location fix, kept so getTrafficLightMessages can extrapolate how
	 * far the vehicle has moved since then.
	 */
	private long lastUpdateTime = 0L;
	private float speed = 0f;
	/**
	 * Set from whether the top-ranked match lies on a priority lane; updateSpat subscribes to SPAT
	 * only when this is true.
	 */
	private boolean spatEnabled;

	private final PolylineOrder polylineOrder = new PolylineOrder();

	@Inject
	public TrafficLightStore(LocationProvider locationProvider,
	                  MessageStore messageStore,
	                  LaneMatcher laneMatcher,
	                  AppLogger logger,
	                  MqttClientManager messageBus) {
		this.locationProvider = locationProvider;
		this.messageStore = messageStore;
		this.laneMatcher = laneMatcher;
		this.logger = logger;
		this.messageBus = messageBus;
	}

	/**
	 * Switches between the two intervals: 1 s while any MAP message is stored, 5 s once none are.
	 * Any other interval value is left untouched, and the provider is only told when the value
	 * actually changes.
	 */
	private void adjustLocationInterval() {
		if (updateInterval == 5000) {
			if (!messageStore.getMapMessages().isEmpty()) {
				updateInterval = 1000;
				logger.debug("Setting the location update interval to: %1$d", updateInterval);
				locationProvider.setInterval(updateInterval);
			}
		} else if (updateInterval == 1000 && messageStore.getMapMessages().isEmpty()) {
			updateInterval = 5000;
			logger.debug("Setting the location update interval to: %1$d", updateInterval);
			locationProvider.setInterval(updateInterval);
		}
	}

	private Set<TrafficLightListener> listeners = new HashSet<>();

	void addListener(TrafficLightListener listener) {
		synchronized (lock) {
			listeners.add(listener);
		}
	}

	int getUpdateInterval() {
		return updateInterval;
	}

	/**
	 * Builds one polyline per lane of every stored intersection. A polyline is flagged as matched
	 * when its lane equals a lane in the current matches; with no matches, all are unmatched.
	 */
	List<WorldviewPolyline> getWorldviewPolylines() {
		final List<WorldviewPolyline> polylines = new ArrayList<>();
		for (MapMessage mapMessage : messageStore.getMapMessages().values()) {
			for (Intersection2 intersection : mapMessage.getIntersections()) {
				for (Lane2 lane : intersection.getLanes()) {
					final GeoPath path = lane.getGeoPath();
					boolean matched = false;
					if (laneMatches != null) {
						for (LaneMatch<Lane2> laneMatch : laneMatches) {
							if (lane.equals(laneMatch.getLane())) {
								matched = true;
							}
						}
					}
					polylines.add(new LanePolyline(path, matched));
				}
			}
		}

		Collections.sort(polylines, polylineOrder);
		return polylines;
	}

	boolean hasApproaches() {
		return !messageStore.getMapMessages().isEmpty();
	}

	/**
	 * Builds one message per signal group connected to the first priority lane among the current
	 * matches, keyed by signal group id so each group appears once. Returns an empty list when
	 * there is no intersection, no matches, no SPAT entry for the intersection or no priority
	 * lane. On an exception it logs the error and returns whatever was built so far.
	 */
	List<TrafficLightInfoMessage> getTrafficLightMessages() {
		final Map<Long, TrafficLightInfoMessage> trafficLightMessageMap = new HashMap<>();
		try {
			if (intersection == null || laneMatches == null) {
				return new ArrayList<>(trafficLightMessageMap.values());
			}

			GroupEntry entry = null;
			long entryTimestamp = 0L;
			long expireTimestamp = 0L;

			// Takes the first SPAT group holding an entry for the intersection. The start and end
			// times kept are those of that group, because the loop breaks right after assigning
			// them.
			for (EntryGroup group : messageStore.getSpatMessages()) {
				entry = group.findEntry(intersection.getIntersectionId());
				entryTimestamp = group.getStartTime();
				expireTimestamp = group.getEndTime();

				if (entry != null) {
					break;
				}
			}

			if (entry == null || laneMatches.isEmpty()) {
				return new ArrayList<>(trafficLightMessageMap.values());
			}

			final float defaultSpeedLimit = intersection.getSpeedLimit();
			final long priorityLaneId = getPriorityLaneTime(laneMatches);

			if (priorityLaneId < 0) {
				return new ArrayList<>(trafficLightMessageMap.values());
			}

			final long now = TT2Api.getCurrentTime().getTime();
			for (LaneMatch<Lane2> laneMatch : laneMatches) {
				// Only matches on the priority lane contribute, so other matched lanes never
				// produce messages.
				if (laneMatch.getLane().getId() != priorityLaneId) {
					continue;
				}

				for (LaneConnections connection : laneMatch.getLane().getConnectedSignalGroups()) {
					if (trafficLightMessageMap.containsKey(connection.getLaneId())) {
						continue;
					}

					final MovementStateInfo movementStateInfo = entry.findState(connection.getLaneId());
					ReasonForWaiting reason = ReasonForWaiting.UNKNOWN;
					int minTimeToChange = -1;
					int likelyEndTime = -1;
					int earliestEndTime = -1;
					float speedLimit = 0f;
					TrafficLightState state = TrafficLightState.DARK;
					boolean fast = false;

					final MatchType matchType = laneMatch.getMatchType();

					final double matchedDistance = laneMatch.getDistance();
					// Example: matched distance 50, speed 10 and 2.0 s since the last fix give 50
					// − 20 = 30; a result below zero is clamped to 0. The extrapolated value only
					// feeds the speed lookups; the message still reports the matched distance.
					double distanceToStopLine = matchedDistance;
					// Extrapolate the distance driven since the last location update
					double moveInSeconds = (System.currentTimeMillis() - lastUpdateTime) / 1000.0;
					distanceToStopLine -= (speed * moveInSeconds);
					if (distanceToStopLine < 0) {
						distanceToStopLine = 0;
					}

					final float maxSpeedAheadLimit = getSpeedForDistance(defaultSpeedLimit, distanceToStopLine, laneMatch.getLane().getSpeedLimits());

					// Without a movement state, or with one that has no events, the defaults
					// stand: DARK, UNKNOWN reason, speed 0 and −1 for every time. Only the first
					// event is read.
					int timeTillChange = -1;
					if (movementStateInfo != null && !movementStateInfo.getEvents().isEmpty()) {
						final MovementEventInfo event = movementStateInfo.getEvents().get(0);
						final float maxSpeedToChange = event.getSpeedAt(distanceToStopLine);
						reason = event.getReason();
						speedLimit = maxSpeedToChange;

						if (event.getChangeTime() >= 0) {
							// The change time is made relative to now from TT2Api, so a change
							// time already in the past gives a negative value.
							timeTillChange = (int) (event.getChangeTime() - now);
						}

						if (event.getLikelyEndTime() >= 0) {
							likelyEndTime = (int) event.getLikelyEndTime();
						}

						if (event.getEarliestEndTime() >= 0) {
							earliestEndTime = (int) event.getEarliestEndTime();
						}

						if (event.getMinDuration() > 0) {
							minTimeToChange = (int) event.getMinDuration();
						}

						// Permissive movement and permissive clearance set fast, then fall through
						// to green and amber respectively. States not listed keep DARK.
						switch (event.getState()) {
							case STOP_THEN_PROCEED:
								fast = true;
								state = TrafficLightState.FLASHING_RED;
								break;
							case STOP_AND_REMAIN:
								state = TrafficLightState.RED;
								break;
							case PRE_MOVEMENT:
								state = TrafficLightState.RED_AND_AMBER;
								break;
							case PERMISSIVE_MOVEMENT_ALLOWED:
								fast = true;
							case PROTECTED_MOVEMENT_ALLOWED:
								state = TrafficLightState.GREEN;
								break;
							case PERMISSIVE_CLEARANCE:
								fast = true;
							case PROTECTED_CLEARANCE:
								state = TrafficLightState.AMBER;
								break;
							case CAUTION_CONFLICTING_TRAFFIC:
								fast = true;
								state = TrafficLightState.FLASHING_AMBER;
								break;
						}
					}

					// Attributes other than the three maneuver flags are ignored.
					boolean straight = false;
					boolean left = false;
					boolean right = false;
					for (LaneAttribute attribute : connection.getAttributes()) {
						switch (attribute) {
							case MANEUVER_STRAIGHT_ALLOWED:
								straight = true;
								break;
							case MANEUVER_LEFT_ALLOWED:
								left = true;
								break;
							case MANEUVER_RIGHT_ALLOWED:
								right = true;
								break;
						}
					}

					int id = ParkingIdGenerator.generate(maxSpeedAheadLimit, speedLimit);

					final TrafficLightInfoMessage trafficLightMessage = TrafficLightInfoMessage.create(
							id,
							entryTimestamp, expireTimestamp,
							intersection.getTimestamp(),
							maxSpeedAheadLimit,
							speedLimit,
							(int) matchedDistance, //distance
							state, //State
							TrafficLightManeuver.create(straight, left, right),
							timeTillChange,
							minTimeToChange,
							likelyEndTime,
							earliestEndTime,
							reason,
							fast,
							matchType == MatchType.BEFORE,
							(int) connection.getLaneId());

					logger.verbose("Reporting TrafficLightInfoMessage: %1$s", trafficLightMessage);

					// A later connection with the same signal group id is skipped by the check at
					// the top of this loop.
					trafficLightMessageMap.put(connection.getLaneId(), trafficLightMessage);
				}
			}

			return new ArrayList<>(trafficLightMessageMap.values());
		} catch (Exception e) {
			logger.error(e, "Failed to create trafficlight message");
		}

		return new ArrayList<>(trafficLightMessageMap.values());
	}

	/**
	 * Clears only the intersection. The next update with a match treats it as a new intersection,
	 * so it clears SPAT messages and resubscribes.
	 */
	public void reset() {
		intersection = null;
	}

	/**
	 * Returns the id of the first priority lane in list order, or −1 when no lane is a priority
	 * lane, which makes the caller return an empty list.
	 */
	private long getPriorityLaneTime(List<LaneMatch<Lane2>> laneMatches) {
		for (LaneMatch<Lane2> laneMatch : laneMatches) {
			if (laneMatch.getLane().isPriority()) {
				return laneMatch.getLane().getId();
			}
		}

		return -1L;
	}

	/**
	 * Reads the limits in list order. The result is the speed of the last entry passed before the
	 * first entry whose distance is at least the remaining distance, or the default if none is
	 * passed. Example: default 70 with limits (100, 50) and (300, 30); distance 200 gives 50,
	 * distance 50 gives 70 and distance 400 gives 30. A single limit is used even when the
	 * distance is below its threshold.
	 */
	private float getSpeedForDistance(float defaultSpeedLimit, double distanceTillStopLine, List<SpeedLimit> speedLimits) {
		float speedLimit = defaultSpeedLimit;
		if (speedLimits.size() == 1)
			speedLimit = speedLimits.get(0).getSpeed();

		for (int i = 0; i < speedLimits.size(); i++) {
			if (distanceTillStopLine <= speedLimits.get(i).getDistance()) {
				break;
			}

			speedLimit = speedLimits.get(i).getSpeed();
		}
		return speedLimit;
	}

	/**
	 * Same as the full update, but never notifies listeners.
	 */
	public void update(LocationTrace locationTrace,
	                   List<MessageStream> streams,
	                   long now,
	                   QuadKey quadKey,
	                   TurnIntention turnIntention) {
		this.update(locationTrace, streams, now, quadKey, turnIntention, false);
	}

	/**
	 * Must run before getTrafficLightMessages so that the intersection, matches, speed and fix
	 * time are current. spatWasEnabled reflects the previous update, since laneMatches is only
	 * replaced further down.
	 */
	public void update(LocationTrace locationTrace, List<MessageStream> streams, long now, QuadKey quadKey, TurnIntention turnIntention, boolean senToServiceToo) {
		adjustLocationInterval();
		this.lastUpdateTime = locationTrace.getLastUpdateMillis();
		this.speed = locationTrace.getCurrent().getSpeed();

		List<MatchedIntersection> matchedIntersections = new ArrayList<>();
		for (MapMessage mapMessage : messageStore.getMapMessages().values()) {
			List<MatchedIntersection> matches = collectMatches(mapMessage, locationTrace);
			matchedIntersections.addAll(matches);
		}

		// Ranks by MatchedIntersection.compareTo: priority-lane matches first, then higher score.
		Collections.sort(matchedIntersections);

		final MatchedIntersection topMatchedIntersection = matchedIntersections.isEmpty() ? null : matchedIntersections.get(0);
		final boolean spatWasEnabled = laneMatches != null;

		if (topMatchedIntersection != null) {
			spatEnabled = topMatchedIntersection.matched;
			// SPAT messages are cleared and the subscription rebuilt only when the intersection
			// changes; staying at the same intersection just refreshes the lane matches.
			if (intersection == null || topMatchedIntersection.intersection.getId() != intersection.getId()) {
				intersection = topMatchedIntersection.intersection;
				messageStore.clearSpatMessages();
				updateSpat(spatWasEnabled, streams);
			}
			laneMatches = topMatchedIntersection.matches;
			if (!listeners.isEmpty() && senToServiceToo) {
				for (TrafficLightListener listener : listeners) {
					listener.onUpdate(now, matchedIntersections, turnIntention);
				}
			}

		} else {
			// With nothing matched, all state is dropped. updateSpat then only unsubscribes,
			// because the intersection is null.
			laneMatches = null;
			intersection = null;
			messageStore.clearSpatMessages();
			if (spatWasEnabled) {
				updateSpat(true, streams);
			}
			if (!listeners.isEmpty() && senToServiceToo) {
				for (TrafficLightListener listener : listeners) {
					listener.onTimeout(now);
				}
			}
		}
	}

	/**
	 * Yields one entry per intersection that has at least one lane match. The matches are sorted
	 * by LaneMatchComparator, and the priority flag and score are taken from the first of them.
	 */
	private List<MatchedIntersection> collectMatches(MapMessage mapMessage, LocationTrace locationTrace) {
		List<MatchedIntersection> matchedIntersections = new ArrayList<>();
		for (Intersection2 intersection : mapMessage.getIntersections()) {
			List<LaneMatch<Lane2>> matches = laneMatcher.match(intersection.getLanes(), locationTrace);
			if (!matches.isEmpty()) {
				Collections.sort(matches, new LaneMatchComparator());
				for (LaneMatch<Lane2> laneMatch : matches) {
					logger.debug("MAP match intersection:" + intersection.getId() + " lane id: " + laneMatch.getLane().getName() + " found @" + laneMatch.getDistance() + " , score " + laneMatch.getScore());
				}
				matchedIntersections.add(new MatchedIntersection(matches, intersection, matches.get(0).getLane().isPriority(), matches.get(0).getScore()));
			}
		}

		return matchedIntersections;
	}

	/**
	 * Drops every SPAT subscription when one was active before, then subscribes only if an
	 * intersection is set and spatEnabled holds. The stream name is the intersection topic with
	 * each "map" replaced by "spat", and the topic id is the intersection revision.
	 */
	private void updateSpat(boolean spatWasEnabled, List<MessageStream> streams) {
		if (spatWasEnabled && messageBus.hasSubscriptions(MessageType.SPAT)) {
			messageBus.unsubscribeAll(MessageType.SPAT);
		}

		if (intersection != null) {
			if (!spatEnabled) {
				return;
			}

			String spatStreamName = intersection.getTopic().replaceAll("map", "spat");
			for (MessageStream stream : streams) {
				if (stream.getType() == MessageType.SPAT) {
					if (stream.getName().equals(spatStreamName)) {
						messageBus.subscribe(Topic.createWithId(stream, Long.toString(intersection.getRevision())));
					}
				}
			}
		}
	}

	public Intersection2 getIntersection() {
		return intersection;
	}

	/**
	 * Ranking entry for one intersection: its sorted lane matches, whether the best lane is a
	 * priority lane, and that lane's score.
	 */
	public static class MatchedIntersection implements Comparable<MatchedIntersection> {
		private List<LaneMatch<Lane2>> matches;
		private Intersection2 intersection;
		private boolean matched;
		private final double score;

		MatchedIntersection(List<LaneMatch<Lane2>> matches, Intersection2 intersection, boolean matched, double score) {

			this.matches = matches;
			this.intersection = intersection;
			this.matched = matched;
			this.score = score;
		}

		public boolean isMatched() {
			return matched;
		}

		/**
		 * Same as isMatched: a priority request is due when the best-ranked lane is a priority
		 * lane.
		 */
		public boolean shouldRequest() {
			return matched;
		}

		public Intersection2 getIntersection() {
			return intersection;
		}

		public List<LaneMatch<Lane2>> getMatches() {
			return matches;
		}

		/**
		 * Same as getMatches.
		 */
		public List<LaneMatch<Lane2>> getLaneMatches() {
			return matches;
		}

		public double getScore() {
			return score;
		}

		/**
		 * Example: A matched with score 0.2 and B unmatched with 0.9 puts A first. Two matched
		 * entries with 0.4 and 0.8 put 0.8 first, since the scores are compared in reverse.
		 */
		@Override
		public int compareTo(MatchedIntersection o) {
			if (matched && !o.matched) {
				return -1;
			} else if (!matched && o.matched) {
				return 1;
			} else {
				return Double.compare(o.score, score);
			}
		}
	}

	/**
	 * onUpdate receives every ranked intersection, not only the top one; onTimeout fires when no
	 * intersection matched. Both are called only through update with the flag set.
	 */
	public interface TrafficLightListener {
		void onUpdate(long messageTimestamp, List<MatchedIntersection> matchedIntersections, TurnIntention turnIntention);
		void onTimeout(long now);
	}

	/*
	 * Sorts matched polylines last so they are drawn on top.
	 */
	private static class PolylineOrder implements Comparator<WorldviewPolyline> {
		/**
		 * Only the matched flag is compared. Lines with equal flags compare as equal, so the
		 * stable sort keeps their original order.
		 */
		@Override
		public int compare(WorldviewPolyline o1, WorldviewPolyline o2) {
			if (o1.isMatched() == o2.isMatched()) {
				return 0;
			}

			if (o1.isMatched() && !o2.isMatched()) {
				return 1;
			} else {
				return -1;
			}

		}
	}
}
