/*
 * Renders info messages as compact icons. Each row gets a sign drawable from AppUtils plus an
 * optional speed number, shown in either the speed-limit view or the advisory view.
 * updateInfoMessages replaces the held list and redraws. onBindViewHolder first resets the
 * recycled row to a blank state, then picks by message class which number to show, its text size
 * and its text. Speeds arrive in metres per second and are converted to whole km/h before display.
 */
package com.jaldafen.ui.adapters;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldafen.R;
import com.jaldafen.ui.utils.AppUtils;
import com.jaldafen.ui.viewholders.IconInfoViewHolder;
import com.obvitor.tt2sdk.service.InfoMessage;
import com.obvitor.tt2sdk.service.sign.SignInfoMessage;
import com.obvitor.tt2sdk.service.sign.SignInfoType;
import com.obvitor.tt2sdk.service.trafficlight.TrafficLightInfoMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MessageIconRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned by the adapter: updates copy into it, so later changes to the caller's list do not
     * reach it.
     */
    private List<InfoMessage> currentSignInfoMessageList = new ArrayList<>();

    private static final int ICON_TEXT_LARGE = 20;
    private static final int ICON_TEXT_SMALL = 16;

    public void updateInfoMessages(List<InfoMessage> newData) {
        currentSignInfoMessageList.clear();
        currentSignInfoMessageList.addAll(newData);
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.icon_info_message, parent, false);
        return new IconInfoViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        InfoMessage message = currentSignInfoMessageList.get(position);
        IconInfoViewHolder viewHolder = (IconInfoViewHolder) holder;
        viewHolder.infoIcon.setImageDrawable(AppUtils.getSignDrawable(viewHolder.infoIcon.getContext(),
                message));
        // Rows are recycled, so both numbers are hidden and any icon tint is removed before the
        // message decides what to show; without this a row could keep a number or tint from an
        // earlier message.
        viewHolder.advisorySignValue.setVisibility(View.GONE);
        viewHolder.speedSignValue.setVisibility(View.GONE);
        ImageViewCompat.setImageTintList(viewHolder.infoIcon, null);

        if (message instanceof SignInfoMessage) {
            SignInfoMessage signInfoMessage = (SignInfoMessage) message;
            long speedLimit = AppUtils.convertMpsToKmph(signInfoMessage.getSpeedImMps());

            // Both number views get the same size, so whichever one becomes visible matches the
            // font choice for this speed.
            if (AppUtils.shouldUseSmallerFont(speedLimit)) {
                viewHolder.speedSignValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, ICON_TEXT_SMALL);
                viewHolder.advisorySignValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, ICON_TEXT_SMALL);
            } else {
                viewHolder.speedSignValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, ICON_TEXT_LARGE);
                viewHolder.advisorySignValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, ICON_TEXT_LARGE);
            }

            // Only MAX_SPEED and ADVISED_SPEED show a number; any other sign type keeps both views
            // hidden, although their text is still set below.
            if (signInfoMessage.getType() == SignInfoType.MAX_SPEED) {
                viewHolder.speedSignValue.setVisibility(View.VISIBLE);
            } else if (signInfoMessage.getType() == SignInfoType.ADVISED_SPEED) {
                viewHolder.advisorySignValue.setVisibility(View.VISIBLE);
            }

            // "%d" writes the whole km/h value using the device's default locale.
            viewHolder.advisorySignValue.setText(String.format(Locale.getDefault(), "%d",speedLimit));
            viewHolder.speedSignValue.setText(String.format(Locale.getDefault(), "%d",speedLimit));
        } else if (message instanceof TrafficLightInfoMessage) {
            TrafficLightInfoMessage trafficLightInfoMessage = (TrafficLightInfoMessage) message;

            if (trafficLightInfoMessage.getSpeedAdviceInMps() > 0) {
                viewHolder.advisorySignValue.setVisibility(View.VISIBLE);
                viewHolder.speedSignValue.setVisibility(View.GONE);
                final long advisedSpeed =
                        AppUtils.convertMpsToKmph(trafficLightInfoMessage.getSpeedAdviceInMps());
                viewHolder.advisorySignValue.setText(String.format(Locale.getDefault(), "%d",
                        advisedSpeed));
                // The large size is set explicitly because a recycled row may still carry the
                // small size from an earlier sign message.
                viewHolder.advisorySignValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, ICON_TEXT_LARGE);
            } else {
                // A zero or negative advice leaves the icon without a number.
                viewHolder.advisorySignValue.setVisibility(View.GONE);
                viewHolder.speedSignValue.setVisibility(View.GONE);
            }
        }  else {
            // Any other message class shows only its icon.
            viewHolder.advisorySignValue.setVisibility(View.GONE);
            viewHolder.speedSignValue.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return currentSignInfoMessageList.size();
    }
}
