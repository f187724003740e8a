/*
 * Runs the first-launch walkthrough as one activity that swaps between a welcome panel and a step
 * panel. Once terms are accepted, initializeTutorial picks a starting step from the granted
 * permissions, and goToTutorialStep rebuilds the shared title, description, images and button for
 * that step. Each page's button listener chains to the next step, and onBackPressed maps each step
 * to its predecessor. Permission results come back through onRequestPermissionsResult and
 * onActivityResult and re-enter goToTutorialStep. The "first_time" flag in default
 * SharedPreferences is cleared by finishTutorial, whether the user reaches the end or presses
 * skip.
 */
package com.jaldafen.ui;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.Html;
import android.text.Layout;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.jaldafen.R;
import com.jaldafen.logic.bcn.MessagesManager;
import com.jaldafen.logic.bcn.utils.dialog.SingleToast;
import com.jaldafen.model.bo.MessageBO;
import com.jaldafen.model.domain.GeoLocation;
import com.jaldafen.model.domain.MergedSdkMessageList;
import com.jaldafen.model.domain.SignMessage;
import com.jaldafen.model.domain.WarningMessage;
import com.jaldafen.model.enums.SignTypeEnum;
import com.jaldafen.model.enums.VehicleTypeEnum;
import com.jaldafen.model.enums.WarningTypeEnum;
import com.jaldafen.ui.utils.AppUtils;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerFragment;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Shows the tutorial and also acts as the YouTube player's init listener, so the player configured
 * in the driver step reports back through onInitializationSuccess/Failure here.
 */
public class TutorialActivity extends AppCompatActivity implements YouTubePlayer.OnInitializedListener {

    /**
     * Step identifiers used by goToTutorialStep and onBackPressed; the forward order of the pages
     * follows these numbers, except that back from the service example skips the services page.
     */
    public static final int TUTORIAL_OVERLAY = 1;
    public static final int TUTORIAL_LOCATION = 2;
    public static final int TUTORIAL_MAINSCREEN = 3;
    public static final int TUTORIAL_BUTTONS = 4;
    public static final int TUTORIAL_USERTYPES = 5;
    public static final int TUTORIAL_DRIVER = 6;
    public static final int TUTORIAL_MOTORCYCLIST = 7;
    public static final int TUTORIAL_CYCLIST = 8;
    public static final int TUTORIAL_PEDESTRIAN = 9;
    public static final int TUTORIAL_SERVICES = 10;
    public static final int TUTORIAL_SERVICE_EXAMPLE = 11;
    public static final int TUTORIAL_END = 12;

    public static final String SETTINGS_VEHICLE_TYPE = "vehicle_type";

    /**
     * Request codes that route the location-permission result to onRequestPermissionsResult and
     * the overlay settings result to onActivityResult.
     */
    public static final int PERMISSION_REQUEST_FINE_LOCATION = 100;
    public static final int PERMISSION_REQUEST_OVERLAY = 101;

    private RelativeLayout mainTutorialLayout;
    private RelativeLayout welcomeLayout;

    private LinearLayout youtubeContainer;
    private View tutorialLayout;

    private AppCompatTextView tutorialTitle;
    private AppCompatTextView tutorialDescription;

    private ImageView tutorialSupportImage;
    private ImageView tutorialSupportImage2;
    private ImageView tutorialSupportImage3;
    private ImageView tutorialSupportImage4;
    private LinearLayout tutorialMainscreen;

    private ScrollView tutorialScrollView;
    private Button tutorialButton;
    private Button welcomeStart;
    private TextView skipTutorial;

    /**
     * Current page; -1 means the welcome panel is showing, which makes onBackPressed fall through
     * to its default branch and offer to exit.
     */
    private int tutorialStep = -1;
    SharedPreferences sharedPreferences;
    /**
     * Created only when the services step is entered; the service example step's listener and
     * showAlertExample both dereference it, so they depend on that step having run first.
     */
    private MessagesPresenter messagesPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tutorial);
        Timber.d("onCreate");

        mainTutorialLayout = findViewById(R.id.main_tutorial_layout);
        welcomeLayout = findViewById(R.id.tutorial_welcome_layout);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        initializeWelcome();
    }

    /**
     * Shows the welcome panel and hides the step panel; onBackPressed also calls this to return
     * here from the first permission page.
     */
    void initializeWelcome(){
        mainTutorialLayout.setVisibility(View.GONE);
        welcomeLayout.setVisibility(View.VISIBLE);

        welcomeStart = findViewById(R.id.welcome_start);
        // The start button does not advance until "accepted_terms" is true in preferences; until
        // then each tap opens the terms dialog again.
        welcomeStart.setOnClickListener(v -> {
            if(!acceptedTermsAndConditions()){
                showTermsAndConditionsDialog();
            }
            else{
                initializeTutorial();
            }
        });
    }

    /**
     * Binds the step-panel views lazily, so goToTutorialStep must not run before this has been
     * called at least once.
     */
    void initializeTutorial(){
        mainTutorialLayout.setVisibility(View.VISIBLE);
        welcomeLayout.setVisibility(View.GONE);
        
        tutorialLayout = findViewById(R.id.tutorial_layout);
        tutorialTitle = findViewById(R.id.tutorial_title);
        tutorialDescription = findViewById(R.id.tutorial_description);
        tutorialButton = findViewById(R.id.tutorial_button);
        tutorialSupportImage = findViewById(R.id.tutorial_support_image);
        tutorialSupportImage2 = findViewById(R.id.tutorial_support_image2);
        tutorialSupportImage3 = findViewById(R.id.tutorial_support_image3);
        tutorialSupportImage4 = findViewById(R.id.tutorial_support_image4);
        tutorialScrollView = findViewById(R.id.tutorial_scroll);
        tutorialMainscreen = findViewById(R.id.tutorial_support_mainscreen);
        youtubeContainer = findViewById(R.id.youtube_container);

        skipTutorial = findViewById(R.id.skip_tutorial);
        skipTutorial.setOnClickListener(v -> {
            finishTutorial();
        });

        // Below API 23 both permission pages are skipped, because overlay permission is never
        // runtime-granted there and isOverlayGranted would always report false.
        if(Build.VERSION.SDK_INT<23){
            goToTutorialStep(TUTORIAL_MAINSCREEN);
        }
        else{
            if(!isOverlayGranted()){
                goToTutorialStep(TUTORIAL_OVERLAY);
            }
            else if(!isLocationGranted()){
                goToTutorialStep(TUTORIAL_LOCATION);
            }
            else{
                goToTutorialStep(TUTORIAL_MAINSCREEN);
            }
        }
    }

    /**
     * Each call first hides every optional view and then lets the chosen case show only what it
     * needs. The ImageView and button are shared across pages, so settings a case leaves alone
     * carry over from the previous page. The permission cases recurse forward when their
     * permission is already held: OVERLAY with overlay granted jumps to LOCATION, which jumps to
     * MAINSCREEN if location is also granted.
     */
    public void goToTutorialStep(int step){
        tutorialDescription = findViewById(R.id.tutorial_description);
        youtubeContainer.setVisibility(View.GONE);
        tutorialSupportImage.setVisibility(View.GONE);
        tutorialSupportImage2.setVisibility(View.GONE);
        tutorialSupportImage3.setVisibility(View.GONE);
        tutorialSupportImage4.setVisibility(View.GONE);
        tutorialMainscreen.setVisibility(View.GONE);

        // Set before the switch so a recursive call overwrites it; the value ends as the page
        // actually shown, which onBackPressed relies on.
        tutorialStep = step;
        switch(step){
            case TUTORIAL_OVERLAY:
                if(isOverlayGranted()){
                    goToTutorialStep(TUTORIAL_LOCATION);
                }
                else {
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                        tutorialDescription.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
                    }
                    tutorialTitle.setText(getString(R.string.tutorial_overlay_title));
                    tutorialDescription.setText(getString(R.string.tutorial_overlay_desc));
                    skipTutorial.setVisibility(View.VISIBLE);
                    
                    tutorialSupportImage.setImageResource(R.drawable.screenshot_sct);
                    // Only the height is set here; width keeps whatever the last page assigned,
                    // since the same LayoutParams object is reused by every step.
                    tutorialSupportImage.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                    tutorialSupportImage.setVisibility(View.VISIBLE);
                    
                    tutorialButton.setText(getString(R.string.tutorial_permission_button));
                    tutorialButton.setOnClickListener(v -> {
                        askForOverlayPermission();
                    });
                }
                break;
            case TUTORIAL_LOCATION:
                if(isLocationGranted()){
                    goToTutorialStep(TUTORIAL_MAINSCREEN);
                }
                else{
                    skipTutorial.setVisibility(View.VISIBLE);
                    tutorialTitle.setText(getString(R.string.tutorial_location_title));
                    tutorialDescription.setText(getString(R.string.tutorial_location_desc));
                    tutorialSupportImage.setImageResource(R.drawable.map_location_marker);
                    // A raw 200 is in pixels, not dp, so the marker's on-screen size varies with
                    // screen density.
                    tutorialSupportImage.getLayoutParams().height = 200;
                    tutorialSupportImage.setAlpha(1.0f);
                    tutorialSupportImage.setVisibility(View.VISIBLE);
                    tutorialButton.setText(getString(R.string.tutorial_permission_button));

                    tutorialButton.setOnClickListener(v -> {
                        askForLocationPermission();
                    });
                }
                break;
            case TUTORIAL_MAINSCREEN:
                // The main-screen page and the pages after it are shown only when "first_time" is
                // already false; while it is still true (its default) this step ends the tutorial
                // via finishTutorial, which then clears the flag.
                if(!isFirstTime()){
                    skipTutorial.setVisibility(View.VISIBLE);
                    tutorialTitle.setText(getString(R.string.tutorial_mainscreen_title));
                    tutorialDescription.setText(getString(R.string.tutorial_mainscreen_desc));
                    tutorialMainscreen.setVisibility(View.VISIBLE);

                    tutorialButton.setText(getString(R.string.tutorial_next_button));
                    tutorialButton.setOnClickListener(v -> {
                        goToTutorialStep(TUTORIAL_BUTTONS);
                    });
                }
                else{
                    finishTutorial();
                }
                break;
            case TUTORIAL_BUTTONS:
                skipTutorial.setVisibility(View.VISIBLE);
                tutorialTitle.setText(getString(R.string.tutorial_buttons_title));
                String buttonsDescription = getString(R.string.tutorial_buttons_desc);
                // Parsed with Html.fromHtml so markup in the string resource renders as styling;
                // the plain-text pages below pass their strings unparsed.
                tutorialDescription.setText(Html.fromHtml(buttonsDescription));

                tutorialSupportImage.setImageResource(R.drawable.screenshot_buttons);
                // Sets width only, so the height is inherited from the page shown before;
                // adjustViewBounds lets the image keep its aspect ratio within that width.
                tutorialSupportImage.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                tutorialSupportImage.setAdjustViewBounds(true);
                tutorialSupportImage.setVisibility(View.VISIBLE);
                tutorialMainscreen.setVisibility(View.GONE);
                tutorialButton.setText(getString(R.string.tutorial_next_button));
                tutorialButton.setOnClickListener(v -> {
                    goToTutorialStep(TUTORIAL_USERTYPES);
                });
                break;
            case TUTORIAL_USERTYPES:
                skipTutorial.setVisibility(View.VISIBLE);
                tutorialTitle.setText(getString(R.string.tutorial_usertypes_title));
                String usertypesDescription = getString(R.string.tutorial_usertypes_desc);
                tutorialDescription.setText(Html.fromHtml(usertypesDescription));
                tutorialSupportImage.setImageResource(R.drawable.screenshot_usertypes);
                tutorialSupportImage.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                tutorialSupportImage.setAlpha(1.0f);
                tutorialSupportImage.setVisibility(View.VISIBLE);
                tutorialButton.setText(getString(R.string.tutorial_next_button));
                tutorialButton.setOnClickListener(v -> {
                    goToTutorialStep(TUTORIAL_DRIVER);
                });
                break;
            case TUTORIAL_DRIVER:
                skipTutorial.setVisibility(View.VISIBLE);
                tutorialTitle.setText(getString(R.string.tutorial_driver_title));
                String driverDescription = getString(R.string.tutorial_driver_desc);
                tutorialDescription.setText(driverDescription);
                tutorialSupportImage.setImageResource(R.drawable.car_tutorial);
                // Width is given in dp and converted; at a density of 2.0, 120 dp becomes 240 px
                // after the float is truncated by the int cast.
                tutorialSupportImage.getLayoutParams().width = (int) dpToPixels(120);
                tutorialSupportImage.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                tutorialSupportImage.setAlpha(1.0f);
                tutorialSupportImage.setVisibility(View.VISIBLE);
                // The LayoutParams were mutated in place, so a layout pass is requested to make
                // the new width and height take effect.
                tutorialSupportImage.requestLayout();

                // The player lives in the fragment inside youtubeContainer; initializing here
                // gives it time to load before that container is made visible on the end page.
                // Every visit to this step starts another initialization.
                YouTubePlayerFragment youTubePlayerFragment = (YouTubePlayerFragment)getFragmentManager().findFragmentById(R.id.youtube_fragment_tutorial);
                youTubePlayerFragment.initialize("YOUR_YOUTUBE_API_KEY", this);

                tutorialButton.setText(getString(R.string.tutorial_next_button));
                tutorialButton.setOnClickListener(v -> {
                    goToTutorialStep(TUTORIAL_MOTORCYCLIST);
                });
                break;
            case TUTORIAL_MOTORCYCLIST:
                skipTutorial.setVisibility(View.VISIBLE);
                tutorialTitle.setText(getString(R.string.tutorial_motorcyclist_title));
                String motorcycleDescription = getString(R.string.tutorial_motorcyclist_desc);
                tutorialDescription.setText(motorcycleDescription);
                tutorialSupportImage.setImageResource(R.drawable.motorcycle_tutorial);
                tutorialSupportImage.getLayoutParams().width = (int) dpToPixels(90);
                tutorialSupportImage.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                tutorialSupportImage.setAlpha(1.0f);
                tutorialSupportImage.setVisibility(View.VISIBLE);
                tutorialSupportImage.requestLayout();
                tutorialButton.setText(getString(R.string.tutorial_next_button));
                tutorialButton.setOnClickListener(v -> {
                    goToTutorialStep(TUTORIAL_CYCLIST);
                });
                break;
            case TUTORIAL_CYCLIST:
                skipTutorial.setVisibility(View.VISIBLE);
                tutorialTitle.setText(getString(R.string.tutorial_cyclist_title));
                String cyclistDescription = getString(R.string.tutorial_cyclist_desc);
                tutorialDescription.setText(cyclistDescription);
                tutorialSupportImage.setImageResource(R.drawable.cyclist_tutorial);
                tutorialSupportImage.getLayoutParams().width = (int) dpToPixels(75);
                tutorialSupportImage.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                tutorialSupportImage.setAlpha(1.0f);
                tutorialSupportImage.setVisibility(View.VISIBLE);
                tutorialSupportImage.requestLayout();
                tutorialButton.setText(getString(R.string.tutorial_next_button));
                tutorialButton.setOnClickListener(v -> {
                    goToTutorialStep(TUTORIAL_PEDESTRIAN);
                });
                break;
            case TUTORIAL_PEDESTRIAN:
                skipTutorial.setVisibility(View.VISIBLE);
                tutorialTitle.setText(getString(R.string.tutorial_pedestrian_title));
                String pedestrianDescription = getString(R.string.tutorial_pedestrian_desc);
                tutorialDescription.setText(pedestrianDescription);
                tutorialSupportImage.setImageResource(R.drawable.pedestrian_tutorial);
                tutorialSupportImage.getLayoutParams().width = (int) dpToPixels(40);
                tutorialSupportImage.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                tutorialSupportImage.setAlpha(1.0f);
                tutorialSupportImage.setVisibility(View.VISIBLE);
                tutorialSupportImage.requestLayout();
                tutorialButton.setText(getString(R.string.tutorial_next_button));
                tutorialButton.setOnClickListener(v -> {
                    goToTutorialStep(TUTORIAL_SERVICES);
                });
                break;
            case TUTORIAL_SERVICES:
                // A new presenter is built on each entry, including when back is pressed from the
                // end page.
                messagesPresenter = new MessagesPresenter(getApplicationContext());
                skipTutorial.setVisibility(View.VISIBLE);
                tutorialTitle.setText(getString(R.string.tutorial_example_title));
                String servicesDescription = getString(R.string.tutorial_example_desc);
                tutorialDescription.setText(servicesDescription);
                tutorialButton.setText(getString(R.string.tutorial_example_button));
                // The example alert is pushed before the page changes, so the service example page
                // opens while the presenter may already be showing it.
                tutorialButton.setOnClickListener(v -> {
                    showAlertExample();
                    goToTutorialStep(TUTORIAL_SERVICE_EXAMPLE);
                });
                break;
            case TUTORIAL_SERVICE_EXAMPLE:
                skipTutorial.setVisibility(View.VISIBLE);
                tutorialButton.setText(getString(R.string.tutorial_next_button));
                tutorialButton.setOnClickListener(v -> {
                    // Blocks moving on while the example alert is still on screen, showing a
                    // dialog instead; this page changes only the button, so the title and
                    // description remain those of the services page.
                    if (messagesPresenter.isPresenting()) {
                        showCloseAlertExampleDialog();
                    } else {
                        goToTutorialStep(TUTORIAL_END);
                    }
                });
                break;
            case TUTORIAL_END:
                skipTutorial.setVisibility(View.VISIBLE);
                tutorialTitle.setText(getString(R.string.tutorial_end_title));
                String endDescription = getString(R.string.tutorial_end_desc);
                tutorialDescription.setText(endDescription);
                youtubeContainer.setVisibility(View.VISIBLE);
                tutorialButton.setText(getString(R.string.tutorial_go));
                tutorialButton.setOnClickListener(v -> {
                    finishTutorial();
                });
                break;
            default:
                // Any unknown step number restarts at the overlay page, which in turn cascades
                // forward past permissions already granted.
                goToTutorialStep(TUTORIAL_OVERLAY);
                break;
        }
    }

    /**
     * Defaults to true when the key has never been written, i.e. before finishTutorial has run
     * once.
     */
    private boolean isFirstTime(){
        return sharedPreferences.getBoolean("first_time", true);
    }

    /**
     * Converts density-independent pixels to physical pixels using the current display metrics;
     * the result is a float, and callers truncate it.
     */
    private float dpToPixels(int dp){
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Missing key counts as not accepted, so a fresh install always sees the terms dialog first.
     */
    private boolean acceptedTermsAndConditions() {
        boolean accepted = sharedPreferences.getBoolean("accepted_terms", false);
        Log.i("acceptedTermsAndCond", "Accepted: " + accepted);
        return accepted;
    }

    public void showTermsAndConditionsDialog() {
        TermsAndPrivacyDialog.newInstance(sharedPreferences, this, 0)
                .show(getSupportFragmentManager(), "terms_conditions_dialog");
    }

    /**
     * Picks dialog mode 2 when AppUtils.isNorthBrabantVersion() is true and mode 1 otherwise; the
     * terms dialog uses mode 0.
     */
    public void showPrivacyPolicyDialog() {
        if (AppUtils.isNorthBrabantVersion())
        {
            TermsAndPrivacyDialog.newInstance(sharedPreferences, this, 2)
                    .show(getSupportFragmentManager(), "privacy_policy_dialog");
        }
        else
        {
            TermsAndPrivacyDialog.newInstance(sharedPreferences, this, 1)
                    .show(getSupportFragmentManager(), "privacy_policy_dialog");
        }
    }

    /**
     * This and the three dialogs below share the tag "cmobile_alert_dialog" and pass no click
     * listener, so their single button only dismisses them. showAllowingStateLoss allows them to
     * be shown even after state has been saved.
     */
    public void showTermsAndConditionsNotAcceptedDialog() {
        CMobileAlertDialog termsConditionsNotAcceptedDialog = CMobileAlertDialog.
                newInstance(R.string.terms_conditions_title,
                        R.string.terms_conditions_not_accepted_description,
                        R.string.terms_conditions_not_accepted_positive_button, null, null);
        termsConditionsNotAcceptedDialog.showAllowingStateLoss(getSupportFragmentManager(),
                "cmobile_alert_dialog");
    }

    public void showCloseAlertExampleDialog() {
        CMobileAlertDialog termsConditionsNotAcceptedDialog = CMobileAlertDialog.
                newInstance(R.string.close_example_alert_dialog_title,
                        R.string.close_example_alert_dialog_description,
                        R.string.close_example_alert_dialog_positive_button, null, null);
        termsConditionsNotAcceptedDialog.showAllowingStateLoss(getSupportFragmentManager(),
                "cmobile_alert_dialog");
    }

    private void showOverlayPermissionsNotGranted() {
        CMobileAlertDialog notGrantedDialog = CMobileAlertDialog.newInstance(R.string.overlay_not_granted_dialog_title,
                R.string.overlay_not_granted_dialog_description,
                R.string.overlay_not_granted_dialog_positive_button,
                null,
                null);
        notGrantedDialog.showAllowingStateLoss(getSupportFragmentManager(),
                "cmobile_alert_dialog");
    }

    private void showLocationPermissionsNotGranted() {
        CMobileAlertDialog notGrantedDialog = CMobileAlertDialog.newInstance(R.string.location_not_granted_dialog_title,
                R.string.location_not_granted_dialog_description,
                R.string.location_not_granted_dialog_positive_button,
                null,
                null);
        notGrantedDialog.showAllowingStateLoss(getSupportFragmentManager(),
                "cmobile_alert_dialog");
    }

    /**
     * Reached from the skip link, the end page's button and the main-screen step when "first_time"
     * is still true.
     */
    private void finishTutorial(){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("first_time", false);
        // apply writes asynchronously, so the flag may not be on disk yet when the next activity
        // starts, though the in-memory preferences already hold false.
        editor.apply();

        // When this activity is the task's root, nothing would remain after finish, so the splash
        // screen is started first; otherwise finishing returns to the activity that opened the
        // tutorial.
        if(isTaskRoot()){
            startActivity(new Intent(this, SplashActivity.class));
        }
        finish();
    }

    /**
     * The granted branch advances directly, while the ungranted branch waits for
     * onRequestPermissionsResult to decide the next page.
     */
    private void askForLocationPermission(){
        if (!isLocationGranted()) {
            Log.i("tutorial", "askForLocationPermission: no grant");
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    PERMISSION_REQUEST_FINE_LOCATION);
            Log.i("test", "LOCATION PERMISSION NOT GRANTED. ASKING USER.");
        }
        else {
            Log.i("tutorial", "askForLocationPermission: grant");
            Log.i("test", "LOCATION PERMISSION GRANTED");
            goToTutorialStep(TUTORIAL_MAINSCREEN);
        }
    }

    /**
     * Does nothing below API 23; on newer versions it opens the system overlay settings screen for
     * this package, and the outcome arrives in onActivityResult under PERMISSION_REQUEST_OVERLAY.
     */
    private void askForOverlayPermission(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            if (!isOverlayGranted()) {
                Log.i("test", "CANNOT DRAW OVERLAYS. ASKING USER");
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, PERMISSION_REQUEST_OVERLAY);
            }
            else{
                Log.i("tutorial", "askForOverlayPermission: grant");

                Log.i("test", "CAN DRAW OVERLAYS");
                // Advances only while the overlay page is current, so a stale button press from
                // another page does not jump the flow.
                if(tutorialStep == TUTORIAL_OVERLAY){
                    Log.i("tutorial", "askForOverlayPermission: TUTORIAL_LOCATION");
                    goToTutorialStep(TUTORIAL_LOCATION);
                }
            }
        }
    }

    /**
     * Returns false below API 23 rather than true, which is why initializeTutorial checks the SDK
     * level before consulting it.
     */
    private boolean isOverlayGranted(){
        boolean result = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            result = Settings.canDrawOverlays(this);
        }

        return result;
    }

    /**
     * Checks only fine location; coarse-only grants count as not granted.
     */
    private boolean isLocationGranted(){
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.i("test", "onRequestPermissionsResult");
        // An empty result array means the request was interrupted, so the page stays as it is and
        // nothing is shown.
        if (grantResults.length == 0) {
            return;
        }
        else if ((requestCode == PERMISSION_REQUEST_FINE_LOCATION) &&
                (grantResults[0] == PackageManager.PERMISSION_DENIED)) {
            // On denial the location page remains current, so the user can press the button to ask
            // again after dismissing this dialog.
            showLocationPermissionsNotGranted();
        }
        else if (requestCode == PERMISSION_REQUEST_FINE_LOCATION){
            goToTutorialStep(TUTORIAL_MAINSCREEN);
            Log.i("test", "permission granted");
        }
    }

    /**
     * Builds one example message and feeds it through the normal message pipeline so the user sees
     * a real alert from the presenter. Requires messagesPresenter to have been created by the
     * services step.
     */
    private void showAlertExample(){
        MessagesManager manager = new MessagesManager(getApplicationContext());
        MergedSdkMessageList mergedSdkMessageList = new MergedSdkMessageList();

        // Chooses between the warning-message form and the sign-message form of the example,
        // depending on AppUtils.isNorthBrabantVersion().
        boolean oldSolution = AppUtils.isNorthBrabantVersion();

        if(oldSolution){
            // A roadworks warning placed at latitude and longitude 0.0; the sign and traffic-light
            // lists are set empty so the merged list holds exactly one message.
            WarningMessage message = new WarningMessage(0l, 0, 0l, WarningTypeEnum.ROADWORKS, 250, 33, 33.33f);
            message.setPosition(new GeoLocation(0.0, 0.0));

            List<WarningMessage> warningMessageList = new ArrayList<>();
            warningMessageList.add(message);

            mergedSdkMessageList.setSignMessages(new ArrayList<>());
            mergedSdkMessageList.setWarningMessages(warningMessageList);
            mergedSdkMessageList.setTrafficLightMessages(new ArrayList<>());
        } else {
            // A blank sign for passenger cars carrying one text entry; the warning and
            // traffic-light lists are set empty so only this sign is processed.
            SignMessage message = new SignMessage(0l, 0, 0l, SignTypeEnum.BLANK_SIGN,
                    250, 33.0f, VehicleTypeEnum.PASSENGER_CAR);
            message.setPosition(new GeoLocation(0.0, 0.0));

            List<String> textMessages = new ArrayList<>();
            textMessages.add("POR LA|SEGURIDAD|DE TODOS;2122;1557;100");
            message.setTextMessages(textMessages);

            List<SignMessage> signMessageList = new ArrayList<>();
            signMessageList.add(message);

            mergedSdkMessageList.setSignMessages(signMessageList);
            mergedSdkMessageList.setWarningMessages(new ArrayList<>());
            mergedSdkMessageList.setTrafficLightMessages(new ArrayList<>());
        }

        // The manager turns the merged list into presentable objects and is passed null as its
        // second argument; the presenter then displays them.
        List<MessageBO> messageBOList = manager.handleNewMessages(mergedSdkMessageList, null);
        messagesPresenter.handleNewMessages(messageBOList);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Timber.d("onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        Timber.d("onDestroy");
    }

    /**
     * Walks the pages backwards. For the permission pages it steps back only to pages that would
     * still be shown, going to the welcome panel when every earlier permission is already held.
     * Resetting tutorialStep to -1 makes a further back press reach the exit dialog.
     */
    @Override
    public void onBackPressed(){
        switch (tutorialStep){
            case TUTORIAL_OVERLAY:
                initializeWelcome();
                tutorialStep = -1;
                break;
            case TUTORIAL_LOCATION:
                // With overlay already granted the overlay page would be skipped anyway, so back
                // goes straight to the welcome panel.
                if(isOverlayGranted()){
                    initializeWelcome();
                    tutorialStep = -1;
                }
                else{
                    goToTutorialStep(TUTORIAL_OVERLAY);
                }
                break;
            case TUTORIAL_MAINSCREEN:
                // Goes back to the nearest permission page still missing a grant, checking
                // location before overlay.
                if(isLocationGranted()){
                    if(isOverlayGranted()){
                        initializeWelcome();
                        tutorialStep = -1;
                    }
                    else{
                        goToTutorialStep(TUTORIAL_OVERLAY);
                    }
                }
                else{
                    goToTutorialStep(TUTORIAL_LOCATION);
                }
                break;
            case TUTORIAL_BUTTONS:
                goToTutorialStep(TUTORIAL_MAINSCREEN);
                break;
            case TUTORIAL_USERTYPES:
                goToTutorialStep(TUTORIAL_BUTTONS);
                break;
            case TUTORIAL_DRIVER:
                goToTutorialStep(TUTORIAL_USERTYPES);
                break;
            case TUTORIAL_MOTORCYCLIST:
                goToTutorialStep(TUTORIAL_DRIVER);
                break;
            case TUTORIAL_CYCLIST:
                goToTutorialStep(TUTORIAL_MOTORCYCLIST);
                break;
            case TUTORIAL_PEDESTRIAN:
                goToTutorialStep(TUTORIAL_CYCLIST);
                break;
            case TUTORIAL_SERVICES:
                goToTutorialStep(TUTORIAL_PEDESTRIAN);
                break;
            // Back from the example page returns to the pedestrian page, not to services, so the
            // example alert is set up afresh on the next forward pass.
            case TUTORIAL_SERVICE_EXAMPLE:
                goToTutorialStep(TUTORIAL_PEDESTRIAN);
                break;
            case TUTORIAL_END:
                goToTutorialStep(TUTORIAL_SERVICES);
                break;
            // Reached from the welcome panel, where tutorialStep is -1.
            default:
                showExitApplicationDialog();
        }
    }

    /**
     * Confirms before exiting only when this activity is the task root; otherwise it finishes at
     * once and the caller underneath comes back into view.
     */
    private void showExitApplicationDialog() {
        if (isTaskRoot()) {
            CMobileAlertDialog exitDialog = CMobileAlertDialog.newInstance(
                    R.string.confirmation,
                    R.string.are_you_sure,
                    R.string.exit,
                    R.string.cancel,
                    new CMobileAlertDialog.CMobileDialogClickListener() {
                        @Override
                        public void onPositiveButtonClicked() {
                            // Calls the superclass handler directly, since calling this class's
                            // onBackPressed would loop back into the step switch.
                            TutorialActivity.super.onBackPressed();
                        }

                        @Override
                        public void onNegativeButtonClicked() {
                        }
                    });

            exitDialog.showAllowingStateLoss(getSupportFragmentManager(), "cmobile_alert_dialog");
        }
        else{
            // Unlike finishTutorial, this leaves "first_time" unchanged.
            finish();
        }
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        Log.i("test", "onInitializationSuccess");
        // A restored player keeps its previous video, so cueing happens only on a fresh
        // initialization; cueVideo loads the video without starting playback.
        if (!wasRestored) {
            player.cueVideo("_z0FhHYCWQ4");
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
        Log.i("test", "onInitializationFailure");
        // Failure only shows a toast; the end page still makes the empty player container visible.
        SingleToast.show(this, "Video not available", Toast.LENGTH_LONG);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the overlay settings result is handled, and resultCode is ignored because that
        // settings screen does not report the choice; the grant is re-read directly instead.
        switch(requestCode) {
            case PERMISSION_REQUEST_OVERLAY:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // On denial the overlay page stays current, so its button can open the
                    // settings screen again.
                    if (Settings.canDrawOverlays(this)) {
                        goToTutorialStep(TUTORIAL_LOCATION);
                    } else {
                        showOverlayPermissionsNotGranted();
                    }
                }
                break;
        }
    }
}
