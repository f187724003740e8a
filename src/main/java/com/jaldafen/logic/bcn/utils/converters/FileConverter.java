package com.jaldafen.logic.bcn.utils.converters;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import timber.log.Timber;

/**
 * Reads log files as text.
 */
public class FileConverter {

    public static FileConverter build() {
        return new FileConverter();
    }

    /**
     * Returns the whole file decoded as UTF-8, or "" when it can't be read.
     */
    public String fileToString(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Timber.e(e, "Could not read %s", file.getName());
            return "";
        }
    }
}
