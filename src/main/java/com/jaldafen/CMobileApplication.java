package com.jaldafen;

import android.app.Application;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import timber.log.Timber;

/**
 * Plants the app's Timber trees: one for the device log, and one that writes the "cmobileLogging"
 * lines to files in the files directory, which LoggingAlarmReceiver uploads and the settings
 * screen's send-logs action zips.
 */
public class CMobileApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Timber.plant(new Timber.DebugTree());
        Timber.plant(new LoggingFileTree(getFilesDir()));
    }

    /**
     * Appends each line logged with the tag "cmobileLogging" to filesDir/com.jaldafen.bcn.TIME.logging,
     * TIME being when the file was started. The uploader's prefix is com.jaldafen.bcn, and the
     * send-logs action takes files ending in .logging. Once the uploader has deleted the file, the
     * next line starts a new one.
     */
    private static class LoggingFileTree extends Timber.Tree {

        private static final String LOGGING_TAG = "cmobileLogging";
        private static final String FILE_PREFIX = "com.jaldafen.bcn.";
        private static final String FILE_SUFFIX = ".logging";

        private final File directory;
        private File logFile;

        LoggingFileTree(File directory) {
            this.directory = directory;
        }

        @Override
        protected boolean isLoggable(String tag, int priority) {
            return LOGGING_TAG.equals(tag);
        }

        @Override
        protected synchronized void log(int priority, String tag, String message, Throwable throwable) {
            if (logFile == null || !logFile.exists()) {
                logFile = new File(directory, FILE_PREFIX + System.currentTimeMillis() + FILE_SUFFIX);
            }
            try (Writer writer = new OutputStreamWriter(new FileOutputStream(logFile, true), StandardCharsets.UTF_8)) {
                writer.write(message);
                writer.write('\n');
            } catch (IOException e) {
                Log.e(LOGGING_TAG, "Could not write to " + logFile, e);
            }
        }
    }
}
