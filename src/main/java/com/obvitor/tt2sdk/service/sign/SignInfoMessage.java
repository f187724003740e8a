package com.obvitor.tt2sdk.service.sign;

import com.obvitor.tt2sdk.configuration.VehicleType;
import com.obvitor.tt2sdk.service.InfoMessage;
import com.obvitor.tt2sdk.visualisation.GeoPoint;

import java.util.List;
import java.util.Objects;

/**
 * Base type for sign messages. Every create overload ends in the eleven-argument one, so the
 * defaults are filled in at one place.
 */
public abstract class SignInfoMessage extends InfoMessage {

  /**
   * The speed used by the overloads that take no speed argument: 0 m/s.
   */
  private static final float DEFAULT_SPEED = 0f;

  /**
   * Create a SignInfoMessage instance.
   *
   * @param priority        Priority
   *
   * @param id              Sequential message id.
   *
   * @param revision        sequential revision number within message id.
   *
   * @param type            Type of message
   *
   * @param distanceInMeters  distance to position from vehicle
   *
   * @param position        geopoint of position for sign
   *
   * @param relevantLane    list of relevantLane
   *
   * @param textMessages    list of textMessages
   *
   * @param streamName      the name of the stream
   *
   * @return the SignInfoMessage
   */
  public static SignInfoMessage create(int priority, long id, long revision,
                                                 SignInfoType type, int distanceInMeters, GeoPoint position,
                                                 List<LaneRelevancyStatus> relevantLane, List<MessageText> textMessages,
                                                 String streamName) {
    // Neither speed nor vehicle type is given here. Speed becomes 0 and vehicle type becomes
    // UNKNOWN.
    return create(priority, id, revision, type, distanceInMeters, DEFAULT_SPEED,
        VehicleType.UNKNOWN, position, relevantLane, textMessages, streamName);
  }

  /**
   * Create a SignInfoMessage instance.
   *
   * @param priority        Priority
   *
   * @param id              Sequential message id.
   *
   * @param revision        sequential revision number within message id.
   *
   * @param type            Type of message.
   *
   * @param distanceInMeters    distance to position from vehicle.
   *
   * @param speedImMps    current speed in m/s.
   *
   * @param position        geopoint of position for sign.
   *
   * @param relevantLane    list of relevantLane.
   *
   * @param textMessages    list of textMessages.
   *
   * @param streamName      the name of the stream.
   *
   * @return the SignInfoMessage
   */
  public static SignInfoMessage create(int priority, long id, long revision,
                                                 SignInfoType type, int distanceInMeters, float speedImMps,
                                                 GeoPoint position, List<LaneRelevancyStatus> relevantLane,
                                                 List<MessageText> textMessages, String streamName) {
    // Vehicle type defaults to UNKNOWN.
    return create(priority, id, revision, type, distanceInMeters, speedImMps,
        VehicleType.UNKNOWN, position, relevantLane, textMessages, streamName);
  }


  /**
   * Create a SignInfoMessage instance.
   *
   * @param priority        Priority
   *
   * @param id              Sequential message id.
   *
   * @param revision        sequential revision number within message id.
   *
   * @param type            Type.
   *
   * @param distanceInMeters   distance to position from vehicle.
   *
   * @param vehicleType     vehicle type.
   *
   * @param position        geopoint of position for sign.
   *
   * @param relevantLane    list of relevantLane.
   *
   * @param textMessages    list of textMessages.
   *
   * @param streamName      the name of the stream.
   *
   * @return the SignInfoMessage
   */
  public static SignInfoMessage create(int priority, long id, long revision,
                                                 SignInfoType type, int distanceInMeters,
                                                 VehicleType vehicleType, GeoPoint position,
                                                 List<LaneRelevancyStatus> relevantLane, List<MessageText> textMessages,
                                                 String streamName) {
    // Speed defaults to 0.
    return create(priority, id, revision, type, distanceInMeters, DEFAULT_SPEED,
        vehicleType, position, relevantLane, textMessages, streamName);
  }

  /**
   * Create a SignInfoMessage instance.
   *
   * @param priority          Priority
   *
   * @param id                Sequential message id.
   *
   * @param revision          sequential revision number within message id.
   *
   * @param type              Type.
   *
   * @param distanceInMeters  distance to position from vehicle.
   *
   * @param speedImMps        vehicle speed in m/sec.
   *
   * @param vehicleType       vehicle type.
   *
   * @param position          geopoint of position for sign.
   *
   * @param relevantLane      list of relevantLane.
   *
   * @param textMessages      list of textMessages.
   *
   * @param streamName        the name of the stream.
   *
   * @return the SignInfoMessage
   */
  public static SignInfoMessage create(int priority, long id, long revision,
                                                 SignInfoType type, int distanceInMeters, float speedImMps,
                                                 VehicleType vehicleType, GeoPoint position,
                                                 List<LaneRelevancyStatus> relevantLane, List<MessageText> textMessages,
                                                 String streamName) {
    // Only this overload builds the instance. No argument is checked here, so nulls and negative
    // distances reach the constructor as given.
    return new AutoValue_SignInfoMessage(priority, id, revision, type, distanceInMeters, speedImMps,
        vehicleType, position, relevantLane, textMessages, streamName);
  }

  /**
   * Get distanceInMeters.
   *
   * @return the distanceInMeters
   */
  public abstract int getDistanceInMeters();

  /**
   * Get Position.
   *
   * @return the position
   */
  public abstract GeoPoint getPosition();

  /**
   * Get lane relevancy statuses.
   *
   * @return the relevantLane
   */
  public abstract List<LaneRelevancyStatus> getRelevantLane();

  /**
   * Get speedImMps.
   *
   * @return the speedImMps
   */
  public abstract float getSpeedImMps();

  /**
   * Get streamName.
   *
   * @return the streamName
   */
  public abstract String getStreamName();

  /**
   * Get MessageText list.
   *
   * @return the textMessages
   */
  public abstract List<MessageText> getTextMessages();
  /**
   * Get Type.
   *
   * @return the type
   */
  public abstract SignInfoType getType();


  /**
   * Get VehicleType.
   *
   * @return the vehicleType
   */
  public abstract VehicleType getVehicleType();

  /**
   * Any SignInfoMessage can match, whatever its concrete class, because values are read through
   * the getters.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SignInfoMessage)) {
      return false;
    }
    final SignInfoMessage that = (SignInfoMessage) o;

    // Only priority, id, revision, type, speed, position and relevant lanes are compared. Two
    // messages that differ only in distance, vehicle type, text messages or stream name are equal.
    return this.getPriority() == that.getPriority()
        && this.getId() == that.getId()
        && this.getRevision() == that.getRevision()
        && this.getType() == that.getType()
        && Float.floatToIntBits(this.getSpeedImMps()) == Float.floatToIntBits(that.getSpeedImMps())
        && Objects.equals(this.getPosition(), that.getPosition())
        && Objects.equals(this.getRelevantLane(), that.getRelevantLane());
  }

  /**
   * Hashes exactly the fields that equals compares. Distance, vehicle type, texts and stream name
   * are left out.
   */
  @Override
  public int hashCode() {
    // Objects.hash boxes each primitive and uses 0 for a null position or lane list, so nulls do
    // not throw here.
    return Objects.hash(getPriority(),
        getId(),
        getRevision(),
        getType(),
        getSpeedImMps(),
        getPosition(),
        getRelevantLane());
  }
}
