package com.obvitor.tt2sdk.priority.request;

/**
 * Entered after the request was already cancelled. Events here only stop timers or mark the
 * request finished.
 */
public class RejectedState extends RequestState {

    public RejectedState(RequestContext context) {
        super(context);
        state = State.REJECTED;
    }

    @Override
    public synchronized void onRejected() {
        // Request is already rejected, we can get a rejected twice from different ingress cons
        // no need to cancel it again.
    }

    @Override
    public synchronized void onRefresh() {
        // in the rejected state, when we are refreshed, there should be no update
        stopUpdates();
    }

    @Override
    public synchronized void onNotApproachingTimeout() {

        if (this.context.isFinished()) {
            return;
        }

        // Only the flag is set. The cancellation was sent on the transition into this state.
        this.context.setFinished(true);
        context.getLogger().debug("prio: request is finished " + context.toString());
    }
}
