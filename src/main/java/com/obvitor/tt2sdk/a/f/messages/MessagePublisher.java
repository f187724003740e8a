/*
 * Encodes an ASN.1 message with the ETSI pre-encoder, then publishes the bytes over MQTT to every
 * stream in the given list whose message type matches and whose direction is PUB. Each publication
 * is logged and its byte count is recorded. publishSrem accepts only SREM messages and builds
 * topics from the stream and the id alone. publishMessage handles both SREM and CAM and adds the
 * quad key to each topic. Both methods return without sending when encoding yields null or no
 * bytes.
 */
package com.obvitor.tt2sdk.a.f.messages;

import com.obvitor.tt2sdk.TT2Api;
import com.obvitor.tt2sdk.engine.PerformanceTracker;
import com.obvitor.tt2sdk.geometry.QuadKey;
import com.obvitor.tt2sdk.logging.AppLogger;
import com.obvitor.tt2sdk.mqtt.MqttClientManager;
import com.obvitor.tt2sdk.internal.mqtt.topic.MessageStream;
import com.obvitor.tt2sdk.internal.mqtt.topic.StreamDirection;
import com.obvitor.tt2sdk.internal.mqtt.topic.Topic;
import com.obvitor.tt2sdk.internal.message.MessageType;
import com.obvitor.tt2sdk.internal.util.ByteFormatter;
import com.quavavo.asn1RT.Asn1Exception;
import com.quavavo.asn1RT.IEncoder;
import com.quavavo.asn1RT.type.Asn1SequenceType;

import java.util.List;

import org.solsavan.generated.ETSI_APIFactory;
import org.solsavan.generated.cam_pdu_descriptions.CAM;
import org.solsavan.generated.srem_pdu_descriptions.SREM;

public abstract class MessagePublisher<T extends Asn1SequenceType> {

    /**
     * Passed as the third publish argument, which publishMessage holds in a variable named qos: 1
     * for SREM and 0 for CAM.
     */
    private static final int SREM_FLAG = 1;
    private static final int CAM_FLAG = 0;

    private MqttClientManager streamSender;
    protected AppLogger logger;
    private PerformanceTracker trafficCounter;

    MessagePublisher(AppLogger logger, MqttClientManager streamSender, PerformanceTracker trafficCounter) {
        this.logger = logger;
        this.streamSender = streamSender;
        this.trafficCounter = trafficCounter;
    }

    /**
     * Each PUB stream of type SRM gets one publish. With two such streams, the same bytes go out
     * twice and are counted twice.
     */
    public void publishSrem(T sreq, long messageId, List<MessageStream> messageStreams) {
        byte[] encoded = encode(sreq);
        if (encoded == null || encoded.length == 0 || !(sreq instanceof SREM)) {
            return;
        }
        MessageType srem = MessageType.SRM;
        // The logged time falls back to 0 when the API has no current time; getCurrentTime is
        // called once to check and once to read.
        long time = 0L;
        if (TT2Api.getCurrentTime() != null) {
            time = TT2Api.getCurrentTime().getTime();
        }
        for (MessageStream ms : messageStreams) {
            if (ms.getMessageType() == srem && ms.getDirection() == StreamDirection.PUB) {
                Topic topic = Topic.createWithId(ms, String.valueOf(messageId));
                streamSender.publish(encoded, topic, SREM_FLAG, false);
                logger.info("MSG type=%1$s, ID=%2$d, time=%3$d, data=%4$s", srem.toString(), messageId, time, ByteFormatter.format(encoded));
                trafficCounter.recordSecondary(encoded.length);
            }
        }

    }

    public void publishMessage(T sreq, QuadKey quadKey, long messageId, List<MessageStream> messageStreams) {
        byte[] encoded = encode(sreq);
        if (encoded == null || encoded.length == 0) {
            return;
        }
        MessageType type;
        int qos;
        // The message class decides both the stream filter and the third publish argument; any
        // other sequence type is dropped after encoding.
        if (sreq instanceof SREM) {
            type = MessageType.SRM;
            qos = SREM_FLAG;
        } else if (sreq instanceof CAM) {
            type = MessageType.CAM;
            qos = CAM_FLAG;
        } else {
            return;
        }
        long time = 0L;
        if (TT2Api.getCurrentTime() != null) {
            time = TT2Api.getCurrentTime().getTime();
        }
        // Stays false when the list is empty or has no PUB stream of the chosen type; the debug
        // text names CAM even when an SREM found no stream.
        boolean sent = false;
        for (MessageStream messageStream : messageStreams) {
            if (messageStream.getMessageType() == type && messageStream.getDirection() == StreamDirection.PUB) {
                Topic topic = Topic.create(messageStream, quadKey, String.valueOf(messageId));
                streamSender.publish(encoded, topic, qos, false);
                logger.info("MSG type=%1$s, ID=%2$d, time=%3$d, data=%4$s", type.toString(), messageId, time, ByteFormatter.format(encoded));
                trafficCounter.recordSecondary(encoded.length);
                sent = true;
            }
        }
        if (!sent) {
            logger.debug("Cam not published due no cam stream");
        }

    }


    /**
     * Validation runs before encoding, so an invalid message never reaches the encoder. An
     * Asn1Exception from either step is logged, not thrown, and whatever getData returns is still
     * handed back to the caller.
     */
    private byte[] encode(T sreq) {
        IEncoder encoder = ETSI_APIFactory.getPreEncoder();
        try {
            sreq.validate();
            encoder.encode(sreq);
        } catch (Asn1Exception e) {
            logger.error(e, "Message could not be validated and encoded.");
        }
        return encoder.getData();
    }
}
