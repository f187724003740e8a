/*
 * Holds three views of an info row, an icon and two sign-value texts, found once and exposed as
 * public fields for the adapter to fill; unlike the message holders, it has no click handling and
 * no bind method.
 */
package com.jaldafen.ui.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldafen.R;

/**
 * ViewHolder for rendering an info row with an icon and speed/advisory sign values.
 *
 */
public class IconInfoViewHolder extends RecyclerView.ViewHolder {

    public ImageView infoIcon;
    public TextView speedSignValue;
    public TextView advisorySignValue;

    public IconInfoViewHolder(View infoView) {

        super(infoView);

        infoIcon = (ImageView) infoView.findViewById(R.id.info_icon);
        speedSignValue =  infoView.findViewById(R.id.speed_sign_value);
        advisorySignValue = infoView.findViewById(R.id.advisory_sign_value);

    }


}
