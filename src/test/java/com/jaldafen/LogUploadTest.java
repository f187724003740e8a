/*
 * Checks that a logged communication event lands in one log file in the app's files folder. Firing
 * the repeating alarm that LoggingManager schedules must upload that file to a local
 * LogUploadServer and delete it, or keep the file when the server is down. Before each test,
 * S3Client is pointed at the server through a system property and AsyncTask work is routed to a
 * one-thread executor. finishUploads can then shut that executor down and wait for every queued
 * upload before the results are checked. stopServer undoes the property and stops the executor
 * after each test.
 */
package com.jaldafen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.jaldafen.logic.bcn.modules.logging.LoggingManager;
import com.jaldafen.logic.bcn.utils.connectors.S3Client;
import com.jaldafen.standin.LogUploadServer;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * J13: the app's Timber file tree (CMobileApplication) writes the logging lines to
 * filesDir/com.jaldafen.bcn.*, and the alarm that LoggingManager sets sends each such file through
 * S3Client to the log upload server (the stand-in, at the URL of com.jaldafen.logUploadUrl).
 */
@RunWith(RobolectricTestRunner.class)
public class LogUploadTest {

    /**
     * 270 000 ms, i.e. 4.5 minutes: the repeat interval the scheduled alarm must have.
     */
    private static final long ALARM_INTERVAL_MS = 270_000;

    @Rule
    public TemporaryFolder uploads = new TemporaryFolder();

    private Application application;
    private LogUploadServer server;
    /**
     * Runs S3Client's uploads, so a test can wait for them to end.
     */
    private final ThreadPoolExecutor uploadExecutor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>());

    @Before
    public void startServer() throws Exception {
        application = RuntimeEnvironment.getApplication();
        server = LogUploadServer.start(uploads.getRoot());
        System.setProperty(S3Client.BASE_URL_PROPERTY, server.getUrl());
        // Background work of the paused-looper AsyncTask goes to uploadExecutor, so its completion
        // can be awaited and counted.
        ShadowPausedAsyncTask.overrideExecutor(uploadExecutor);
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(S3Client.BASE_URL_PROPERTY);
        // finishUploads has usually shut the executor down already; shutdownNow also stops tasks
        // of a test that failed midway. JUnit builds a new instance per test, so each test gets a
        // fresh executor.
        uploadExecutor.shutdownNow();
    }

    @Test
    public void alarmUploadsTheLogFileAndDeletesIt() throws Exception {
        // After the manager is built and one event is logged, an alarm is expected to be scheduled
        // and exactly one log file to exist.
        LoggingManager loggingManager = new LoggingManager(application, null);
        loggingManager.logSimpleCommunicationEvent("42", 0L, "MSG type=DENM, ID=7");
        File logFile = onlyLogFile();
        byte[] written = Files.readAllBytes(logFile.toPath());
        assertTrue(new String(written).contains("MSG type=DENM, ID=7"));

        ShadowAlarmManager alarms = shadowOf((AlarmManager) application.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(ALARM_INTERVAL_MS, alarm.getIntervalMs());
        // Firing only sends the alarm's pending intent; its broadcast runs on the main looper
        // inside finishUploads.
        alarms.fireAlarm(alarm);
        finishUploads();

        // The server keeps uploads under a cmobilelogging folder; the stored name is the local
        // file name plus a dot and a suffix, and its bytes must match what was written.
        File[] stored = new File(uploads.getRoot(), "cmobilelogging").listFiles();
        assertEquals(1, stored.length);
        assertTrue(stored[0].getName(), stored[0].getName().startsWith(logFile.getName() + "."));
        assertArrayEquals(written, Files.readAllBytes(stored[0].toPath()));
        // The local file is removed only after a successful upload.
        assertFalse(logFile.exists());
    }

    @Test
    public void failedUploadKeepsTheLogFile() throws Exception {
        // With the server stopped before logging, the upload that the alarm starts cannot succeed.
        server.stop();
        new LoggingManager(application, null).logSimpleCommunicationEvent("42", 0L, "MSG type=IVIM, ID=3");
        File logFile = onlyLogFile();

        ShadowAlarmManager alarms = shadowOf((AlarmManager) application.getSystemService(Context.ALARM_SERVICE));
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        finishUploads();

        // Exactly one upload task ran, so the kept file shows a failed attempt rather than an
        // upload that never started.
        assertEquals(1, uploadExecutor.getCompletedTaskCount());
        assertTrue(logFile.exists());
    }

    private File onlyLogFile() {
        // Only files named with the com.jaldafen.bcn prefix count; anything else in the files
        // folder is ignored.
        File[] logFiles = application.getFilesDir().listFiles((dir, name) -> name.startsWith("com.jaldafen.bcn"));
        assertEquals(1, logFiles.length);
        return logFiles[0];
    }

    /**
     * Delivers the alarm's broadcast, waits for the uploads it started and delivers their results.
     */
    private void finishUploads() throws InterruptedException {
        // The first idle delivers the alarm's broadcast, which queues the upload tasks on the
        // executor.
        shadowOf(Looper.getMainLooper()).idle();
        // After shutdown the executor takes no new tasks, and awaitTermination returns once those
        // queued are done, giving up after 10 s.
        uploadExecutor.shutdown();
        assertTrue(uploadExecutor.awaitTermination(10, TimeUnit.SECONDS));
        // The second idle runs whatever the finished tasks posted back to the main looper, before
        // the tests check the files.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
