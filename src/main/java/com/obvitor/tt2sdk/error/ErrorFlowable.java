package com.obvitor.tt2sdk.error;

import com.obvitor.tt2sdk.TT2Engine;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

/**
 * The engine's errors as a Flowable. Each subscription registers its own listener with the engine
 * and unregisters it when cancelled. Errors are buffered for a slow subscriber, none is dropped.
 */
public final class ErrorFlowable {

    private ErrorFlowable() {
    }

    public static Flowable<TT2Exception> errors(final TT2Engine engine) {
        return Flowable.create(emitter -> {
            final ErrorListener listener = emitter::onNext;
            engine.registerErrorListener(listener);
            emitter.setCancellable(() -> engine.unregisterErrorListener(listener));
        }, BackpressureStrategy.BUFFER);
    }
}
