/*
 * Turns encoded messages into typed records and files them into the message store under a key.
 * Each message type first needs a registered decoder and reader. enqueue decodes the payload, lets
 * the reader split it into records, and passes each record to dispatchRecord, which casts it,
 * stores it and notifies store listeners. In onMessage, an empty payload removes the stored entry
 * for its topic instead. Decoding failures are logged and reported to the error handler rather
 * than thrown.
 */
package com.obvitor.tt2sdk.engine;

import com.obvitor.tt2sdk.TT2Api;
import com.obvitor.tt2sdk.error.MessageParsingException;
import com.obvitor.tt2sdk.dispatch.DispatchLooper;
import com.obvitor.tt2sdk.internal.dispatch.MessageDispatcher;
import com.obvitor.tt2sdk.internal.dispatch.decoder.DecodeException;
import com.obvitor.tt2sdk.internal.dispatch.decoder.Decoder;
import com.obvitor.tt2sdk.dispatch.reader.QueuedParser;
import com.obvitor.tt2sdk.logging.AppLogger;
import com.obvitor.tt2sdk.internal.message.MessageType;
import com.obvitor.tt2sdk.data.AlertMessage;
import com.obvitor.tt2sdk.data.DenmMessage;
import com.obvitor.tt2sdk.data.DynamicSpdpMessage;
import com.obvitor.tt2sdk.data.EntryGroup;
import com.obvitor.tt2sdk.data.EntrySource;
import com.obvitor.tt2sdk.data.IviMessage;
import com.obvitor.tt2sdk.data.MapMessage;
import com.obvitor.tt2sdk.data.ParkingStaticInfo;
import com.obvitor.tt2sdk.data.RawMessage;
import com.obvitor.tt2sdk.message.filter.MessageStore;
import com.obvitor.tt2sdk.message.filter.MessageStore2;
import com.obvitor.tt2sdk.internal.util.ByteFormatter;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class MessageDispatcherImpl extends MessageDispatcher {
  private final MessageStore store2;
  private final AppLogger log;
  private final CloudErrorHandler errorSink;
  /**
   * Holds one decoder and one reader per message type; register fills this map, and enqueue
   * rejects any type missing from it.
   */
  private final Map<MessageType, AbstractMap.SimpleImmutableEntry<Decoder, QueuedParser>>
      decoderReaderPairs = new HashMap<>();

  @Inject
  public MessageDispatcherImpl(
      MessageStore store,
      AppLogger log,
      CloudErrorHandler errorSink,
      DispatchLooper looper) {
    // The parent receives the injected store plus a newly created MessageStore2, while store2 here
    // keeps the injected store for adding and removing records.
    super(store, new MessageStore2(), log, errorSink, looper);
    store2 = store;
    this.log = log;
    this.errorSink = errorSink;
  }

    /**
     * Each cast assumes the reader for that type produced the matching record class, otherwise a
     * ClassCastException is thrown; an unlisted type throws before listeners are notified.
     */
    private void dispatchRecord(MessageType type, EntrySource record, String id) {
        switch (type) {
            case IVI:
                store2.addIvi((IviMessage) record, id);
                break;
            case DENM:
                store2.addDenm((DenmMessage) record, id);
                break;
            case ALERT:
                store2.addAlert((AlertMessage) record, id);
                break;
            case MAP:
                store2.addMap((MapMessage) record, id);
                break;
            case SPDP_STATIC_V1:
                store2.addSpdpStaticV1((ParkingStaticInfo) record, id);
                break;
            case SPDP_STATIC_V2:
                store2.addSpdpStaticV2((ParkingStaticInfo) record, id);
                break;
            case SPDP_DYNAMIC_V1:
                store2.addSpdpDynamicV1((DynamicSpdpMessage) record, id);
                break;
            case SPDP_DYNAMIC_V2:
                store2.addSpdpDynamicV2((DynamicSpdpMessage) record, id);
                break;
            case SPAT:
                store2.addSpat((EntryGroup) record, id);
                break;
            default:
                throw new UnsupportedOperationException(
                        String.format("%1$s message type is not supported", type));
        }
        // notify store2 client
        store2.notifyAllChanged();

    }

    @Override
    public void dispatch(RawMessage message) {
        // Forwards the raw message's id as the store key and its source as the reader's source.
        enqueue(
                message.getType(),
                message.getPayload(),
                message.getId(),
                message.getSource());
    }

    @Override
    public void enqueue(
            MessageType type,
            byte[] payload,
            String id,
            String source)
    {
        // An unregistered type fails here, before any decoding, with
        // UnsupportedOperationException.
        if (!decoderReaderPairs.containsKey(type))
            throw new UnsupportedOperationException(String.format(
                    "There is no decoder/reader pair registered for %1$s message type", type));
        Decoder decoder = decoderReaderPairs.get(type).getKey();
        Object message;
        try {
            // A DecodeException ends processing of this message: it is logged, wrapped for the
            // error handler, and nothing is stored.
            message = decoder.decode(payload);
        } catch (DecodeException e) {
            log.error(e);
            errorSink.onError(new MessageParsingException("Message decoding failed", e));
            return;
        }
        QueuedParser parser = decoderReaderPairs.get(type).getValue();
        // The reader queues records from the decoded object, and they are polled until poll
        // returns null, so one payload can yield zero or many records.
        parser.parse(message, source);
        // dispatch each record separately
        EntrySource record = parser.poll();
        while (record != null) {
            // Falls back to 0 when the API has no current time, so the log line still prints.
            long currentTime = 0;
            if(TT2Api.getCurrentTime()!=null)
                currentTime = TT2Api.getCurrentTime().getTime();
            // The full payload is formatted and logged once for every record taken from it.
            log.info("MSG type=%1$s, ID=%2$s, time=%3$d, data=%4$s", type, id, currentTime, ByteFormatter.format(payload));
            dispatchRecord(type, record, id);
            record = parser.poll();
        }
    }

  @Override
  public void register(MessageType type, Decoder decoder, QueuedParser reader) {
    // Both parts of the pair are required, and a second registration for the same type is refused
    // rather than replacing the first.
    if (decoder == null) throw new NullPointerException("decoder cannot be null");
    if (reader == null) throw new NullPointerException("reader cannot be null");
    if (decoderReaderPairs.containsKey(type))
      throw new UnsupportedOperationException(
          String.format("A decoder/reader pair is already registered for message type %1$s", type));
    decoderReaderPairs.put(type, new AbstractMap.SimpleImmutableEntry<>(decoder, reader));
  }

  @Override
  public void onMessage(MessageType type, byte[] payload, String topic, String id) {
    // A null or zero-length payload means deletion: the stored entry of that type for this topic
    // is removed, and no decoder is used.
    if (payload == null || payload.length == 0) {
      handleEmptyPayload(type, topic);
      return;
    }
    // The topic therefore becomes the store key, the same key handleEmptyPayload removes by, and
    // id reaches the reader as its source.
    enqueue(type, payload, topic, id);
  }

    /**
     * Removes the stored message of the given type when the payload is empty.
     *
     * @param type  corresponding {@link MessageType}
     * @param topic i.e. sender id
     */
    private void handleEmptyPayload(MessageType type, String topic) {
        // There is no default branch, so an empty payload of any other type is ignored.
        switch (type) {
            case IVI:
                store2.removeIviMessage(topic);
                break;
            case DENM:
                store2.removeDenmMessage(topic);
                break;
            case ALERT:
                store2.removeAlert(topic);
                break;
            case MAP:
                store2.removeMapMessage(topic);
                break;
            case SPDP_STATIC_V1:
                store2.removeSpdpStaticV1(topic);
                break;
            case SPDP_STATIC_V2:
                store2.removeSpdpStaticV2(topic);
                break;
            case SPDP_DYNAMIC_V1:
                store2.removeSpdpDynamicV1(topic);
                break;
            case SPDP_DYNAMIC_V2:
                store2.removeSpdpDynamicV2(topic);
                break;
            case SPAT:
                store2.removeSpatMessage(topic);
                break;
        }
    }

  @Override
  public MessageStore getSink() {
    // Returns the injected store, not the MessageStore2 created for the parent.
    return store2;
  }
}
