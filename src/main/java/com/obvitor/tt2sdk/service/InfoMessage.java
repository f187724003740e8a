package com.obvitor.tt2sdk.service;

import android.os.Parcelable;

/**
 * Base of every message the engine hands to the app: sign, warning, traffic light, parking,
 * priority and alert messages. Messages are Parcelable so that the app can pass them in a Bundle.
 */
public abstract class InfoMessage implements Parcelable {

    /**
     * @return display priority of the message
     */
    public abstract int getPriority();

    /**
     * @return id of the message
     */
    public abstract long getId();

    /**
     * @return revision of the message within its id
     */
    public abstract long getRevision();
}
