/*
 * Shows each maneuver of a set as a row with its intersection, ingress lane and egress lane ids,
 * each placed into a format string resource. The set is copied into a list at construction, so row
 * order is the set's iteration order and later changes to the set do not appear.
 */
package com.jaldafen.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldafen.R;
import com.jaldafen.ui.viewholders.VehicleIntersectionManeuverViewHolder;
import com.obvitor.tt2sdk.service.route.VehicleIntersectionManeuver;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class SelfLearnedVimAdapter extends RecyclerView.Adapter<VehicleIntersectionManeuverViewHolder> {

    /**
     * Indexed by adapter position; filled once, in the constructor.
     */
    private List<VehicleIntersectionManeuver> selfLearnedVimList = new ArrayList<>();
    private Context context;

    public SelfLearnedVimAdapter(Context context, Set<VehicleIntersectionManeuver> selfLearnedVimSet) {
        selfLearnedVimList.addAll(selfLearnedVimSet);
        this.context = context;
    }

    @NonNull
    @Override
    public VehicleIntersectionManeuverViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vim_item, parent, false);
        return new VehicleIntersectionManeuverViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VehicleIntersectionManeuverViewHolder holder, int position) {
        VehicleIntersectionManeuver vim = selfLearnedVimList.get(position);
        // Each string resource is a format template taking the one id as its argument.
        holder.textViewIntersectionId.setText(String.format(context.getString(R.string.intersection), vim.getIntersectionId()));
        holder.textViewIngressLaneId.setText(String.format(context.getString(R.string.ingress_lane), vim.getIngressLaneId()));
        holder.textViewEgressLaneId.setText(String.format(context.getString(R.string.egress_lane), vim.getEgressLaneId()));
    }

    @Override
    public int getItemCount() {
        return selfLearnedVimList.size();
    }
}
