/*
 * Immutable holder of the four token settings. The constructor rejects any null with a
 * NullPointerException that names the field, and equality and hashing cover exactly those four
 * values.
 */
package com.obvitor.tokensdk;

import com.obvitor.tt2sdk.configuration.VehicleType;

final class AutoValue_TokenConfiguration extends TokenConfiguration {

  private final String appName;

  private final String version;

  private final String apiKey;

  private final VehicleType vehicleType;

  AutoValue_TokenConfiguration(
      String appName,
      String version,
      String apiKey,
      VehicleType vehicleType) {
    // The checks run in parameter order, so with several nulls the message names the first; for
    // example, null version and null apiKey give "Null version".
    if (appName == null) {
      throw new NullPointerException("Null appName");
    }
    this.appName = appName;
    if (version == null) {
      throw new NullPointerException("Null version");
    }
    this.version = version;
    if (apiKey == null) {
      throw new NullPointerException("Null apiKey");
    }
    this.apiKey = apiKey;
    if (vehicleType == null) {
      throw new NullPointerException("Null vehicleType");
    }
    this.vehicleType = vehicleType;
  }

  @Override
  public String getAppName() {
    return appName;
  }

  @Override
  public String getVersion() {
    return version;
  }

  @Override
  public String getApiKey() {
    return apiKey;
  }

  @Override
  public VehicleType getVehicleType() {
    return vehicleType;
  }

  @Override
  public String toString() {
    return "TokenConfiguration{"
        + "appName=" + appName + ", "
        + "version=" + version + ", "
        + "apiKey=" + apiKey + ", "
        + "vehicleType=" + vehicleType
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any TokenConfiguration is accepted and compared through its getters, so another subclass
    // holding equal values also counts as equal.
    if (o instanceof TokenConfiguration) {
      TokenConfiguration that = (TokenConfiguration) o;
      return (this.appName.equals(that.getAppName()))
           && (this.version.equals(that.getVersion()))
           && (this.apiKey.equals(that.getApiKey()))
           && (this.vehicleType.equals(that.getVehicleType()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and then XORs in the next field's hash, in field order, so
    // swapping two field values usually changes the result; int overflow simply wraps.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= appName.hashCode();
    h$ *= 1000003;
    h$ ^= version.hashCode();
    h$ *= 1000003;
    h$ ^= apiKey.hashCode();
    h$ *= 1000003;
    h$ ^= vehicleType.hashCode();
    return h$;
  }

}
