package org.solsavan.generated.addgrpc;

import com.quavavo.asn1RT.type.Asn1EnumeratedType;

/**
 * ExceptionalCondition ::= ENUMERATED {unknown (0), publicTransportPriority (1), emergencyVehiclePriority (2),
 * trainPriority (3), bridgeOpen (4), vehicleHeight (5), weather (6), trafficJam (7), tunnelClosure (8),
 * meteringActive (9), truckPriority (10), bicyclePlatoonPriority (11), vehiclePlatoonPriority (12), ...}
 */
public class ExceptionalCondition extends Asn1EnumeratedType {

  /**
   * rootIdentifierSet and rootValueSet are parallel arrays in ascending value order.
   */
  private static final String[] rootIdentifierSet = {
    "unknown",
    "publicTransportPriority",
    "emergencyVehiclePriority",
    "trainPriority",
    "bridgeOpen",
    "vehicleHeight",
    "weather",
    "trafficJam",
    "tunnelClosure",
    "meteringActive",
    "truckPriority",
    "bicyclePlatoonPriority",
    "vehiclePlatoonPriority"
  };

  private static final long[] rootValueSet = {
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
    12
  };

  @Override
  protected String[] __getRootIdentifierSet() {
    return rootIdentifierSet;
  }

  @Override
  protected long[] __getRootValueSet() {
    return rootValueSet;
  }

  /**
   * The type has an extension marker, so values outside the root set can be received.
   */
  @Override
  public boolean isExtensible() {
    return true;
  }

  @Override
  public String getTypeName() {
    return "ExceptionalCondition";
  }

  @Override
  public String getReferenceTypeName() {
    return super.getTypeName();
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof ExceptionalCondition)) {
      return false;
    }
    return super.equals(obj);
  }
}
