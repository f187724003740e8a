/*
 * Converts a decoded SPATEM into an EntryGroup of signal timings and queues it for poll. parse
 * fixes a message time: the message's minute of year plus its millisecond timestamp when both are
 * present and fall within 5 s behind to 2 s ahead of the NTP clock, and the clock time otherwise.
 * It then walks every intersection, signal group and movement event. Each time mark, counted in
 * 100 ms steps within an hour, is turned into a timestamp near the clock time through
 * resolveTimestamp. Advisory speeds and a waiting reason decoded from a regional extension are
 * added. The group's id and revision come from the first intersection only.
 */
package com.obvitor.tt2sdk.dispatch.reader;

import com.obvitor.tt2sdk.error.MessageParsingException;
import com.obvitor.tt2sdk.internal.dispatch.decoder.AddGrpcDecoder;
import com.obvitor.tt2sdk.internal.dispatch.decoder.DecodeException;
import com.obvitor.tt2sdk.engine.CloudErrorHandler;
import com.obvitor.tt2sdk.engine.NtpTimeSource;
import com.obvitor.tt2sdk.logging.AppLogger;
import com.obvitor.tt2sdk.data.EntryGroup;
import com.obvitor.tt2sdk.spat.model.AdvisorySpeed2;
import com.obvitor.tt2sdk.spat.model.GroupEntry;
import com.obvitor.tt2sdk.spat.model.MovementEventInfo;
import com.obvitor.tt2sdk.spat.model.MovementStateInfo;
import com.obvitor.tt2sdk.spat.model.PhaseStateType;
import com.obvitor.tt2sdk.spat.model.SpeedType;
import com.obvitor.tt2sdk.spat.model.WaitingReason;
import com.obvitor.tt2sdk.service.trafficlight.ReasonForWaiting;
import com.quavavo.asn1RT.IDecoder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.solsavan.generated.ETSI_APIFactory;
import org.solsavan.generated.addgrpc.MovementEvent_addGrpC;
import org.solsavan.generated.dsrc.AdvisorySpeed;
import org.solsavan.generated.dsrc.IntersectionState;
import org.solsavan.generated.dsrc.MovementEvent;
import org.solsavan.generated.dsrc.MovementEventList;
import org.solsavan.generated.dsrc.MovementState;
import org.solsavan.generated.dsrc.SPAT;
import org.solsavan.generated.dsrc.TimeChangeDetails;
import org.solsavan.generated.spatem_pdu_descriptions.SPATEM;

/**
 * Parses messages from SPATEM data
 */
public class SpatParser extends QueuedParser<EntryGroup, SPATEM> {

    /**
     * Scale applied to raw advisory speed values
     */
    private static final float SPEED_STEP = 0.1f;

    /**
     * Percentage by which a time is reduced, indexed by the confidence value
     */
    private static final int[] REDUCTION_PERCENTS = new int[]{21, 36, 47, 56, 62, 68, 73, 77, 81, 85,
            88, 91, 94, 96, 98, 100};

    /**
     * Read once per parse call; the same value serves the acceptance window and the resolution of
     * every timing in the message.
     */
    private final NtpTimeSource timeSource;

    public SpatParser(final AppLogger logger, final CloudErrorHandler errorSink, final NtpTimeSource time) {
        super(logger, errorSink);
        this.timeSource = time;
    }

    /**
     * The maximum end and likely times are -1 when the field is absent. All three are -1 when the
     * raw value is outside resolveTimestamp's range.
     */
    private long maxEndTimeOf(final TimeChangeDetails timing, final long moyTimestamp) {
        if (timing.isMaxEndTimeDefined()) {
            return resolveTimestamp(timing.getMaxEndTimeValue(), moyTimestamp);
        }

        return -1L;
    }

    /**
     * The minimum end time is read without a presence check; it is -1 only when its raw value lies
     * outside resolveTimestamp's range.
     */
    private long minEndTimeOf(final TimeChangeDetails timing, final long moyTimestamp) {
        return resolveTimestamp(timing.getMinEndTimeValue(), moyTimestamp);
    }

    private long likelyTimeOf(final TimeChangeDetails timing, final long moyTimestamp) {
        if (timing.isLikelyTimeDefined()) {
            return resolveTimestamp(timing.getLikelyTimeValue(), moyTimestamp);
        }

        return -1L;
    }

    /**
     * Shrinks a time offset by the percentage at the confidence index. For example, 10000 ms with
     * confidence 2 uses 47% and gives 10000 * 53 / 100 = 5300. Index 15 gives 0, and a missing or
     * out-of-range confidence leaves the value unchanged.
     */
    private static long applyTimeAdjustment(final TimeChangeDetails timing, final long initialDate) {
        long resultingDate = initialDate;
        if (timing.isConfidenceDefined()) {
            final int reductionIndex = (int) timing.getConfidenceValue();
            if (reductionIndex >= 0 && reductionIndex < REDUCTION_PERCENTS.length) {
                resultingDate = initialDate * (100 - REDUCTION_PERCENTS[reductionIndex]) / 100L;
            }
        }

        return resultingDate;
    }

    /**
     * Entries without a speed are skipped, though their type is read first. The raw speed is
     * multiplied by SPEED_STEP, so 125 gives 12.5, and the distance is passed on raw.
     */
    private List<AdvisorySpeed2> advisorySpeedsOf(final MovementEvent movementEvent) {
        final List<AdvisorySpeed2> advisorySpeeds = new ArrayList<>();

        if (movementEvent.hasSpeeds()) {
            final MovementEvent._speeds speeds = movementEvent.getSpeeds();
            for (int i = 0; i < speeds.size(); i++) {
                final AdvisorySpeed advisorySpeed = speeds.getElement(i);
                final SpeedType type = SpeedType.fromValue(advisorySpeed.getTypeValue());

                if (advisorySpeed.isSpeedDefined()) {
                    advisorySpeeds.add(
                            AdvisorySpeed2.create(
                                    type,
                                    advisorySpeed.getSpeed().longValue() * SPEED_STEP,
                                    advisorySpeed.getDistanceValue()));
                }
            }
        }

        return advisorySpeeds;
    }

    /**
     * Builds one GroupEntry per intersection in message order, using the plain id without the
     * region.
     */
    private List<GroupEntry> intersectionsOf(final SPATEM spatem, final long moyTimestamp) {
        final List<GroupEntry> results = new ArrayList<>();
        final SPAT._intersections spatIntersections = spatem.getSpat().getIntersections();
        for (int k = 0; k < spatIntersections.size(); k++) {
            final IntersectionState intersectionState = spatIntersections.getElement(k);
            results.add(
                    GroupEntry.create(
                            intersectionState.getIdComponent().getId(),
                            movementsOf(intersectionState, moyTimestamp)));
        }

        return results;
    }

    private List<MovementStateInfo> movementsOf(
            final IntersectionState intersectionState, final long moyTimestamp) {
        final List<MovementStateInfo> movements = new ArrayList<>();
        final IntersectionState._states intersectionStates = intersectionState.getStatesComponent();
        for (int j = 0; j < intersectionStates.size(); j++) {
            final MovementState movementState = intersectionStates.getElement(j);

            // Each signal group becomes one MovementStateInfo with its events in message order.
            movements.add(
                    MovementStateInfo.create(
                            movementState.getSignalGroupValue(),
                            movementEventsOf(movementState.getStateTimeSpeed(), moyTimestamp)));
        }
        return movements;
    }

    private List<MovementEventInfo> movementEventsOf(
            final MovementEventList movementEventList, final long moyTimestamp) {
        final List<MovementEventInfo> result = new ArrayList<>();
        for (int i = 0; i < movementEventList.size(); i++) {
            final MovementEvent movementEvent = movementEventList.getElement(i);

            // Only the likely time stays absolute; the minimum and maximum end times become
            // offsets from moyTimestamp.
            final long likelyTimestamp = likelyTimeOf(movementEvent.getTiming(), moyTimestamp);
            final long minEndTime = minEndTimeOf(movementEvent.getTiming(), moyTimestamp);
            // A negative result marks a missing or out-of-range time and stays -1 instead of
            // becoming an offset.
            final long minEndTimeOffset = minEndTime < 0 ? -1L : minEndTime - moyTimestamp;
            final long maxEndTime = maxEndTimeOf(movementEvent.getTiming(), moyTimestamp);
            final long maxEndTimeOffset = maxEndTime < 0 ? -1L : maxEndTime - moyTimestamp;

            // The second value is the likely time as an offset from moyTimestamp, reduced by
            // applyTimeAdjustment; a missing likely time passes -1 through unchanged.
            result.add(
                    MovementEventInfo.create(
                            likelyTimestamp,
                            likelyTimestamp < 0
                                    ? likelyTimestamp
                                    : applyTimeAdjustment(movementEvent.getTiming(), likelyTimestamp - moyTimestamp),
                            minEndTimeOffset,
                            maxEndTimeOffset,
                            PhaseStateType.fromValue(movementEvent.getEventStateValue()),
                            advisorySpeedsOf(movementEvent),
                            reasonForWaiting(movementEvent)));
        }

        return result;
    }

    /**
     * Scans the regional extensions for the first with region id 3. Its payload decides the result
     * and the scan stops there, but an empty payload is skipped and the search goes on. UNKNOWN is
     * returned when nothing applies or decoding fails.
     */
    private ReasonForWaiting reasonForWaiting(final MovementEvent movementEvent) {
        ReasonForWaiting result = ReasonForWaiting.UNKNOWN;

        if (movementEvent.hasRegional()) {
            for (int j = 0; j < movementEvent.getRegional().size(); j++) {
                final MovementEvent._regional._element_ regionalData =
                        movementEvent.getRegional().getElementAt(j);
                if (regionalData.getRegionIdValue() == 3) {
                    final byte[] rawData = regionalData.getRegExtValue().byteArrayValue();
                    if (rawData.length == 0) {
                        continue;
                    }

                    final MovementEvent_addGrpC addGrpcEvent = decodeAddGrpc(rawData);
                    if (addGrpcEvent != null && addGrpcEvent.hasStateChangeReason()) {
                        result = WaitingReason.fromValue(addGrpcEvent.getStateChangeReason().intValue());
                    }
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Places a time mark, in 100 ms steps, within the hour of baseOffset while keeping
     * baseOffset's last two millisecond digits; a result before the base moves to the next hour.
     * For example, with base 7,250,050, mark 600 gives 7,200,000 + 60,000 + 50 = 7,260,050. Mark
     * 400 gives 7,240,050, which is earlier, so 10,840,050 is returned.
     */
    private long resolveTimestamp(final long moyOffset, final long baseOffset) {
        if (moyOffset >= 0 && moyOffset <= 36000L) {
            long timeOffset =
                    (baseOffset / 3600000L) * 3600000L + moyOffset * 100L + baseOffset % 100;
            if (timeOffset < baseOffset) {
                timeOffset += 3600000L;
            }
            return timeOffset;
        }

        return -1L;
    }

    /**
     * A new decoder is made for each payload. Only DecodeException is caught, logged and turned
     * into null; other exceptions reach the catch in parse.
     */
    private MovementEvent_addGrpC decodeAddGrpc(final byte[] raw) {
        MovementEvent_addGrpC result;

        final IDecoder decoder = ETSI_APIFactory.getPostDecoder();
        final AddGrpcDecoder addGpcDecoder = new AddGrpcDecoder(decoder);

        try {
            result = addGpcDecoder.decode(raw);
        } catch (final DecodeException e) {
            this.context.error("Unable to decode reason for waiting", e);
            result = null;
        }

        return result;
    }

    @Override
    public void parse(final SPATEM spatemEtsi, final String metaInfo) {
        if (spatemEtsi == null) {
            throw new NullPointerException("SPAT message must not be null");
        }

        try {
            // Only the first intersection supplies the id, the debug line and the revision,
            // although all intersections are converted below.
            final IntersectionState spatIntersection =
                    spatemEtsi.getSpat().getIntersections().getElement(0);
            final long intersectionId1 = spatIntersection.getIdComponent().getIdComponent().longValue();
            // Same combination as for MAP intersections: the region is shifted 16 bits and added
            // to the id.
            final long intersectionId =
                    (spatIntersection.getIdComponent().hasRegion()
                            ? intersectionId1 + (spatIntersection.getIdComponent().getRegionComponent().longValue() << 16)
                            : intersectionId1);

            this.context.debug("Parsing SPAT message with id: %1$d", intersectionId);

            final long currentTimestamp = this.timeSource.currentTime().getTime();

            long moyTimestamp;
            // Both the minute of year and the millisecond timestamp are needed; with either one
            // missing, the clock time is used without a window check.
            if (spatIntersection.hasMoy() && spatIntersection.hasTimeStamp()) {
                // Moves the current UTC time back to 1 January 00:00:00 of the same year. Setting
                // HOUR with AM_PM at AM gives hour 0, and the milliseconds, which are not reset,
                // are dropped by the division below.
                final Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                c.setTimeInMillis(currentTimestamp);
                c.set(Calendar.MONTH, Calendar.JANUARY);
                c.set(Calendar.DATE, 1);
                c.set(Calendar.HOUR, 0);
                c.set(Calendar.MINUTE, 0);
                c.set(Calendar.SECOND, 0);
                c.set(Calendar.AM_PM, Calendar.AM);

                final long startOfYearInSeconds = c.getTime().getTime() / 1000;
                final long base = spatIntersection.getMoy();
                // Minutes of the year times 60 give seconds, then the timestamp adds milliseconds.
                // For example, minute 1441 with timestamp 30500 lands at 00:01:30.5 on 2 January.
                final long timeInSeconds = startOfYearInSeconds + (base * 60);
                final long timeInMillis = (timeInSeconds * 1000) + spatIntersection.getTimeStamp();

                this.context.verbose("SPAT timestamp: %1$d", timeInMillis);

                // Accepts times from 5000 ms behind to 2000 ms ahead of the clock. Outside that
                // window the exception reaches the catch below, so nothing is enqueued for the
                // message.
                if (timeInMillis > currentTimestamp + 2000) {
                    throw new IllegalArgumentException(
                            "SPAT timestamp "
                                    + timeInMillis
                                    + " lies in the future ("
                                    + (timeInMillis - currentTimestamp)
                                    + " ms)");
                } else if (timeInMillis < (currentTimestamp - 5000)) {
                    throw new IllegalArgumentException(
                            "SPAT timestamp "
                                    + timeInMillis
                                    + " too far in the past ("
                                    + (currentTimestamp - timeInMillis)
                                    + " ms)");
                }

                moyTimestamp = timeInMillis;
            } else {
                moyTimestamp = currentTimestamp;
                this.context.verbose("SPAT timestamp: %1$d", moyTimestamp);
            }
            // The timings are resolved against currentTimestamp, while moyTimestamp is stored as
            // the group's time.
            final List<GroupEntry> intersections = intersectionsOf(spatemEtsi, currentTimestamp);

            final EntryGroup entryGroup = EntryGroup.create(
                    intersectionId,
                    spatemEtsi.getSpat().getIntersections().getElement(0).getRevision(),
                    moyTimestamp,
                    intersections);

            enqueue(entryGroup);

        } catch (final Exception e) {
            // The log entry and the wrapped error both carry the exception's own message, such as
            // the timestamp window text.
            this.context.error(e, e.getMessage());
            this.errorSink.handleError(new MessageParsingException(e.getMessage(), e));
        }
    }
}
