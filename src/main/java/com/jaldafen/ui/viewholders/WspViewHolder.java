/*
 * Displays a WarningVruMsg card with a title, a description and a radar image chosen by distance
 * and turned toward the message's relative heading. Each bind also records presentation events
 * through LoggingManager. Taps are passed, with the adapter position, to the listener given at
 * construction, if there is one.
 */
package com.jaldafen.ui.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.jaldafen.R;
import com.jaldafen.logic.bcn.modules.logging.LoggingManager;
import com.jaldafen.logic.bcn.utils.listeners.RecyclerViewClickListener;
import com.jaldafen.model.bo.WarningVruMsg;
import com.jaldafen.model.bo.logging.AppLoggingDenmAction;
import com.jaldafen.model.enums.logging.Log_HmiPriority;
import com.jaldafen.model.enums.logging.Log_Model6Action;
import com.jaldafen.model.enums.logging.Log_WarningSound;
import com.jaldafen.ui.radar.RadarAngleAnimation;

public class WspViewHolder extends InfoMessageViewHolder{

    private TextView warningText;
    private TextView descriptionText;
    private final CardView containerView;
    private TextView distance;
    private TextView distance_units;
    private ImageView sign;
    private ImageView radar;

    public WspViewHolder(View containerView, RecyclerViewClickListener recyclerViewClickListener){
        super(containerView);
        this.warningText = containerView.findViewById(R.id.warning_text);
        this.descriptionText = containerView.findViewById(R.id.warning_desc_text);
        this.containerView = (CardView) containerView;
        this.distance = containerView.findViewById(R.id.distance);
        this.distance_units = containerView.findViewById(R.id.distance_units);
        this.sign = containerView.findViewById(R.id.sign);
        this.radar = containerView.findViewById(R.id.circle_radar);

        // The listener is set once here rather than in bindViewHolder, so it reads
        // getAdapterPosition() at tap time instead of holding a bound item; a null listener makes
        // taps do nothing.
        containerView.setOnClickListener(v -> {
            if (recyclerViewClickListener != null) {
                recyclerViewClickListener.onViewClicked(v, getAdapterPosition() );
            }
        });
    }



    public void bindViewHolder(WarningVruMsg msg) {
        Integer relativeHeading = msg.getRelativeHeading();
        if (relativeHeading != null) {
            // The thresholds are strict, and intValue() drops any fraction first. A distance of 25
            // gives ic_circle_90, exactly 20 or 20.9 gives ic_circle_135, 8 gives ic_circle_180,
            // and 5 or less gives ic_circle_360.
            if (msg.getDistance().intValue() > 20) {
                radar.setImageResource(R.drawable.ic_circle_90);
            } else if (msg.getDistance().intValue() > 10) {
                radar.setImageResource(R.drawable.ic_circle_135);
            } else if (msg.getDistance().intValue() > 5) {
                radar.setImageResource(R.drawable.ic_circle_180);
            } else {
                radar.setImageResource(R.drawable.ic_circle_360);
            }

            // A 300 ms RadarAngleAnimation turns the radar toward relativeHeading. Without a
            // heading no animation starts, only the plain circle is shown, and the heading is
            // logged as null.
            RadarAngleAnimation rotationAnimation = new RadarAngleAnimation(radar, relativeHeading);
            rotationAnimation.setDuration(300);
            radar.startAnimation(rotationAnimation);
        } else {
            radar.setImageResource(R.drawable.ic_circle);
        }
        warningText.setText(msg.getText());
        descriptionText.setText(msg.getDesc());

        // Toggle between warning and normal text color on each bind
        Integer warningColor = sign.getResources().getColor(R.color.warning_color);
        // warningColor is unboxed here, so the colors are compared by value. Because the state
        // lives in the TextView, binding the same holder again flips the color again.
        if (warningText.getCurrentTextColor() == warningColor) {
            warningText.setTextColor(sign.getResources().getColor(R.color.value_text_color));
        } else {
            warningText.setTextColor(warningColor);
        }

        // One action object carries the presentation data and is registered twice, first as the
        // visual event and then as the audible one, each followed by logApplicationActionEvent for
        // the same id; every bind repeats both entries.
        AppLoggingDenmAction warn = new AppLoggingDenmAction(msg.getId(), 5L);

        warn.setModel6Presentation(
                Log_Model6Action.FIRST_VISUAL.getActionId(),
                Log_HmiPriority.WARNING,
                null,
                msg.getType().getServiceCategoryCode(),
                msg.getType().getPictogramCategoryCode(),
                null,
                null,
                msg.getDistance().doubleValue(),
                null,
                relativeHeading,
                Log_WarningSound.BEEP
        );
        LoggingManager.registerAppLogginEvent(msg.getId(), 6, Log_Model6Action.FIRST_VISUAL.getActionId(), warn);
        LoggingManager.logApplicationActionEvent(msg.getId());

        LoggingManager.registerAppLogginEvent(msg.getId(), 6, Log_Model6Action.FIRST_AUDIBLE.getActionId(), warn);
        LoggingManager.logApplicationActionEvent(msg.getId());

    }
}
