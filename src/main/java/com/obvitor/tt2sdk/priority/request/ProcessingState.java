/*
 * State entered through onRequested's sibling onProcessing; every event uses the inherited
 * RequestState handlers.
 */
package com.obvitor.tt2sdk.priority.request;

public class ProcessingState extends RequestState {

    public ProcessingState(RequestContext context) {
        super(context);
        state = State.PROCESSING;
    }
}
