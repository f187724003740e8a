/*
 * Turns stored IVI messages into lane-matched sign information. refreshMatches matches the zones
 * of every still-valid stored message against a RecordingTrace and keeps only the best-scoring
 * matches in the shared matches list. buildSignInfoMessages and buildPolylines read that list, so
 * they reflect the last refresh; before any refresh, sign info is empty and every polyline is
 * unmatched. Sign info holds one message per matched sign active at the current local time, with a
 * distance taken from its match and sorted by that distance. Polylines cover every stored zone,
 * each flagged by whether its path was matched.
 */
package com.obvitor.tt2sdk.engine;

import com.obvitor.tt2sdk.service.sign.LaneRelevancyStatus;
import com.obvitor.tt2sdk.service.sign.SignInfoMessage;
import com.obvitor.tt2sdk.service.sign.SignInfoType;
import com.obvitor.tt2sdk.visualisation.GeoPoint;
import com.obvitor.tt2sdk.visualisation.WorldviewPolyline;

import com.obvitor.tt2sdk.util.ParkingIdGenerator;
import com.obvitor.tt2sdk.util.worldview.impl.WorldviewPolylineImpl;
import com.obvitor.tt2sdk.data.IviMessage;
import com.obvitor.tt2sdk.geometry.GeoPath;
import com.obvitor.tt2sdk.lanerestriction.GeoZone;
import com.obvitor.tt2sdk.lanerestriction.PictogramSign;
import com.obvitor.tt2sdk.lanerestriction.RoadSign;
import com.obvitor.tt2sdk.lanerestriction.Sign;
import com.obvitor.tt2sdk.lanerestriction.TemporalValidity2;
import com.obvitor.tt2sdk.lanerestriction.WeekDayFlag;
import com.obvitor.tt2sdk.logging.AppLogger;
import com.obvitor.tt2sdk.matching.LaneMatch;
import com.obvitor.tt2sdk.matching.LaneMatchComparator;
import com.obvitor.tt2sdk.matching.LaneMatcher;
import com.obvitor.tt2sdk.matching.MatchType;
import com.obvitor.tt2sdk.message.filter.MessageStore;
import com.obvitor.tt2sdk.trace.RecordingTrace;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The component holds a single instance, so the matches list is state shared by every caller of
 * this class.
 */
@Singleton
public class SignInfoManager {
    private LaneMatcher matcher;
    private NtpTimeSource timeSource;
    private MessageStore ivrStore;
    private AppLogger logger;

    /**
     * A CopyOnWriteArrayList, so a reader iterates a snapshot that a concurrent refresh's clear
     * and add calls do not disturb.
     */
    List<LaneMatch<GeoZone>> matches = new CopyOnWriteArrayList<>();

    @Inject public SignInfoManager(MessageStore iviRepository, LaneMatcher iviDistanceCalculator, NtpTimeSource timeSource, AppLogger logger) {
        ivrStore = iviRepository;
        matcher = iviDistanceCalculator;
        this.timeSource = timeSource;
        this.logger = logger;
    }

    /**
     * Targets from the previous refresh are collected before the clear, so a zone that stays
     * matched keeps its full score.
     */
    public void refreshMatches(RecordingTrace trace){
        // Keep track of the old matches
        HashSet<GeoZone> oldMatches = new HashSet<>();
        for (LaneMatch<GeoZone> sd : matches) {
            oldMatches.add(sd.getTarget());
        }

        // Cleared before matching, so if no valid message yields a match the list stays empty.
        matches.clear();

        List<LaneMatch<GeoZone>> newMatches = new ArrayList<>();
        Collection<IviMessage> messages = ivrStore.getIviMessages().values();
        for (IviMessage message : messages) {
            // A failure in one message is logged, and only that message's matches are lost,
            // because addAll runs only after match returns.
            try {
                if (ivrStore.isIviStillValid(message)) {
                    List<LaneMatch<GeoZone>> result = matcher.match(message.getZones(), trace);
                    newMatches.addAll(result);
                }
            } catch (Exception e) {
                logger.error(e, "Something went wrong with an IVI:" + message.toString());
            }
        }

        // Only keep top matches
        if (!newMatches.isEmpty()) {
            // The first element after sorting with LaneMatchComparator sets the cut at 80% of its
            // score.
            Collections.sort(newMatches, new LaneMatchComparator());
            final LaneMatch<GeoZone> topMatch = newMatches.get(0);
            final double minScore = topMatch.getScore() * 0.8;

            for (LaneMatch<GeoZone> sd : newMatches) {
                double score = sd.getScore();

                // Reduce the score if this zone is new
                if (!oldMatches.contains(sd.getTarget())) {
                    score *= 0.9; // 10% reduction for new zones
                    logger.debug("No previous match, reduced score to " + score);
                }

                // Worked example: a first score of 100 gives minScore 80. A zone matched last time
                // scoring 85 is kept. A new zone scoring 85 drops to 76.5 and is cut, while a new
                // zone scoring 90 becomes 81 and stays. The test is strict, so a score of exactly
                // 80 is dropped.
                if (score > minScore) {
                    // The original match is stored; the reduced score is used only for the cut.
                    matches.add(sd);
                }
            }
        }
    }

    /**
     * For each still-valid IVI, every current match whose target zone belongs to that message and
     * whose type is not AFTER adds the active signs that getSigns and getSignsOnEdge return for
     * the zone's id.
     */
    public List<SignInfoMessage> buildSignInfoMessages() {
        List<SignInfoMessage> results = new ArrayList<>();

        Collection<IviMessage> messages = ivrStore.getIviMessages().values();

        for (IviMessage iviMessage : messages) {
            try {
                // Validity is checked again here, so a message that expired after the last refresh
                // yields nothing even if its zones are still in matches.
                if (ivrStore.isIviStillValid(iviMessage)) {

                    for (LaneMatch<GeoZone> match : matches) {
                        if (iviMessage.getZones().contains(match.getTarget()) && match.getMatchType() != MatchType.AFTER) {

                            List<RoadSign> allSigns = iviMessage.getSigns(match.getTarget().getId());
                            for (RoadSign roadSign : allSigns) {
                                if (isActiveNow(roadSign)) {
                                    // On an ascending path of length 250.7, any type other than ON
                                    // gives (int) 250.7 = 250, and ON at distance 40.3 gives (int)
                                    // (250 - 40.3) = 209. On any other path direction, ON at 40.3
                                    // gives 40 and any other type stays at 0.
                                    int distanceInMeters = 0;
                                    if (match.getTarget().getPath().getDirection() == GeoPath.PathDirection.ASCENDING) {
                                        distanceInMeters = (int) match.getTarget().getPath().getLength();
                                        if (match.getMatchType() == MatchType.ON) {
                                            distanceInMeters = (int) (distanceInMeters - match.getDistance());
                                        }
                                    } else {
                                        if (match.getMatchType() == MatchType.ON) {
                                            distanceInMeters = (int) match.getDistance();
                                        }
                                    }

                                    SignInfoMessage sim = createSignInfoMessage(
                                            iviMessage.getTimestamp(),
                                            iviMessage.getId(),
                                            roadSign,
                                            distanceInMeters,
                                            iviMessage.getLocation(),
                                            iviMessage.getSpeechText());
                                    // Duplicates are judged by SignInfoMessage's equals, so a sign
                                    // reached through two matches is listed once only when the two
                                    // built messages compare equal.
                                    if (!results.contains(sim)) {
                                        results.add(sim);
                                    }
                                }
                            }

                            // Signs from the second lookup on this zone have no known distance
                            List<RoadSign> allSignsOnThisEdge = iviMessage.getSignsOnEdge(match.getTarget().getId());
                            for (RoadSign roadSign : allSignsOnThisEdge) {
                                if (isActiveNow(roadSign)) {
                                    SignInfoMessage sim = createSignInfoMessage(
                                            iviMessage.getTimestamp(),
                                            iviMessage.getId(),
                                            roadSign,
                                            0, // <- no distance known
                                            iviMessage.getLocation(),
                                            iviMessage.getSpeechText());
                                    if (!results.contains(sim)) {
                                        results.add(sim);
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                logger.error(e, "Error is sign info message");
            }
        }

        // Sort sign info messages by distance
        Collections.sort(results, new Comparator<SignInfoMessage>() {
            @Override
            public int compare(SignInfoMessage o1, SignInfoMessage o2) {
                return o1.getDistanceInMeters() - o2.getDistanceInMeters();
            }
        });

        return results;
    }

    /**
     * Covers every stored message, without the validity check, and makes one polyline per zone. A
     * zone counts as matched when its path equals a matched target's path, not when it is the same
     * zone object.
     */
    public List<WorldviewPolyline> buildPolylines() {
        List<WorldviewPolyline> results = new ArrayList<>();

        Collection<IviMessage> messages = ivrStore.getIviMessages().values();

        for (IviMessage iviMessage : messages) {
            List<GeoZone> zones = iviMessage.getZones();
            for (GeoZone zone : zones) {
                boolean matched = false;
                for (LaneMatch<GeoZone> LaneMatch : matches) {
                    if (zone.getPath().equals( LaneMatch.getTarget().getPath())) {
                        matched = true;
                        break;
                    }
                }
                results.add(new WorldviewPolylineImpl(zone.getPath(), matched));
            }
        }

        return results;
    }

    /**
     * Reads the clock and time zone through Calendar.getInstance(), not through the injected time
     * source. A sign with no validity is always active; otherwise both the weekday and the time
     * window must match.
     */
    private boolean isActiveNow(RoadSign roadSign) {
        TemporalValidity2 validity = roadSign.getValidity();
        if (validity != null) {
            Calendar now = Calendar.getInstance();

            // Check day of week
            final int nowDayOfWeek = now.get(Calendar.DAY_OF_WEEK);
            boolean dayOfWeekMatch = false;
            // An empty weekday list makes the sign never active. Each flag's getCalendarDay is
            // compared against Calendar.DAY_OF_WEEK values.
            for (WeekDayFlag dayOfWeekFlag : validity.getWeekDays()) {
                if (dayOfWeekFlag.getCalendarDay() == nowDayOfWeek) {
                    dayOfWeekMatch = true;
                    break;
                }
            }

            if (!dayOfWeekMatch) {
                return false;
            }

            // Check time of day
            int nowMinutesOfDay = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
            int from = validity.getStartHour() * 60 + validity.getStartMinute();
            int until = validity.getEndHour() * 60 + validity.getEndMinute();
            // A start after the end wraps midnight. With 22:00–06:00 (from 1320, until 360), 23:00
            // (1380) is active and 12:00 (720) is not. The start counts as active and the end as
            // inactive, and an equal start and end is active all day.
            if (from >= until) {
                return !(nowMinutesOfDay < from && nowMinutesOfDay >= until);
            } else {
                return !(nowMinutesOfDay < from || nowMinutesOfDay >= until);
            }
        } else {
            return true;
        }
    }

    /**
     * Both callers pass the IVI's timestamp as currentTime.
     */
    private SignInfoMessage createSignInfoMessage(long currentTime, long iviId, RoadSign roadSign, int distanceInMeters, GeoPoint location, String speechText) {
        SignInfoType type;
        float value = 0f;
        // Only speed signs carry a value
        boolean hasValue = false;
        List<LaneRelevancyStatus> laneRelevancyStatuses = null;

        // The id depends only on the sign type, so two signs of the same type get the same id.
        final int id = ParkingIdGenerator.generateId(roadSign.getType());

        // laneRelevancyStatuses stays null when the sign lists no lanes; otherwise each listed
        // lane is marked relevant.
        if (!roadSign.getLanes().isEmpty()) {
            laneRelevancyStatuses = new ArrayList<>(roadSign.getLanes().size());
            List<Integer> lanes = roadSign.getLanes();
            for (int lane : lanes) {
                laneRelevancyStatuses.add(LaneRelevancyStatus.create(lane, true));
            }
        }

        // Each handled RoadSign type maps to the SignInfoType of the same name. Any other type
        // throws, and the caller's catch logs it.
        switch (roadSign.getType()) {
            case ADVISED_SPEED:
                type = SignInfoType.ADVISED_SPEED;
                // The value is read by casting to Sign here and to PictogramSign for MAX_SPEED, so
                // a sign of another class throws into the caller's catch.
                value = (float) ((Sign) roadSign).getValue();
                hasValue = true;
                break;
            case CARRIAGEWAY_NARROWS_FROM_THE_LEFT:
                type = SignInfoType.CARRIAGEWAY_NARROWS_FROM_THE_LEFT;
                break;
            case CARRIAGEWAY_NARROWS_FROM_THE_RIGHT:
                type = SignInfoType.CARRIAGEWAY_NARROWS_FROM_THE_RIGHT;
                break;
            case CLEAR_PEAK_TIME_LANE:
                type = SignInfoType.CLEAR_PEAK_TIME_LANE;
                break;
            case DETOUR:
                type = SignInfoType.DETOUR;
                break;
            case END_OF_PEAK_TIME_LANE:
                type = SignInfoType.END_OF_PEAK_TIME_LANE;
                break;
            case MAX_SPEED:
                type = SignInfoType.MAX_SPEED;
                value = (float) ((PictogramSign) roadSign).getValue();
                hasValue = true;
                break;
            case OVERTAKING_PROHIBITED:
                type = SignInfoType.OVERTAKING_PROHIBITED;
                break;
            case PEAK_TIME_LANE_OPEN:
                type = SignInfoType.PEAK_TIME_LANE_OPEN;
                break;
            case SWING_BRIDGE:
                type = SignInfoType.SWING_BRIDGE;
                break;
            case LANE_CONVERGENCE:
                type = SignInfoType.LANE_CONVERGENCE;
                break;
            case MERGE_HERE:
                type = SignInfoType.MERGE_HERE;
                break;
            case TIDAL_LANE_OPEN:
                type = SignInfoType.TIDAL_LANE_OPEN;
                break;
            case TIDAL_LANE_CLOSED:
                type = SignInfoType.TIDAL_LANE_CLOSED;
                break;
            case LANE_OPEN:
                type = SignInfoType.LANE_OPEN;
                break;
            case LANE_CLOSED:
                type = SignInfoType.LANE_CLOSED;
                break;
            case END_OF_ALL_RESTRICTIONS:
                type = SignInfoType.END_OF_ALL_RESTRICTIONS;
                break;
            case MOTORWAY_EXIT:
                type = SignInfoType.MOTORWAY_EXIT;
                break;
            case BLANK_SIGN:
                type = SignInfoType.BLANK_SIGN;
                break;
            case CLEAR_LANE_TO_LEFT:
                type = SignInfoType.CLEAR_LANE_TO_LEFT;
                break;
            case CLEAR_LANE_TO_RIGHT:
                type = SignInfoType.CLEAR_LANE_TO_RIGHT;
                break;
            case RIGHT_LANE_ENDS:
                type = SignInfoType.RIGHT_LANE_ENDS;
                break;
            default:
                throw new UnsupportedOperationException("case not handled");
        }

        // The overload with a value is used only for the two speed types; every other type uses
        // the overload without one.
        if (hasValue) {
            return SignInfoMessage.create(id, currentTime, iviId, type, distanceInMeters, value, roadSign.getValidityInterval(), location, laneRelevancyStatuses, roadSign.getTexts(), speechText);
        }

        return SignInfoMessage.create(id, currentTime, iviId, type, distanceInMeters, roadSign.getValidityInterval(), location, laneRelevancyStatuses, roadSign.getTexts(), speechText);
    }
}
