/*
 * Abstract immutable parking record combining identity fields (priority, id, revision), a name,
 * and three nested value objects for location, cost and opening hours, plus capacity, free-space
 * and entrance-height counts. Equality and hashing walk all ten fields and delegate to the nested
 * objects' own equals and hashCode, so a record matches another only when every nested value
 * matches too.
 */
package com.obvitor.tt2sdk.service.parking;

abstract class $AutoValue_ParkingInfoMessage extends ParkingInfoMessage {

  private final int priority;
  private final long id;
  private final long revision;
  private final String name;
  private final ParkingLocation location;
  private final ParkingCost cost;
  private final ParkingOpeningHours openingHours;
  private final int capacity;
  private final int freeSpace;
  private final int entranceHeight;

  /**
   * The four reference arguments must be non-null and are checked in declaration order, so the
   * exception names the first null one; the int counts are stored with no range or relation check,
   * e.g. freeSpace above capacity is accepted.
   */
  $AutoValue_ParkingInfoMessage(
      int priority,
      long id,
      long revision,
      String name,
      ParkingLocation location,
      ParkingCost cost,
      ParkingOpeningHours openingHours,
      int capacity,
      int freeSpace,
      int entranceHeight) {
    this.priority = priority;
    this.id = id;
    this.revision = revision;
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    if (location == null) {
      throw new NullPointerException("Null location");
    }
    this.location = location;
    if (cost == null) {
      throw new NullPointerException("Null cost");
    }
    this.cost = cost;
    if (openingHours == null) {
      throw new NullPointerException("Null openingHours");
    }
    this.openingHours = openingHours;
    this.capacity = capacity;
    this.freeSpace = freeSpace;
    this.entranceHeight = entranceHeight;
  }

  @Override
  public int getPriority() {
    return priority;
  }

  @Override
  public long getId() {
    return id;
  }

  @Override
  public long getRevision() {
    return revision;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public ParkingLocation getLocation() {
    return location;
  }

  @Override
  public ParkingCost getCost() {
    return cost;
  }

  @Override
  public ParkingOpeningHours getOpeningHours() {
    return openingHours;
  }

  @Override
  public int getCapacity() {
    return capacity;
  }

  @Override
  public int getFreeSpace() {
    return freeSpace;
  }

  @Override
  public int getEntranceHeight() {
    return entranceHeight;
  }

  @Override
  public String toString() {
    return "ParkingInfoMessage{"
        + "priority=" + priority + ", "
        + "id=" + id + ", "
        + "revision=" + revision + ", "
        + "name=" + name + ", "
        + "location=" + location + ", "
        + "cost=" + cost + ", "
        + "openingHours=" + openingHours + ", "
        + "capacity=" + capacity + ", "
        + "freeSpace=" + freeSpace + ", "
        + "entranceHeight=" + entranceHeight
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Nested values are compared with their own equals, so two records holding distinct but equal
    // ParkingLocation objects still match.
    if (o instanceof ParkingInfoMessage) {
      ParkingInfoMessage that = (ParkingInfoMessage) o;
      // Cheap primitive comparisons on priority, id and revision come first, and && stops at the
      // first mismatch before any nested equals is called.
      return (this.priority == that.getPriority())
           && (this.id == that.getId())
           && (this.revision == that.getRevision())
           && (this.name.equals(that.getName()))
           && (this.location.equals(that.getLocation()))
           && (this.cost.equals(that.getCost()))
           && (this.openingHours.equals(that.getOpeningHours()))
           && (this.capacity == that.getCapacity())
           && (this.freeSpace == that.getFreeSpace())
           && (this.entranceHeight == that.getEntranceHeight());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= priority;
    h *= 1000003;
    // id and revision are folded to int by XOR of their 32-bit halves, with an implicit narrowing
    // in the compound assignment.
    h ^= (id >>> 32) ^ id;
    h *= 1000003;
    h ^= (revision >>> 32) ^ revision;
    h *= 1000003;
    h ^= name.hashCode();
    h *= 1000003;
    // Nested hashes are mixed in whole, so this hash stays consistent with equals only while the
    // nested types keep their own equals and hashCode consistent.
    h ^= location.hashCode();
    h *= 1000003;
    h ^= cost.hashCode();
    h *= 1000003;
    h ^= openingHours.hashCode();
    h *= 1000003;
    h ^= capacity;
    h *= 1000003;
    h ^= freeSpace;
    h *= 1000003;
    h ^= entranceHeight;
    return h;
  }

}
