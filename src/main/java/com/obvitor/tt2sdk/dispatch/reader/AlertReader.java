/*
 * Turns a JSON text into an AlertMessage and queues it for later polling.
 */
package com.obvitor.tt2sdk.dispatch.reader;

import com.obvitor.tt2sdk.data.AlertMessage;
import com.obvitor.tt2sdk.internal.engine.SuppressionChecker;
import com.obvitor.tt2sdk.internal.engine.TimeProvider;
import com.obvitor.tt2sdk.error.MessageParsingException;
import com.obvitor.tt2sdk.logging.AppLogger;

import org.json.JSONObject;

/**
 * Reader for parsing ALERT messages given as JSON
 */
public class AlertReader extends QueuedParser<AlertMessage, String> {

	private final TimeProvider buffer;

	public AlertReader(final AppLogger logger, final SuppressionChecker errorSink, final TimeProvider buffer) {
		super(logger, errorSink);
		this.buffer = buffer;
	}

	@Override
	public void read(final String message, final String identifier) {
		// A null text is thrown as NullPointerException rather than reported, because this check
		// sits outside the try block.
		if (message == null) {
			throw new NullPointerException("Alert message must not be null");
		}

		try {
			// The "message" key is required and "until" is optional, so {"message":"x"} yields an
			// alert whose until is -1.
			final JSONObject obj = new JSONObject(message);
			final AlertMessage alertMessage = AlertMessage.create(
					obj.getString("message"),
					obj.has("until") ? obj.getLong("until") : -1L
			);
			enqueue(alertMessage);
		} catch (final Exception e) {
			context.error(e, "Unable to parse ALERT message");
			errorSink.report(new MessageParsingException("Unable to parse ALERT message", e));
		}
	}
}
