// Stand-in for the phone and the person holding it: the system around the app as Robolectric hosts it (activity stack, the app's services, windows, permissions, GPS), with the C-ITS cloud's stand-ins.
package com.jaldafen.device;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.IBinder;
import android.os.SystemClock;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.jaldafen.logic.bcn.utils.connectors.S3Client;
import com.jaldafen.standin.LogUploadServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

/**
 * What a person does with the phone, and what the system does in answer, as far as the app's live
 * flow needs it. Robolectric runs one activity or service only when told to; this class is the one
 * telling it: it opens the activities the app starts (other apps' screens, such as the settings,
 * stay as a named screen until the person leaves them), pauses, resumes and destroys them, starts,
 * binds and stops the app's own services (see {@link AppServices}), and lists the running ones to
 * ActivityManager. Time runs on the main looper in slices of real time, so the engine's threads,
 * the broker and the app's handlers all move on together.
 */
public final class Device {

    private static final String PACKAGE = "com.jaldafen";
    private static final long SLICE_MS = 100;
    private static final float ACCURACY_M = 4f;
    private static final int SOUND_MS = 1000;

    /**
     * What the app asked of its own services, in order; {@link AppServices} records it.
     */
    private static final List<Intent> startRequests = new ArrayList<>();
    private static final Set<ComponentName> stopRequests = new HashSet<>();
    private static final Map<ServiceConnection, Intent> bindings = new LinkedHashMap<>();
    private static final Set<ServiceConnection> autoCreating = new HashSet<>();

    private final Application application = RuntimeEnvironment.getApplication();
    private final File pictures;
    /**
     * The screens, topmost last: an ActivityController for the app's own, the Intent for another
     * app's.
     */
    private final List<Object> screens = new ArrayList<>();
    private final Map<ComponentName, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    private final Map<ServiceConnection, ComponentName> connected = new HashMap<>();
    private int startId;
    private int toastsPrinted;
    private int speechPrinted;
    private StandIns standIns;
    private LogUploadServer uploadServer;

    /**
     * @param pictures folder for the PNGs of {@link #save}; the logs the app uploads go to its
     * folder uploads
     */
    public Device(File pictures) {
        this.pictures = pictures;
    }

    /**
     * Starts the broker, the token service, the log upload server and an NTP server that answers
     * with this machine's clock, has the cloud publish the scenario, turns GPS
     * on, has the app's alarms go off when time reaches them, and opens the app from the launcher.
     */
    public void start(File scenario) throws Exception {
        startRequests.clear();
        stopRequests.clear();
        bindings.clear();
        autoCreating.clear();
        standIns = StandIns.start(scenario);
        uploadServer = LogUploadServer.start(new File(pictures, "uploads"));
        System.setProperty(S3Client.BASE_URL_PROPERTY, uploadServer.getUrl());
        shadowOf((LocationManager) application.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // An alarm goes off on the main looper when its time comes; a repeating one is set again.
        ShadowAlarmManager.setAutoSchedule(true);
        // Every sound the app plays lasts a second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(SOUND_MS, 0));
        open(application.getPackageManager().getLaunchIntentForPackage(PACKAGE));
        settle();
    }

    /**
     * Closes the screens and services, then stops the stand-ins.
     */
    public void stop() {
        closeAll();
        if (uploadServer != null) {
            uploadServer.stop();
        }
        if (standIns != null) {
            standIns.stop();
        }
        System.clearProperty(S3Client.BASE_URL_PROPERTY);
    }

    /**
     * Taps the view with this id name, or else the view showing this text, in the topmost window
     * that shows one. As under a finger, the click goes to the view or, when it takes no click, to
     * its nearest ancestor that does; a disabled view, or one below the app's topmost window (a
     * dialog), takes none.
     */
    public void tap(String idName) {
        // getIdentifier takes a number for the id itself.
        final int id = idName.matches("\\d+") ? 0 : application.getResources().getIdentifier(idName, "id", PACKAGE);
        boolean below = false;
        for (View window : windowsFromTop()) {
            final ArrayList<View> withText = new ArrayList<>();
            window.findViewsWithText(withText, idName, View.FIND_VIEWS_WITH_TEXT);
            View view = id != 0 ? window.findViewById(id) : withText.isEmpty() ? null : withText.get(0);
            if (view != null && view.isShown()) {
                while (!view.isClickable() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                if (below || !view.isEnabled()) {
                    System.out.println("  (" + idName + (below ? " is under a dialog)" : " is disabled)"));
                    return;
                }
                view.performClick();
                settle();
                return;
            }
            below |= ((WindowManager.LayoutParams) window.getLayoutParams()).token != null;
        }
        throw new IllegalStateException("No view " + idName + " on screen");
    }

    /**
     * Picks the item with this id name from the options menu of the app's screen on top.
     */
    public void menu(String idName) {
        shadowOf(topActivity()).clickMenuItem(application.getResources().getIdentifier(idName, "id", PACKAGE));
        settle();
    }

    /**
     * The back key: leaves another app's screen, or goes to the topmost window of the app's screen.
     */
    public void back() {
        if (top() instanceof Intent) {
            leaveOtherApp();
        } else {
            final View window = windowsFromTop().stream().filter(root -> isOf(root, topActivity())).findFirst()
                    .orElseThrow(() -> new IllegalStateException("No window to press back in"));
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
        settle();
    }

    /**
     * "location": allows the location permission, in the app's request if one is open. "overlay":
     * switches on drawing over other apps, and leaves that settings screen if it is open.
     */
    public void grant(String permission) {
        if ("location".equals(permission)) {
            shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION);
            if (isOtherApp(PackageManager.ACTION_REQUEST_PERMISSIONS)) {
                leaveOtherApp();
            }
        } else if ("overlay".equals(permission)) {
            ShadowSettings.setCanDrawOverlays(true);
            if (isOtherApp(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)) {
                leaveOtherApp();
            }
        } else {
            throw new IllegalArgumentException("No permission " + permission + "; location or overlay");
        }
        settle();
    }

    /**
     * A GPS fix through the platform location service, timed now.
     *
     * @param speed in m/s
     * @param bearing in degrees from north
     */
    public void fix(double latitude, double longitude, float speed, float bearing) {
        final Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setSpeed(speed);
        location.setBearing(bearing);
        location.setAccuracy(ACCURACY_M);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) application.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        settle();
    }

    /**
     * Lets the main looper and the background threads run for this long; the app's alarms that fall
     * due go off.
     */
    public void waitFor(double seconds) throws InterruptedException {
        waitUntil(seconds, () -> false);
    }

    /**
     * Lets time run until the condition holds, at most this long.
     *
     * @return whether it held
     */
    public boolean waitUntil(double seconds, BooleanSupplier condition) throws InterruptedException {
        for (long slice = 0; slice * SLICE_MS < seconds * 1000; slice++) {
            if (condition.getAsBoolean()) {
                return true;
            }
            ShadowLooper.idleMainLooper(SLICE_MS, TimeUnit.MILLISECONDS);
            Thread.sleep(SLICE_MS);
            settle();
        }
        return condition.getAsBoolean();
    }

    /**
     * Opens one of the app's activities by class name, as a launcher shortcut or a notification
     * would.
     *
     * @param extras string extras, each KEY=VALUE
     */
    public void startActivity(String className, String... extras) {
        final Intent intent = new Intent().setClassName(PACKAGE, className.startsWith(".") ? PACKAGE + className : className);
        for (String extra : extras) {
            intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
        }
        open(intent);
        settle();
    }

    /**
     * The phone restarts: the app's screens and services end, and the system sends BOOT_COMPLETED
     * to the app's receivers.
     */
    public void boot() {
        closeAll();
        application.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        settle();
    }

    /**
     * Writes each visible window, bottom to top, to pictures/NAME-N-WINDOW.png.
     */
    public void save(String name) throws IOException {
        pictures.mkdirs();
        final List<View> windows = windowsFromTop();
        for (int i = windows.size() - 1; i >= 0; i--) {
            final View window = windows.get(i);
            final Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(bitmap);
            // Windows over other apps are transparent; grey stands for the app below them.
            canvas.drawColor(Color.GRAY);
            window.draw(canvas);
            final File file = new File(pictures, name + "-" + (windows.size() - i) + "-" + windowName(window) + ".png");
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  saved " + file);
        }
    }

    /**
     * Prints what another app's screen on top was asked to show, the texts (and the maps) of the
     * visible windows, top first, the toasts shown and the texts spoken since the last print, and
     * the notifications of the running services.
     */
    public void print() {
        if (top() instanceof Intent) {
            System.out.println("  [the system] " + describe((Intent) top()));
        }
        for (View window : windowsFromTop()) {
            System.out.println("  [" + windowName(window) + "]");
            printTexts(window);
        }
        final List<Toast> toasts = shadowOf(application).getShownToasts();
        for (; toastsPrinted < toasts.size(); toastsPrinted++) {
            System.out.println("  [toast] " + ReflectionHelpers.getField(Shadow.extract(toasts.get(toastsPrinted)), "text"));
        }
        final TextToSpeech speech = ShadowTextToSpeech.getLastTextToSpeechInstance();
        final List<String> spoken = speech == null ? new ArrayList<>() : shadowOf(speech).getSpokenTextList();
        for (speechPrinted = Math.min(speechPrinted, spoken.size()); speechPrinted < spoken.size(); speechPrinted++) {
            if (!spoken.get(speechPrinted).isEmpty()) {
                System.out.println("  [speech] " + spoken.get(speechPrinted));
            }
        }
        for (Notification notification : notifications()) {
            final StringBuilder line = new StringBuilder("  [notification] ")
                    .append(notification.extras.getCharSequence(Notification.EXTRA_TITLE)).append(": ")
                    .append(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
            if (notification.actions != null) {
                for (Notification.Action action : notification.actions) {
                    line.append(" [").append(action.title).append(']');
                }
            }
            System.out.println(line);
        }
    }

    /**
     * Sends the PendingIntent of the notification's action with this title, or with null its
     * content intent, as a finger on the notification would.
     */
    public void notification(String action) throws PendingIntent.CanceledException {
        final Notification notification = notifications().stream().findFirst()
                .orElseThrow(() -> new IllegalStateException("No notification"));
        final PendingIntent intent = action == null ? notification.contentIntent : Arrays.stream(notification.actions)
                .filter(each -> action.equalsIgnoreCase(each.title.toString())).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("No action " + action + " in the notification")).actionIntent;
        intent.send();
        settle();
    }

    /**
     * The notifications of the running services.
     */
    private List<Notification> notifications() {
        return services.values().stream().map(service -> shadowOf(service.get()).getLastForegroundNotification())
                .filter(Objects::nonNull).collect(Collectors.toList());
    }

    /**
     * The visible windows, topmost first: the app's windows over other apps, and the windows of the
     * screen on top when it is the app's. Windows of a higher type lie above, as the window
     * manager layers them (an activity's dialogs over the activity, overlays over all); among equal
     * types the later one lies above.
     */
    public List<View> windowsFromTop() {
        final List<View> windows = new ArrayList<>();
        final Activity activity = topActivity();
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            final IBinder token = ((WindowManager.LayoutParams) root.getLayoutParams()).token;
            if (root.getVisibility() == View.VISIBLE && root.getWidth() > 0 && root.getHeight() > 0
                    && (token == null || isOf(root, activity))) {
                windows.add(0, root);
            }
        }
        windows.sort(Comparator.comparingInt(root -> -((WindowManager.LayoutParams) root.getLayoutParams()).type));
        return windows;
    }

    /**
     * The app's running service of this class, or null.
     */
    public <T extends Service> T getService(Class<T> serviceClass) {
        final ServiceController<? extends Service> service = services.get(new ComponentName(application, serviceClass));
        return service == null ? null : serviceClass.cast(service.get());
    }

    /**
     * The app's activity on top, or null when another app's screen is on top.
     */
    private Activity topActivity() {
        return top() instanceof ActivityController ? ((ActivityController<?>) top()).get() : null;
    }

    private Object top() {
        return screens.isEmpty() ? null : screens.get(screens.size() - 1);
    }

    private static boolean isOf(View root, Activity activity) {
        return activity != null && ((WindowManager.LayoutParams) root.getLayoutParams()).token == activity.getActivityToken();
    }

    private String windowName(View window) {
        if (((WindowManager.LayoutParams) window.getLayoutParams()).token == null) {
            return window.getId() == View.NO_ID ? "window" : application.getResources().getResourceEntryName(window.getId());
        }
        return window == topActivity().getWindow().getDecorView() ? topActivity().getClass().getSimpleName() : "dialog";
    }

    /**
     * The action, data and type, the attachment's name and size, and a chooser's title and the
     * intent it offers.
     */
    private String describe(Intent intent) {
        final StringBuilder line = new StringBuilder(String.valueOf(intent.getAction()));
        if (intent.getData() != null) {
            line.append(' ').append(intent.getData());
        }
        if (intent.getType() != null) {
            line.append(' ').append(intent.getType());
        }
        final Uri attachment = intent.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        if (attachment != null) {
            try (Cursor cursor = application.getContentResolver().query(attachment,
                    new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE}, null, null, null)) {
                cursor.moveToFirst();
                line.append(' ').append(cursor.getString(0)).append(" (").append(cursor.getLong(1)).append(" bytes)");
            }
        }
        final Intent offered = intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        if (offered != null) {
            line.append(" \"").append(intent.getCharSequenceExtra(Intent.EXTRA_TITLE)).append("\": ").append(describe(offered));
        }
        return line.toString();
    }

    private void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof MapView) {
            final GoogleMap map = ReflectionHelpers.getField(view, "googleMap");
            map.getMarkers().forEach(marker -> System.out.println("    " + marker));
            map.getCircles().forEach(circle -> System.out.println("    " + circle));
            System.out.println("    polylines: " + map.getPolylines().size());
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            final String id = view.getId() > 0 && view.getId() >>> 24 == 0x7f
                    ? application.getResources().getResourceEntryName(view.getId()) + ": " : "";
            System.out.println("    " + id + ((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * Opens the activity the intent names: the app's own on top of the stack (singleTop ones on top
     * get the intent), another app's as a named screen.
     */
    private void open(Intent intent) {
        final ResolveInfo resolved = application.getPackageManager().resolveActivity(intent, 0);
        final Object below = top();
        if (resolved == null || !PACKAGE.equals(resolved.activityInfo.packageName)) {
            System.out.println("  (the system shows " + intent.getAction() + ")");
            if (below instanceof ActivityController) {
                ((ActivityController<?>) below).pause();
                if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
                    ((ActivityController<?>) below).stop();
                }
            }
            screens.add(intent);
            return;
        }
        final String className = resolved.activityInfo.name;
        if (below instanceof ActivityController && ((ActivityController<?>) below).get().getClass().getName().equals(className)
                && resolved.activityInfo.launchMode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TOP) {
            ((ActivityController<?>) below).newIntent(intent);
            return;
        }
        if (below instanceof ActivityController) {
            ((ActivityController<?>) below).pause();
        }
        final ActivityController<? extends Activity> controller;
        try {
            controller = Robolectric.buildActivity(Class.forName(className).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        screens.add(controller);
        markTaskRoot();
        // An activity that finishes in onCreate goes straight to onDestroy.
        controller.create();
        if (!controller.get().isFinishing()) {
            controller.start().postCreate(null).resume().visible().windowFocusChanged(true);
        }
        if (below instanceof ActivityController) {
            ((ActivityController<?>) below).stop();
        }
    }

    private void closeAll() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            if (screens.get(i) instanceof ActivityController) {
                ((ActivityController<?>) screens.get(i)).pause().stop().destroy();
            }
        }
        screens.clear();
        for (ComponentName component : new ArrayList<>(services.keySet())) {
            destroyService(component);
        }
        ShadowLooper.idleMainLooper();
    }

    private boolean isOtherApp(String action) {
        return top() instanceof Intent && action.equals(((Intent) top()).getAction());
    }

    /**
     * Another app's screen on top closes: the screen below comes back and gets the result. The
     * permission request is a dialog, so the screen below stayed started; it gets the permissions
     * as they now are.
     */
    private void leaveOtherApp() {
        final Intent intent = (Intent) screens.remove(screens.size() - 1);
        if (top() instanceof ActivityController) {
            final ActivityController<?> controller = (ActivityController<?>) top();
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
                final String[] permissions = intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
                final int[] results = new int[permissions.length];
                for (int i = 0; i < permissions.length; i++) {
                    results[i] = application.checkSelfPermission(permissions[i]);
                }
                controller.get().onRequestPermissionsResult(
                        shadowOf(controller.get()).getLastRequestedPermission().requestCode, permissions, results);
            } else {
                controller.restart();
                shadowOf(controller.get()).receiveResult(intent, Activity.RESULT_CANCELED, null);
            }
            controller.resume();
        }
    }

    /**
     * What the system does between two things the person does: runs the main looper, opens the
     * activities started, destroys the finished ones, and starts, connects and stops the app's
     * services. Repeats until nothing is left to do.
     */
    private void settle() {
        boolean busy = true;
        while (busy) {
            ShadowLooper.idleMainLooper();
            busy = false;
            Intent started;
            while ((started = shadowOf(application).getNextStartedActivity()) != null) {
                open(started);
                busy = true;
            }
            for (int i = screens.size() - 1; i >= 0; i--) {
                if (screens.get(i) instanceof ActivityController && ((ActivityController<?>) screens.get(i)).get().isFinishing()) {
                    final ActivityController<?> controller = (ActivityController<?>) screens.remove(i);
                    if (i == screens.size()) {
                        controller.pause().stop();
                        if (top() instanceof ActivityController) {
                            ((ActivityController<?>) top()).restart().resume().windowFocusChanged(true);
                        }
                    }
                    controller.destroy();
                    busy = true;
                }
            }
            busy |= settleServices();
        }
        markTaskRoot();
    }

    /**
     * Only the lowest of the app's activities that is not finishing is the root of its task.
     */
    private void markTaskRoot() {
        boolean root = true;
        for (Object screen : screens) {
            if (screen instanceof ActivityController) {
                final Activity activity = ((ActivityController<?>) screen).get();
                shadowOf(activity).setIsTaskRoot(root && !activity.isFinishing());
                root &= activity.isFinishing();
            }
        }
    }

    /**
     * Stops come first: a start that follows a stop creates a new instance.
     */
    private boolean settleServices() {
        boolean busy = false;
        connected.keySet().retainAll(bindings.keySet());
        // A stopped service lives on while a binding that created it is bound.
        stopRequests.retainAll(services.keySet());
        for (ComponentName component : new ArrayList<>(services.keySet())) {
            if ((stopRequests.contains(component) || shadowOf(services.get(component).get()).isStoppedBySelf())
                    && autoCreating.stream().noneMatch(connection -> component.equals(bindings.get(connection).getComponent()))) {
                stopRequests.remove(component);
                destroyService(component);
                busy = true;
            }
        }
        while (!startRequests.isEmpty()) {
            final Intent intent = startRequests.remove(0);
            final ServiceController<? extends Service> service = createService(intent);
            service.withIntent(intent).startCommand(0, ++startId);
            busy = true;
        }
        for (Map.Entry<ServiceConnection, Intent> binding : new ArrayList<>(bindings.entrySet())) {
            final ComponentName component = binding.getValue().getComponent();
            if (!services.containsKey(component) && autoCreating.contains(binding.getKey())) {
                createService(binding.getValue());
            }
            final ServiceController<? extends Service> service = services.get(component);
            if (service != null && !connected.containsKey(binding.getKey())) {
                connected.put(binding.getKey(), component);
                binding.getKey().onServiceConnected(component, service.get().onBind(binding.getValue()));
                busy = true;
            }
        }
        return busy;
    }

    private ServiceController<? extends Service> createService(Intent intent) {
        final ComponentName component = intent.getComponent();
        ServiceController<? extends Service> service = services.get(component);
        if (service == null) {
            try {
                service = Robolectric.buildService(Class.forName(component.getClassName()).asSubclass(Service.class), intent);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            services.put(component, service);
            listRunningServices();
            service.create();
        }
        return service;
    }

    /**
     * The connections stay registered: they are connected again when the service runs again.
     */
    private void destroyService(ComponentName component) {
        final ServiceController<? extends Service> service = services.remove(component);
        listRunningServices();
        service.destroy();
        for (Map.Entry<ServiceConnection, ComponentName> connection : new ArrayList<>(connected.entrySet())) {
            if (connection.getValue().equals(component)) {
                connected.remove(connection.getKey());
                connection.getKey().onServiceDisconnected(component);
            }
        }
    }

    private void listRunningServices() {
        final List<ActivityManager.RunningServiceInfo> running = new ArrayList<>();
        for (ComponentName component : services.keySet()) {
            final ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = component;
            running.add(info);
        }
        shadowOf((ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE)).setServices(running);
    }

    /**
     * The system's side of starting, binding and stopping the app's own services: the requests go
     * to the Device, which runs the services as Android would. Requests for other apps' services
     * go to Robolectric as before. Give it to Robolectric with @Config(shadows = ...).
     */
    @Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
    public static class AppServices extends ShadowContextImpl {

        @Implementation
        @Override
        protected ComponentName startService(Intent service) {
            if (!isApps(service)) {
                return super.startService(service);
            }
            startRequests.add(new Intent(service));
            return service.getComponent();
        }

        @Implementation
        @Override
        protected ComponentName startForegroundService(Intent service) {
            return startService(service);
        }

        @Implementation
        @Override
        protected boolean stopService(Intent name) {
            if (!isApps(name)) {
                return super.stopService(name);
            }
            stopRequests.add(name.getComponent());
            return true;
        }

        @Implementation
        @Override
        protected boolean bindService(Intent service, ServiceConnection connection, int flags) {
            if (!isApps(service)) {
                return super.bindService(service, connection, flags);
            }
            bindings.put(connection, new Intent(service));
            if ((flags & Context.BIND_AUTO_CREATE) != 0) {
                autoCreating.add(connection);
            }
            return true;
        }

        @Implementation
        @Override
        protected void unbindService(ServiceConnection connection) {
            autoCreating.remove(connection);
            if (bindings.remove(connection) == null) {
                super.unbindService(connection);
            }
        }

        private static boolean isApps(Intent intent) {
            return intent.getComponent() != null && PACKAGE.equals(intent.getComponent().getPackageName());
        }
    }
}
