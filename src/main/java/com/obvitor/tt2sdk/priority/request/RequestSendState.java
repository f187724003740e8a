/*
 * State after InitState sends a request; every event uses the inherited RequestState handlers.
 */
package com.obvitor.tt2sdk.priority.request;

public class RequestSendState extends RequestState {

    public RequestSendState(RequestContext context) {
        super(context);
        this.state = State.REQUEST_SEND;
    }
}
