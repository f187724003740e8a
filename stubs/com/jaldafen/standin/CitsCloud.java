// Stand-in for the C-ITS cloud's publishers (road operators): publishes the messages of a scenario folder to the broker, in UPER (JSON files as they stand), retained.
package com.jaldafen.standin;

import com.quavavo.asn1RT.IEncoder;
import com.quavavo.asn1RT.XerDecoder;
import com.quavavo.asn1RT.type.Asn1Type;
import com.quavavo.asn1RT.util.Asn1Factory;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.solsavan.generated.ETSI_APIFactory;
import org.solsavan.generated.denm_pdu_descriptions.DENM;
import org.solsavan.generated.denm_pdu_descriptions.ManagementContainer;
import org.solsavan.generated.dsrc.IntersectionGeometry;
import org.solsavan.generated.dsrc.IntersectionReferenceID;
import org.solsavan.generated.dsrc.IntersectionState;
import org.solsavan.generated.dsrc.MovementEventList;
import org.solsavan.generated.dsrc.TimeChangeDetails;
import org.solsavan.generated.dsrc.TimeMark;
import org.solsavan.generated.ivi.IVIManagementContainer;
import org.solsavan.generated.ivi.IviContainer;
import org.solsavan.generated.ivi.IviStructure;
import org.solsavan.generated.ivim_pdu_descriptions.IVIM;
import org.solsavan.generated.its_container.ReferencePosition;
import org.solsavan.generated.mapem_pdu_descriptions.MAPEM;
import org.solsavan.generated.spatem_pdu_descriptions.SPATEM;

/**
 * A scenario folder holds one file per message, in basic XER as the ASN.1 runtime writes it; the
 * root element (MAPEM, SPATEM, IVIM or DENM) tells the type. Each file is decoded with the
 * generated classes, encoded in UPER and published retained, so a client that subscribes later
 * still gets it, on the topic the SDK subscribes to for it:
 * <ul>
 * <li>MAPEM: cits/map/quad key of the first intersection's reference point/intersection id</li>
 * <li>SPATEM: cits/spat/intersection id, as the SDK subscribes per intersection</li>
 * <li>IVIM: cits/ivi/quad key of the first location container's reference position/provider-number</li>
 * <li>DENM: cits/denm/quad key of the event position/station-sequence number</li>
 * </ul>
 * An intersection id is the id plus the region shifted left by 16 bits. Open types, such as a
 * regional extension, are decoded as the type their object set names before encoding.
 * <p>
 * A file named ID.STREAM.json (garage.spdp-static-v2.json) holds a message of one of the cloud's
 * JSON streams and is published as it stands: a parking stream (spdp-...) on
 * cits/STREAM/quad key of the first latitude and longitude in the file/ID, an alert or
 * suppression on cits/STREAM/ID. Only a "lastUpdated" (seconds since the epoch) counts from the
 * moment of publishing, as the SPATEM's time marks do, for the engine drops parking data an hour
 * old.
 */
public final class CitsCloud {

    /**
     * First segment of every topic.
     */
    public static final String PREFIX = "cits";
    /**
     * Level of the quad keys in the topics: one segment per level, each 0 to 3. The SDK subscribes
     * to coarser tiles followed by '#', so a deeper level reaches it as well.
     */
    private static final int QUADKEY_LEVEL = 18;
    private static final double MAX_LATITUDE = 85.05112878;
    private static final double E7 = 1e7;
    private static final int QOS = 1;
    private static final Pattern ROOT_ELEMENT = Pattern.compile("<([A-Za-z][\\w.-]*)");
    private static final Pattern LATITUDE = Pattern.compile("\"latitude\"\\s*:\\s*(-?[\\d.]+)");
    private static final Pattern LONGITUDE = Pattern.compile("\"longitude\"\\s*:\\s*(-?[\\d.]+)");
    private static final Pattern LAST_UPDATED = Pattern.compile("(\"lastUpdated\"\\s*:\\s*)(-?\\d+)");
    private static final Set<Stream> GLOBAL_JSON_STREAMS = EnumSet.of(Stream.ALERT, Stream.SUPPRESSION);

    /**
     * The cloud's message streams; the token service grants all of them. The constant names are
     * the SDK's message type names, the name is the second topic segment.
     */
    public enum Stream {
        SPAT("spat", "SUB"),
        MAP("map", "SUB"),
        IVI("ivi", "SUB"),
        DENM("denm", "SUB"),
        SSM("ssm", "SUB"),
        ALERT("alert", "SUB"),
        SUPPRESSION("suppression", "SUB"),
        SPDP_STATIC_V1("spdp-static-v1", "SUB"),
        SPDP_STATIC_V2("spdp-static-v2", "SUB"),
        SPDP_DYNAMIC_V1("spdp-dynamic-v1", "SUB"),
        SPDP_DYNAMIC_V2("spdp-dynamic-v2", "SUB"),
        CAM("cam", "PUB"),
        SRM("srm", "PUB");

        /**
         * Second topic segment.
         */
        public final String topicName;
        /**
         * SUB for the vehicles to subscribe to, PUB for them to publish on.
         */
        public final String direction;

        Stream(String topicName, String direction) {
            this.topicName = topicName;
            this.direction = direction;
        }
    }

    private CitsCloud() {
    }

    /**
     * Publishes every file of the folder, in the order of their names, then disconnects.
     *
     * @param brokerUri e.g. tcp://127.0.0.1:1883
     * @return the topics published to, in that order
     */
    public static List<String> publish(File scenario, String brokerUri) throws IOException, MqttException {
        final File[] files = scenario.listFiles(File::isFile);
        if (files == null) {
            throw new IOException("No scenario folder " + scenario);
        }
        Arrays.sort(files);
        Asn1Factory.enableEncodingRules("BasicXER");
        final MqttClient client = new MqttClient(brokerUri, "cits-cloud", new MemoryPersistence());
        final MqttConnectOptions options = new MqttConnectOptions();
        options.setCleanSession(true);
        client.connect(options);
        final List<String> topics = new ArrayList<>();
        try {
            for (File file : files) {
                if (file.getName().endsWith(".json")) {
                    final String json = Files.readString(file.toPath());
                    final String topic = jsonTopic(file, json);
                    client.publish(topic, countFromNow(json).getBytes(StandardCharsets.UTF_8), QOS, true);
                    topics.add(topic);
                    continue;
                }
                final byte[] xer = Files.readAllBytes(file.toPath());
                final Asn1Type message;
                final String topic;
                final String root = rootElement(xer, file);
                switch (root) {
                    case "MAPEM": {
                        final MAPEM mapem = decode(xer, new MAPEM());
                        final IntersectionGeometry intersection = mapem.getMap().getIntersections().getElement(0);
                        topic = areaTopic(Stream.MAP, intersection.getRefPointComponent().getLatValue(),
                                intersection.getRefPointComponent().getLongValue(),
                                Long.toString(intersectionId(intersection.getIdComponent())));
                        message = mapem;
                        break;
                    }
                    case "SPATEM": {
                        final SPATEM spatem = decode(xer, new SPATEM());
                        countFromNow(spatem);
                        topic = PREFIX + "/" + Stream.SPAT.topicName + "/"
                                + intersectionId(spatem.getSpat().getIntersections().getElement(0).getIdComponent());
                        message = spatem;
                        break;
                    }
                    case "IVIM": {
                        final IVIM ivim = decode(xer, new IVIM());
                        final ReferencePosition position = ivimPosition(ivim.getIvi(), file);
                        final IVIManagementContainer management = ivim.getIvi().getMandatory();
                        topic = areaTopic(Stream.IVI, position.getLatitude(), position.getLongitude(),
                                management.getServiceProviderId().getProviderIdentifierValue() + "-"
                                        + management.getIviIdentificationNumberValue());
                        message = ivim;
                        break;
                    }
                    case "DENM": {
                        final DENM denm = decode(xer, new DENM());
                        final ManagementContainer management = denm.getDenm().getManagement();
                        topic = areaTopic(Stream.DENM, management.eventPosition().getLatitude(),
                                management.eventPosition().getLongitude(),
                                management.actionID().getOriginatingStationID().longValue() + "-"
                                        + management.actionID().getSequenceNumber().longValue());
                        message = denm;
                        break;
                    }
                    default:
                        throw new IOException(file + " holds a " + root + ", not a MAPEM, SPATEM, IVIM or DENM");
                }
                final IEncoder encoder = ETSI_APIFactory.getPreEncoder();
                encoder.encode(message);
                client.publish(topic, encoder.getData(), QOS, true);
                topics.add(topic);
            }
        } finally {
            client.disconnect();
            client.close();
        }
        return topics;
    }

    /**
     * A scenario file cannot know the hour it is played in, so its SPATEM time marks (tenths of a
     * second within the hour) count from the moment of publishing: a likely time of 1200 is two
     * minutes after it. 36000 and more (leap second, unknown) stay as they are.
     */
    private static void countFromNow(SPATEM spatem) {
        final long now = System.currentTimeMillis() % 3_600_000L / 100;
        for (int i = 0; i < spatem.getSpat().getIntersections().size(); i++) {
            final IntersectionState intersection = spatem.getSpat().getIntersections().getElement(i);
            for (int j = 0; j < intersection.getStatesComponent().size(); j++) {
                final MovementEventList events = intersection.getStatesComponent().getElement(j).getStateTimeSpeed();
                for (int k = 0; k < events.size(); k++) {
                    // Read without getTiming, which would add a timing to an event without one.
                    final TimeChangeDetails timing = (TimeChangeDetails) events.getElement(k).getAsn1Type(1);
                    if (timing != null) {
                        countFromNow(timing.getMinEndTime(), now);
                        if (timing.isMaxEndTimeDefined()) {
                            countFromNow(timing.getMaxEndTime(), now);
                        }
                        if (timing.isLikelyTimeDefined()) {
                            countFromNow(timing.getLikelyTime(), now);
                        }
                    }
                }
            }
        }
    }

    private static void countFromNow(TimeMark mark, long now) {
        if (mark.longValue() < 36000) {
            mark.setValue((mark.longValue() + now) % 36000);
        }
    }

    /**
     * Each "lastUpdated" in seconds after the moment of publishing.
     */
    private static String countFromNow(String json) {
        final Matcher matcher = LAST_UPDATED.matcher(json);
        final StringBuilder counted = new StringBuilder();
        while (matcher.find()) {
            matcher.appendReplacement(counted, matcher.group(1)
                    + (Long.parseLong(matcher.group(2)) + System.currentTimeMillis() / 1000));
        }
        return matcher.appendTail(counted).toString();
    }

    private static String jsonTopic(File file, String json) throws IOException {
        final String[] name = file.getName().split("\\.");
        for (Stream stream : Stream.values()) {
            if (name.length == 3 && stream.topicName.equals(name[1])) {
                if (GLOBAL_JSON_STREAMS.contains(stream)) {
                    return PREFIX + "/" + stream.topicName + "/" + name[0];
                }
                final Matcher latitude = LATITUDE.matcher(json);
                final Matcher longitude = LONGITUDE.matcher(json);
                if (stream.topicName.startsWith("spdp-") && latitude.find() && longitude.find()) {
                    return PREFIX + "/" + stream.topicName + "/" + quadKey(Double.parseDouble(latitude.group(1)),
                            Double.parseDouble(longitude.group(1))) + "/" + name[0];
                }
            }
        }
        throw new IOException(file + " is not ID.STREAM.json of an alert, suppression or parking stream with"
                + " a latitude and longitude");
    }

    private static <T extends Asn1Type> T decode(byte[] xer, T message) {
        new XerDecoder().decode(xer, message);
        // The decoder leaves an open type's content as its XER text; this decodes it.
        message.resolveContent();
        return message;
    }

    /**
     * The first element's name; an XML declaration does not match.
     */
    private static String rootElement(byte[] xer, File file) throws IOException {
        final Matcher matcher = ROOT_ELEMENT.matcher(new String(xer, StandardCharsets.UTF_8));
        if (!matcher.find()) {
            throw new IOException(file + " holds no XML element");
        }
        return matcher.group(1);
    }

    private static long intersectionId(IntersectionReferenceID id) {
        return id.hasRegion() ? id.getId() + (id.getRegion() << 16) : id.getId();
    }

    private static ReferencePosition ivimPosition(IviStructure ivi, File file) throws IOException {
        if (ivi.hasOptional()) {
            for (int i = 0; i < ivi.getOptional().size(); i++) {
                final IviContainer container = ivi.getOptional().getElement(i);
                if (container.hasGlc()) {
                    return container.getGlc().getReferencePosition();
                }
            }
        }
        throw new IOException(file + " has no geographic location container, so no position");
    }

    /**
     * prefix/stream/quad key segments/id, for a position in 1/10 microdegrees.
     */
    private static String areaTopic(Stream stream, long latitudeE7, long longitudeE7, String id) {
        return PREFIX + "/" + stream.topicName + "/" + quadKey(latitudeE7 / E7, longitudeE7 / E7) + "/" + id;
    }

    /**
     * The Bing Maps tile system: Web Mercator split into four tiles per level, 0 north-west, 1
     * north-east, 2 south-west and 3 south-east; segments joined with '/'.
     */
    private static String quadKey(double latitude, double longitude) {
        final double sinLatitude = Math.sin(Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude))));
        final double x = (longitude + 180.0) / 360.0;
        final double y = 0.5 - Math.log((1 + sinLatitude) / (1 - sinLatitude)) / (4 * Math.PI);
        final long tiles = 1L << QUADKEY_LEVEL;
        final long tileX = Math.min(Math.max((long) Math.floor(x * tiles), 0), tiles - 1);
        final long tileY = Math.min(Math.max((long) Math.floor(y * tiles), 0), tiles - 1);
        final StringBuilder quadKey = new StringBuilder();
        for (int level = QUADKEY_LEVEL; level > 0; level--) {
            final long mask = 1L << (level - 1);
            final int quad = ((tileX & mask) != 0 ? 1 : 0) + ((tileY & mask) != 0 ? 2 : 0);
            if (quadKey.length() > 0) {
                quadKey.append('/');
            }
            quadKey.append(quad);
        }
        return quadKey.toString();
    }

    /**
     * Arguments: the scenario folder and the broker's port on 127.0.0.1.
     */
    public static void main(String[] args) throws IOException, MqttException {
        if (args.length != 2) {
            System.err.println("Arguments: scenario folder, broker port");
            System.exit(2);
        }
        for (String topic : publish(new File(args[0]), "tcp://127.0.0.1:" + Integer.parseInt(args[1]))) {
            System.out.println("Published " + topic);
        }
    }
}
