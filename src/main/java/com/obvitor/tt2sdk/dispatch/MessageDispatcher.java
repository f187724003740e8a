package com.obvitor.tt2sdk.dispatch;

import android.os.Handler;

import com.obvitor.tt2sdk.TT2Api;
import com.obvitor.tt2sdk.data.AlertMessage;
import com.obvitor.tt2sdk.data.DenmMessage;
import com.obvitor.tt2sdk.data.DynamicSpdpMessage;
import com.obvitor.tt2sdk.data.EntryGroup;
import com.obvitor.tt2sdk.data.EntrySource;
import com.obvitor.tt2sdk.data.IviMessage;
import com.obvitor.tt2sdk.data.MapMessage;
import com.obvitor.tt2sdk.data.OtherMessage;
import com.obvitor.tt2sdk.data.ParkingStaticInfo;
import com.obvitor.tt2sdk.data.RawMessage;
import com.obvitor.tt2sdk.data.SsmMessage;
import com.obvitor.tt2sdk.internal.dispatch.decoder.Decoder;
import com.obvitor.tt2sdk.internal.dispatch.decoder.DecodeException;
import com.obvitor.tt2sdk.dispatch.reader.QueuedParser;
import com.obvitor.tt2sdk.internal.engine.SuppressionChecker;
import com.obvitor.tt2sdk.error.MessageParsingException;
import com.obvitor.tt2sdk.logging.AppLogger;
import com.obvitor.tt2sdk.location.Location;
import com.obvitor.tt2sdk.internal.message.MessageType;
import com.obvitor.tt2sdk.message.filter.MessageStore;
import com.obvitor.tt2sdk.message.filter.MessageStore2;
import com.obvitor.tt2sdk.mqtt.MessageHandler;
import com.obvitor.tt2sdk.internal.util.ByteFormatter;

import java.util.AbstractMap;
import java.util.EnumMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Class for decoding and processing the incoming messages by specific type
 */
public class MessageDispatcher implements MessageHandler {

	private final MessageStore sink;
	private final SuppressionChecker errorHandler;
	/**
	 * One decoder/reader pair per message type. register() rejects a second pair for the same
	 * type, so a type's pair cannot be replaced once set.
	 */
	private final Map<MessageType, AbstractMap.SimpleImmutableEntry<Decoder, QueuedParser>> readers = new EnumMap<>(MessageType.class);
	private final Handler handler;
	private final MessageStore2 store;
	private final AppLogger logger;

	/**
	 * Dependency-injected constructor, do not call manually
	 * @param messageStore instance of the message store
	 * @param tiMessageStore instance of the store for raw messages
	 * @param logger instance of the logger
	 * @param errorHandler instance of the error handler
	 * @param dispatchLooper looper on which the received messages are decoded
	 */
	@Inject
	public MessageDispatcher(
			MessageStore messageStore,
			MessageStore2 tiMessageStore,
			AppLogger logger,
			SuppressionChecker errorHandler,
			DispatchLooper dispatchLooper
	) {
		this.sink = messageStore;
		this.store = tiMessageStore;
		this.logger = logger;
		this.errorHandler = errorHandler;
		// All decoding runs on the dispatch looper's thread, in the order the messages were
		// posted. So decoders and readers are only ever called from that one thread.
		this.handler = new Handler(dispatchLooper.getLooper());
	}

	/**
	 * Runs on the handler thread. The exception for an unregistered type is thrown there, not to
	 * whoever called enqueue().
	 */
	private void decodeMessage(final MessageType mType, final byte[] payload, final String tag, final String antenna) {
		if (!readers.containsKey(mType)) {
			throw new UnsupportedOperationException(
					String.format("There is no decoder/reader pair registered for %1$s message type", mType)
			);
		}

		final Decoder decoder = readers.get(mType).getKey();

		final Object decoded;
		// A decode failure logs the payload as hex, reports it and stops. The reader is never
		// called for this payload.
		try {
			decoded = decoder.decode(payload);
		} catch (final DecodeException e) {
			logger.error(e, "Message of type %1$s failed to be decoded. Message ID: %2$s", mType, tag);
			logger.info("Failed MSG type=%1$s, ID=%2$s, time=%3$d, data=%4$s",
					mType, tag, TT2Api.getCurrentTime().getTime(), ByteFormatter.toHex(payload));
			errorHandler.report(new MessageParsingException("Message decoding failed", e));
			return;
		}

		final QueuedParser reader = readers.get(mType).getValue();
		// Only IllegalArgumentException is caught here, and it does not return. Entries the reader
		// queued before failing are still drained and delivered below.
		try {
			reader.read(decoded, antenna);
		} catch (final IllegalArgumentException e) {
			logger.error(e, "Message of type %1$s failed to be parsed. Message ID: %2$s", mType, tag);
			errorHandler.report(new MessageParsingException("Message parsing failed", e));
			logger.info("Failed MSG type=%1$s, ID=%2$s, time=%3$d, data=%4$s",
					mType, tag, TT2Api.getCurrentTime().getTime(), ByteFormatter.toHex(payload));
		}

		EntrySource reading;
		// One payload can yield several entries. Each one is logged with the same payload and
		// delivered under the same tag.
		while ((reading = reader.poll()) != null) {
			logger.info("MSG type=%1$s, ID=%2$s, time=%3$d, data=%4$s",
					mType, tag, TT2Api.getCurrentTime().getTime(), ByteFormatter.toHex(payload));
			deliver(mType, reading, tag);
		}
	}

	public void dispatch(final RawMessage message) {
		enqueue(message.getType(), message.getPayload(), message.getMessageId(), message.getSource());
	}

	public void enqueue(final MessageType type,
	                    final byte[] payload,
	                    final String messageID,
	                    final String source) {
		// The array is captured, not copied. Changes the caller makes before the posted task runs
		// will be seen by the decoder.
		handler.post(() -> decodeMessage(type, payload, messageID, source));
	}

	/**
	 * Dispatches all the stored messages
	 */
	public void dispatchStored() {
		// dispatch() only posts to the handler. So the notify calls below always run before these
		// stored messages have been decoded and delivered.
		final Map<String, RawMessage> spdpStored = store.getSpdpStored();
		if (!spdpStored.isEmpty()) {
			for (final RawMessage rm : spdpStored.values()) {
				dispatch(rm);
			}
			sink.notifySpdpChanged();
		}
		final Map<String, RawMessage> iviStored = store.getIviStored();
		if (!iviStored.isEmpty()) {
			for (final RawMessage rm : iviStored.values()) {
				dispatch(rm);
			}
			sink.notifyIviChanged();
		}
	}

	/**
	 * Registers a new message decoder/reader for a message type
	 *
	 * @param type    unique message type
	 * @param decoder instance of a decoder to be used to transform received raw {@code byte[]} message
	 * @param reader  instance of a reader to be used to parse and validate the decoded message
	 */
	public void register(final MessageType type, final Decoder decoder, final QueuedParser reader) {
		// A null type is not checked here. EnumMap.put then throws NullPointerException after the
		// containsKey check passes.
		if (decoder == null) {
			throw new NullPointerException("decoder cannot be null");
		}

		if (reader == null) {
			throw new NullPointerException("reader cannot be null");
		}

		if (readers.containsKey(type)) {
			throw new UnsupportedOperationException(
					String.format("A decoder/reader pair is already registered for message type %1$s", type)
			);
		}

		readers.put(type, new AbstractMap.SimpleImmutableEntry<>(decoder, reader));
	}

	/**
	 * Asks the message store to check for expired IVI messages
	 */
	public void flush() {
		sink.checkExpiredIvi();
	}

	/**
	 * Clear previously stored message
	 *
	 * @param messageType message type to be cleared
	 * @param messageId   message ID to be cleared
	 */
	private void clearStored(final MessageType messageType, final String messageId) {
		// Only IVI, MAP and the SPDP types have raw copies to drop. Other types are ignored.
		switch (messageType) {
			case IVI:
				store.removeIvi(messageId);
				break;
			case MAP:
				store.removeMap(messageId);
				break;
			case SPDP_STATIC_V1:
			case SPDP_STATIC_V2:
			case SPDP_DYNAMIC_V1:
			case SPDP_DYNAMIC_V2:
				store.removeSpdp(messageId);
				break;
			default:
				// do nothing
		}
	}

	/**
	 * Forwards parsed message to where it should be finally delivered
	 *
	 * @param type  message type
	 * @param entry parsed entry
	 * @param tag   entry identifier
	 */
	private void deliver(final MessageType type, final EntrySource entry, final String tag) {
		// The cast must match the entry type produced by the reader registered for this type. A
		// mismatch throws ClassCastException on the handler thread.
		switch (type) {
			case IVI:
				sink.addIvi((IviMessage) entry, tag);
				break;
			case DENM:
				sink.addDenm((DenmMessage) entry, tag);
				break;
			case MAP:
				sink.addMap((MapMessage) entry, tag);
				break;
			case SPDP_STATIC_V1:
				sink.addSpdpStaticV1((ParkingStaticInfo) entry, tag);
				break;
			case SPDP_STATIC_V2:
				sink.addSpdpStaticV2((ParkingStaticInfo) entry, tag);
				break;
			case SPDP_DYNAMIC_V1:
				sink.addSpdpDynamicV1((DynamicSpdpMessage) entry, tag);
				break;
			case SPDP_DYNAMIC_V2:
				sink.addSpdpDynamicV2((DynamicSpdpMessage) entry, tag);
				break;
			case SPAT:
				sink.addSpat((EntryGroup) entry, tag);
				break;
			case SSM:
				sink.addSsm((SsmMessage) entry, tag);
				break;
			case ALERT:
				sink.addAlert((AlertMessage) entry, tag);
				break;
			case SUPPRESSION:
				sink.addOther((OtherMessage) entry, tag);
				break;
			default:
				throw new UnsupportedOperationException(String.format("%1$s message type is not supported", type));
		}
	}

	/**
	 * Getter for the message store
	 *
	 * @return this message store
	 */
	public MessageStore getSink() {
		return sink;
	}

	/**
	 * Sends current location to the message store
	 *
	 * @param location argument location supplied to the message store
	 */
	public void pushLocation(final Location location) {
		sink.pruneAll(location);
	}

	/**
	 * Removes the entry with this id from the message store. Types without a case are silently
	 * ignored.
	 */
	private void forwardText(final MessageType type, final String id) {
		switch (type) {
			case IVI:
				sink.removeIviMessage(id);
				break;
			case DENM:
				sink.removeDenmMessage(id);
				break;
			case MAP:
				sink.removeMapMessage(id);
				break;
			case SPDP_STATIC_V1:
				sink.removeSpdpStaticV1(id);
				break;
			case SPDP_STATIC_V2:
				sink.removeSpdpStaticV2(id);
				break;
			case SPDP_DYNAMIC_V1:
				sink.removeSpdpDynamicV1(id);
				break;
			case SPDP_DYNAMIC_V2:
				sink.removeSpdpDynamicV2(id);
				break;
			case SPAT:
				sink.removeSpatMessage(id);
				break;
			case SSM:
				sink.removeSsmMessage(id);
				break;
			case ALERT:
				sink.removeAlert(id);
				break;
			case SUPPRESSION:
				sink.removeOtherMessage(id);
				break;
			default:
				// do nothing
		}
	}

	@Override
	public void onMessage(final MessageType messageType, final byte[] payload, final String messageId, final String source) {
		// A null or empty payload means the message with this id is withdrawn. It is never
		// decoded.
		if (payload == null || payload.length == 0) {
			handleEmptyPayload(messageType, messageId);
			return;
		}

		// IVI payloads go to the raw store instead of being posted for decoding. dispatchStored()
		// replays the stored IVI set later.
		switch (messageType) {
			case IVI:
				store.add(RawMessage.create(messageType, payload, messageId, source));
				break;
			default:
				dispatch(RawMessage.create(messageType, payload, messageId, source));
				break;
		}
	}

	/**
	 * Clears the stored raw messages and the message store
	 */
	public void reset() {
		store.clear();
		sink.clearAll();
	}

	/**
	 * Set location for all filters
	 *
	 * @param location location to be set
	 */
	public void setLocation(final Location location) {
		sink.setLocation(location);
	}

	private void handleEmptyPayload(final MessageType messageType, final String messageId) {
		// The raw copy is dropped first, so a later dispatchStored() will not replay the withdrawn
		// message.
		clearStored(messageType, messageId);
		forwardText(messageType, messageId);
	}
}
