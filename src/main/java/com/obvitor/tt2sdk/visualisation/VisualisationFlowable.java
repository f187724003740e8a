package com.obvitor.tt2sdk.visualisation;

import com.obvitor.tt2sdk.TT2Engine;

import java.util.List;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

/**
 * The engine's world view polylines as a Flowable. Each subscription registers its own listener
 * with the engine and unregisters it when cancelled. Only the latest list is kept for a slow
 * subscriber.
 */
public final class VisualisationFlowable {

    private VisualisationFlowable() {
    }

    public static Flowable<List<WorldviewPolyline>> visualisation(final TT2Engine engine) {
        return Flowable.create(emitter -> {
            final VisualisationListener listener = emitter::onNext;
            engine.registerVisualisationListener(listener);
            emitter.setCancellable(() -> engine.unregisterVisualisationListener(listener));
        }, BackpressureStrategy.LATEST);
    }
}
