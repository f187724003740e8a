/*
 * Holds one piece of text together with its language string as an immutable value. Both must be
 * non-null, and equality and hashing use both.
 */
package com.obvitor.tt2sdk.service.sign;

final class AutoValue_MessageText extends MessageText {
  private final String language;
  private final String text;

  AutoValue_MessageText(
      String language,
      String text) {
    if (language == null) {
      throw new NullPointerException("Null language");
    }
    this.language = language;
    if (text == null) {
      throw new NullPointerException("Null text");
    }
    this.text = text;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MessageText) {
      MessageText that = (MessageText) o;
      // String comparison is exact and case-sensitive, so the same text tagged with language
      // strings that differ only in case counts as different.
      return this.language.equals(that.getLanguage())
          && this.text.equals(that.getText());
    }
    return false;
  }

  @Override
  public String getLanguage() {
    return language;
  }

  @Override
  public String getText() {
    return text;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Combines language first and then text with the same multiply-and-XOR steps, so their order
    // matters.
    h ^= language.hashCode();
    h *= 1000003;
    h ^= text.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "MessageText{"
        + "language=" + language
        + ", text=" + text
        + "}";
  }
}
