/*
 * Keeps three typed message lists, any of which may be null, and builds one shared list from them
 * in the order sign, warning, traffic light. Every call to getMessages rebuilds that same list
 * object, so a reference kept by a caller changes on the next call or on clearMessages. size
 * counts the source lists directly instead of building the merged list.
 */
package com.jaldafen.model.domain;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds the sign, warning and traffic light messages and
 * merges them into a single list of SdkMessage via getMessages().
 */
public class MergedSdkMessageList {

	private List<SignMessage> signMessages;
	private List<WarningMessage> warningMessages;
	private List<TrafficLightMessage> trafficLightMessages;
	
	private List<SdkMessage> mergedMessages = new ArrayList<>(10);
	
	public List<SdkMessage> getMessages(){
		
		mergedMessages.clear();  // the list is reused, so clear it before filling

        if (signMessages != null){

		    mergedMessages.addAll( signMessages );
        }

        if (warningMessages != null) {

            mergedMessages.addAll( warningMessages );
        }

        if (trafficLightMessages != null) {

            mergedMessages.addAll( trafficLightMessages );
        }
		
		return mergedMessages;
	}
	
	public List<SignMessage> getSignMessages() {
		return signMessages;
	}

	public void setSignMessages(List<SignMessage> signMessages) {
		this.signMessages = signMessages;
	}

	public List<WarningMessage> getWarningMessages() {
		return warningMessages;
	}

	public void setWarningMessages(List<WarningMessage> warningMessages) {
		this.warningMessages = warningMessages;
	}

	public List<TrafficLightMessage> getTrafficLightMessages() {
		return trafficLightMessages;
	}

	public void setTrafficLightMessages(List<TrafficLightMessage> trafficLightMessages) {
		this.trafficLightMessages = trafficLightMessages;
	}

	public void clearMessages() {
		// Sets the lists to immutable empty lists rather than null, so later reads return empty
		// results; lists that were set before are dropped but not emptied.
		signMessages = Collections.emptyList();
		warningMessages = Collections.emptyList();
		trafficLightMessages = Collections.emptyList();
		
		mergedMessages.clear();
	}

	public Integer size() {
		Integer size = 0;
		// A null list counts as zero, as in getMessages; for example 2 signs, null warnings and 1
		// traffic light give 3.
		size += (signMessages != null) ? signMessages.size() : 0;
		size += (warningMessages != null) ? warningMessages.size() : 0;
		size += (trafficLightMessages != null) ? trafficLightMessages.size() : 0;
		return size;
	}
}
