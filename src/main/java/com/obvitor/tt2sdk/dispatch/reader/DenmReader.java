/*
 * Converts a decoded DENM into a DenmMessage and queues it for polling. The read method uses road
 * type and traffic direction to size and orient the affected geometry. It rebuilds trace and
 * event-history paths by summing position deltas from the event position, then collects cause,
 * lane and relevance values. Every step after the null check runs in one try block, so a failure
 * anywhere logs and reports the error and queues nothing.
 */
package com.obvitor.tt2sdk.dispatch.reader;

import com.obvitor.tt2sdk.action.ActionIdentity;
import com.obvitor.tt2sdk.action.ActionType;
import com.obvitor.tt2sdk.action.AffectedArea;
import com.obvitor.tt2sdk.action.AffectedPath;
import com.obvitor.tt2sdk.internal.message.model.action.Heading;
import com.obvitor.tt2sdk.internal.message.model.action.StationType;
import com.obvitor.tt2sdk.data.DenmMessage;
import com.obvitor.tt2sdk.internal.engine.SuppressionChecker;
import com.obvitor.tt2sdk.error.MessageParsingException;
import com.obvitor.tt2sdk.geometry.AbstractGeoPoint;
import com.obvitor.tt2sdk.geometry.GeoPath;
import com.obvitor.tt2sdk.geometry.GeoPath.PathDirection;
import com.obvitor.tt2sdk.logging.AppLogger;
import com.obvitor.tt2sdk.service.warning.LaneStatus;
import com.obvitor.tt2sdk.internal.util.Bits;

import java.util.ArrayList;
import java.util.List;

import org.solsavan.generated.denm_pdu_descriptions.DENM;
import org.solsavan.generated.its_container.ClosedLanes;
import org.solsavan.generated.its_container.DeltaReferencePosition;

public class DenmReader extends QueuedParser<DenmMessage, DENM> {

	/**
	 * Subtracted from the converted detection time, which moves it 5000 ms earlier.
	 */
	private static final int timeToleranceMillis = 5000;
	/**
	 * Added to detectionTimeValue, so a detection time of 1000 becomes 1000 + 1072915200000 - 5000
	 * = 1072915196000.
	 */
	private static final long itsEpochMillis = 1072915200000L;

	public DenmReader(final AppLogger logger, final SuppressionChecker errorSink) {
		super(logger, errorSink);
	}

	@Override
	public void read(final DENM message, final String messageId) {
		if (message == null) {
			throw new NullPointerException("message must not be null");
		}

		try {
			// The station type is looked up from the event's cause code, while the subcause code
			// is kept as the causeCode value.
			final StationType stationType = StationType.fromCode(
					message.getDenm().getSituation().getEventType().getCauseCode().intValue()
			);
			final int causeCode = message.getDenm().getSituation().getEventType().getSubCauseCode().intValue();

			// Cancellation needs both a termination field and a termination code that maps to
			// IS_CANCELLATION; with no termination it is false.
			final boolean cancellation = message.getDenm().getManagement().hasTermination()
					&& ActionType.fromCode(message.getDenm().getManagement().terminationValue()) == ActionType.IS_CANCELLATION;

			// Width of the affected geometry, doubled below when the event applies both ways
			double laneWidth = 5.0;
			// Road types 0 and 2 give 6, type 1 gives 9 and type 3 gives 18; a missing location, a
			// missing road type or any other code keeps 5.
			if (message.getDenm().hasLocation() && message.getDenm().getLocation().hasRoadType()) {
				switch (message.getDenm().getLocation().roadType().intValue()) {
					case 0:
						laneWidth = 6.0;
						break;
					case 1:
						laneWidth = 9.0;
						break;
					case 2:
						laneWidth = 6.0;
						break;
					case 3:
						laneWidth = 18.0;
						break;
					default:
						break;
				}
			}

			// DESCENDING is the default when no traffic direction is given or its code is outside
			// 0 to 3. Code 0 means both ways and doubles the width, so road type 3 becomes 36.
			PathDirection pathDirection = PathDirection.DESCENDING;
			if (message.getDenm().getManagement().hasRelevanceTrafficDirection()) {
				switch (message.getDenm().getManagement().relevanceTrafficDirection().intValue()) {
					case 0:
						pathDirection = PathDirection.BOTH_WAYS;
						laneWidth *= 2;
						break;
					case 1:
						pathDirection = PathDirection.DESCENDING;
						break;
					case 2:
					case 3:
						pathDirection = PathDirection.ASCENDING;
						break;
					default:
						break;
				}
			}

			final List<AffectedArea> affectedAreas = new ArrayList<>();
			if (message.getDenm().hasLocation()) {
				for (int p = 0; p < message.getDenm().getLocation().traces().size(); ++p) {
					// Each trace restarts from the event position, and each point is the previous
					// point shifted by its delta, so the deltas accumulate along the trace.
					AbstractGeoPoint last = AbstractGeoPoint.fromE7(
							message.getDenm().getManagement().eventPosition().getLatitude(),
							message.getDenm().getManagement().eventPosition().getLongitude()
					);
					final List<AbstractGeoPoint> pathPoints = new ArrayList<>();
					for (int i = 0; i < message.getDenm().getLocation().traces().getElement(p).size(); ++i) {
						final DeltaReferencePosition reference = message.getDenm().getLocation().traces().getElement(p).getElement(i).getPathPosition();
						last = AbstractGeoPoint.offsetE7(
								last,
								reference.getDeltaLatitudeValue(),
								reference.getDeltaLongitudeValue()
						);
						pathPoints.add(last);
					}

					// Traces with fewer than two points form no path and are dropped.
					if (pathPoints.size() >= 2) {
						affectedAreas.add(AffectedArea.of(GeoPath.create(
								pathPoints,
								pathDirection,
								laneWidth
						)));
					}
				}
			}

			// The event history starts again from the event position, whatever point the last
			// trace ended on.
			AbstractGeoPoint last = AbstractGeoPoint.fromE7(
					message.getDenm().getManagement().eventPosition().getLatitude(),
					message.getDenm().getManagement().eventPosition().getLongitude()
			);
			int heading = 0;
			//Heading is optional
			if (message.getDenm().getManagement().hasRelevanceDistance()) {
				// heading stays 0 unless the relevance distance field is present; that field's
				// code is mapped through Heading.fromCode and then Bits.of.
				heading = Bits.of(Heading.fromCode(
						message.getDenm().getManagement().relevanceDistanceValue()
				));
			}
			// Affected path is optional
			AffectedPath affectedPath = null;
			double pathLength = 0;
			if (message.getDenm().getSituation().isEventHistoryDefined()) {
				final List<AbstractGeoPoint> pathPoints = new ArrayList<>();
				for (int j = 0; j < message.getDenm().getSituation().getEventHistory().size(); ++j) {
					final DeltaReferencePosition reference = message.getDenm().getSituation().getEventHistory().getElement(j).getEventPosition();
					last = AbstractGeoPoint.offsetE7(
							last,
							reference.getDeltaLatitudeValue(),
							reference.getDeltaLongitudeValue()
					);
					pathPoints.add(last);
				}
				// The history path is always ASCENDING and uses the width chosen above; with fewer
				// than two points, affectedPath stays null and pathLength stays 0.
				if (pathPoints.size() >= 2) {
					final GeoPath tempGeoPath = GeoPath.create(
							pathPoints, PathDirection.ASCENDING, laneWidth
					);
					affectedPath = AffectedPath.of(tempGeoPath);
					pathLength = tempGeoPath.getLength();
				}
			}

			// Reference Position
			final AbstractGeoPoint referencePosition = AbstractGeoPoint.fromE7(
					message.getDenm().getManagement().eventPosition().getLatitude(),
					message.getDenm().getManagement().eventPosition().getLongitude()
			);
			// getSequenceNumber() plus getOriginatingStationID() shifted left by 16, e.g. station 3 and
			// sequence number 7 give 196608 + 7 = 196615.
			final long actionIdSequence = message.getDenm().getManagement().actionID().getSequenceNumber().longValue()
					+ (message.getDenm().getManagement().actionID().getOriginatingStationID().longValue() << 16);
			final long detectionTime = message.getDenm().getManagement().detectionTimeValue() + itsEpochMillis - timeToleranceMillis;

			final List<LaneStatus> laneStatusList = new ArrayList<>();
			// laneCode takes the road works speed limit value, or stays 0 when there are no road
			// works.
			long laneCode = 0;
			if ((message.getDenm().hasAlacarte()) && (message.getDenm().getAlacarte().hasRoadWorks())) {
				laneCode = message.getDenm().getAlacarte().getRoadWorks().speedLimitValue();

				final ClosedLanes drivingLanes = message.getDenm().getAlacarte().getRoadWorks().closedLanes();
				for (int i = 0; i < drivingLanes.getDrivingLaneStatus().size(); ++i) {
					// Lane numbers start at 1, and the status is the inverse of the closed-lane
					// bit, so a closed lane gives false.
					final boolean status = !drivingLanes.getDrivingLaneStatus().get(i);
					laneStatusList.add(LaneStatus.create(i + 1, status));
				}
			}

			// A value of -1 marks an absent field: relevanceDistance comes from the event speed
			// and relevanceTraffic from the event position heading.
			long relevanceDistance = -1L;
			long relevanceTraffic = -1L;
			if (message.getDenm().hasLocation()) {
				if (message.getDenm().getLocation().hasEventSpeed()) {
					relevanceDistance = message.getDenm().getLocation().eventSpeed().getSpeedValue();
				}
				if (message.getDenm().getLocation().hasEventPositionHeading()) {
					relevanceTraffic = message.getDenm().getLocation().eventPositionHeading().getHeadingValue();
				}
			}

			final DenmMessage denmMessage = DenmMessage.builder()
					.identity(ActionIdentity.create(actionIdSequence, detectionTime))
					.stationType(stationType)
					.causeCode(causeCode)
					.cancellation(cancellation)
					.affectedAreas(affectedAreas)
					.affectedPath(affectedPath)
					.pathLength(pathLength)
					.heading(heading)
					.referencePosition(referencePosition)
					.laneStatuses(laneStatusList)
					.laneCode(laneCode)
					.relevanceDistance(relevanceDistance)
					.relevanceTraffic(relevanceTraffic)
					.messageId(messageId)
					.build();

			enqueue(denmMessage);
		} catch (final Exception e) {
			context.error(e, "Unable to parse DENM message");
			errorSink.report(new MessageParsingException("Unable to parse DENM message", e));
		}
	}
}
