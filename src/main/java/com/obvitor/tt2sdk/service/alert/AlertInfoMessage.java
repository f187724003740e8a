package com.obvitor.tt2sdk.service.alert;

import com.obvitor.tt2sdk.service.InfoMessage;

/**
 * A free-text alert for the driver, valid until a given time.
 */
public abstract class AlertInfoMessage extends InfoMessage {

    /**
     * @param message the alert text; must not be null
     * @param until   end of validity, in milliseconds since the epoch
     */
    public static AlertInfoMessage create(int priority, long id, long revision, String message, long until) {
        return new AutoValue_AlertInfoMessage(priority, id, revision, message, until);
    }

    public abstract String getMessage();

    public abstract long getUntil();
}
