/*
 * Abstract immutable alert message carrying a priority, id, revision, non-null text and an until
 * value, with value-based equality and hashing over all five; being abstract, it can only be
 * instantiated through a subclass.
 */
package com.obvitor.tt2sdk.service.alert;

abstract class $AutoValue_AlertInfoMessage extends AlertInfoMessage {

  private final int priority;
  private final long id;
  private final long revision;
  private final String message;
  private final long until;

  /**
   * Only message is null-checked; the numeric values, including until, are stored without any
   * check.
   */
  $AutoValue_AlertInfoMessage(
      int priority,
      long id,
      long revision,
      String message,
      long until) {
    this.priority = priority;
    this.id = id;
    this.revision = revision;
    if (message == null) {
      throw new NullPointerException("Null message");
    }
    this.message = message;
    this.until = until;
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
  public String getMessage() {
    return message;
  }

  @Override
  public long getUntil() {
    return until;
  }

  @Override
  public String toString() {
    return "AlertInfoMessage{"
        + "priority=" + priority + ", "
        + "id=" + id + ", "
        + "revision=" + revision + ", "
        + "message=" + message + ", "
        + "until=" + until
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // This side compares its stored fields while the other side is read through AlertInfoMessage
    // getters, so a subclass overriding a getter is compared by what that getter returns.
    if (o instanceof AlertInfoMessage) {
      AlertInfoMessage that = (AlertInfoMessage) o;
      return (this.priority == that.getPriority())
           && (this.id == that.getId())
           && (this.revision == that.getRevision())
           && (this.message.equals(that.getMessage()))
           && (this.until == that.getUntil());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= priority;
    h *= 1000003;
    // Long fields fold by XOR of their halves; id 0x100000002 and 0x200000001 both fold to 3, so
    // they collide in hashing though equals still tells them apart.
    h ^= (id >>> 32) ^ id;
    h *= 1000003;
    h ^= (revision >>> 32) ^ revision;
    h *= 1000003;
    h ^= message.hashCode();
    h *= 1000003;
    h ^= (until >>> 32) ^ until;
    return h;
  }

}
