package com.jaldafen.logic;

import com.obvitor.tt2sdk.error.TT2Exception;

import java.util.List;
import java.util.Observable;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps every error the engine reported, oldest first, and tells the observers about each new
 * one. The engine reports from its own threads while the UI reads, so the list is thread safe.
 */
public class ErrorUiObservable extends Observable {

    private final List<TT2Exception> caughtErrors = new CopyOnWriteArrayList<>();

    /**
     * Appends the error, then notifies the observers with it as the argument.
     */
    public void addError(TT2Exception error) {
        caughtErrors.add(error);
        setChanged();
        notifyObservers(error);
    }

    public List<TT2Exception> getCaughtErrors() {
        return caughtErrors;
    }
}
