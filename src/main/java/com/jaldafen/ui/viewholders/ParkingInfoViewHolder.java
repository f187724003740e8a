/*
 * Binds a parking message to a card showing its name, its free space count and a sign drawable;
 * tapping the card opens the message details dialog.
 */
package com.jaldafen.ui.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.jaldafen.R;
import com.jaldafen.ui.MessageDetailsDialog;
import com.jaldafen.ui.utils.AppUtils;
import com.obvitor.tt2sdk.service.parking.ParkingInfoMessage;

public class ParkingInfoViewHolder extends InfoMessageViewHolder{
    private TextView parkingName;
    private final CardView containerView;
    private TextView distance;
    private ImageView sign;

    public ParkingInfoViewHolder(@NonNull View itemView) {
        super(itemView);
        distance = (TextView) itemView.findViewById(R.id.distance);
        parkingName = (TextView) itemView.findViewById(R.id.parking_name);
        containerView = (CardView) itemView;
        sign = (ImageView)itemView.findViewById(R.id.sign);
    }

    public void bindViewHolder(ParkingInfoMessage msg){
        // For example, 12 free spaces renders as "12 spaces"; %s prints a null value as "null".
        distance.setText(String.format("%s spaces", msg.getFreeSpace()));
        parkingName.setText(String.format("%s", msg.getName()));

        // The listener is set on every bind and captures this msg, so a recycled card opens the
        // message it currently shows.
        containerView.setOnClickListener((View v) ->MessageDetailsDialog.showMessageDialog
                (v.getContext(), msg));
        sign.setImageDrawable(AppUtils.getSignDrawable(sign.getContext(), msg));
    }
}
