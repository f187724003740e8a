/*
 * Integer type whose root range 0..255 holds forty-one named numbers, 0 through 40, kept in two
 * parallel arrays. Values 41..255 stay valid but have no name. The root check and the bound
 * getters state the same range. The identifier and named-number getters return the arrays, and
 * equals requires an Iso3833VehicleType instance before deferring to the base.
 */
package org.solsavan.generated.electronicregistrationidentificationvehicledatamodule;

import com.quavavo.asn1RT.type.Asn1IntegerType;

/**
 * Iso3833VehicleType ::= INTEGER {passengerCar (0), saloon (1), ... moped (39), motorCycle (40)} (0..255)
 */
public class Iso3833VehicleType extends Asn1IntegerType {

  /**
   * Parallel to identifiers: the entry at the same position names the value.
   */
  private static final long[] namedNumbers = {
    0,
    1,
    2,
    3,
    4,
    5,
    6,
    7,
    8,
    9,
    10,
    11,
    12,
    13,
    14,
    15,
    16,
    17,
    18,
    19,
    20,
    21,
    22,
    23,
    24,
    25,
    26,
    27,
    28,
    29,
    30,
    31,
    32,
    33,
    34,
    35,
    36,
    37,
    38,
    39,
    40
  };

  /**
   * identifiers[i] names namedNumbers[i]: "bus" is at index 11 with number 11, "trailer" at 24
   * with 24, and "motorCycle" at 40 with 40; both arrays must stay forty-one entries long and in
   * step.
   */
  private static final String[] identifiers = {
    "passengerCar",
    "saloon",
    "convertibleSaloon",
    "pullmanSaloon",
    "stationWagon",
    "truckStationWagon",
    "coupe",
    "convertible",
    "multipurposePassengerCar",
    "forwardControlPassengerCar",
    "specialPassengerCar",
    "bus",
    "minibus",
    "urbanBus",
    "interurbanCoach",
    "longDistanceCoach",
    "articulatedBus",
    "trolleyBus",
    "specialBus",
    "commercialVehicle",
    "specialCommercialVehicle",
    "specialVehicle",
    "trailingTowingVehicle",
    "semiTrailerTowingVehicle",
    "trailer",
    "busTrailer",
    "generalPurposeTrailer",
    "caravan",
    "specialTrailer",
    "semiTrailer",
    "busSemiTrailer",
    "generalPurposeSemiTrailer",
    "specialSemiTrailer",
    "roadTrain",
    "passengerRoadTrain",
    "articulatedRoadTrain",
    "doubleRoadTrain",
    "compositeRoadTrain",
    "specialRoadTrain",
    "moped",
    "motorCycle"
  };

  @Override
  protected boolean __isInRootValueSet() {
    // Must agree with getLowerBound and getUpperBound.
    long value = longValue();
    // Inclusive bounds: 40 is named, 100 passes without a name, and 256 fails.
    return 0L <= value && value <= 255L;
  }

  /**
   * False: the 0..255 range has no extension marker, so no value beyond it counts as an extension.
   */
  @Override
  protected boolean __isPerConstraintExtensible() {
    return false;
  }

  @Override
  public boolean isLowerBoundDefined() {
    return true;
  }

  @Override
  public long getLowerBound() {
    return 0L;
  }

  @Override
  public boolean isUpperBoundDefined() {
    return true;
  }

  @Override
  public long getUpperBound() {
    return 255L;
  }

  @Override
  protected long[] __getNamedNumberSet() {
    return namedNumbers;
  }

  @Override
  protected String[] __getIdentifierSet() {
    return identifiers;
  }

  @Override
  public String getTypeName() {
    return "Iso3833VehicleType";
  }

  @Override
  public String getReferenceTypeName() {
    return super.getTypeName();
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof Iso3833VehicleType)) {
      return false;
    }
    return super.equals(obj);
  }
}
