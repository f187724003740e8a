package com.obvitor.tt2sdk.message.filter;

import com.obvitor.tt2sdk.data.RawMessage;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Keeps the raw, undecoded IVI, MAP and SPDP messages by message id, so they can be decoded again
 * later (see MessageDispatcher.dispatchStored). A newer message with the same id replaces the
 * older one. All methods are thread-safe.
 */
@Singleton
public class MessageStore2 {

    private final Object lock = new Object();
    private final Map<String, RawMessage> iviMessages = new HashMap<>();
    private final Map<String, RawMessage> mapMessages = new HashMap<>();
    private final Map<String, RawMessage> spdpMessages = new HashMap<>();

    @Inject
    public MessageStore2() {
    }

    /**
     * Stores the message under its id. Types other than IVI, MAP and the four SPDP types are not
     * kept.
     */
    public void add(RawMessage message) {
        synchronized (lock) {
            switch (message.getType()) {
                case IVI:
                    iviMessages.put(message.getMessageId(), message);
                    break;
                case MAP:
                    mapMessages.put(message.getMessageId(), message);
                    break;
                case SPDP_STATIC_V1:
                case SPDP_STATIC_V2:
                case SPDP_DYNAMIC_V1:
                case SPDP_DYNAMIC_V2:
                    spdpMessages.put(message.getMessageId(), message);
                    break;
                default:
                    // not kept
            }
        }
    }

    /**
     * Unmodifiable snapshot; later changes to the store do not show in it.
     */
    public Map<String, RawMessage> getIviStored() {
        synchronized (lock) {
            return Collections.unmodifiableMap(new HashMap<>(iviMessages));
        }
    }

    /**
     * Unmodifiable snapshot of the MAP messages.
     */
    public Map<String, RawMessage> getMapStored() {
        synchronized (lock) {
            return Collections.unmodifiableMap(new HashMap<>(mapMessages));
        }
    }

    /**
     * Unmodifiable snapshot of the SPDP messages of all four types.
     */
    public Map<String, RawMessage> getSpdpStored() {
        synchronized (lock) {
            return Collections.unmodifiableMap(new HashMap<>(spdpMessages));
        }
    }

    public void removeIvi(String messageId) {
        synchronized (lock) {
            iviMessages.remove(messageId);
        }
    }

    public void removeMap(String messageId) {
        synchronized (lock) {
            mapMessages.remove(messageId);
        }
    }

    public void removeSpdp(String messageId) {
        synchronized (lock) {
            spdpMessages.remove(messageId);
        }
    }

    public void clear() {
        synchronized (lock) {
            iviMessages.clear();
            mapMessages.clear();
            spdpMessages.clear();
        }
    }
}
