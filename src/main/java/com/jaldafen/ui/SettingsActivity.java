/*
 * Builds the settings screen: every switch and checkbox is loaded from the default
 * SharedPreferences and writes each change straight back, so nothing needs saving on exit.
 * onCreate wires the whole screen in order, and isFirstSet must run before the services loop
 * because setOnClickForServicesEnabling reads the firstSet field it sets. The send-logs menu item
 * collects log files on an IO thread, zips them, and then opens a share chooser on the main thread
 * through a FileProvider URI. onPause disposes that subscription, and onDismiss refreshes the
 * default navigation app label.
 */
package com.jaldafen.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.core.widget.CompoundButtonCompat;

import com.jaldafen.R;
import com.jaldafen.logic.SdkService;
import com.jaldafen.logic.bcn.utils.bundles.BundlesHelper;
import com.jaldafen.logic.bcn.utils.converters.FileConverter;
import com.jaldafen.logic.bcn.utils.dialog.SingleToast;
import com.jaldafen.model.enums.NavigationApp;
import com.jaldafen.model.enums.ServicesEnum;
import com.jaldafen.model.enums.VehicleTypeEnum;
import com.jaldafen.ui.defaultnavigationapp.DefaultNavigationAppDialog;
import com.jaldafen.ui.utils.AppUtils;
import com.obvitor.tt2sdk.TT2Api;
import com.obvitor.tt2sdk.TT2Engine;
import com.obvitor.tt2sdk.configuration.VehicleType;
import com.obvitor.tt2sdk.stats.PerformanceCounterListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import timber.log.Timber;

/**
 * Implements OnDismissListener so that a dialog reporting its dismissal to this activity triggers
 * a fresh read of the default navigation app preference.
 */
public class SettingsActivity extends AppCompatActivity implements DialogInterface.OnDismissListener {

  /**
   * String keys into the default SharedPreferences; of these, this class itself reads or writes
   * only SETTINGS_AUTOSTART, SETTINGS_BASELINE, SETTINGS_FIRSTSET, SETTINGS_VEHICLE_TYPE and
   * DEFAULT_SELECTED_NAV_APP_KEY.
   */
  public static final String SETTINGS_INFO = "info";
  public static final String SETTINGS_DANGEROUS_GOODS = "dangerous_goods";
  public static final String SETTINGS_PARKING = "parking";
  public static final String SETTINGS_WARNING = "warning";
  public static final String SETTINGS_QUICK_TUTORIAL = "quick_tutorial";
  public static final String SETTINGS_CONNECTION_STATE = "connection_state";
  public static final String SETTINGS_AUTOSTART = "autostart_state";
  public static final String SETTINGS_BASELINE = "baseline_state";

  public static final String SCREEN_BASELINE = "baseline_state_screen";
  public static final String SETTINGS_IDENTITY = "identity";
  public static final String SETTINGS_DEFAULT_IDENTITY = "LEVI9";

  public static final int DEFAULT_NAVIGATION_APP = 10001;

  public static final String SETTINGS_PRIORITY_VEHICLE = "priority_vehicle";
  public static final String SETTINGS_TRANSIT_SCHEDULE = "transit_schedule";
  public static final String SETTINGS_TRANSIT_STATUS = "transit_status";
  public static final String SETTINGS_BLOCK_NUMBER = "block_number";
  public static final String SETTINGS_COMPANY_NUMBER = "company_number";
  public static final String SETTINGS_JOURNEY_NUMBER = "journey_number";
  public static final String SETTINGS_VEHICLE_ID = "vehicle_id";
  public static final String SETTINGS_EMBARKATION_STATUS = "embarkation_status";
  public static final String SETTINGS_LINE_NUMBER = "line_number";

  public static final String SETTINGS_OCCUPANCY = "occupancy";
  public static final String SETTINGS_IMPORTANCE_LEVEL = "importance_level";
  public static final String SETTINGS_VEHICLE_TYPE = "vehicle_type";
  public static final String SETTINGS_TURN_INTENTION = "turn_intention";
  public static final String SETTINGS_VEHICLE_ROLE = "vehicle_role";
  public static final String SETTINGS_TRAFFIC_LIGHT = "traffic_light";

  public static final String SETTINGS_FIRSTTIME = "first_time";

  public static final String SETTINGS_SUPPORT_JOURNEY_NUMBER = "support_journey_number";
  public static final String SETTINGS_SHORTCUT_REQUESTED = "shortcut_requested";
  public static final String DEFAULT_SELECTED_NAV_APP_KEY = "defaultSelectedApp";

  public static final String SETTINGS_FIRSTSET = "first_set";
  private TextView sdkVersion;

  SharedPreferences sharedPreferences;
  private TextView appVersion;
  private PerformanceCounterListener performanceCounterListener;
  private TT2Engine sdkEngine;
  private Switch autostartSwitch;
  private Switch baselineSwitch;
  private Button buttonChangeDefaultNavApp;
  private TextView selectedDefaultNavigationApp;

  private ServiceConnection serviceConnection;
  private SdkService sdkService;

  private Disposable zipFilesDisposable;
  /**
   * Cached result of isFirstSet; it stays false on North Brabant builds, where onCreate never
   * calls isFirstSet.
   */
  private boolean firstSet = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Timber.d("onCreate");
    setContentView(R.layout.activity_settings);
    // A true "calledFromSplash" extra shows the invalid-token toast on top of the normal screen.
    boolean calledFromSplash = getIntent().getBooleanExtra("calledFromSplash", false);
    if (calledFromSplash) {
      SingleToast.show(this, R.string.enter_valid_token_error_message, Toast.LENGTH_SHORT);

    }
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setHomeButtonEnabled(true);
    }

    sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
    // The && short-circuits, so isFirstSet runs, and clears its flag, only outside North Brabant
    // builds; the disclaimer therefore appears on the first opening of the screen only.
    if (!AppUtils.isNorthBrabantVersion() && isFirstSet()) {
      CMobileAlertDialog.newInstance(R.string.glosa_disclaimer_title, R.string.glosa_disclaimer_desc, R.string.glosa_disclaimer_action, null, null)
          .show(getSupportFragmentManager(), "cmobile_alert_dialog");
    }

    autostartSwitch = findViewById(R.id.autostart_switch);
    autostartSwitch.setChecked(sharedPreferences.getBoolean(SETTINGS_AUTOSTART, false));

    // Both branches store isChecked, so the preference always mirrors the switch after each
    // toggle.
    autostartSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
      if (isChecked) {
        sharedPreferences.edit().putBoolean(SETTINGS_AUTOSTART, true).apply();
      } else {
        sharedPreferences.edit().putBoolean(SETTINGS_AUTOSTART, false).apply();
      }
    });

    if (AppUtils.isNorthBrabantVersion()) {
      baselineSwitch = findViewById(R.id.baseline_switch);
      baselineSwitch.setChecked(sharedPreferences.getBoolean(SETTINGS_BASELINE, false));

      baselineSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
        if (isChecked) {
          sharedPreferences.edit().putBoolean(SETTINGS_BASELINE, true).apply();
        } else {
          sharedPreferences.edit().putBoolean(SETTINGS_BASELINE, false).apply();
        }
      });

      // North Brabant builds hide these five service containers and keep the baseline switch
      // visible.
      Integer[] containerIds = new Integer[]{R.id.ivs_container, R.id.fi_container, R.id.wsp_container, R.id.mai_container, R.id.evw_container};
      View[] containers = new View[containerIds.length];

      for (int i = 0; i < containers.length; i++) {
        containers[i] = findViewById(containerIds[i]);
        containers[i].setVisibility(View.GONE);
      }
    } else {
      // Other builds hide the separator, the header and the container of the baseline section
      // instead.
      findViewById(R.id.separator4).setVisibility(View.GONE);
      TextView baselineHeaderText = findViewById(R.id.baseline_text_view);
      baselineHeaderText.setVisibility(View.GONE);
      LinearLayout baselineContainer = findViewById(R.id.baseline_container);
      baselineContainer.setVisibility(View.GONE);
    }

    // services
    for (ServicesEnum service : ServicesEnum.getActiveServices()) {
      setOnClickForServiceDescription(service);
      setOnClickForServicesEnabling(service);
    }

    // Notifications settings
    CheckBox soundsCheckbox = findViewById(R.id.notification_sounds_checkbox);
    // The preference key is the checkbox's content description, with a default of true; writing
    // the value back at once stores that default, so the key exists from the first visit onward.
    boolean allow = sharedPreferences.getBoolean(String.valueOf(soundsCheckbox.getContentDescription()), true);
    soundsCheckbox.setChecked(allow);
    sharedPreferences.edit()
        .putBoolean(String.valueOf(soundsCheckbox.getContentDescription()), soundsCheckbox.isChecked())
        .apply();
    soundsCheckbox.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) ->
        sharedPreferences.edit().putBoolean(String.valueOf(soundsCheckbox.getContentDescription()), isChecked).apply());

    CheckBox speechCheckbox = findViewById(R.id.notification_speech_checkbox);
    allow = sharedPreferences.getBoolean(String.valueOf(speechCheckbox.getContentDescription()), true);
    speechCheckbox.setChecked(allow);
    sharedPreferences.edit()
        .putBoolean(String.valueOf(speechCheckbox.getContentDescription()), speechCheckbox.isChecked())
        .apply();

    speechCheckbox.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) ->
        sharedPreferences.edit().putBoolean(String.valueOf(speechCheckbox.getContentDescription()), isChecked).apply());

    // App version
    appVersion = findViewById(R.id.app_version_value);
    // The displayed version is a fixed string, with a "_baseline" suffix in baseline mode.
    if (!AppUtils.isBaselineMode(this)) {
      appVersion.setText("1.2.2");
    } else {
      appVersion.setText("1.2.2_baseline");
    }

    // SDK version
    sdkVersion = findViewById(R.id.sdk_version_value);
    sdkVersion.setText(TT2Api.getVersion());

    // Default navigation app
    selectedDefaultNavigationApp = findViewById(R.id.defaultNavigationAppName);
    // Fills the label before the change button is wired; onDismiss calls the same method again
    // after the chooser dialog closes.
    checkDefaultNavigationApp();
    buttonChangeDefaultNavApp = findViewById(R.id.change_default_nav_button);
    buttonChangeDefaultNavApp.setOnClickListener(v -> DefaultNavigationAppDialog
        .newInstance(sharedPreferences)
        .show(getSupportFragmentManager(), "dialog"));
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  /**
   * Reads SETTINGS_FIRSTSET with a default of true and then writes false, so only the first call
   * ever returns true. For example, the first call returns true, and every later call, even within
   * the same onCreate, returns false. The result is also kept in firstSet.
   */
  private boolean isFirstSet() {
    firstSet = sharedPreferences.getBoolean(SETTINGS_FIRSTSET, true);
    SharedPreferences.Editor editor = sharedPreferences.edit();
    editor.putBoolean(SETTINGS_FIRSTSET, false);
    editor.apply();

    return firstSet;
  }

  /**
   * Tapping a service row opens a dialog with the service's name, description and extended
   * content; the YouTube listener cues the service video only when the player was not restored
   * (the last argument is false).
   */
  private void setOnClickForServiceDescription(ServicesEnum service) {
    LinearLayout serviceLayout = findViewById(service.getViewId());
    serviceLayout.setOnClickListener(view -> {

      CMobileAlertDialog dialog = CMobileAlertDialog.newInstance(
          service.getFullName(),
          service.getDescription(),
          R.string.ok,
          null,
          service.getExtendedContent(),
          new CMobileAlertDialog.CMobileDialogClickListener() {
            @Override
            public void onPositiveButtonClicked() {
            }

            @Override
            public void onNegativeButtonClicked() {
            }
          },
          new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {
              if (!b) {
                youTubePlayer.cueVideo(service.getVideoURL());
              }
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {

            }
          });

      // Below Marshmallow the dialog is made cancelable explicitly; on newer versions it keeps
      // whatever CMobileAlertDialog sets.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        dialog.setCancelable(true);
      }
      // showAllowingStateLoss lets the dialog open even if the click arrives after the activity
      // state has been saved.
      dialog.showAllowingStateLoss(getSupportFragmentManager(), "cmobile_alert_dialog");
    });
  }

  /**
   * Each service checkbox starts from its stored value, keyed by the enum name with a default of
   * true. Example: on a first run outside North Brabant, GLOSA reads true, is forced unchecked,
   * and if it is available the false is written back, so GLOSA starts off.
   */
  private void setOnClickForServicesEnabling(ServicesEnum service) {
    CheckBox checkbox = findViewById(service.getCheckboxId());
    boolean allow = sharedPreferences.getBoolean(String.valueOf(service.name()), true);
    checkbox.setChecked(allow);
    if (!AppUtils.isNorthBrabantVersion() && (firstSet && service == ServicesEnum.GLOSA)) {
      checkbox.setChecked(false);
    }

    // The stored string must exactly match a VehicleTypeEnum constant name for valueOf to succeed;
    // when nothing is stored, VehicleType.PASSENGER_CAR.toString() is used.
    String vehicleType = sharedPreferences.getString(SETTINGS_VEHICLE_TYPE, VehicleType.PASSENGER_CAR.toString());
    if (BundlesHelper.isServiceAvailable(VehicleTypeEnum.valueOf(vehicleType), service)) {

      // Persisting at once keeps the stored value equal to what is shown, including the GLOSA
      // override above.
      sharedPreferences.edit()
          .putBoolean(String.valueOf(service.name()), checkbox.isChecked())
          .apply();

      checkbox.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) ->
          sharedPreferences.edit().putBoolean(String.valueOf(service.name()), isChecked).apply());
    } else {
      // Services that are unavailable for the vehicle type are tinted gray and unchecked, and any
      // later tick is undone, stored as false and answered with a toast.
      CompoundButtonCompat.setButtonTintList(checkbox, getResources().getColorStateList(R.color.gray));
      checkbox.setChecked(false);
      checkbox.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
        buttonView.setChecked(false);
        sharedPreferences.edit().putBoolean(String.valueOf(service.name()), false).apply();
        SingleToast.show(SettingsActivity.this, R.string.no_valid_service, Toast.LENGTH_LONG);
      });
    }
  }

  /**
   * Writes every given file as a flat entry named by its file name into parentPath/logzip.zip,
   * overwriting any earlier archive, and copies each file in 2048-byte chunks. With an empty list,
   * ZipOutputStream's close throws ZipException, which reaches sendLogs' error handler.
   */
  public File zipFiles(List<File> filesToZip, String parentPath) throws IOException {
    String outputZipPath = String.format(Locale.getDefault(), "%s/logzip.zip", parentPath);
    try (FileOutputStream dest = new FileOutputStream(outputZipPath)) {
      ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(dest));
      byte[] data = new byte[2048];

      for (int i = 0; i < filesToZip.size(); i++) {
        try (FileInputStream fi = new FileInputStream(filesToZip.get(i))) {
          BufferedInputStream origin = new BufferedInputStream(fi, 2048);

          // Entries use only the bare file name; two files with the same name would clash in the
          // archive, but getLogFiles takes them all from one directory.
          ZipEntry entry = new ZipEntry(filesToZip.get(i).getName());
          out.putNextEntry(entry);
          int count;
          while ((count = origin.read(data, 0, 2048)) != -1) {
            out.write(data, 0, count);
          }
          origin.close();
        }
      }
      // Closing the zip stream writes the central directory, so it must happen before the file is
      // checked; the try-with-resources then closes dest as well.
      out.close();

      File resultFile = new File(outputZipPath);
      if (resultFile.exists() && resultFile.canRead()) {
        return resultFile;
      } else {
        Timber.e("file doesn't exist");
        throw new FileNotFoundException("Zip file doesn't exists");
      }
    }
  }

  /**
   * A cold Observable: on each subscription it lists root, keeps names ending in ".log",
   * ".log.zip" or ".logging", logs each path and content, then emits the single list and
   * completes. The archive "logzip.zip" matches none of the suffixes, so an earlier archive is
   * never zipped again.
   */
  private Observable<List<File>> getLogFiles(File root) {
    return Observable.create(emitter -> {
      if (!emitter.isDisposed()) {
        List<File> files = new ArrayList<>();
        for (File logFile : root.listFiles()) {
          if (logFile.getName().endsWith(".log") || logFile.getName().endsWith(".log.zip") || logFile.getName().endsWith(".logging")) {
            Log.i("logging", logFile.getAbsolutePath());
            files.add(logFile);
            Log.i("logging", "Content:" + FileConverter.build().fileToString(logFile));
          }
        }

        emitter.onNext(files);
        emitter.onComplete();
      }
    });
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.settings_menu, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Every item, handled or not, returns true, so the menu event is never passed on.
    switch (item.getItemId()) {
      case R.id.send_logs:
        sendLogs();
        break;

      case R.id.about:
        displayAbout();
        break;

      case android.R.id.home:
        onBackPressed();
        break;
    }

    return true;
  }

  private AlertDialog setupAlertDialog(int layoutId) {
    AlertDialog.Builder aboutBuilder = new AlertDialog.Builder(this);
    LayoutInflater inflater = getLayoutInflater();
    View dialogView = inflater.inflate(layoutId, null, false);

    aboutBuilder.setView(dialogView);
    return aboutBuilder.create();
  }

  /**
   * Listing and zipping both run on the IO scheduler, since map executes on the subscribeOn
   * thread; only the share intent is built on the main thread. Any failure along the chain, for
   * example the empty-zip ZipException, is shown as a snackbar with its message.
   */
  private void sendLogs() {
    String outputPath = this.getFilesDir().getPath();
    Log.i("path", outputPath);
    zipFilesDisposable = getLogFiles(new File(outputPath))
        .map(files -> zipFiles(files, outputPath))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(file -> {
          Intent emailIntent = new Intent(Intent.ACTION_SEND);
          emailIntent.setType("application/zip");

          // Sets the activity to prompt the user to pick the email app

          emailIntent.putExtra(Intent.EXTRA_SUBJECT, "C-MobILE app report");
          emailIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.email_text));

          // The authority is the package name plus ".provider", which must match the FileProvider
          // declared for the app; FLAG_GRANT_READ_URI_PERMISSION lets the chosen app read the zip
          // through that URI.
          Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file);
          emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
          emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"reports@support.example"});

          emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
          // The chooser makes the user pick the sending app rather than using a default.
          startActivity(Intent.createChooser(emailIntent, getString(R.string.email_provider_selector)));
        }, error -> Snackbar.make(findViewById(android.R.id.content), error.getMessage(), Snackbar.LENGTH_LONG).show());
  }

  /**
   * Shows the same fixed version string as onCreate, along with the SDK version, in a plain OK
   * dialog.
   */
  private void displayAbout() {
    String message = "";
    message += "Demo app version: " + "1.2.2" + "\n";
    message += "SDK version: " + TT2Api.getVersion();

    new AlertDialog.Builder(this)
        .setTitle(getResources().getString(R.string.about))
        .setMessage(message)
        .setPositiveButton("OK", null)
        .create().show();
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Disposing here drops a pending zip result, so the share chooser is not launched after the
    // user has left the screen.
    if (zipFilesDisposable != null) {
      zipFilesDisposable.dispose();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    // The listener is unregistered and the service unbound together, and only when the engine, its
    // performance counting and the connection are all non-null.
    if (sdkEngine != null && sdkEngine.getPerformanceCounting() != null && serviceConnection != null) {
      sdkEngine.getPerformanceCounting().unregisterPerformanceCounterListener(performanceCounterListener);
      unbindService(serviceConnection);
    }
  }

  @Override
  public void onBackPressed() {
    finish();
  }

  @Override
  public void onDismiss(DialogInterface dialogInterface) {
    checkDefaultNavigationApp();
  }

  /**
   * An id of 0, the value when nothing is stored, shows the name of NavigationApp.getById(0) on
   * its own; any other id fills the default_app_adapted_to string with that app's name.
   */
  private void checkDefaultNavigationApp() {
    int defaultNavAppId = sharedPreferences.getInt(DEFAULT_SELECTED_NAV_APP_KEY, 0);
    NavigationApp defaultNavApp = NavigationApp.getById(defaultNavAppId);

    if (defaultNavAppId != 0) {
      selectedDefaultNavigationApp.setText(getString(R.string.default_app_adapted_to, defaultNavApp.getName()));
    } else {
      selectedDefaultNavigationApp.setText(defaultNavApp.getName());
    }
  }
}
