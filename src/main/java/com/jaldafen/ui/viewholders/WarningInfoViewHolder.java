/*
 * Shows one warning message in a card. Binding fills the title from the message type, the distance
 * in meters and a sign image, and makes a tap open a details dialog for that message.
 */
package com.jaldafen.ui.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.jaldafen.R;
import com.jaldafen.ui.MessageDetailsDialog;
import com.jaldafen.ui.utils.AppUtils;
import com.obvitor.tt2sdk.service.warning.WarningInfoMessage;

public class WarningInfoViewHolder extends InfoMessageViewHolder{

    private TextView warningText;
    private final CardView containerView;
    private TextView distance;
    private ImageView sign;

    public WarningInfoViewHolder(View containerView){
        super(containerView);
        this.warningText = containerView.findViewById(R.id.warning_text);
        this.containerView = (CardView) containerView;
        this.distance = containerView.findViewById(R.id.distance);
        this.sign = containerView.findViewById(R.id.sign);

    }

    public void bindViewHolder(WarningInfoMessage msg) {
        // Underscores become spaces and the text is lower-cased before AppUtils.capitalize, so a
        // type printed as A_B is shown as the capitalized form of "a b".
        String text = msg.getType().toString().replaceAll("_", " ").toLowerCase();

        warningText.setText(AppUtils.capitalize(text));
        distance.setText(String.format("%s m", msg.getDistanceInMeters()));
        // The listener is replaced on every bind, so a recycled card always opens the message it
        // currently shows.
        containerView.setOnClickListener(v -> {
            MessageDetailsDialog.showMessageDialog(v.getContext(), msg);
        });
        sign.setImageDrawable(AppUtils.getSignDrawable(sign.getContext(), msg));
    }
}
