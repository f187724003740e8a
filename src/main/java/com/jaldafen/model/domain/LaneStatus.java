package com.jaldafen.model.domain;

/**
 * Pairs a lane number with a closed flag. Both fields are boxed, so either may be null.
 */
public class LaneStatus {

	// The lane number
	private Integer laneNumber;
	
	// TRUE if the sign indicates that the lane is closed
	private Boolean isClosed;
	
	public LaneStatus(Integer laneNumber, Boolean isClosed) {
		this.laneNumber = laneNumber;
		this.isClosed = isClosed;
	}

	public Integer getLaneNumber() {
		return laneNumber;
	}

	public void setLaneNumber(Integer laneNumber) {
		this.laneNumber = laneNumber;
	}
	
	public Boolean getClosed() {
		return isClosed;
	}

	public void setClosed(Boolean isClosed) {
		this.isClosed = isClosed;
	}	

}
