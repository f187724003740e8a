package com.obvitor.tt2sdk.engine;

import com.obvitor.tt2sdk.geometry.QuadKey;
import com.obvitor.tt2sdk.logging.AppLogger;
import com.obvitor.tt2sdk.data.OtherMessage;
import com.obvitor.tt2sdk.message.filter.MessageStore;

import java.util.Collection;
import java.util.HashSet;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Manages all suppressed areas
 */
@Singleton
public class SuppressionManager {
    private final MessageStore store;
    private final AppLogger log;

    @Inject
    SuppressionManager(MessageStore store, AppLogger log) {
        this.store = store;
        this.log = log;
        this.log.info("Created Suppression Manager");
    }

    /**
     * Collects all suppressed quads.
     *
     * @return set of quads
     */

    HashSet<String> collectSuppressedQuads() {
        // A set, so a quad listed by several messages appears once. An empty store yields an empty
        // set.
        HashSet<String> finalSuppressedList = new HashSet<>();
        Collection<OtherMessage> otherMessages = store.getOtherMessages().values();

        for (OtherMessage otherMessage : otherMessages) {
            finalSuppressedList.addAll(otherMessage.getQuads());
        }

        return finalSuppressedList;
    }

     /**
     * Checks whether a point is suppressed.
     *
     * @param location the point.
     * @return boolean, true if the point is within suppressed area
     */
    //TODO the quad is extracted for each entity perhaps can be done once
    public boolean isSuppressed(QuadKey location) {
        // A null location is never suppressed.
        if(location != null){
            String currentQuadKey = location.join("");
            Collection<OtherMessage> otherMessages = store.getOtherMessages().values();
            for (OtherMessage otherMessage : otherMessages) {
                HashSet<String> suppressedList = otherMessage.getSuppressedQuads();
                // Only the first 12 characters of the joined key are compared; a key of
                // "120301231023301" is looked up as "120301231023". A joined key shorter than 12
                // characters throws StringIndexOutOfBoundsException.
                if(suppressedList.contains(currentQuadKey.substring(0,12)))
                {
                    log.debug("Current quad:"+currentQuadKey+" is suppressed");
                    // Stops at the first message whose suppressed set contains the prefix.
                    return true;
                }
            }
        }
        return false;
    }
}
