/*
 * Binds an in-vehicle signage message to a card with a warning text, a distance value with a fixed
 * "m" label and a sign image. The constructor looks up the views and wires card clicks to the
 * listener, using the adapter position read at click time.
 */
package com.jaldafen.ui.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.jaldafen.R;
import com.jaldafen.logic.bcn.utils.listeners.RecyclerViewClickListener;
import com.jaldafen.model.bo.InVehicleSignageMsg;
import com.jaldafen.model.bo.RoadHazardMsg;
import com.jaldafen.model.enums.WarningTypeEnum;
import com.jaldafen.ui.utils.AppUtils;

public class InfoIvsViewHolder extends InfoMessageViewHolder {

    private final CardView containerView;
    private TextView warningText;
    private TextView descriptionText;
    private TextView distance;
    private ImageView sign;
    private TextView distance_units;

    public InfoIvsViewHolder(final View containerView, final RecyclerViewClickListener listener) {
        super(containerView);
        this.warningText = containerView.findViewById(R.id.warning_text);
        this.containerView = (CardView) containerView;
        this.distance = containerView.findViewById(R.id.distance);
        this.sign = containerView.findViewById(R.id.sign);
        this.distance_units = containerView.findViewById(R.id.distance_units);
        // A null listener leaves clicks without effect; otherwise the clicked view and the
        // holder's current position go to onViewClicked.
        containerView.setOnClickListener(view -> {
            if(listener != null) {
                listener.onViewClicked(view, getAdapterPosition());
            }
        });
    }


    public void bindViewHolder(final InVehicleSignageMsg ivsMsg) {


        RoadHazardMsg msg = new RoadHazardMsg();
        msg.setDistance(400);
        msg.setType(WarningTypeEnum.ACCIDENT);
        msg.setText("text");

        // The type name is turned into words by replacing underscores with spaces and lowercasing
        // it, so ACCIDENT gives "accident", which capitalize then formats.
        String trafficType = msg.getType().toString().replaceAll("_", " ").toLowerCase();
        warningText.setText(AppUtils.capitalize(trafficType));
        warningText.setText(ivsMsg.getText());

        distance.setText(String.format("%s", msg.getDistance()));
        distance_units.setText("m");


        // The sign drawable is looked up from the signage message itself through
        // AppUtils.getSignDrawable, using the image view's context.
        sign.setImageDrawable(AppUtils.getSignDrawable(sign.getContext(), ivsMsg));
    }
}
