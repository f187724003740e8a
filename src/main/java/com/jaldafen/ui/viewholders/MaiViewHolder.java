/*
 * Binds a motorcycle-approaching warning to a card and then logs a warning-priority presentation
 * as first visual and first audible events. The card shows the warning and description texts and a
 * radar image whose arc is chosen from the distance and animated with the relative heading. The
 * warning text colour flips on each bind. Card clicks go to the listener with the current adapter
 * position.
 */
package com.jaldafen.ui.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.jaldafen.R;
import com.jaldafen.logic.bcn.modules.logging.LoggingManager;
import com.jaldafen.logic.bcn.utils.listeners.RecyclerViewClickListener;
import com.jaldafen.model.bo.MotorcycleApproachingMsg;
import com.jaldafen.model.bo.logging.AppLoggingDenmAction;
import com.jaldafen.model.enums.logging.Log_HmiPriority;
import com.jaldafen.model.enums.logging.Log_Model6Action;
import com.jaldafen.model.enums.logging.Log_WarningSound;
import com.jaldafen.ui.radar.RadarAngleAnimation;

public class MaiViewHolder extends InfoMessageViewHolder {
    private TextView warningText;
    private TextView descriptionText;
    private final CardView containerView;
    private ImageView sign;
    private TextView distance;
    private TextView distance_units;
    private ImageView radar;

    public MaiViewHolder(@NonNull View itemView, RecyclerViewClickListener listener) {
        super(itemView);
        warningText = (TextView) itemView.findViewById(R.id.warning_text);
        descriptionText = (TextView) itemView.findViewById(R.id.warning_desc_text);
        containerView = (CardView) itemView;
        distance = (TextView) itemView.findViewById(R.id.distance);
        distance_units = (TextView) itemView.findViewById(R.id.distance_units);
        sign = (ImageView)itemView.findViewById(R.id.sign);
        radar = (ImageView)itemView.findViewById(R.id.circle_radar);

        itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onViewClicked(v, getAdapterPosition()); //submits clicked view
            }
        });
    }

    public void bindViewHolder(MotorcycleApproachingMsg msg){
        //Radar angle animation
        Integer headingAngle = msg.getRelativeHeading();
        // Without a heading, the plain circle is shown and no animation starts.
        if (headingAngle!= null){
            // Thresholds are checked from farthest down and each bound is exclusive: 25 gives
            // ic_circle_90, exactly 20 gives ic_circle_135, 8 gives ic_circle_180, and 5 or less
            // gives ic_circle_360.
            if (msg.getDistance() > 20){
                radar.setImageResource(R.drawable.ic_circle_90);
            } else if (msg.getDistance() > 10){
                radar.setImageResource(R.drawable.ic_circle_135);
            } else if (msg.getDistance() > 5){
                radar.setImageResource(R.drawable.ic_circle_180);
            } else {
                radar.setImageResource(R.drawable.ic_circle_360);
            }

            // A new animation built from the heading runs for 300 ms every time the card is bound
            // with a heading.
            RadarAngleAnimation animation = new RadarAngleAnimation(radar, headingAngle);
            animation.setDuration(300);
            radar.startAnimation(animation);

        } else {
            radar.setImageResource(R.drawable.ic_circle);
        }

        warningText.setText((msg.getText()));
        descriptionText.setText((msg.getDesc()));

        // The colour depends on the view's current state, not on the message. A view already in
        // the warning colour switches to the value text colour, and any other colour switches to
        // the warning colour, so rebinding the same card alternates between the two.
        Integer warningColor = sign.getResources().getColor(R.color.warning_color);
        if (warningText.getCurrentTextColor() == warningColor){
            Integer textColor = sign.getResources().getColor(R.color.value_text_color);
            warningText.setTextColor(textColor);
        } else {
            warningText.setTextColor(warningColor);
        }

        // 6 - visual & audible log
        AppLoggingDenmAction loggingDenmSommit = new AppLoggingDenmAction(msg.getId(), 5L);
        loggingDenmSommit.setModel6Presentation(
                Log_Model6Action.FIRST_VISUAL.getActionId(),
                Log_HmiPriority.WARNING,
                null,
                msg.getType().getServiceCategoryCode(),
                msg.getType().getPictogramCategoryCode(),
                null,
                null,
                msg.getDistance().doubleValue(),
                null,
                headingAngle, Log_WarningSound.BEEP);
        LoggingManager.registerAppLogginEvent(msg.getId(), 6, Log_Model6Action.FIRST_VISUAL.getActionId(), loggingDenmSommit);
        LoggingManager.logApplicationActionEvent(msg.getId());
        LoggingManager.registerAppLogginEvent(msg.getId(), 6, Log_Model6Action.FIRST_AUDIBLE.getActionId(), loggingDenmSommit);
        LoggingManager.logApplicationActionEvent(msg.getId());
    }
}
