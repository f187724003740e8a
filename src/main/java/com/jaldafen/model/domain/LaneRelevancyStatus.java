package com.jaldafen.model.domain;

/**
 * Pairs a lane number with whether the sign applies to that lane. Both fields are boxed and may be
 * null.
 */
public class LaneRelevancyStatus {

	// The lane number
	private Integer laneNumber;
	
	// TRUE if the lane is one of the relevant lanes of the sign
	private Boolean isRelevant;
	
	public LaneRelevancyStatus(Integer laneNumber, Boolean isRelevant) {
		this.laneNumber = laneNumber;
		this.isRelevant = isRelevant;
	}

	public Integer getLaneNumber() {
		return laneNumber;
	}

	public void setLaneNumber(Integer laneNumber) {
		this.laneNumber = laneNumber;
	}
	
	/**
	 * Returns the boxed flag, so a caller that unboxes it must handle null.
	 */
	public Boolean getRelevant() {
		return isRelevant;
	}

	public void setRelevant(Boolean isRelevant) {
		this.isRelevant = isRelevant;
	}	

	@Override
	public String toString() {
		return "LaneRelevancyStatus{" +
				", laneNumber: " + laneNumber +
				", isRelevant: " + isRelevant +
				'}';
	}
}
