/*
 * State entered on onRequested; every event uses the inherited RequestState handlers.
 */
package com.obvitor.tt2sdk.priority.request;

public class RequestedState extends RequestState {

    public RequestedState(RequestContext context) {
        super(context);
        state = State.REQUESTED;
    }
}
