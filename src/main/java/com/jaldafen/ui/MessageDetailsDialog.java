/*
 * Shows the details of one InfoMessage in a dialog whose layout holds a section for each message
 * kind. showMessageDialog creates the dialog through newInstance, which stores the message in the
 * fragment arguments, and onCreate reads it back. onResume sizes the window, and onViewCreated
 * picks one bind method by the message's runtime type. That method reveals its layout section,
 * colours the marker and fills the text views. The speed sign and speed advice views are fields
 * shared between onViewCreated and the sign and traffic-light binders. checkIfMessageIsExpired can
 * be called later with a fresh list to dim the content when the message has dropped out of it.
 */
package com.jaldafen.ui;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldafen.R;
import com.jaldafen.ui.adapters.RelevantLaneRecycleViewAdapter;
import com.jaldafen.ui.utils.AppUtils;
import com.obvitor.tt2sdk.service.InfoMessage;
import com.obvitor.tt2sdk.service.parking.ParkingInfoMessage;
import com.obvitor.tt2sdk.service.sign.LaneRelevancyStatus;
import com.obvitor.tt2sdk.service.sign.MessageText;
import com.obvitor.tt2sdk.service.sign.SignInfoMessage;
import com.obvitor.tt2sdk.service.sign.SignInfoType;
import com.obvitor.tt2sdk.service.trafficlight.TrafficLightInfoMessage;
import com.obvitor.tt2sdk.service.warning.WarningInfoMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class MessageDetailsDialog extends DialogFragment {

    /**
     * The same tag is used to look for an existing dialog and to show the new one, so a second
     * call while one is attached returns without showing anything.
     */
    public static final String DIALOG_TAG = "messageDetailsDialog";

    /**
     * Key under which newInstance stores the message and onCreate reads it back, so both sides
     * must use this one constant.
     */
    private static final String INFO_MESSAGE_KEY = "infoMessage";

    /**
     * Assigned in onCreate from the arguments; the bind methods and checkIfMessageIsExpired read
     * it afterwards.
     */
    private InfoMessage infoMessage;
    /**
     * Root content view, assigned in onViewCreated and null before then, which is why
     * checkIfMessageIsExpired tests it before changing alpha.
     */
    private View containerLayout;
    /**
     * Assigned only by bindSignInfoMessage; stays null for the other message kinds.
     */
    private RecyclerView recyclerViewRelevantLanes;
    private RelevantLaneRecycleViewAdapter relevantLaneRecycleViewAdapter;
    /**
     * Cleared in onViewCreated and filled only for MAX_SPEED sign messages.
     */
    private TextView speedSignValue;
    /**
     * Cleared in onViewCreated, then filled for ADVISED_SPEED sign messages or by the
     * traffic-light speed advice.
     */
    private TextView speedAviceValue;

    /**
     * A support FragmentManager is needed, so the dialog is shown only when the context is an
     * AppCompatActivity; otherwise the new instance is dropped after logging.
     */
    public static void showMessageDialog(Context context, InfoMessage data) {
        MessageDetailsDialog dialog = MessageDetailsDialog.newInstance(data);
        if (context instanceof AppCompatActivity) {
            FragmentManager supportFragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
            if (supportFragmentManager.findFragmentByTag(DIALOG_TAG) != null) {
                Timber.e("already showing dialog");
                return;
            }
            dialog.show(supportFragmentManager, DIALOG_TAG);
        } else {
            Timber.e("NOT IN AN ACTIVITY OH NO");
        }
    }

    /**
     * Passing the message through arguments rather than a field lets the fragment framework
     * restore it when it recreates the dialog; the message must therefore be Parcelable.
     */
    public static MessageDetailsDialog newInstance(InfoMessage data) {
        MessageDetailsDialog dialog = new MessageDetailsDialog();
        Bundle args = new Bundle();
        args.putParcelable(INFO_MESSAGE_KEY, data);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Sets full opacity when some message in the list has the same id and 0.5 when none does. An
     * empty list therefore dims the dialog. Nothing changes if the view has not been created yet.
     */
    public void checkIfMessageIsExpired(List<InfoMessage> messages) {
        Boolean isMessageCurrentlyInList = false;
        for (InfoMessage message : messages) {
            if (message.getId() == infoMessage.getId()) {
                isMessageCurrentlyInList = true;
                if (containerLayout != null) {
                    // Only resets alpha when it was lowered, so repeated matches do no extra work.
                    if (containerLayout.getAlpha() < 1.0f) {
                        containerLayout.setAlpha(1.0f);
                    }
                }
            }
        }
        if (!isMessageCurrentlyInList && containerLayout != null) {
            containerLayout.setAlpha(0.5f);
        }
    }

    /**
     * The framework recreates fragments through this public no-argument constructor, which is why
     * data goes through newInstance instead.
     */
    public MessageDetailsDialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //bind vars from Bundle
        infoMessage = getArguments().getParcelable(INFO_MESSAGE_KEY);
        // The style must be set here, before the dialog and its view are created, to take effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup root, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.message_details_dialog, root);
    }

    @Override
    public void onResume() {
        // Runs on every resume, so the size follows the current display. For example, a 1080 px
        // wide display gives a width of (int)(1080 * 0.85) = 918 px, with height wrapping the
        // content.
        Window window = getDialog().getWindow();
        Point size = new Point();

        if (window != null) {
            Display display = window.getWindowManager().getDefaultDisplay();
            display.getSize(size);

            int width = (int) (size.x * 0.85);
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;

            window.setLayout(width, height);
            window.setGravity(Gravity.CENTER);
        }
        // The window layout is applied before the superclass resume runs.
        super.onResume();
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        Timber.v(infoMessage.toString());

        ImageView signImage = v.findViewById(R.id.sign_image);
        // AppUtils chooses the drawable from the message itself, so this works for every supported
        // kind before the type dispatch.
        signImage.setImageDrawable(AppUtils.getSignDrawable(signImage.getContext(), infoMessage));
        containerLayout = v.findViewById(R.id.container_layout);
        speedSignValue = v.findViewById(R.id.speed_sign_value);
        speedAviceValue = v.findViewById(R.id.speed_advice_value);
        // Both speed texts start empty, so any kind that does not set them shows nothing there.
        speedSignValue.setText("");
        speedAviceValue.setText("");
        if (infoMessage instanceof SignInfoMessage) {
            SignInfoMessage signInfoMessage = (SignInfoMessage) infoMessage;
            bindSignInfoMessage(v, signInfoMessage);
        } else if (infoMessage instanceof WarningInfoMessage) {
            WarningInfoMessage warningInfoMessage = (WarningInfoMessage) infoMessage;
            bindWarningInfoMessage(v, warningInfoMessage);
        } else if (infoMessage instanceof ParkingInfoMessage) {
            ParkingInfoMessage parkingInfoMessage = (ParkingInfoMessage) infoMessage;
            bindParkingInfoMessage(v, parkingInfoMessage);
        } else if (infoMessage instanceof TrafficLightInfoMessage) {
            TrafficLightInfoMessage trafficLightInfoMessage = (TrafficLightInfoMessage) infoMessage;
            bindTrafficLightInfoMessage(v, trafficLightInfoMessage);
        } else {
            // Any other InfoMessage subtype stops view creation with this exception rather than
            // showing an empty dialog.
            throw new UnsupportedOperationException("wrong message type");
        }

        // Fetch close button
        Button closeButton = v.findViewById(R.id.close_button);

        // Close the dialog when we click on it
        closeButton.setOnClickListener(view -> dismissAllowingStateLoss());
    }

    /**
     * Reveals the sign section, fills the lane list, text line, distance and type, then puts the
     * speed into one of the two large speed views depending on the sign type.
     */
    private void bindSignInfoMessage(View v, SignInfoMessage signInfoMessage) {
        v.findViewById(R.id.sign_info_layout).setVisibility(View.VISIBLE);
        View colorView = v.findViewById(R.id.color_marker);
        colorView.setBackgroundColor(ContextCompat.getColor(v.getContext(), R.color.sign_color));

        TextView topSpeedValue = v.findViewById(R.id.top_speed_value);
        TextView distanceValue = v.findViewById(R.id.distance_value);
        TextView messageTypeValue = v.findViewById(R.id.message_type_value);
        TextView relevantLanesTitle = v.findViewById(R.id.relevant_lanes_title);
        recyclerViewRelevantLanes = v.findViewById(R.id.recyclerViewRelevantLanes);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        recyclerViewRelevantLanes.setLayoutManager(layoutManager);

        List<LaneRelevancyStatus> relevantLanesList = signInfoMessage.getRelevantLane();
        // A null lane list becomes an empty list so the adapter always gets one, and the title and
        // list are hidden. A non-null empty list still shows the title.
        if (relevantLanesList == null) {
            relevantLanesList = new ArrayList<>();
            relevantLanesTitle.setVisibility(View.GONE);
            recyclerViewRelevantLanes.setVisibility(View.GONE);
        } else {
            relevantLanesTitle.setVisibility(View.VISIBLE);
            recyclerViewRelevantLanes.setVisibility(View.VISIBLE);
        }

        relevantLaneRecycleViewAdapter = new RelevantLaneRecycleViewAdapter(getContext(), relevantLanesList);
        recyclerViewRelevantLanes.setAdapter(relevantLaneRecycleViewAdapter);

        String messageTextString = "";
        List<MessageText> messageTexts = signInfoMessage.getTextMessages();
        if (messageTexts != null) {
            // Texts are joined with no separator. For example, ("en","Slow") and ("de","Langsam")
            // give "(en)Slow(de)Langsam".
            for (int i = 0; i < messageTexts.size(); i++) {
                messageTextString += "(" + messageTexts.get(i).getLanguage() + ")" + messageTexts.get(i).getText();
            }
        }

        // Produces a line such as "80 km/h - (en)Slow", or "80 km/h - " when there are no texts.
        topSpeedValue.setText(String.format(Locale.getDefault(), "%d km/h - %s", AppUtils.convertMpsToKmph(signInfoMessage.getSpeedImMps()), messageTextString));
        distanceValue.setText(String.format(Locale.getDefault(), "%d", signInfoMessage.getDistanceInMeters()));
        // The enum name becomes readable text, for example MAX_SPEED becomes "max speed" before
        // AppUtils.capitalize.
        messageTypeValue.setText(AppUtils.capitalize(signInfoMessage.getType().toString().replaceAll("_", " ").toLowerCase()));

        // The size is applied to both speed views even though at most one gets text below: 19 sp
        // when AppUtils asks for a smaller font, otherwise 25 sp.
        if (AppUtils.shouldUseSmallerFont(AppUtils.convertMpsToKmph(signInfoMessage.getSpeedImMps()))) {
            speedSignValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            speedAviceValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
        } else {
            speedSignValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            speedAviceValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
        }

        // Sign types other than MAX_SPEED and ADVISED_SPEED leave both speed views empty from the
        // earlier clear.
        if (signInfoMessage.getType() == SignInfoType.MAX_SPEED) {
            speedSignValue.setText(
                    String.format(
                            Locale.getDefault(), "%d", AppUtils.convertMpsToKmph(signInfoMessage.getSpeedImMps())
                    )
            );
        } else if (signInfoMessage.getType() == SignInfoType.ADVISED_SPEED) {
            speedAviceValue.setText(
                    String.format(
                            Locale.getDefault(), "%d", AppUtils.convertMpsToKmph(signInfoMessage.getSpeedImMps())
                    )
            );
        }

    }

    /**
     * Fills the warning section, and the speed limit only when one is given.
     */
    private void bindWarningInfoMessage(View v, WarningInfoMessage warningInfoMessage) {
        View colorView = v.findViewById(R.id.color_marker);
        colorView.setBackgroundColor(ContextCompat.getColor(v.getContext(), R.color.warning_color));

        v.findViewById(R.id.warning_layout).setVisibility(View.VISIBLE);

        TextView warningDistanceValue = v.findViewById(R.id.warning_distance_value);
        TextView warningLengthValue = v.findViewById(R.id.warning_length_value);
        TextView warningTypeValue = v.findViewById(R.id.warning_type_value);

        // %s formats whatever numeric type the getter returns through its string form.
        warningDistanceValue.setText(String.format(Locale.getDefault(), "%s m", warningInfoMessage.getDistanceInMeters()));
        warningLengthValue.setText(String.format(Locale.getDefault(), "%s m", warningInfoMessage.getLengthInMeters()));

        String warningType = warningInfoMessage.getType().toString().replaceAll("_", " ").toLowerCase();
        warningTypeValue.setText(String.format(Locale.getDefault(), "%s", AppUtils.capitalize(warningType)));

        // A limit of 0 counts as no limit, so the title and value keep the visibility set in the
        // layout.
        if (warningInfoMessage.getSpeedLimitInKph() != 0) {
            TextView warningSpeedLimitTitle = v.findViewById(R.id.warning_speed_limit_title);
            TextView warningSpeedLimitValue = v.findViewById(R.id.warning_speed_limit_value);
            warningSpeedLimitTitle.setVisibility(View.VISIBLE);
            warningSpeedLimitValue.setVisibility(View.VISIBLE);

            warningSpeedLimitValue.setText(String.format(Locale.getDefault(), "%s km/h", warningInfoMessage.getSpeedLimitInKph()));
        }

    }

    private void bindParkingInfoMessage(View v, ParkingInfoMessage parkingInfoMessage) {
        v.findViewById(R.id.parking_info_layout).setVisibility(View.VISIBLE);
        View colorView = v.findViewById(R.id.color_marker);
        colorView.setBackgroundColor(ContextCompat.getColor(v.getContext(), R.color.parking_color));

        TextView parkingNameValue = v.findViewById(R.id.parking_name_value);
        TextView parkingLocationValue = v.findViewById(R.id.parking_location_value);

        // %f always prints six decimals, and the default locale may use a comma as decimal
        // separator, giving for example "52,370216, 4,895168".
        String parkingLocation = String.format(
                Locale.getDefault(),
                "%f, %f",
                parkingInfoMessage.getLocation().getLatitude(),
                parkingInfoMessage.getLocation().getLongitude()
        );

        parkingNameValue.setText(parkingInfoMessage.getName());
        parkingLocationValue.setText(parkingLocation);
    }

    /**
     * Fills the traffic-light section and sets only the speed advice view; the speed sign view
     * stays empty.
     */
    private void bindTrafficLightInfoMessage(View v, TrafficLightInfoMessage trafficLightInfoMessage) {
        View colorView = v.findViewById(R.id.color_marker);
        colorView.setBackgroundColor(ContextCompat.getColor(v.getContext(), R.color.traffic_color));

        v.findViewById(R.id.traffic_light_layout).setVisibility(View.VISIBLE);

        v.findViewById(R.id.reason_for_waiting_title).setVisibility(View.VISIBLE);
        TextView reasonForWaitingValue = v.findViewById(R.id.reason_for_waiting_value);
        TextView trafficDistanceValue = v.findViewById(R.id.traffic_distance_value);
        TextView trafficSpeedLimitValue = v.findViewById(R.id.traffic_speed_limit_value);
        TextView trafficStateValue = v.findViewById(R.id.traffic_state_value);

        reasonForWaitingValue.setVisibility(View.VISIBLE);
        // Shows the raw enum constant name of the waiting reason, without the reformatting used
        // for sign and warning types.
        reasonForWaitingValue.setText(trafficLightInfoMessage.getReasonForWaiting().name());

        trafficDistanceValue.setText(
                String.format(Locale.getDefault(),
                        "%d m",
                        trafficLightInfoMessage.getDistanceInMeters())
        );

        trafficSpeedLimitValue.setText(
                String.format(Locale.getDefault(),
                        "%d km/h",
                        AppUtils.convertMpsToKmph(trafficLightInfoMessage.getSpeedLimitInMps()))
        );

        trafficStateValue.setText(String.format(Locale.getDefault(), "%s", trafficLightInfoMessage.getTrafficLightState()));

        // When AppUtils asks for the smaller font, the advice is shown at 19 sp whatever its
        // value. Otherwise it is shown at 25 sp only when the advice is positive, so zero or less
        // leaves the view blank.
        if (AppUtils.shouldUseSmallerFont(AppUtils.convertMpsToKmph(trafficLightInfoMessage.getSpeedAdviceInMps()))) {
            speedAviceValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            speedAviceValue.setText(String.format(Locale.getDefault(), "%d", AppUtils.convertMpsToKmph(trafficLightInfoMessage.getSpeedAdviceInMps())));
        } else {
            if (trafficLightInfoMessage.getSpeedAdviceInMps() > 0) {
                speedAviceValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
                speedAviceValue.setText(String.format(Locale.getDefault(), "%d", AppUtils.convertMpsToKmph(trafficLightInfoMessage.getSpeedAdviceInMps())));
            }
        }

    }

}
