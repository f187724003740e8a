/*
 * Builds CAM, DENM, IVIM, MAPEM, SPATEM, SREM and SSEM messages, plus two smaller types, encodes
 * each with the encoder from ETSI_APIFactory, decodes the bytes into a freshly constructed
 * instance with the factory's decoder, and asserts the two are equal. The header and position
 * helpers fill parts that several messages share, and component, setInteger and setBits reach
 * components by their index where the tests use no accessor. Every list is filled the same way:
 * create an element, fill it, then append it with addAsn1Type, inner lists before outer ones.
 * Beyond round trips, the tests pin the CAM's first six encoded bytes, an out-of-range latitude,
 * re-encoding after reading an absent optional, and a BasicXER encoding.
 */
package org.solsavan.generated;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quavavo.asn1RT.Asn1Exception;
import com.quavavo.asn1RT.IEncoder;
import com.quavavo.asn1RT.type.Asn1BitStringType;
import com.quavavo.asn1RT.type.Asn1ConstructedType;
import com.quavavo.asn1RT.type.Asn1EnumeratedType;
import com.quavavo.asn1RT.type.Asn1IntegerType;
import com.quavavo.asn1RT.type.Asn1Type;
import com.quavavo.asn1RT.util.Asn1Factory;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import org.junit.Test;
import org.solsavan.generated.addgrpc.MapData_addGrpC;
import org.solsavan.generated.addgrpc.PrioritizationResponse;
import org.solsavan.generated.addgrpc.SignalHeadLocation;
import org.solsavan.generated.addgrpc.SignalHeadLocationList;
import org.solsavan.generated.cam_pdu_descriptions.BasicContainer;
import org.solsavan.generated.cam_pdu_descriptions.BasicVehicleContainerHighFrequency;
import org.solsavan.generated.cam_pdu_descriptions.BasicVehicleContainerLowFrequency;
import org.solsavan.generated.cam_pdu_descriptions.CAM;
import org.solsavan.generated.denm_pdu_descriptions.DENM;
import org.solsavan.generated.denm_pdu_descriptions.LocationContainer;
import org.solsavan.generated.denm_pdu_descriptions.ManagementContainer;
import org.solsavan.generated.denm_pdu_descriptions.SituationContainer;
import org.solsavan.generated.dsrc.GenericLane;
import org.solsavan.generated.dsrc.IntersectionGeometry;
import org.solsavan.generated.dsrc.IntersectionState;
import org.solsavan.generated.dsrc.LaneAttributes;
import org.solsavan.generated.dsrc.MapData;
import org.solsavan.generated.dsrc.MovementEvent;
import org.solsavan.generated.dsrc.MovementState;
import org.solsavan.generated.dsrc.NodeOffsetPointXY;
import org.solsavan.generated.dsrc.NodeXY;
import org.solsavan.generated.dsrc.SignalRequest;
import org.solsavan.generated.dsrc.SignalRequestMessage;
import org.solsavan.generated.dsrc.SignalRequestPackage;
import org.solsavan.generated.dsrc.SignalStatus;
import org.solsavan.generated.dsrc.SignalStatusPackage;
import org.solsavan.generated.its_container.ItsPduHeader;
import org.solsavan.generated.its_container.PathPoint;
import org.solsavan.generated.its_container.ReferencePosition;
import org.solsavan.generated.ivi.GicPart;
import org.solsavan.generated.ivi.ISO14823Code;
import org.solsavan.generated.ivi.IVIManagementContainer;
import org.solsavan.generated.ivi.IviContainer;
import org.solsavan.generated.ivi.RSCode;
import org.solsavan.generated.ivi.SPE;
import org.solsavan.generated.ivim_pdu_descriptions.IVIM;
import org.solsavan.generated.mapem_pdu_descriptions.MAPEM;
import org.solsavan.generated.spatem_pdu_descriptions.SPATEM;
import org.solsavan.generated.srem_pdu_descriptions.SREM;
import org.solsavan.generated.ssem_pdu_descriptions.SSEM;

/**
 * Each ETSI/ISO message, built through the generated accessors, goes through the SDK's UPER codecs and back.
 * Mandatory components without an accessor are reached the way the generated classes do it: newAsn1Type(index)
 * marks the component defined and makes it.
 */
public class MessageRoundTripTest {

  /**
   * Each call asks the factory for an encoder, encodes the one PDU and returns what getData holds
   * afterwards. The byte-prefix and re-encoding assertions compare exactly this output.
   */
  private static byte[] encode(Asn1Type pdu) {
    IEncoder encoder = ETSI_APIFactory.getPreEncoder();
    encoder.encode(pdu);
    return encoder.getData();
  }

  /**
   * The caller passes a newly constructed instance of the same type as the target. The test only
   * passes if the generated types' equals compares contents, since pdu and empty are different
   * objects.
   */
  private static void assertRoundTrips(Asn1Type pdu, Asn1Type empty) {
    ETSI_APIFactory.getPostDecoder().decode(encode(pdu), empty);
    assertEquals(pdu, empty);
  }

  /**
   * T is picked by the caller's target type. Because of erasure, a component of the wrong type
   * fails with ClassCastException at the caller's assignment rather than inside this method.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Asn1Type> T component(Asn1ConstructedType owner, int index) {
    return (T) owner.newAsn1Type(index);
  }

  /**
   * The index is the component's position within the owner. The comment at each call names that
   * component, and a component that is not an integer type fails the cast.
   */
  private static void setInteger(Asn1ConstructedType owner, int index, long value) {
    ((Asn1IntegerType) owner.newAsn1Type(index)).setValue(value);
  }

  /**
   * The bits string holds one '0' or '1' character per bit, so its length sets the bit count, for
   * example ten bits for the IVIM countryCode.
   */
  private static void setBits(Asn1ConstructedType owner, int index, String bits) {
    ((Asn1BitStringType) owner.newAsn1Type(index)).setBinaryStringValue(bits);
  }

  /**
   * Every message here uses protocol version 2 and station 12345; only messageId varies: 2 for
   * CAM, 1 for DENM, 6 for IVIM, 5 for MAPEM, 4 for SPATEM, 7 for SREM and 10 for SSEM.
   */
  private static void header(ItsPduHeader header, int messageId) {
    header.setProtocolVersion(2);
    header.setMessageId(messageId);
    header.setStationId(12345);
  }

  /**
   * Only latitude is a parameter, so the range test can push it past its bound while every other
   * field keeps a fixed in-range value.
   */
  private static void position(ReferencePosition position, long latitude) {
    position.setLatitude(latitude);
    position.setLongitude(93_000_000);
    position.getPositionConfidenceEllipse().setSemiMajorConfidence(100);
    position.getPositionConfidenceEllipse().setSemiMinorConfidence(50);
    position.getPositionConfidenceEllipse().setSemiMajorOrientation(900);
    position.getAltitude().setAltitudeValue(50_000);
    position.getAltitude().setAltitudeConfidence(15);
  }

  /** A passenger car's CAM with the high frequency container and a low frequency one holding one path point. */
  private static CAM cam(long latitude) {
    CAM cam = new CAM();
    header(cam.getHeader(), 2);
    cam.getCam().setGenerationDeltaTime(1000);
    BasicContainer basic = cam.getCam().getCamParameters().getBasicContainer();
    basic.setStationType(5);
    position(basic.getReferencePosition(), latitude);
    BasicVehicleContainerHighFrequency high =
        cam.getCam().getCamParameters().getHighFrequencyContainer().getBasicVehicleContainerHighFrequency();
    high.getHeading().setHeadingValue(900);
    high.getHeading().setConfidence(10);
    high.getSpeed().setSpeedValue(1000);
    high.getSpeed().setSpeedConfidence(10);
    high.setDriveDirection(0);
    high.getVehicleLength().setVehicleLengthValue(42);
    high.getVehicleLength().setVehicleLengthConfidenceIndication(0);
    high.setVehicleWidth(18);
    high.getLongitudinalAcceleration().setLongitudinalAccelerationValue(-5);
    high.getLongitudinalAcceleration().setLongitudinalAccelerationConfidence(102);
    high.getCurvature().setCurvatureValue(0);
    high.getCurvature().setCurvatureConfidence(7);
    high.setCurvatureCalculationMode(2);
    high.getYawRate().setYawRateValue(-1);
    high.getYawRate().setYawRateConfidence(8);
    BasicVehicleContainerLowFrequency low =
        cam.getCam().getCamParameters().getLowFrequencyContainer().getBasicVehicleContainerLowFrequency();
    low.setVehicleRole(0);
    low.getExteriorLights().setBinaryStringValue("10000001");
    // The point is filled before addAsn1Type appends it to pathHistory, so the low frequency
    // container carries exactly one path point.
    PathPoint point = low.getPathHistory().createElement();
    point.getPathPosition().getDeltaLatitude().setValue(-20);
    point.getPathPosition().getDeltaLongitude().setValue(30);
    // deltaAltitude is set through its index, as it is reached here without an accessor.
    setInteger(point.getPathPosition(), 2, 12800); // deltaAltitude
    low.getPathHistory().addAsn1Type(point);
    return cam;
  }

  @Test
  public void camRoundTripsAndStartsWithItsPduHeader() {
    // 485_000_000 lies inside the latitude range, so this CAM encodes without error.
    CAM cam = cam(485_000_000);
    // ItsPduHeader has no extension marker nor optional component: protocolVersion INTEGER (0..255) in 8 bits
    // 00000010 (2), messageID INTEGER (0..255) in 8 bits 00000010 (cam), stationID INTEGER (0..4294967295)
    // in 32 bits 00000000 00000000 00110000 00111001 (12345)
    byte[] header = {0x02, 0x02, 0x00, 0x00, 0x30, 0x39};
    // copyOf keeps only the first header.length (6) bytes of the encoding, so only the header is
    // pinned. For example, 12345 is 0x3039, which gives the last two bytes 0x30 and 0x39.
    assertArrayEquals(header, Arrays.copyOf(encode(cam), header.length));
    // After the prefix check, the whole CAM must also survive the round trip.
    assertRoundTrips(cam, new CAM());
  }

  @Test(expected = Asn1Exception.class)
  public void latitudeBeyondItsRangeIsRefusedOnEncoding() {
    // 900_000_002 is one above the upper bound. The test passes if Asn1Exception arises anywhere
    // while building or encoding this CAM.
    encode(cam(900_000_002)); // Latitude ::= INTEGER (-900000000..900000001)
  }

  /** Roadworks: management container, situation and a location with one (empty) trace. */
  @Test
  public void denmRoundTrips() {
    DENM denm = new DENM();
    // The DENM header is component 0, made by index. Message id 1 sets it apart from the CAM's 2.
    header(component(denm, 0), 1);
    ManagementContainer management = denm.getDenm().getManagement();
    management.actionID().getOriginatingStationID().setValue(12345);
    management.actionID().getSequenceNumber().setValue(7);
    management.detectionTime().setValue(600_000_000_000L);
    // referenceTime is set 500 above detectionTime.
    setInteger(management, 2, 600_000_000_500L); // referenceTime
    position(management.eventPosition(), 485_000_000);
    management.relevanceDistance().setValue(2);
    // stationType sits at index 9 of the management container.
    setInteger(management, 9, 15); // stationType
    SituationContainer situation = denm.getDenm().getSituation();
    setInteger(situation, 0, 3); // informationQuality
    situation.getEventType().getCauseCode().setValue(3);
    situation.getEventType().getSubCauseCode().setValue(1);
    LocationContainer location = denm.getDenm().getLocation();
    // The appended element is left unfilled, so the trace list has one element and no content.
    location.traces().addAsn1Type(location.traces().createElement());
    assertRoundTrips(denm, new DENM());
  }

  /** One general IVI container with a part carrying an ISO 14823 regulatory pictogram. */
  @Test
  public void ivimRoundTrips() {
    IVIM ivim = new IVIM();
    header(component(ivim, 0), 6);
    IVIManagementContainer management = ivim.getIvi().getMandatory();
    management.getServiceProviderId().getProviderIdentifier().setValue(1);
    // The ten characters give a ten-bit countryCode.
    setBits(management.getServiceProviderId(), 0, "0100000101"); // countryCode
    management.getIviIdentificationNumber().setValue(1);
    management.getIviStatus().setValue(0);
    IviContainer container = ivim.getIvi().getOptional().createElement();
    GicPart part = container.getGiv().createElement();
    setInteger(part, 7, 1); // iviType
    RSCode code = part.getRoadSignCodes().newElement();
    ISO14823Code iso = code.getCode().getIso14823();
    // The outer call makes component 1 of pictogramCode and the inner call makes component 0 of
    // that, so both levels are defined before the enumerated value is set.
    Asn1EnumeratedType sign = component(component(iso.getPictogramCode(), 1), 0); // serviceCategoryCode: trafficSignPictogram
    sign.setValue(1); // regulatory
    iso.getPictogramCode().getPictogramCategoryCode().getNature().setValue(5);
    iso.getPictogramCode().getPictogramCategoryCode().getSerialNumber().setValue(57);
    // The lists are closed from the inside out: the code is added to the part, the part to giv,
    // and the container to the IVI's optional list.
    part.getRoadSignCodes().addAsn1Type(code);
    container.getGiv().addAsn1Type(part);
    ivim.getIvi().getOptional().addAsn1Type(container);
    assertRoundTrips(ivim, new IVIM());
  }

  /** Reading the speed of a decoded IVI speed limit without its optional spm leaves spm out. */
  @Test
  public void readingAnAbsentSpmLeavesTheSpeedLimitAsDecoded() {
    SPE speed = new SPE();
    // Unit is the only field set, so the encoded SPE has no spm.
    speed.getUnit().setValue(0); // kmph
    byte[] data = encode(speed);
    SPE decoded = new SPE();
    ETSI_APIFactory.getPostDecoder().decode(data, decoded);
    // The return value is ignored. What matters is that the re-encoding below must match the first
    // encoding byte for byte, so this read must not leave spm defined in the decoded object.
    decoded.getSpmValue();
    assertArrayEquals(data, encode(decoded));
  }

  /** One intersection with one two-node lane, and the AddGrpC MapData extension with one signal head. */
  @Test
  public void mapemWithAddGrpCExtensionRoundTrips() {
    MAPEM mapem = new MAPEM();
    header(component(mapem, 0), 5);
    MapData map = mapem.getMap();
    // msgIssueRevision is index 1 of MapData.
    setInteger(map, 1, 3); // msgIssueRevision
    IntersectionGeometry intersection = map.getIntersections().createElement();
    intersection.getIdComponent().setId(100);
    setInteger(intersection, 2, 1); // revision
    intersection.getRefPointComponent().getLat().setValue(485_000_000);
    intersection.getRefPointComponent().getLong().setValue(93_000_000);
    GenericLane lane = intersection.getLaneSetComponent().createElement();
    lane.getLaneID().setValue(1);
    LaneAttributes attributes = lane.getLaneAttributes();
    // directionalUse is given two bits.
    setBits(attributes, 0, "10"); // directionalUse
    attributes.sharedWith().setBinaryStringValue("0000000000");
    // laneType is component 2 of the attributes, and its component 0 receives eight zero bits.
    setBits(component(attributes, 2), 0, "00000000"); // laneType: vehicle
    // This makes two nodes, both at y 20, one at x 0 and one at x -300. Each is appended after it
    // is filled.
    for (int x : new int[] {0, -300}) {
      NodeXY node = lane.getNodeList().getNodes().createElement();
      node.getDelta().getNodeXY1().getX().setValue(x);
      node.getDelta().getNodeXY1().getY().setValue(20);
      lane.getNodeList().getNodes().addAsn1Type(node);
    }
    intersection.getLaneSetComponent().addAsn1Type(lane);
    map.getIntersections().addAsn1Type(intersection);

    // The AddGrpC extension is built on its own first and attached to the map's regional list only
    // once complete.
    MapData_addGrpC addGrpC = new MapData_addGrpC();
    SignalHeadLocationList heads = component(addGrpC, 0);
    SignalHeadLocation head = heads.createElement();
    NodeOffsetPointXY headPoint = component(head, 0);
    headPoint.getNodeXY1().getX().setValue(-50);
    headPoint.getNodeXY1().getY().setValue(40);
    setInteger(head, 1, 500); // nodeZ
    setInteger(head, 2, 1); // signalGroupID
    heads.addAsn1Type(head);
    // regional is component 8 of MapData. Its element carries regionId 3 and, as component 1, the
    // AddGrpC value, so the round trip covers the regional extension as well as the core map.
    MapData._regional regional = component(map, 8);
    MapData._regional._element_ extension = regional.newElement();
    extension.getRegionId().setValue(3); // addGrpC
    MapData._regional._element_._regExtValue value = component(extension, 1);
    value.setValue(addGrpC);
    regional.addAsn1Type(extension);
    assertRoundTrips(mapem, new MAPEM());
  }

  /** In XER the AddGrpC prioritization response's components carry the module's names. */
  @Test
  public void prioritizationResponseTakesTheModulesNamesInXer() {
    PrioritizationResponse response = new PrioritizationResponse();
    setInteger(response, 0, 12345); // stationID
    Asn1EnumeratedType state = component(response, 1); // priorState
    state.setValue(4); // granted
    setInteger(response, 2, 1); // signalGroup
    // The rules are enabled before the encoder is created. The same byte array is then read as
    // UTF-8 text for the assertion and decoded back into a new response.
    Asn1Factory.enableEncodingRules("BasicXER");
    IEncoder encoder = Asn1Factory.createEncoder("BasicXER");
    encoder.encode(response);
    String xml = new String(encoder.getData(), StandardCharsets.UTF_8);
    // The whole XML is the failure message, so a failing run shows what the encoder produced.
    assertTrue(xml, xml.contains("<stationID>12345</stationID>"));
    PrioritizationResponse decoded = new PrioritizationResponse();
    Asn1Factory.createDecoder("BasicXER").decode(encoder.getData(), decoded);
    // Equality after decoding shows XER carries all three components, not just stationID.
    assertEquals(response, decoded);
  }

  /** One intersection whose signal group 1 shows a protected green with its minimum end time. */
  @Test
  public void spatemRoundTrips() {
    SPATEM spatem = new SPATEM();
    header(component(spatem, 0), 4);
    IntersectionState intersection = spatem.getSpat().getIntersections().createElement();
    intersection.getIdComponent().setId(100);
    intersection.getRevisionComponent().setValue(1);
    // status is sixteen zero bits.
    setBits(intersection, 3, "0000000000000000"); // status
    MovementState movement = intersection.getStatesComponent().createElement();
    movement.getSignalGroup().setValue(1);
    MovementEvent event = movement.getStateTimeSpeed().createElement();
    event.getEventState().setValue(6); // protected-Movement-Allowed
    // minEndTime is the only timing field set.
    event.getTiming().getMinEndTime().setValue(12_100);
    movement.getStateTimeSpeed().addAsn1Type(event);
    intersection.getStatesComponent().addAsn1Type(movement);
    spatem.getSpat().getIntersections().addAsn1Type(intersection);
    assertRoundTrips(spatem, new SPATEM());
  }

  /** A bus asking intersection 100 for priority from approach 2. */
  @Test
  public void sremRoundTrips() {
    SREM srem = new SREM();
    // Unlike most messages here, the SREM header is reached through getHeader rather than by index
    // 0.
    header(srem.getHeader(), 7);
    SignalRequestMessage srm = srem.getSrm();
    srm.setTimeStamp(1000);
    srm.setSecond(5500);
    srm.setSequenceNumber(1);
    SignalRequestPackage requestPackage = srm.getRequests().createElement();
    requestPackage.setMinute(1001);
    requestPackage.setSecond(8750);
    SignalRequest request = requestPackage.getRequest();
    request.getId().setId(100);
    // requestID 4 and approach 2 match what the SSEM test's status package refers to.
    request.setRequestID(4);
    request.setRequestType(1); // priorityRequest
    request.getInBoundLane().setApproach(2);
    srm.getRequests().addAsn1Type(requestPackage);
    srm.getRequestor().getId().setStationIdValue(12345);
    srm.getRequestor().getType().setRole(16); // transit
    // The requestor's name is set as a plain string.
    srm.getRequestor().setName("bus 12");
    assertRoundTrips(srem, new SREM());
  }

  /** Intersection 100 granting the bus's request. */
  @Test
  public void ssemRoundTrips() {
    SSEM ssem = new SSEM();
    header(component(ssem, 0), 10);
    // second is index 1 of the SSM.
    setInteger(ssem.getSsm(), 1, 5600); // second
    SignalStatus status = ssem.getSsm().getStatus().createElement();
    // sequenceNumber is index 0 of SignalStatus.
    setInteger(status, 0, 1); // sequenceNumber
    status.getId().setId(100);
    SignalStatusPackage statusPackage = status.getSigStatus().createElement();
    statusPackage.getRequester().getId().setStationIdValue(12345);
    // The requester values 12345, 4 and 1 repeat the SREM's station, requestID and sequence
    // number, so this status answers that request.
    statusPackage.getRequester().getRequest().setValue(4);
    statusPackage.getRequester().getSequenceNumber().setValue(1);
    statusPackage.getInboundOn().setApproach(2);
    statusPackage.getStatus().setValue(4); // granted
    status.getSigStatus().addAsn1Type(statusPackage);
    ssem.getSsm().getStatus().addAsn1Type(status);
    assertRoundTrips(ssem, new SSEM());
  }
}
