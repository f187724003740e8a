/*
 * Binds a road hazard warning to a card with its warning text, a sign drawable and a distance
 * figure with its unit, then logs the presentation as first visual and first audible events.
 * Traffic congestion shows the jam length, switching to kilometres above 999 m; other hazards show
 * the distance in metres. Card clicks report the current adapter position to the listener.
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
import com.jaldafen.logic.bcn.utils.units.UnitsConverter;
import com.jaldafen.model.bo.RoadHazardMsg;
import com.jaldafen.model.bo.logging.AppLoggingDenmAction;
import com.jaldafen.model.enums.WarningTypeEnum;
import com.jaldafen.model.enums.logging.Log_HmiPriority;
import com.jaldafen.model.enums.logging.Log_Model6Action;
import com.jaldafen.model.enums.logging.Log_WarningSound;
import com.jaldafen.ui.utils.AppUtils;

public class RhwViewHolder extends InfoMessageViewHolder {
    private final CardView containerView;
    private ImageView sign;
    private TextView distance;
    private TextView warningText;
    private TextView descriptionText;
    private TextView distance_units;

    public RhwViewHolder(@NonNull View itemView, RecyclerViewClickListener listener) {
        super(itemView);
        warningText = (TextView) itemView.findViewById(R.id.warning_text);
        containerView = (CardView) itemView;
        distance = (TextView) itemView.findViewById(R.id.distance);
        sign = (ImageView) itemView.findViewById(R.id.sign);
        distance_units = (TextView) itemView.findViewById(R.id.distance_units);

        itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onViewClicked(v, getAdapterPosition()); //submits clicked view
            }
        });
    }

    public void bindViewHolder(RoadHazardMsg msg) {
        String type = msg.getType().toString().replaceAll("_", " ").toLowerCase();
        warningText.setText(AppUtils.capitalize(type));
        warningText.setText((msg.getText()));

        // Congestion is the only type that shows length instead of distance. Every branch sets
        // both the number and the unit, so a recycled card never keeps an old unit.
        if (msg.getType() == WarningTypeEnum.TRAFFIC_CONGESTION) {
            if (msg.getLength() > 0) {
                if (msg.getLength() > 999) {
                    // Lengths of 1000 m and more are divided by 1000 and passed to roundToDecimals
                    // with one decimal; for example, 1234 gives l = 1.234, while 999 stays "999"
                    // m.
                    double l = msg.getLength() / (double) 1000;
                    double value = UnitsConverter.roundToDecimals(l, 1);
                    distance.setText(String.format("%s", value));
                    distance_units.setText("km");
                } else {
                    distance.setText(String.format("%s", msg.getLength()));
                    distance_units.setText("m");
                }
            } else {
                // A zero or negative length shows "-" rather than a number.
                distance.setText("-");
                distance_units.setText("m");
            }
        } else {
            // A distance of exactly 0 shows "-"; any other value, including a negative one, is
            // printed as is.
            if (msg.getDistance() != 0) {
                distance.setText(String.format("%s", msg.getDistance()));
            } else {
                distance.setText("-");
            }
            distance_units.setText("m");
        }
        sign.setImageDrawable(AppUtils.getSignDrawable(sign.getContext(), msg));

        // 6 - visual & audible log
        AppLoggingDenmAction loggingDenmSommit = new AppLoggingDenmAction(msg.getId(), 5L);
        // The hazard's speed limit goes in the max-speed slot, the lane and advised-speed slots
        // are null, and the heading is fixed at 0. The action is registered as first visual and
        // then first audible, each followed by its own log call for the message id.
        loggingDenmSommit.setModel6Presentation(
                Log_Model6Action.FIRST_VISUAL.getActionId(),
                Log_HmiPriority.WARNING,
                null,
                msg.getType().getServiceCategoryCode(),
                msg.getType().getPictogramCategoryCode(),
                msg.getSpeedLimit().intValue(),
                null,
                msg.getDistance().doubleValue(),
                null,
                0, Log_WarningSound.BEEP_AND_VOICE);
        LoggingManager.registerAppLogginEvent(msg.getId(), 6, Log_Model6Action.FIRST_VISUAL.getActionId(), loggingDenmSommit);
        LoggingManager.logApplicationActionEvent(msg.getId());
        LoggingManager.registerAppLogginEvent(msg.getId(), 6, Log_Model6Action.FIRST_AUDIBLE.getActionId(), loggingDenmSommit);
        LoggingManager.logApplicationActionEvent(msg.getId());
    }

}
