/*
 * Binds an SDK sign message to a card showing the type name, the distance in metres, the speed in
 * km/h and a sign drawable. The speed is repeated on a max-speed or advisory sign overlay. It is
 * converted from m/s once and shared by the text and the overlay. Card clicks report the current
 * adapter position to the listener.
 */
package com.jaldafen.ui.viewholders;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.jaldafen.R;
import com.jaldafen.logic.bcn.utils.listeners.RecyclerViewClickListener;
import com.jaldafen.ui.utils.AppUtils;
import com.obvitor.tt2sdk.service.sign.LaneRelevancyStatus;
import com.obvitor.tt2sdk.service.sign.SignInfoMessage;
import com.obvitor.tt2sdk.service.sign.SignInfoType;

import java.util.Locale;

public class SignInfoViewHolder extends InfoMessageViewHolder {
    private final TextView typeValue;
    private final TextView speedValue;
    private final ImageView sign;
    private final TextView distanceInMeters;
    private final TextView speedSignValue;
    private final TextView advisorySignValue;
    private final CardView containerView;

    public SignInfoViewHolder(@NonNull View itemView, RecyclerViewClickListener listener) {
        super(itemView);
        containerView = (CardView) itemView;
        typeValue = itemView.findViewById(R.id.type_value);
        speedValue = itemView.findViewById(R.id.speed_value);
        distanceInMeters = itemView.findViewById(R.id.distance);
        sign = itemView.findViewById(R.id.sign);
        speedSignValue = itemView.findViewById(R.id.speed_sign_value);
        advisorySignValue = itemView.findViewById(R.id.advisory_sign_value);
        itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onViewClicked(v, getAdapterPosition()); //submits clicked view
            }
        });
    }

    /**
     * Appends the currently shown speed text in quotes to the default description, for example
     * "... '50 km/h'".
     */
    public String toString() {
        return super.toString() + " '" + speedValue.getText() + "'";
    }

    public void bindViewHolder(SignInfoMessage msg) {

        // Each relevant lane is appended with a trailing semicolon; for example, relevant lanes 1
        // and 3 give " Rel. Lanes:1;3;". A null list leaves the string empty.
        String relLanes = "";
        if (msg.getRelevantLane() != null) {

            relLanes = relLanes + " Rel. Lanes:";

            java.util.List<LaneRelevancyStatus> lanes = msg.getRelevantLane();
                for (LaneRelevancyStatus laneRelevancy : lanes) {
                    if (laneRelevancy.isRelevant()) {
                        relLanes = relLanes + laneRelevancy.getLaneNumber() + ";";
                    }
                }
        }

        // Both overlays are hidden first, so at most one is made visible below and other sign
        // types show neither, even on a recycled card.
        speedSignValue.setVisibility(View.GONE);
        advisorySignValue.setVisibility(View.GONE);

        long calcSpeed = AppUtils.convertMpsToKmph(msg.getSpeedImMps());

        distanceInMeters.setText(String.format("%s m", msg.getDistanceInMeters()));
        // The enum name is turned into words before capitalize is applied; for example, MAX_SPEED
        // becomes "max speed".
        String type = msg.getType().toString().replaceAll("_", " ").toLowerCase();
        typeValue.setText(AppUtils.capitalize(type));
        speedValue.setText(String.format(Locale.getDefault(), "%d km/h", calcSpeed));
        sign.setImageDrawable(AppUtils.getSignDrawable(sign.getContext(), msg));

        // Both overlays get the same size, and it is set on every bind so a recycled card does not
        // keep the previous size. The check is given the raw m/s value.
        if (AppUtils.shouldUseSmallerFont(msg.getSpeedImMps())) {
            speedSignValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            advisorySignValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
        } else {
            speedSignValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            advisorySignValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
        }

        if (msg.getType() == SignInfoType.MAX_SPEED) {
            speedSignValue.setText(String.format(Locale.getDefault(), "%d", calcSpeed));
            speedSignValue.setVisibility(View.VISIBLE);
        } else if (msg.getType() == SignInfoType.ADVISED_SPEED) {
            advisorySignValue.setVisibility(View.VISIBLE);
            advisorySignValue.setText(String.format(Locale.getDefault(), "%d", calcSpeed));
        }
    }
}
