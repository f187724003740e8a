/*
 * Shows a list of MessageBO messages, one row per message, with a layout and view holder for each
 * message class. updateInfoMessages copies the new list in and redraws all rows. getItemViewType
 * maps each message's class to a type code, onCreateViewHolder turns that code into a holder, and
 * onBindViewHolder passes the message to the holder's bind method after checking both classes.
 * In-vehicle signage is split by its IvsTypeEnum, so variable message signs get their own layout.
 * Clicks go to the listener given to the constructor.
 */
package com.jaldafen.ui.adapters;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldafen.R;
import com.jaldafen.logic.bcn.utils.listeners.RecyclerViewClickListener;
import com.jaldafen.model.bo.EmergencyVehicleMsg;
import com.jaldafen.model.bo.FlexibleInfrastructureMsg;
import com.jaldafen.model.bo.GlosaMsg;
import com.jaldafen.model.bo.InVehicleSignageMsg;
import com.jaldafen.model.bo.MessageBO;
import com.jaldafen.model.bo.MotorcycleApproachingMsg;
import com.jaldafen.model.bo.RoadHazardMsg;
import com.jaldafen.model.bo.WarningVruMsg;
import com.jaldafen.model.enums.IvsTypeEnum;
import com.jaldafen.ui.viewholders.EvwViewHolder;
import com.jaldafen.ui.viewholders.FiViewHolder;
import com.jaldafen.ui.viewholders.GlosaViewHolder;
import com.jaldafen.ui.viewholders.InfoMessageViewHolder;
import com.jaldafen.ui.viewholders.IvsViewHolder;
import com.jaldafen.ui.viewholders.IvsVmsViewHolder;
import com.jaldafen.ui.viewholders.MaiViewHolder;
import com.jaldafen.ui.viewholders.ParkingInfoViewHolder;
import com.jaldafen.ui.viewholders.RhwViewHolder;
import com.jaldafen.ui.viewholders.SignInfoViewHolder;
import com.jaldafen.ui.viewholders.TrafficLightInfoViewHolder;
import com.jaldafen.ui.viewholders.WarningInfoViewHolder;
import com.jaldafen.ui.viewholders.WspViewHolder;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class NewMessageRecyclerViewAdapter extends RecyclerView.Adapter<InfoMessageViewHolder> {

    /**
     * Owned by the adapter: updates copy into it rather than keep the caller's list.
     */
    private List<MessageBO> currentInfoMessageList = new ArrayList<>();

    /**
     * Handed to every holder except the parking, warning and traffic light ones.
     */
    private RecyclerViewClickListener listener;

    /**
     * Codes returned by getItemViewType and handled by onCreateViewHolder; the two must stay in
     * step, or creating a row throws UnsupportedOperationException.
     */
    private static final int IVS_TYPE = 0;
    private static final int RHW_TYPE = 1;
    private static final int EVW_TYPE = 2;
    private static final int FI_TYPE = 3;
    private static final int IVS_VMS_TYPE = 4;

    private static final int GLOSA_TYPE = 5;

    private static final int WSP_TYPE = 6;
    private static final int MAI_TYPE = 7;
    private static final int SIGN_INFO_TYPE = 53535345;
    private static final int PARKING_INFO_TYPE = 635345;
    private static final int WARNING_INFO_TYPE = 235345;
    private static final int TRAFFIC_INFO_TYPE = 335345;
    private static final int PRIORITY_INFO_TYPE = 4353453;

    public NewMessageRecyclerViewAdapter(RecyclerViewClickListener listener) {
        this.listener = listener;
    }

    /**
     * notifyDataSetChanged makes RecyclerView rebind every visible row and ask getItemViewType
     * again, since no finer change events are sent.
     */
    public void updateInfoMessages(List<MessageBO> newData) {
        currentInfoMessageList.clear();
        currentInfoMessageList.addAll(newData);
        Log.i("test", currentInfoMessageList.toString());
        this.notifyDataSetChanged();
    }

    @Override
    public InfoMessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each case inflates its layout with attachToRoot false, because RecyclerView attaches the
        // row view itself.
        switch (viewType) {
            case IVS_TYPE:
                View ivsView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.ivs_layout, parent, false);
                return new IvsViewHolder(ivsView, listener);
            case RHW_TYPE:
                View rhwView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.rhw_layout, parent, false);
                return new RhwViewHolder(rhwView, listener);
            case EVW_TYPE:
                View evwView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.evw_layout, parent, false);
                return new EvwViewHolder(evwView, listener);
            case FI_TYPE:
                View fiView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.fi_layout, parent, false);
                return new FiViewHolder(fiView, listener);
            case IVS_VMS_TYPE:
                View ivsVmsView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.ivs_vms_layout, parent, false);
                return new IvsVmsViewHolder(ivsVmsView, listener);
            // Glosa rows reuse the fragment_traffic_light layout.
            case GLOSA_TYPE:
                View view4 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.fragment_traffic_light, parent, false);
                return new GlosaViewHolder(view4, listener);
            case WSP_TYPE:
                View wspView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.wsp_layout, parent, false);
                return new WspViewHolder(wspView, listener);
            case MAI_TYPE:
                View maiView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.mai_layout, parent, false);
                return new MaiViewHolder(maiView, listener);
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
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.traffic_info_message, parent, false);
                return new TrafficLightInfoViewHolder(view);
            default:
                // Reached for the -1 code that getItemViewType returns for unknown message
                // classes.
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public void onBindViewHolder(InfoMessageViewHolder holder, int position) {
        MessageBO message;

        // The position comes from RecyclerView and is below getItemCount, so no range check is
        // made here, unlike in getMessageFromViewList.
        message = currentInfoMessageList.get(position);
        // Opacity is set to 1 on every bind, so every row in this list is drawn opaque whatever
        // alpha its view had before.
        holder.getContainerView().setAlpha(1.0f);

        // The first branch whose holder and message classes both match runs, and a mismatch binds
        // nothing; both IVS branches take an InVehicleSignageMsg and differ only in holder class.
        if (holder instanceof IvsViewHolder
                && message instanceof InVehicleSignageMsg) {
            ((IvsViewHolder) holder).bindViewHolder((InVehicleSignageMsg) message);
        } else if (holder instanceof IvsVmsViewHolder
                && message instanceof InVehicleSignageMsg) {
            ((IvsVmsViewHolder) holder).bindViewHolder((InVehicleSignageMsg) message);
        } else if (holder instanceof RhwViewHolder
                && message instanceof RoadHazardMsg) {
            ((RhwViewHolder) holder).bindViewHolder((RoadHazardMsg) message);
        } else if (holder instanceof EvwViewHolder
                && message instanceof EmergencyVehicleMsg) {
            ((EvwViewHolder) holder).bindViewHolder((EmergencyVehicleMsg) message);
        } else if (holder instanceof FiViewHolder
                && message instanceof FlexibleInfrastructureMsg) {
            ((FiViewHolder) holder).bindViewHolder((FlexibleInfrastructureMsg) message);
        } else if (holder instanceof GlosaViewHolder
                && message instanceof GlosaMsg) {
            ((GlosaViewHolder) holder).bindViewHolder((GlosaMsg) message);
        } else if (holder instanceof WspViewHolder
                && message instanceof WarningVruMsg) {
            ((WspViewHolder) holder).bindViewHolder((WarningVruMsg) message);
        } else if (holder instanceof MaiViewHolder
                && message instanceof MotorcycleApproachingMsg) {
            ((MaiViewHolder) holder).bindViewHolder((MotorcycleApproachingMsg) message);
        }
    }

    @Override
    public int getItemCount() {
        return currentInfoMessageList.size();
    }

    @Override
    public int getItemViewType(int position) {
        MessageBO message = currentInfoMessageList.get(position);
        if (message instanceof InVehicleSignageMsg) {
            IvsTypeEnum ivsType = ((InVehicleSignageMsg) message).getIvsType();
            // Example: an InVehicleSignageMsg whose getIvsType is VARIABLE_MESSAGE_SIGN gives 4
            // (IVS_VMS_TYPE); any other IVS type, including null, gives 0 (IVS_TYPE).
            if (ivsType == IvsTypeEnum.VARIABLE_MESSAGE_SIGN) {
                return IVS_VMS_TYPE;
            } else {
                return IVS_TYPE;
            }
        } else if (message instanceof RoadHazardMsg) {
            return RHW_TYPE;
        } else if (message instanceof EmergencyVehicleMsg) {
            return EVW_TYPE;
        } else if (message instanceof FlexibleInfrastructureMsg) {
            return FI_TYPE;
        } else if (message instanceof GlosaMsg) {
            return GLOSA_TYPE;
        } else if (message instanceof WarningVruMsg) {
            return WSP_TYPE;
        } else if (message instanceof MotorcycleApproachingMsg) {
            return MAI_TYPE;
        } else {
            // Any other MessageBO class gets -1, which onCreateViewHolder rejects with
            // UnsupportedOperationException.
            Timber.e("unsupported type %s at position %d", message, position);
            return -1;
        }
    }

    /**
     * Returns null for positions at or past the end, so callers must check for null; a negative
     * position still reaches get, which throws IndexOutOfBoundsException.
     */
    public MessageBO getMessageFromViewList(final int positionFromList) {
        if (positionFromList < currentInfoMessageList.size()) {
            return currentInfoMessageList.get(positionFromList);
        }

        return null;
    }

}
