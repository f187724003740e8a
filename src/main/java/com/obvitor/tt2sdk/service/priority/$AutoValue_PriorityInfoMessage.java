/*
 * Holds one immutable priority reply: four numeric fields plus a status, a turn intention and a
 * reject reason, all set once in the constructor and read back through getters. equals, hashCode
 * and toString all read the same seven fields, so two instances with equal values compare and hash
 * alike whatever their concrete subclass.
 */
package com.obvitor.tt2sdk.service.priority;

import com.obvitor.tt2sdk.location.TurnIntention;

abstract class $AutoValue_PriorityInfoMessage extends PriorityInfoMessage {
  private final int priority;
  private final long id;
  private final long revision;
  private final long intersectionId;
  private final PriorityStatus priorityStatus;
  private final TurnIntention turnIntention;
  private final PriorityRejectReason rejectReason;

  $AutoValue_PriorityInfoMessage(int priority, long id, long revision, long intersectionId,
      PriorityStatus priorityStatus, TurnIntention turnIntention,
      PriorityRejectReason rejectReason) {
    this.priority = priority;
    this.id = id;
    this.revision = revision;
    this.intersectionId = intersectionId;
    // The three object fields must be non-null, and a null fails the constructor at once, which
    // lets equals and hashCode call methods on them without checks. The checks run in field order,
    // so with several nulls the message names priorityStatus first.
    if (priorityStatus == null) {
      throw new NullPointerException("Null priorityStatus");
    }
    this.priorityStatus = priorityStatus;
    if (turnIntention == null) {
      throw new NullPointerException("Null turnIntention");
    }
    this.turnIntention = turnIntention;
    if (rejectReason == null) {
      throw new NullPointerException("Null rejectReason");
    }
    this.rejectReason = rejectReason;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the getters of any PriorityInfoMessage, not only this class, so another
    // subclass holding the same values is equal.
    if (o instanceof PriorityInfoMessage) {
      PriorityInfoMessage that = (PriorityInfoMessage) o;
      return (this.priority == that.getPriority())
          && (this.id == that.getId())
          && (this.revision == that.getRevision())
          && (this.intersectionId == that.getIntersectionId())
          && (this.priorityStatus.equals(that.getPriorityStatus()))
          && (this.turnIntention.equals(that.getTurnIntention()))
          && (this.rejectReason.equals(that.getRejectReason()));
    }
    return false;
  }

  @Override
  public long getId() {
    return id;
  }

  @Override
  public long getIntersectionId() {
    return intersectionId;
  }

  @Override
  public int getPriority() {
    return priority;
  }

  @Override
  public PriorityStatus getPriorityStatus() {
    return priorityStatus;
  }

  @Override
  public PriorityRejectReason getRejectReason() {
    return rejectReason;
  }

  @Override
  public long getRevision() {
    return revision;
  }

  @Override
  public TurnIntention getTurnIntention() {
    return turnIntention;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and then XORs in one field, so the order of fields matters
    // and swapping two field values usually changes the hash.
    int h = 1;
    h *= 1000003;
    h ^= priority;
    h *= 1000003;
    // Folds the 64-bit id to 32 bits by XORing its high half into its low half, e.g. id
    // 0x100000002 gives 1 ^ 2 = 3.
    h ^= (int) ((id >>> 32) ^ id);
    h *= 1000003;
    h ^= (int) ((revision >>> 32) ^ revision);
    h *= 1000003;
    h ^= (int) ((intersectionId >>> 32) ^ intersectionId);
    h *= 1000003;
    h ^= priorityStatus.hashCode();
    h *= 1000003;
    h ^= turnIntention.hashCode();
    h *= 1000003;
    h ^= rejectReason.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "PriorityInfoMessage{"
        + "priority=" + priority
        + ", id=" + id
        + ", revision=" + revision
        + ", intersectionId=" + intersectionId
        + ", priorityStatus=" + priorityStatus
        + ", turnIntention=" + turnIntention
        + ", rejectReason=" + rejectReason
        + "}";
  }
}
