/*
 * Turns SPDP parking JSON text into DynamicSpdpMessage occupancy records and queues them through
 * the QueuedParser base. parse picks one of two layouts by whether the text contains the
 * dynamic-information key, and the matching private reader extracts the identifier, open flag,
 * capacity and vacant count. Readings whose lastUpdated is an hour or more away from the current
 * time are dropped, and JSON errors are logged and passed to the error handler instead of being
 * thrown.
 */
package com.obvitor.tt2sdk.dispatch.reader;

import com.obvitor.tt2sdk.data.DynamicSpdpMessage;
import com.obvitor.tt2sdk.engine.CloudErrorHandler;
import com.obvitor.tt2sdk.error.MessageParsingException;
import com.obvitor.tt2sdk.logging.AppLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class ParkingDynamicParser extends QueuedParser<DynamicSpdpMessage, String> {

    private static final String DYNAMIC_KEY = "parkingFacilityDynamicInformation";
    /**
     * Staleness limit in seconds, applied in both directions: a lastUpdated 3600 s in the past or
     * the future is rejected, while 3599 s either way is accepted.
     */
    private static final long MAX_AGE_SECONDS = 3600;

    public ParkingDynamicParser(AppLogger context, CloudErrorHandler errorSink) {
        super(context, errorSink);
    }

    @Override
    public void parse(String data, String receivedBy) {
        if (data == null) {
            throw new NullPointerException("SPDP message must not be null");
        }
        // A plain substring test, so the key appearing anywhere in the text, even inside a value,
        // selects the nested layout.
        boolean isDynamic = data.contains(DYNAMIC_KEY);
        try {
            DynamicSpdpMessage parkingSpace = isDynamic ? parseDynamic(data) : parseStatus(data);
            // Null means the reading was too old, and nothing is queued.
            if (parkingSpace != null) {
                enqueue(parkingSpace);
            }
        } catch (JSONException ex) {
            context.error(ex, "Unable to parse SPDP message");
            errorSink.onError(new MessageParsingException("Unable to parse dynamic SPDP message", ex));
        }
    }

    private DynamicSpdpMessage parseStatus(String data) throws JSONException {
        JSONObject root = new JSONObject(data);
        String identifier = root.getString("identifier");
        JSONObject status = root.getJSONObject("status");

        boolean isOpen = true;
        int parkingCapacity = 0;
        int vacantSpaces = 0;
        // If a status field is missing, the error is reported but a message is still returned:
        // fields read before the failing one keep their values and later ones stay at these
        // defaults (open, 0, 0).
        try {
            Long epoch = status.getLong("lastUpdated");
            if (epoch != null) {
                // lastUpdated is in epoch seconds, so milliseconds are divided by 1000; for
                // example, now 10000 and lastUpdated 6400 differ by 3600, and the reading is
                // dropped.
                long now = System.currentTimeMillis() / 1000;
                if (Math.abs(now - epoch) >= MAX_AGE_SECONDS) {
                    context.error("Dynamic data for " + identifier + " ignored because of too old: " + epoch);
                    return null;
                }
            }
            isOpen = status.getBoolean("open");
            parkingCapacity = status.getInt("parkingCapacity");
            vacantSpaces = status.getInt("vacantSpaces");
        } catch (JSONException ex) {
            context.error(ex, "missing element in status");
            errorSink.onError(new MessageParsingException("missing element in status", ex));
        }
        return DynamicSpdpMessage.create(identifier, isOpen, parkingCapacity, vacantSpaces);
    }

    private DynamicSpdpMessage parseDynamic(String data) throws JSONException {
        JSONObject root = new JSONObject(data);

        // Same extraction as parseStatus, but the identifier sits under the dynamic key and the
        // status fields one level deeper, under facilityActualStatus.
        JSONObject dynamic = root.getJSONObject(DYNAMIC_KEY);
        String identifier = dynamic.getString("identifier");

        boolean open = true;
        int parkingCapacity = 0;
        int vacantSpaces = 0;
        try {
            JSONObject actualStatus = dynamic.getJSONObject("facilityActualStatus");
            Long epoch = actualStatus.getLong("lastUpdated");
            if (epoch != null) {
                long now = System.currentTimeMillis() / 1000;
                if (Math.abs(now - epoch) >= MAX_AGE_SECONDS) {
                    context.error("Dynamic data for " + identifier + " ignored because of too old: " + epoch);
                    return null;
                }
            }
            open = actualStatus.getBoolean("open");
            parkingCapacity = actualStatus.getInt("parkingCapacity");
            vacantSpaces = actualStatus.getInt("vacantSpaces");
        } catch (JSONException ex) {
            context.error(ex, "missing element in facilityActualStatus");
            errorSink.onError(new MessageParsingException("missing element in facilityActualStatus", ex));
        }
        return DynamicSpdpMessage.create(identifier, open, parkingCapacity, vacantSpaces);
    }


}
