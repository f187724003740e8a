/*
 * Binds an emergency-vehicle message to a card and records presentation events for it, switching
 * between two layouts by distance. Messages farther than 20 (shown in metres) use the info layout,
 * which has the text, the distance, a sign drawable and a radar image animated with the relative
 * heading. Nearer ones show only the warning text in the warn layout. The constructor looks up the
 * child views once and wires the card click to the listener. bindViewHolder can run again each
 * time the holder is recycled, and the heading field carries the value just read into the log
 * record at the end.
 */
package com.jaldafen.ui.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jaldafen.R;
import com.jaldafen.logic.bcn.modules.logging.LoggingManager;
import com.jaldafen.logic.bcn.utils.listeners.RecyclerViewClickListener;
import com.jaldafen.model.bo.EmergencyVehicleMsg;
import com.jaldafen.model.bo.logging.AppLoggingDenmAction;
import com.jaldafen.model.enums.logging.Log_HmiPriority;
import com.jaldafen.model.enums.logging.Log_Model6Action;
import com.jaldafen.model.enums.logging.Log_WarningSound;
import com.jaldafen.ui.radar.RadarAngleAnimation;
import com.jaldafen.ui.utils.AppUtils;

public class EvwViewHolder  extends InfoMessageViewHolder {

    private final CardView containerView;
    private TextView warningText;
    private TextView warningTextWarn;
    private TextView descriptionText;
    private TextView distance;
    private ImageView sign;
    private TextView distance_units;
    private ConstraintLayout warn_layout;
    private ConstraintLayout info_layout;
    private ImageView radar;

    /**
     * Relative heading of the last bound message, or null when it has none; both branches of
     * bindViewHolder set it, and the log record reuses it as its heading value.
     */
    private Integer heading;

    public EvwViewHolder(final View containerView, final RecyclerViewClickListener listener) {
        super(containerView);
        this.warningText = containerView.findViewById(R.id.warning_text);
        this.warningTextWarn = containerView.findViewById(R.id.warning_text_warn);
        this.containerView = (CardView) containerView;
        this.distance = containerView.findViewById(R.id.distance);
        this.distance_units = containerView.findViewById(R.id.distance_units);
        this.sign = containerView.findViewById(R.id.sign);
        this.warn_layout = containerView.findViewById(R.id.constraint_evw_warn);
        this.info_layout = containerView.findViewById(R.id.constraint_evw_info);
        this.radar = containerView.findViewById(R.id.circle_radar);
        // The adapter position is read when the click happens, not at construction, so the
        // listener gets the item's current position even after the list has shifted; with a null
        // listener, clicks do nothing.
        containerView.setOnClickListener(view -> {
            if(listener != null) {
                listener.onViewClicked(view, getAdapterPosition());
            }
        });
    }


    public void bindViewHolder(final EmergencyVehicleMsg emergencyVehicleMessage) {

        // A distance above 20 selects the info layout, and 20 or less selects the warn layout.
        // Each branch sets both visibilities because a recycled holder may still show the other
        // state. INVISIBLE rather than GONE keeps the hidden layout's space in the card.
        if(emergencyVehicleMessage.getDistance().intValue() > 20) {
            warn_layout.setVisibility(View.INVISIBLE);
            info_layout.setVisibility(View.VISIBLE);

            heading = emergencyVehicleMessage.getRelativeHeading();
            if(heading != null) {
                // The radar image is picked by distance band: for example, 60 gives ic_circle_90,
                // 30 gives ic_circle_135 and 22 gives ic_circle_180.
                if(emergencyVehicleMessage.getDistance().intValue() > 50) {
                    radar.setImageResource(R.drawable.ic_circle_90);
                } else if(emergencyVehicleMessage.getDistance().intValue() > 25) {
                    radar.setImageResource(R.drawable.ic_circle_135);
                } else if(emergencyVehicleMessage.getDistance().intValue() > 10) {
                    radar.setImageResource(R.drawable.ic_circle_180);
                } else {
                    radar.setImageResource(R.drawable.ic_circle_360);
                }
                // A RadarAngleAnimation built from the heading runs for 300 ms and is started
                // again on every bind of this row.
                RadarAngleAnimation rotateAnimation = new RadarAngleAnimation(radar, heading);
                rotateAnimation.setDuration(300);
                radar.startAnimation(rotateAnimation);

            } else {
                // Without a heading, a plain circle is shown and no animation is started.
                radar.setImageResource(R.drawable.ic_circle);
            }



            warningText.setText(emergencyVehicleMessage.getText());
            // The distance is printed through its toString via %s, so a fractional value keeps its
            // decimals; the unit label is always the fixed string "m".
            distance.setText(String.format("%s", emergencyVehicleMessage.getDistance()));
            distance_units.setText("m");

            sign.setImageDrawable(AppUtils.getSignDrawable(sign.getContext(), emergencyVehicleMessage));
        }
        else {
            // The warn branch still reads the heading so that the log record below carries it.
            heading = emergencyVehicleMessage.getRelativeHeading();
            warningTextWarn.setText(emergencyVehicleMessage.getText());
            warn_layout.setVisibility(View.VISIBLE);
            info_layout.setVisibility(View.INVISIBLE);
        }

        // One log record is built per bind from the message id, warning priority, the type's
        // service and pictogram category codes, the distance as a double, the heading and the
        // beep-and-voice sound; the other slots are passed as null.
        AppLoggingDenmAction loggingAction = new AppLoggingDenmAction(emergencyVehicleMessage.getId(), 5l);
        loggingAction.setModel6Presentation(
                Log_Model6Action.FIRST_VISUAL.getActionId(),
                Log_HmiPriority.WARNING,
                null,
                emergencyVehicleMessage.getType().getServiceCategoryCode(),
                emergencyVehicleMessage.getType().getPictogramCategoryCode(),
                null,
                null,
                emergencyVehicleMessage.getDistance().doubleValue(),
                null,
                heading,
                Log_WarningSound.BEEP_AND_VOICE);
        // The same record is registered twice, first under the first-visual action and then under
        // the first-audible action, and logApplicationActionEvent for the message id follows each
        // registration.
        LoggingManager.registerAppLogginEvent(emergencyVehicleMessage.getId(), 6,
                Log_Model6Action.FIRST_VISUAL.getActionId(), loggingAction);
        LoggingManager.logApplicationActionEvent(emergencyVehicleMessage.getId());

        //set sound for EVW
        LoggingManager.registerAppLogginEvent(emergencyVehicleMessage.getId(), 6,
                Log_Model6Action.FIRST_AUDIBLE.getActionId(), loggingAction);
        LoggingManager.logApplicationActionEvent(emergencyVehicleMessage.getId());
    }
}
