/*
 * Reads a suppression JSON object listing quads and streams and queues it as one OtherMessage.
 * Quad and stream names are collected into sets, so duplicates collapse. The "suppressions" and
 * "prio-alerts" streams are always left out, so those topics cannot be suppressed. An absent until
 * field is passed on as -1, and any parse failure, such as a missing quads or streams array, is
 * logged and reported instead of thrown.
 */
package com.obvitor.tt2sdk.dispatch.reader;

import com.obvitor.tt2sdk.data.OtherMessage;
import com.obvitor.tt2sdk.engine.CloudErrorHandler;
import com.obvitor.tt2sdk.engine.TimeProvider;
import com.obvitor.tt2sdk.error.MessageParsingException;
import com.obvitor.tt2sdk.logging.AppLogger;

import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

public class SuppressionParser extends QueuedParser<OtherMessage, String> {
    private final TimeProvider clock;

    public SuppressionParser(final AppLogger context, CloudErrorHandler errorSink, TimeProvider clock) {
        super(context, errorSink);
        this.clock = clock;
    }

    @Override
    public void parse(String data, String receivedBy) {
        if (data == null) {
            throw new NullPointerException("Alert message must not be null");
        }
        try {
            context.debug("Received SUPPRESSION:"+data);
            JSONObject root = new JSONObject(data);
            HashSet<String> quads = new HashSet<>();
            JSONArray quadsArray = root.getJSONArray("quads");
            for (int i =0; i<quadsArray.length(); ++i)
                quads.add(quadsArray.getString(i));

            HashSet<String> streams = new HashSet<>();
            JSONArray streamsArray = root.getJSONArray("streams");
            for (int i =0; i<streamsArray.length(); ++i) {
                String str = streamsArray.getString(i);
                // Stream names are compared exactly, so a name that differs only in letter case is
                // kept.
                if (str.equals("suppressions") || str.equals("prio-alerts"))
                    context.debug("Ignoring suppressing the suppressions or prio-alerts topic");
                else
                    streams.add(str);
            }

            enqueue(OtherMessage.create(quads, streams, root.has("until") ? root.getLong("until") : -1, 2));

        } catch (Exception e) {
            context.error(e, "Unable to parse ALERT message");
            errorSink.onError(new MessageParsingException("Unable to parse ALERT message", e));
        }
    }

}
