/*
 * Shows lane numbers from a list of LaneRelevancyStatus, one row per lane, each row's text set
 * from that lane's number.
 */
package com.jaldafen.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldafen.R;
import com.jaldafen.ui.viewholders.RelevantLaneHolder;
import com.obvitor.tt2sdk.service.sign.LaneRelevancyStatus;

import java.util.List;

public class RelevantLaneRecycleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept as given, not copied; the row count and each row's text are read from it on every call.
     */
    private List<LaneRelevancyStatus> relevantLanes;
    private Context context;

    public RelevantLaneRecycleViewAdapter(Context context, List<LaneRelevancyStatus> relevantLanes) {
        this.context = context;
        this.relevantLanes = relevantLanes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.relevant_lane_item, parent, false);
        return new RelevantLaneHolder(v);
    }

    /**
     * Converts the lane number at this position to text with String.valueOf and puts it in the
     * holder's lane text view; the cast holds because onCreateViewHolder only creates
     * RelevantLaneHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RelevantLaneHolder) holder).textViewLaneNumber.setText(String.valueOf(relevantLanes.get(position).getLaneNumber()));
    }

    @Override
    public int getItemCount() {
        return relevantLanes.size();
    }
}
