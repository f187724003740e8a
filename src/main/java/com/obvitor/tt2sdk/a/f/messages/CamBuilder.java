/*
 * Turns a location fix, the static vehicle configuration, an optional dynamic role configuration
 * and an optional planned intersection maneuver into a CAM, which the inherited MessagePublisher
 * then publishes. buildCam first bounds vehicle length and width and packs them into CamData with
 * the station id, type, trailer flag and turn intention. fillCam then writes the header, position,
 * high-frequency motion, role containers and exterior lights. Out-of-range numeric inputs are not
 * rejected: each is replaced by a bound or default, reported to the shared suppression checker and
 * logged as an error. A turn intention that arrives as UNKNOWN can be recovered from the maneuver
 * bits of the intersection's lane connection.
 */
package com.obvitor.tt2sdk.a.f.messages;

import com.obvitor.tt2sdk.configuration.Configuration;
import com.obvitor.tt2sdk.configuration.DangerousGoods;
import com.obvitor.tt2sdk.configuration.DynamicConfiguration;
import com.obvitor.tt2sdk.configuration.EmergencyParameters;
import com.obvitor.tt2sdk.configuration.PedestrianParameters;
import com.obvitor.tt2sdk.configuration.PublicTransportParameters;
import com.obvitor.tt2sdk.configuration.VehicleRole;
import com.obvitor.tt2sdk.error.InvalidConfigurationException;
import com.obvitor.tt2sdk.dispatch.reader.VehicleRoleMapper;
import com.obvitor.tt2sdk.engine.PerformanceTracker;
import com.obvitor.tt2sdk.geometry.QuadKey;
import com.obvitor.tt2sdk.internal.engine.SuppressionChecker;
import com.obvitor.tt2sdk.internal.mqtt.topic.MessageStream;
import com.obvitor.tt2sdk.logging.AppLogger;
import com.obvitor.tt2sdk.internal.model.data.CamData;
import com.obvitor.tt2sdk.intersection.ConnectionDataBase;
import com.obvitor.tt2sdk.intersection.Intersection2;
import com.obvitor.tt2sdk.intersection.Lane2;
import com.obvitor.tt2sdk.lanerestriction.VehicleTypeMapper;
import com.obvitor.tt2sdk.mqtt.MqttClientManager;
import com.obvitor.tt2sdk.trace.RecordingTrace;
import com.obvitor.tt2sdk.internal.util.LaneLookup;
import com.obvitor.tt2sdk.internal.util.PtActivationUtil;
import com.obvitor.tt2sdk.location.Location;
import com.obvitor.tt2sdk.location.TurnIntention;
import com.obvitor.tt2sdk.service.route.VehicleIntersectionManeuver;
import com.quavavo.asn1RT.type.Asn1BitStringType;

import java.util.BitSet;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.solsavan.generated.cam_pdu_descriptions.BasicContainer;
import org.solsavan.generated.cam_pdu_descriptions.BasicVehicleContainerHighFrequency;
import org.solsavan.generated.cam_pdu_descriptions.BasicVehicleContainerLowFrequency;
import org.solsavan.generated.cam_pdu_descriptions.CAM;
import org.solsavan.generated.cam_pdu_descriptions.CamParameters;
import org.solsavan.generated.cam_pdu_descriptions.CoopAwareness;
import org.solsavan.generated.cam_pdu_descriptions.PublicTransportContainer;
import org.solsavan.generated.its_container.Heading;
import org.solsavan.generated.its_container.ItsPduHeader;
import org.solsavan.generated.its_container.ReferencePosition;
import org.solsavan.generated.its_container.Speed;

@Singleton
public class CamBuilder extends MessagePublisher<CAM> {
    private static final int DEFAULT_VEHICLE_LENGTH_CM = 420;
    private static final int MAX_VEHICLE_LENGTH_CM = 10200;
    private static final int MAX_VEHICLE_WIDTH_CM = 600;
    /**
     * Scale applied to clamped latitude and longitude degrees before truncation, so 48.5 becomes
     * 485000000.
     */
    private static final double MICRODEGREE_SCALE = 10_000_000.0;
    private static final double CENTIMETERS_PER_METER = 100.0;
    private static final double HEADING_SCALE = 10.0;
    /**
     * Subtracted from the location timestamp in toGenerationDeltaTime before the sum is cut to 16
     * bits.
     */
    private static final long ITS_EPOCH_OFFSET_MS = 1072915200000L;
    /**
     * Multiplied by 1000 and added in toGenerationDeltaTime, so the generation time runs 5000 ms
     * ahead of the location timestamp.
     */
    private static final int FALLBACK_COUNT = 5;
    /**
     * Inclusive bounds handed to clampValue: a value equal to a bound passes without a report.
     */
    private static final double MAX_LATITUDE = 90.0;
    private static final double MIN_LATITUDE = -90.0;
    private static final double MAX_LONGITUDE = 180.0;
    private static final double MIN_LONGITUDE = -180.0;
    private static final double MAX_ALTITUDE_M = 8000.0;
    private static final double MIN_ALTITUDE_M = -1000.0;
    private static final double MAX_HEADING_DEG = 360.0;
    private static final double MIN_HEADING_DEG = 0.0;
    /**
     * Upper speed bound, which the ×100 scale in fillCam turns into a field value of about 16382.
     */
    private static final double MAX_SPEED_MPS = 163.82;
    private static final double MIN_SPEED_MPS = 0.0;
    private static final int MAX_UINT8 = 255;
    private static final int MAX_UINT5 = 31;

    /**
     * Receives every InvalidConfigurationException built by the range checks, just before the same
     * exception is logged.
     */
    private SuppressionChecker suppressionChecker;

    /**
     * Package-private constructor called by CamBuilderFactory.newInstance; the parent class
     * receives the logger, MQTT client manager and performance tracker.
     */
    @Inject
     CamBuilder(AppLogger appLogger, SuppressionChecker suppressionChecker, MqttClientManager mqttClientManager, PerformanceTracker performanceTracker) {
        super(appLogger, mqttClientManager, performanceTracker);
        this.suppressionChecker = suppressionChecker;
    }

    /**
     * Bounds the configured width in centimetres: 9 or less becomes 10 and 600 or more becomes
     * 600, and each of these cases is reported and logged. Exactly 600 is reported even though the
     * returned value is unchanged. Example: 5 returns 10, 180 returns 180 and 750 returns 600.
     */
    private int checkedVehicleWidth(Configuration c) {
        int i = c.getVehicleWidthInCentimeters();
        if (i <=9 ) {
            i = 10;
            InvalidConfigurationException w = new InvalidConfigurationException("Vehicle width must be equal or greater than 10");
            suppressionChecker.report(w);
            logger.error(w);
        } else if (i >= 600) {
            InvalidConfigurationException w = new InvalidConfigurationException("Vehicle width must be less than 600");
            suppressionChecker.report(w);
            logger.error(w);
            i = 600;
        }
        return i;
    }

    /**
     * Length is checked before width, so a configuration that is bad in both reports the length
     * problem first. Both bounded values go into CamData with the location's turn intention.
     * fillCam reads the remaining data from the location, the trace's current bearing, aDc and the
     * maneuver; aDc, intersection and maneuver may each be null.
     */
    public CAM buildCam(long stationId, Location l, Configuration c, DynamicConfiguration aDc, RecordingTrace t, Intersection2 intersection,
                        VehicleIntersectionManeuver maneuver) {
        int l1 = checkedVehicleLength(c);
        int w = checkedVehicleWidth( c);
        CamData d = CamData.create(stationId, c.getVehicleType(), l1,w, c.isVehicleHasTrailer(),l.getTurnIntention());
        return fillCam(d, l, t, aDc,intersection, maneuver);
    }

    /**
     * Same as buildCam.
     */
    public CAM build(long stationId, Location l, Configuration c, DynamicConfiguration aDc, RecordingTrace t, Intersection2 intersection,
                     VehicleIntersectionManeuver maneuver) {
        return buildCam(stationId, l, c, aDc, t, intersection, maneuver);
    }

    /**
     * Same as publishMessage: sends the CAM on every CAM PUB stream, under the quad key and the
     * station id.
     */
    public void publish(CAM cam, QuadKey quadKey, long stationId, List<MessageStream> messageStreams) {
        publishMessage(cam, quadKey, stationId, messageStreams);
    }

    /**
     * Unlike width, a length that is too small is replaced by the 420 cm default rather than by
     * the lower bound, and 10200 or more becomes 10200. Example: 0 returns 420 with a report,
     * 10500 returns 10200 and 4500 returns 4500.
     */
    private int checkedVehicleLength(Configuration c) {
        int i = c.getVehicleLengthInCentimeters();
        if (i <= 9) {
            i = 420;
            InvalidConfigurationException ex = new InvalidConfigurationException("vehicleLength must be equal or greater than 10");
            suppressionChecker.report(ex);
            logger.error(ex);
        } else if (i >= MAX_VEHICLE_LENGTH_CM) {
            InvalidConfigurationException ex = new InvalidConfigurationException("vehicleLength must be less than 10200");
            suppressionChecker.report(ex);
            logger.error(ex);
            i = MAX_VEHICLE_LENGTH_CM;
        }
        return i;
    }

    /**
     * Builds the value put in the width field for PEDESTRIAN_SPECIAL stations. It is 62 when
     * params or its extra function is null or not listed. Otherwise it is the low five bits of the
     * station id XORed with 1 or 2, plus one, which gives 1..32. Example: station 37 gives 37 &
     * 0x1F = 5, then 5 ^ 1 = 4, plus one = 5 for AUDIBLE_INDICATION.
     */
    private long extraFunctionBits(final PedestrianParameters params, final long stationId) {
        long l = 62;
        if (params != null && params.getExtraFunction() != null) {
            switch (params.getExtraFunction()) {
                case AUDIBLE_INDICATION:
                    l = ((stationId & 0x1F) ^ 0x1) + 1;
                    break;
                case OTHER:
                    l = ((stationId & 0x1F) ^ 0x2) + 1;
                    break;
            }
        }
        return l;
    }

    /**
     * Writes every CAM field from the bounded CamData and the live inputs. fillRoleContainer runs
     * before the high-frequency block because its returned role code is stored later, in the
     * low-frequency container.
     */
    private CAM fillCam(CamData camData, Location l, RecordingTrace t, DynamicConfiguration aDc, Intersection2 intersection,
                        VehicleIntersectionManeuver maneuver) {
        CAM cam = new CAM();
        ItsPduHeader header = cam.getHeader();
        header.setProtocolVersion(1);
        header.setMessageId(2);
        header.setStationId(camData.getStationId());

        CoopAwareness coopAwareness = cam.getCam();
        // The location's own timestamp drives the generation time rather than a clock read, so the
        // same fix always gives the same field.
        long now = l.getTimestamp();
        long timestampInITS = toGenerationDeltaTime(now);
        coopAwareness.setGenerationDeltaTime(timestampInITS);

        CamParameters params = coopAwareness.getCamParameters();
        BasicContainer container = params.getBasicContainer();
        container.setStationType(VehicleTypeMapper.toStationType(camData.getVehicleType()));
        ReferencePosition position = container.getReferencePosition();
        // Each coordinate is clamped, scaled and cast, and the cast truncates toward zero, so
        // 12.34567891 degrees becomes 123456789.
        position.setLatitude((long) (MICRODEGREE_SCALE * clampValue(l.getLatitude(), MIN_LATITUDE, MAX_LATITUDE, "latitude")));
        position.setLongitude((long) (MICRODEGREE_SCALE * clampValue(l.getLongitude(), MIN_LONGITUDE, MAX_LONGITUDE, "longitude")));
        position.getAltitude().setAltitudeValue((long) (CENTIMETERS_PER_METER * clampValue(l.getAltitude(), MIN_ALTITUDE_M, MAX_ALTITUDE_M, "altitude")));
        position.getAltitude().setAltitudeConfidence(4);
        // Accuracy in metres becomes centimetres, so 3.5 gives 350. A non-positive accuracy starts
        // at 4095. The cap below applies to both branches, so both semi-axes end in 0..4094; 50 m
        // gives 5000, which is capped. Major and minor axes get the same value with orientation 0.
        long accuracy = l.getAccuracy() > 0 ? (long) (l.getAccuracy() * 100.0F) : 4095;
        if (accuracy > 4094) {
            accuracy = 4094;
        }
        position.getPositionConfidenceEllipse().setSemiMajorConfidence(accuracy);
        position.getPositionConfidenceEllipse().setSemiMinorConfidence(accuracy);
        position.getPositionConfidenceEllipse().setSemiMajorOrientation(0L);
        // Fills the special-vehicle containers as a side effect and returns the role code for the
        // low-frequency container, or 0 when aDc is null.
        int vehicleRole = fillRoleContainer(params, aDc);

        BasicVehicleContainerHighFrequency highFrequency = params.getHighFrequencyContainer().getBasicVehicleContainerHighFrequency();
        Heading heading = highFrequency.getHeading();
        // Heading comes from the trace's current bearing, not from the location. 90.25 degrees
        // becomes 902 after the ×10 scale and truncation.
        heading.setHeadingValue((long) (HEADING_SCALE * clampValue(t.getCurrent().getBearing(), MIN_HEADING_DEG, MAX_HEADING_DEG, "heading")));
        heading.setConfidence(10L);
        Speed speed = highFrequency.getSpeed();
        // 12.5 m/s gives 1250, and a negative speed clamps to 0 with a report.
        speed.setSpeedValue((long) (CENTIMETERS_PER_METER * clampValue(l.getSpeed(), MIN_SPEED_MPS, MAX_SPEED_MPS, "speed(m/s)"))); // *100
        speed.setSpeedConfidence(100L);
        highFrequency.setDriveDirection(2);
        // For PEDESTRIAN_SPECIAL, the length and width fields carry codes from mobilityClassBits
        // and extraFunctionBits instead of dimensions. The role attribute must then be a
        // PedestrianParameters or null; anything else makes the cast throw ClassCastException.
        if (aDc != null && aDc.getVehicleRole() == VehicleRole.PEDESTRIAN_SPECIAL) {
            PedestrianParameters pedestrianParameters = (PedestrianParameters) aDc.getVehicleRoleAttribute();
            highFrequency.getVehicleLength().setVehicleLengthValue(mobilityClassBits(pedestrianParameters, camData.getStationId()));
            highFrequency.setVehicleWidth(extraFunctionBits(pedestrianParameters, camData.getStationId()));
        } else {
            // Centimetres become decimetres by integer division, so 455 cm becomes 45.
            highFrequency.getVehicleLength().setVehicleLengthValue(camData.getVehicleLength() / 10L);
            highFrequency.setVehicleWidth(camData.getVehicleWidth() / 10L);
        }
        if (camData.hasTrailer()) {
            highFrequency.getVehicleLength().setVehicleLengthConfidenceIndication(2); // with Trailer
        } else {
            highFrequency.getVehicleLength().setVehicleLengthConfidenceIndication(0); // no trailer

        }

        // The acceleration, curvature and yaw-rate values below are fixed and do not depend on any
        // input.
        highFrequency.getLongitudinalAcceleration().setLongitudinalAccelerationValue(161L);
        highFrequency.getLongitudinalAcceleration().setLongitudinalAccelerationConfidence(102L);

        highFrequency.getCurvature().setCurvatureValue(0x7531L);
        highFrequency.getCurvature().setCurvatureConfidence(7);
        highFrequency.setCurvatureCalculationMode(2);
        highFrequency.getYawRate().setYawRateValue(0x7FFFL);
        highFrequency.getYawRate().setYawRateConfidence(8);
        // ti starts from CamData. It is replaced only when the lookup chain below finds both the
        // ingress lane and its connection to the egress lane; any miss leaves it as it was.
        TurnIntention ti = camData.getTurnIntention();
        // without a known turn intention, derive it from the planned ingress/egress lane connection
        if (camData.getTurnIntention() == TurnIntention.UNKNOWN && intersection != null && maneuver != null) {
            Lane2 ingressLane = LaneLookup.findLane(maneuver.getIngressLaneId(), intersection.getLanes());
            if (ingressLane != null) {
                ConnectionDataBase connection = LaneLookup.findConnection(maneuver.getEgressLaneId(), ingressLane.getConnections());
                if (connection != null) {
                    BitSet bits = connection.getManeuvers();
                    // Example: maneuver bits {1, 2} give LEFT_TURN, because turnIntentionFromBits
                    // tests bit 1 before bit 2.
                    ti = turnIntentionFromBits(bits);
                }
            }
        }
        BasicVehicleContainerLowFrequency c = params.getLowFrequencyContainer().getBasicVehicleContainerLowFrequency();
        c.setVehicleRole(vehicleRole);
        Asn1BitStringType exteriorLights = c.getExteriorLights();
        // ti must not be null here, because a switch on a null enum throws NullPointerException.
        // Only LEFT_TURN and RIGHT_TURN set a light bit (2 and 3); every other value leaves the
        // lights untouched.
        switch (ti) {
            case LEFT_TURN:
                exteriorLights.set(2, true);
                break;
            case RIGHT_TURN:
                exteriorLights.set(3, true);
                break;
            default:
                break;
        }


        c.getPathHistory();

        return cam;
    }


    /**
     * Builds the value put in the length field for PEDESTRIAN_SPECIAL stations. It is 1023 by
     * default. Otherwise it is the low byte of the station id XORed with a per-class constant,
     * plus one, which gives 1..256. Example: station 300 has low byte 44, 44 ^ 0xA = 38, so SLOW
     * gives 39.
     */
    private long mobilityClassBits(PedestrianParameters params, long stationId) {
        long l = 1023;
        if (params != null && params.getMobilityClass() != null) {
            switch (params.getMobilityClass()) {
                case SLOW:
                    l = ((stationId & 0xFF) ^ 0xA) + 1;
                    break;
                case VERY_SLOW:
                    l = ((stationId & 0xFF) ^ 0x14) + 1;
                    break;
                case SMALL_GROUP:
                    l = ((stationId & 0xFF) ^ 0x1E) + 1;
                    break;
                case LARGE_GROUP:
                    l = ((stationId & 0xFF) ^ 0x28) + 1;
                    break;
            }
        }
        return l;
    }

    /**
     * Returns value limited to [minValue, maxValue]. When a bound is applied, it builds an
     * exception whose message is invalidMsg plus the raw value, then reports and logs it. NaN
     * fails both comparisons and is returned unchanged, and the callers' long cast turns it into
     * 0. Example: latitude 95.0 returns 90.0 with the message "latitude invalid value:95.0".
     */
    private double clampValue(double value, double minValue, double maxValue, String invalidMsg) {
        double result;
        if (value < minValue) {
            InvalidConfigurationException e = new InvalidConfigurationException(invalidMsg + " invalid value:" + value);
            suppressionChecker.report(e);
            logger.error(e);
            result = minValue;
        } else if (value > maxValue) {
            InvalidConfigurationException e = new InvalidConfigurationException(invalidMsg + " invalid value:" + value);
            suppressionChecker.report(e);
            logger.error(e);
            result = maxValue;
        } else {
            result = value;
        }
        return result;
    }

    /**
     * Writes at most one special-vehicle sub-container, chosen by role, and returns the mapped
     * role code. A null DANGEROUS_GOODS attribute falls back to
     * MISCELLANEOUS_DANGEROUS_SUBSTANCES, and a null PUBLIC_TRANSPORT attribute writes nothing.
     * EMERGENCY writes bits 0 and 1 together, setting both only when the siren flag is true. Other
     * roles get only the code, and each attribute cast needs the matching type.
     */
    private int fillRoleContainer(CamParameters parameters, DynamicConfiguration configuration) {
        int vehicleRole = 0;
        if (configuration != null) {
            VehicleRole role = configuration.getVehicleRole();
            vehicleRole = VehicleRoleMapper.toRoleValue(role);
            switch (role) {
                case DANGEROUS_GOODS:

                    DangerousGoods dg = (DangerousGoods) configuration.getVehicleRoleAttribute();

                    if (dg != null) {
                        parameters.getSpecialVehicleContainer().getDangerousGoodsContainer().setDangerousGoodsBasic(DangerousGoodsMapper.toCode(dg));
                    } else {
                        parameters.getSpecialVehicleContainer().getDangerousGoodsContainer().setDangerousGoodsBasic(DangerousGoodsMapper.toCode(DangerousGoods.MISCELLANEOUS_DANGEROUS_SUBSTANCES));
                    }
                    break;
                case PUBLIC_TRANSPORT:
                    PublicTransportParameters pt = (PublicTransportParameters) configuration.getVehicleRoleAttribute();
                    if (pt != null) {
                        PublicTransportContainer publicTransportContainer = parameters.getSpecialVehicleContainer().getPublicTransportContainer();
                        publicTransportContainer.setEmbarkationStatus(pt.getEmbarkationStatus());
                        // The activation type is fixed at 3, and the activation data is built by
                        // PtActivationUtil from the same parameters.
                        publicTransportContainer.getPtActivation().setPtActivationType(3L);
                        publicTransportContainer.getPtActivation().setPtActivationData(PtActivationUtil.toActivationData(pt));
                    }
                    break;
                case EMERGENCY:
                    EmergencyParameters emergencyParameters = (EmergencyParameters) configuration.getVehicleRoleAttribute();
                    if (emergencyParameters != null && emergencyParameters.getLightbarSirenInUse()) {
                        parameters.getSpecialVehicleContainer().getEmergencyContainer().setLightBarSirenInUseBit(0, true);
                        parameters.getSpecialVehicleContainer().getEmergencyContainer().setLightBarSirenInUseBit(1, true);
                    } else {
                        parameters.getSpecialVehicleContainer().getEmergencyContainer().setLightBarSirenInUseBit(0, false);
                        parameters.getSpecialVehicleContainer().getEmergencyContainer().setLightBarSirenInUseBit(1, false);
                    }
                    break;
            }
        }
        return vehicleRole;
    }

    /**
     * Bits are tested in the order 0, then 1, then 2. A set containing bit 0 is NO_TURN whatever
     * else is set, and an empty set or one with only higher bits gives UNKNOWN. bits must not be
     * null.
     */
    TurnIntention turnIntentionFromBits(BitSet bits) {
        if (bits.get(0)) {
            return TurnIntention.NO_TURN;
        } else if (bits.get(1)) {
            return TurnIntention.LEFT_TURN;
        } else if (bits.get(2)) {
            return TurnIntention.RIGHT_TURN;
        } else {
            return TurnIntention.UNKNOWN;
        }
    }

    // milliseconds since 2004-01-01 UTC plus a fixed offset, modulo 65536
    private long toGenerationDeltaTime(long timestamp) {
        // Java's + and - bind tighter than &, so the whole sum is masked to 16 bits. Example: a
        // timestamp 70000 ms past the offset gives 70000 + 5000 = 75000, and 75000 & 0xFFFF =
        // 9464.
        return timestamp - ITS_EPOCH_OFFSET_MS + FALLBACK_COUNT * 1000L & 0xffffL;
    }
}
