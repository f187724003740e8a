/*
 * Turns the engine's listener callbacks for sign, warning, parking and traffic-light lists into
 * RxJava Flowables. Each method uses the same pattern. Flowable.create runs its lambda once per
 * subscriber. The listener passes each list to that subscriber's emitter, and setCancellable ties
 * unregistering to disposal. The Flowables are cold, so nothing is registered with the engine
 * until something subscribes. The engine must stay usable until every subscription is cancelled,
 * because cancelling calls back into it.
 */
package com.obvitor.tt2sdk.service;

import com.obvitor.tt2sdk.TT2Engine;
import com.obvitor.tt2sdk.service.parking.ParkingInfoListener;
import com.obvitor.tt2sdk.service.parking.ParkingInfoMessage;
import com.obvitor.tt2sdk.service.sign.SignInfoListener;
import com.obvitor.tt2sdk.service.sign.SignInfoMessage;
import com.obvitor.tt2sdk.service.trafficlight.TrafficLightInfoListener;
import com.obvitor.tt2sdk.service.trafficlight.TrafficLightInfoMessage;
import com.obvitor.tt2sdk.service.warning.WarningInfoListener;
import com.obvitor.tt2sdk.service.warning.WarningInfoMessage;

import java.util.List;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

/**
 * The engine's message lists as Flowables. Each subscription registers its own listener with the
 * engine and unregisters it when cancelled. Only the latest list is kept for a slow subscriber,
 * since each list replaces the one before.
 */
public final class InfoMessageFlowables {

    /**
     * The private constructor keeps this a holder of static methods only.
     */
    private InfoMessageFlowables() {
    }

    public static Flowable<List<SignInfoMessage>> signInfoMessages(final TT2Engine engine) {
        return Flowable.create(emitter -> {
            // emitter::onNext matches the listener's single method, so each list the engine
            // reports goes straight downstream, on whichever thread the engine calls back on.
            final SignInfoListener listener = emitter::onNext;
            engine.registerSignInfoListener(listener);
            // The cancellable is set just after registering; without it the listener would stay
            // registered with the engine after the subscriber has gone.
            emitter.setCancellable(() -> engine.unregisterSignInfoListener(listener));
        }, BackpressureStrategy.LATEST);
    }

    public static Flowable<List<WarningInfoMessage>> warningInfoMessages(final TT2Engine engine) {
        return Flowable.create(emitter -> {
            final WarningInfoListener listener = emitter::onNext;
            engine.registerWarningInfoListener(listener);
            emitter.setCancellable(() -> engine.unregisterWarningInfoListener(listener));
        }, BackpressureStrategy.LATEST);
    }

    public static Flowable<List<ParkingInfoMessage>> parkingInfoMessages(final TT2Engine engine) {
        return Flowable.create(emitter -> {
            final ParkingInfoListener listener = emitter::onNext;
            engine.registerParkingInfoListener(listener);
            emitter.setCancellable(() -> engine.unregisterParkingInfoListener(listener));
        }, BackpressureStrategy.LATEST);
    }

    public static Flowable<List<TrafficLightInfoMessage>> trafficLightInfoMessages(final TT2Engine engine) {
        return Flowable.create(emitter -> {
            final TrafficLightInfoListener listener = emitter::onNext;
            engine.registerTrafficLightInfoListener(listener);
            emitter.setCancellable(() -> engine.unregisterTrafficLightInfoListener(listener));
        }, BackpressureStrategy.LATEST);
    }
}
