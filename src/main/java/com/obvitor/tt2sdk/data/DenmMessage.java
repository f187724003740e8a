package com.obvitor.tt2sdk.data;

import com.obvitor.tt2sdk.action.ActionIdentity;
import com.obvitor.tt2sdk.action.AffectedArea;
import com.obvitor.tt2sdk.action.AffectedPath;
import com.obvitor.tt2sdk.geometry.AbstractGeoPoint;
import com.obvitor.tt2sdk.internal.message.model.action.StationType;
import com.obvitor.tt2sdk.matching.DetectionZone;
import com.obvitor.tt2sdk.service.warning.LaneStatus;

import java.util.Collections;
import java.util.List;

/**
 * A decoded DENM (road hazard warning).
 *
 * <p>The builder keeps the names DenmReader uses. What it puts into them is: {@code stationType}
 * the cause code of the event, {@code causeCode} its sub cause code, {@code heading} the relevance
 * radius in metres, {@code relevanceDistance} the event speed (0.01 m/s, -1 when absent) and
 * {@code relevanceTraffic} the event heading (0.1 degree, -1 when absent). The getters below
 * return those values under their meaning.
 */
public final class DenmMessage implements EntrySource {

	/**
	 * ETSI default validity of a DENM, in seconds.
	 */
	private static final long DEFAULT_VALIDITY_SECONDS = 600L;

	private final ActionIdentity identity;
	private final StationType stationType;
	private final int causeCode;
	private final boolean cancellation;
	private final List<AffectedArea> affectedAreas;
	private final AffectedPath affectedPath;
	private final double pathLength;
	private final int heading;
	private final AbstractGeoPoint referencePosition;
	private final List<LaneStatus> laneStatuses;
	private final long laneCode;
	private final long relevanceDistance;
	private final long relevanceTraffic;
	private final String messageId;

	private DenmMessage(Builder builder) {
		if (builder.identity == null) {
			throw new NullPointerException("Null identity");
		}
		if (builder.referencePosition == null) {
			throw new NullPointerException("Null referencePosition");
		}
		this.identity = builder.identity;
		this.stationType = builder.stationType;
		this.causeCode = builder.causeCode;
		this.cancellation = builder.cancellation;
		this.affectedAreas = builder.affectedAreas == null
				? Collections.<AffectedArea>emptyList() : builder.affectedAreas;
		this.affectedPath = builder.affectedPath;
		this.pathLength = builder.pathLength;
		this.heading = builder.heading;
		this.referencePosition = builder.referencePosition;
		this.laneStatuses = builder.laneStatuses == null
				? Collections.<LaneStatus>emptyList() : builder.laneStatuses;
		this.laneCode = builder.laneCode;
		this.relevanceDistance = builder.relevanceDistance;
		this.relevanceTraffic = builder.relevanceTraffic;
		this.messageId = builder.messageId;
	}

	public static Builder builder() {
		return new Builder();
	}

	public ActionIdentity getActionId() {
		return identity;
	}

	/**
	 * The cause of the event, read from the DENM cause code.
	 */
	public StationType getStationType() {
		return stationType;
	}

	/**
	 * The sub cause code of the event.
	 */
	public int getCauseCode() {
		return causeCode;
	}

	public boolean isCancelled() {
		return cancellation;
	}

	/**
	 * Never null; empty when the message has no traces.
	 */
	public List<AffectedArea> getAffectedAreas() {
		return affectedAreas;
	}

	/**
	 * Null when the message has no event history of two points or more.
	 */
	public AffectedPath getAffectedPath() {
		return affectedPath;
	}

	/**
	 * Length of the affected path in metres, 0 without a path.
	 */
	public double getLength() {
		return pathLength;
	}

	/**
	 * Heading of the event in 0.1 degree; -1 when absent and 3601 when unavailable.
	 */
	public int getHeading() {
		return (int) relevanceTraffic;
	}

	/**
	 * Speed of the event in 0.01 m/s; -1 when absent and 16383 when unavailable.
	 */
	public long getSpeed() {
		return relevanceDistance;
	}

	public AbstractGeoPoint getEventPosition() {
		return referencePosition;
	}

	public AbstractGeoPoint getPosition() {
		return referencePosition;
	}

	/**
	 * Radius around the event position within which the warning is relevant, in metres. 0 when the
	 * message gives none.
	 */
	public double getRelevanceRadius() {
		return heading;
	}

	public double getRadius() {
		return getRelevanceRadius();
	}

	/**
	 * Detection time in Unix milliseconds, the revision of the action id.
	 */
	public long getDetectionTime() {
		return identity.getRevision();
	}

	/**
	 * DenmReader reads no separate reference time, so this is the detection time.
	 */
	public long getReferenceTime() {
		return getDetectionTime();
	}

	/**
	 * Validity in seconds. DenmReader does not read the field, so this is the ETSI default.
	 */
	public long getValidityDuration() {
		return DEFAULT_VALIDITY_SECONDS;
	}

	/**
	 * The zone whose passage makes the warning relevant: the affected path, or null without one.
	 */
	public DetectionZone getDetectionZone() {
		return affectedPath;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (o instanceof DenmMessage) {
			DenmMessage that = (DenmMessage) o;
			return identity.equals(that.identity)
					&& (stationType == that.stationType)
					&& (causeCode == that.causeCode)
					&& (cancellation == that.cancellation)
					&& affectedAreas.equals(that.affectedAreas)
					&& (affectedPath == null ? that.affectedPath == null : affectedPath.equals(that.affectedPath))
					&& (Double.doubleToLongBits(pathLength) == Double.doubleToLongBits(that.pathLength))
					&& (heading == that.heading)
					&& referencePosition.equals(that.referencePosition)
					&& laneStatuses.equals(that.laneStatuses)
					&& (laneCode == that.laneCode)
					&& (relevanceDistance == that.relevanceDistance)
					&& (relevanceTraffic == that.relevanceTraffic)
					&& (messageId == null ? that.messageId == null : messageId.equals(that.messageId));
		}
		return false;
	}

	@Override
	public int hashCode() {
		int h = 1;
		h *= 1000003;
		h ^= identity.hashCode();
		h *= 1000003;
		h ^= (stationType == null) ? 0 : stationType.hashCode();
		h *= 1000003;
		h ^= causeCode;
		h *= 1000003;
		h ^= cancellation ? 1231 : 1237;
		h *= 1000003;
		h ^= affectedAreas.hashCode();
		h *= 1000003;
		h ^= (affectedPath == null) ? 0 : affectedPath.hashCode();
		h *= 1000003;
		h ^= (int) ((Double.doubleToLongBits(pathLength) >>> 32) ^ Double.doubleToLongBits(pathLength));
		h *= 1000003;
		h ^= heading;
		h *= 1000003;
		h ^= referencePosition.hashCode();
		h *= 1000003;
		h ^= laneStatuses.hashCode();
		h *= 1000003;
		h ^= (int) ((laneCode >>> 32) ^ laneCode);
		h *= 1000003;
		h ^= (int) ((relevanceDistance >>> 32) ^ relevanceDistance);
		h *= 1000003;
		h ^= (int) ((relevanceTraffic >>> 32) ^ relevanceTraffic);
		h *= 1000003;
		h ^= (messageId == null) ? 0 : messageId.hashCode();
		return h;
	}

	@Override
	public String toString() {
		return "DenmMessage{identity=" + identity + ", cause=" + stationType + ", subCause=" + causeCode
				+ ", cancellation=" + cancellation + ", affectedAreas=" + affectedAreas
				+ ", affectedPath=" + affectedPath + ", pathLength=" + pathLength
				+ ", relevanceRadius=" + heading + ", position=" + referencePosition
				+ ", laneStatuses=" + laneStatuses + ", laneCode=" + laneCode
				+ ", speed=" + relevanceDistance + ", heading=" + relevanceTraffic
				+ ", messageId=" + messageId + "}";
	}

	/**
	 * Collects the fields of a DenmMessage. identity and referencePosition are required.
	 */
	public static final class Builder {
		private ActionIdentity identity;
		private StationType stationType;
		private int causeCode;
		private boolean cancellation;
		private List<AffectedArea> affectedAreas;
		private AffectedPath affectedPath;
		private double pathLength;
		private int heading;
		private AbstractGeoPoint referencePosition;
		private List<LaneStatus> laneStatuses;
		private long laneCode;
		private long relevanceDistance = -1L;
		private long relevanceTraffic = -1L;
		private String messageId;

		private Builder() {
		}

		public Builder identity(ActionIdentity identity) {
			this.identity = identity;
			return this;
		}

		public Builder stationType(StationType stationType) {
			this.stationType = stationType;
			return this;
		}

		public Builder causeCode(int causeCode) {
			this.causeCode = causeCode;
			return this;
		}

		public Builder cancellation(boolean cancellation) {
			this.cancellation = cancellation;
			return this;
		}

		public Builder affectedAreas(List<AffectedArea> affectedAreas) {
			this.affectedAreas = affectedAreas;
			return this;
		}

		public Builder affectedPath(AffectedPath affectedPath) {
			this.affectedPath = affectedPath;
			return this;
		}

		public Builder pathLength(double pathLength) {
			this.pathLength = pathLength;
			return this;
		}

		public Builder heading(int heading) {
			this.heading = heading;
			return this;
		}

		public Builder referencePosition(AbstractGeoPoint referencePosition) {
			this.referencePosition = referencePosition;
			return this;
		}

		public Builder laneStatuses(List<LaneStatus> laneStatuses) {
			this.laneStatuses = laneStatuses;
			return this;
		}

		public Builder laneCode(long laneCode) {
			this.laneCode = laneCode;
			return this;
		}

		public Builder relevanceDistance(long relevanceDistance) {
			this.relevanceDistance = relevanceDistance;
			return this;
		}

		public Builder relevanceTraffic(long relevanceTraffic) {
			this.relevanceTraffic = relevanceTraffic;
			return this;
		}

		public Builder messageId(String messageId) {
			this.messageId = messageId;
			return this;
		}

		public DenmMessage build() {
			return new DenmMessage(this);
		}
	}
}
