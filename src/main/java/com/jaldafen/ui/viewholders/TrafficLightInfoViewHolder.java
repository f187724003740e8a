/*
 * Binds an SDK traffic light message to a card with the distance in metres, a sign drawable and an
 * advisory speed, and opens the message details dialog when the card is tapped.
 */
package com.jaldafen.ui.viewholders;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.jaldafen.R;
import com.jaldafen.ui.MessageDetailsDialog;
import com.jaldafen.ui.utils.AppUtils;
import com.obvitor.tt2sdk.service.trafficlight.TrafficLightInfoMessage;

import java.util.Locale;

public class TrafficLightInfoViewHolder extends InfoMessageViewHolder {
    private final CardView containerView;
    private ImageView sign;
    private TextView distance;
    private TextView advisorySpeedValue;

    public TrafficLightInfoViewHolder(@NonNull View itemView) {
        super(itemView);
        containerView = (CardView)itemView;
        distance = itemView.findViewById(R.id.distance);
        sign = itemView.findViewById(R.id.sign);
        advisorySpeedValue = itemView.findViewById(R.id.advisory_sign_value);
    }

    public void bindViewHolder(TrafficLightInfoMessage msg){
        // Converted before the check so the same value feeds both the label and the font
        // threshold.
        long calcSpeed = AppUtils.convertMpsToKmph(msg.getSpeedAdviceInMps());

        distance.setText(String.format("%s m", msg.getDistanceInMeters()));

        // Set on each bind so the captured msg is always the one this recycled card currently
        // displays.
        containerView.setOnClickListener((View v) -> MessageDetailsDialog.showMessageDialog(v.getContext(), msg));

        sign.setImageDrawable(AppUtils.getSignDrawable(sign.getContext(), msg));

        // Only a positive speed advice is shown, converted to km/h. Zero or negative advice clears
        // the text, so no stale value remains from an earlier message.
        if (msg.getSpeedAdviceInMps() > 0) {
            advisorySpeedValue.setText(String.format(Locale.getDefault(), "%d", calcSpeed));
            // The font threshold compares the converted km/h value, and three-digit values
            // get 19sp. The size is reset in the else branch so a recycled view does not
            // keep the small font.
            if (AppUtils.shouldUseSmallerFont(calcSpeed)) {
                advisorySpeedValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            } else {
                advisorySpeedValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            }
        } else {
            advisorySpeedValue.setText("");
        }
    }
}
