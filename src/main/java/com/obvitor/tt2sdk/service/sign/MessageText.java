package com.obvitor.tt2sdk.service.sign;

/**
 * A text shown with a sign, in one language.
 */
public abstract class MessageText {

    /**
     * Both must not be null.
     *
     * @param language language of the text
     * @param text     the text itself
     */
    public static MessageText create(String language, String text) {
        return new AutoValue_MessageText(language, text);
    }

    public abstract String getLanguage();

    public abstract String getText();
}
