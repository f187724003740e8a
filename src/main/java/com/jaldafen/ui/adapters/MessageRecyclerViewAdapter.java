/*
 * Lists the supported info message kinds as rows and keeps messages that have just left the feed
 * on screen, half transparent, for up to 15 seconds. updateInfoMessages moves dropped messages
 * from the current list into an old list, stamping each in oldMessageTimeStamps, and removes old
 * ones that expired or came back. Positions cover the current list first and then the old list;
 * getItemViewType and onBindViewHolder both split positions at the current list's size. Each view
 * type code selects a layout and holder in onCreateViewHolder.
 */
package com.jaldafen.ui.adapters;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldafen.R;
import com.jaldafen.logic.bcn.utils.listeners.RecyclerViewClickListener;
import com.jaldafen.ui.viewholders.InfoMessageViewHolder;
import com.jaldafen.ui.viewholders.ParkingInfoViewHolder;
import com.jaldafen.ui.viewholders.SignInfoViewHolder;
import com.jaldafen.ui.viewholders.TrafficLightInfoViewHolder;
import com.jaldafen.ui.viewholders.WarningInfoViewHolder;
import com.obvitor.tt2sdk.TT2Api;
import com.obvitor.tt2sdk.service.InfoMessage;
import com.obvitor.tt2sdk.service.parking.ParkingInfoMessage;
import com.obvitor.tt2sdk.service.sign.SignInfoMessage;
import com.obvitor.tt2sdk.service.trafficlight.TrafficLightInfoMessage;
import com.obvitor.tt2sdk.service.warning.WarningInfoMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class MessageRecyclerViewAdapter extends RecyclerView.Adapter<InfoMessageViewHolder> {
    private List<InfoMessage> currentInfoMessageList = new ArrayList<>();

    /**
     * Messages no longer in the feed, in the order they dropped out; after each update none of
     * them is also in the current list.
     */
    private List<InfoMessage> oldInfoMessageList = new ArrayList<>();

    /**
     * Time each message dropped out, in milliseconds from TT2Api.getCurrentTime, kept in step with
     * oldInfoMessageList; map lookups and the contains checks rely on InfoMessage's equals and
     * hashCode.
     */
    private Map<InfoMessage, Long> oldMessageTimeStamps = new HashMap<>();
    private RecyclerViewClickListener listener;

    private static final int SIGN_INFO_TYPE = 0;
    private static final int PARKING_INFO_TYPE = 1;
    private static final int WARNING_INFO_TYPE = 2;
    private static final int TRAFFIC_INFO_TYPE = 3;
    private static final int PRIORITY_INFO_TYPE = 4;

    /**
     * Age is measured only when updateInfoMessages runs, so an expired row stays visible until the
     * next update.
     */
    private static final int MESSAGE_EXPIRY_IN_MILLISECONDS = 15 * 1000;

    public MessageRecyclerViewAdapter(RecyclerViewClickListener listener) {
        this.listener = listener;
    }

    public void updateInfoMessages(List<InfoMessage> newData) {
        // Only message types with a view holder are listed
        List<InfoMessage> supportedData = new ArrayList<>();
        for (InfoMessage message : newData) {
            if (message instanceof SignInfoMessage || message instanceof ParkingInfoMessage
                    || message instanceof WarningInfoMessage || message instanceof TrafficLightInfoMessage) {
                supportedData.add(message);
            }
        }
        // From here newData is the filtered list, so the contains checks below and the new current
        // list see only supported messages.
        newData = supportedData;
        Iterator<Map.Entry<InfoMessage, Long>> iterator1 = oldMessageTimeStamps.entrySet().iterator();

        // Keep old messages that are not back in the new data and have not expired yet
        while (iterator1.hasNext()) {
            Map.Entry<InfoMessage, Long> entry = iterator1.next();
            // An entry stays only while its message is still absent and its age is at most 15000
            // ms; for example, dropped at 100000, it is kept at an update at 110000 (age 10000)
            // and removed at 116000 (age 16000). A message that reappears is removed here too, so
            // it is shown once, as current.
            if (!newData.contains(entry.getKey()) && (TT2Api.getCurrentTime().getTime() - entry.getValue() <= MESSAGE_EXPIRY_IN_MILLISECONDS)) {
                continue;
            } else {
                Log.i("test", "OLD MESSAGE RECEIVED" + entry.getKey().getId());
                Log.i("test", "OLD MSGS" + oldMessageTimeStamps.toString());
                Log.i("test", "NEW MSGS" + newData.toString());
                oldInfoMessageList.remove(entry.getKey());
                // Removing through the iterator avoids a ConcurrentModificationException while
                // walking the map.
                iterator1.remove();
            }
        }

        // Clears any remaining old-list entries for messages that are back in the feed, since the
        // list remove above drops only the first equal element.
        Iterator<InfoMessage> iterator2 = oldInfoMessageList.iterator();
        while (iterator2.hasNext()) {
            InfoMessage message = iterator2.next();
            if (newData.contains(message)) {
                iterator2.remove();
            }
        }

        final int size = currentInfoMessageList.size();

        // Messages in the previous current list that are missing from newData become old, stamped
        // with the present time.
        for (int i=0;i<size;i++) {
            if (!newData.contains(currentInfoMessageList.get(i))) {
                oldMessageTimeStamps.put(currentInfoMessageList.get(i), TT2Api.getCurrentTime().getTime());
                oldInfoMessageList.add(currentInfoMessageList.get(i));
            }
        }

        // Replaced only after the comparison above, which needs the previous contents.
        currentInfoMessageList.clear();
        currentInfoMessageList.addAll(newData);
        this.notifyDataSetChanged();
    }

    @Override
    public InfoMessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only sign rows receive the click listener; parking, warning and traffic light holders
        // are built without it.
        switch (viewType) {
            case SIGN_INFO_TYPE:
                View view1 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.sign_info_message, parent, false);
                return new SignInfoViewHolder(view1, listener);
            case PARKING_INFO_TYPE:
                View view2 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.parking_info_message, parent, false);
                return new ParkingInfoViewHolder(view2);
            case WARNING_INFO_TYPE:
                View view3 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.warning_info_message, parent, false);
                return new WarningInfoViewHolder(view3);
            case TRAFFIC_INFO_TYPE:
                View view4 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.traffic_info_message, parent, false);
                return new TrafficLightInfoViewHolder(view4);
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public void onBindViewHolder(InfoMessageViewHolder holder, int position) {
        InfoMessage message;

        // Example: with 3 current and 2 old messages, position 4 reads old index 1. Alpha is set
        // on every bind because recycled holders keep the alpha of their last row.
        if (position < currentInfoMessageList.size()) {
            holder.getContainerView().setAlpha(1.0f);
            message = currentInfoMessageList.get(position);
        } else {
            message = oldInfoMessageList.get(position - currentInfoMessageList.size());
            //Make old signs translucent
            holder.getContainerView().setAlpha(0.5f);
        }

        // If the holder and message classes do not match, nothing is bound.
        if (holder instanceof SignInfoViewHolder
                && message instanceof SignInfoMessage) {
            ((SignInfoViewHolder) holder).bindViewHolder((SignInfoMessage) message);
        } else if (holder instanceof ParkingInfoViewHolder
                && message instanceof ParkingInfoMessage) {
            ((ParkingInfoViewHolder) holder).bindViewHolder((ParkingInfoMessage) message);
        } else if (holder instanceof TrafficLightInfoViewHolder
                && message instanceof TrafficLightInfoMessage) {
            ((TrafficLightInfoViewHolder) holder).bindViewHolder((TrafficLightInfoMessage) message);
        } else if (holder instanceof WarningInfoViewHolder
                && message instanceof WarningInfoMessage) {
            ((WarningInfoViewHolder) holder).bindViewHolder((WarningInfoMessage) message);
        }
    }

    @Override
    public int getItemCount() {
        return currentInfoMessageList.size() + oldInfoMessageList.size();
    }

    @Override
    public int getItemViewType(int position) {
        InfoMessage message;

        if (position < currentInfoMessageList.size()) {
            message = currentInfoMessageList.get(position);
        } else {
            message = oldInfoMessageList.get(position - currentInfoMessageList.size());
        }


        // These codes must match the cases in onCreateViewHolder. updateInfoMessages lists only
        // these types, so the -1 returned below is never used to create a view.
        if (message instanceof SignInfoMessage) {
            return SIGN_INFO_TYPE;
        } else if (message instanceof ParkingInfoMessage) {
            return PARKING_INFO_TYPE;
        } else if (message instanceof WarningInfoMessage) {
            return WARNING_INFO_TYPE;
        } else if (message instanceof TrafficLightInfoMessage) {
            return TRAFFIC_INFO_TYPE;
        } else {
            Timber.e("unsupported type %s at position %d", message, position);
            return -1;
        }
    }

    /**
     * Reads only the current list, so the position must be below its size; positions of old rows
     * are out of range here.
     */
    public InfoMessage getMessageFromList(final int positionFromList) {
        return currentInfoMessageList.get(positionFromList);
    }
}
