/*
 * Immutable holder for one non-null authentication token, with value-based equality and hashing so
 * two instances holding equal tokens are interchangeable, for example as map keys.
 */
package com.obvitor.tt2sdk.credentials;

final class AutoValue_Credentials extends Credentials {

  private final String authenticationToken;

  AutoValue_Credentials(
      String authenticationToken) {
    if (authenticationToken == null) {
      throw new NullPointerException("Null authenticationToken");
    }
    this.authenticationToken = authenticationToken;
  }

  @Override
  public String getAuthenticationToken() {
    return authenticationToken;
  }

  @Override
  public String toString() {
    return "Credentials{"
        + "authenticationToken=" + authenticationToken
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Reads the other side through the Credentials getter, so any Credentials subclass holding an
    // equal token compares equal, not only this class.
    if (o instanceof Credentials) {
      Credentials that = (Credentials) o;
      return this.authenticationToken.equals(that.getAuthenticationToken());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Example: token "a" hashes to 97, so h becomes 1000003 ^ 97 = 999970.
    h ^= authenticationToken.hashCode();
    return h;
  }

}
