/*
 * Lists an ordered list of maneuvers with their ids and highlights at most one row, the active
 * maneuver, in light green. positionToUpdate holds the highlighted index; updateActiveVim and
 * vehicleDeviatedOffSelectedRoute change it and redraw every row. The list is held by reference,
 * so the caller's later changes show on the next redraw.
 */
package com.jaldafen.ui.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldafen.R;
import com.jaldafen.ui.viewholders.VehicleIntersectionManeuverViewHolder;
import com.obvitor.tt2sdk.service.route.VehicleIntersectionManeuver;

import java.util.List;

public class VehicleIntersectionManeuverViewAdapter extends RecyclerView.Adapter<VehicleIntersectionManeuverViewHolder> {

    private Context context;
    private List<VehicleIntersectionManeuver> vehicleIntersectionManeuverList;
    /**
     * Index of the highlighted row; -1 means none is highlighted.
     */
    private int positionToUpdate = -1;

    public VehicleIntersectionManeuverViewAdapter(Context context, List<VehicleIntersectionManeuver> vehicleIntersectionManeuverList) {
        this.context = context;
        this.vehicleIntersectionManeuverList = vehicleIntersectionManeuverList;
    }

    @NonNull
    @Override
    public VehicleIntersectionManeuverViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vim_item, parent, false);
        return new VehicleIntersectionManeuverViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VehicleIntersectionManeuverViewHolder holder, int position) {
        VehicleIntersectionManeuver vim = vehicleIntersectionManeuverList.get(position);
        holder.textViewIntersectionId.setText(String.format(context.getString(R.string.intersection), vim.getIntersectionId()));
        holder.textViewIngressLaneId.setText(String.format(context.getResources().getString(R.string.ingress_lane), vim.getIngressLaneId()));
        holder.textViewEgressLaneId.setText(String.format(context.getResources().getString(R.string.egress_lane), vim.getEgressLaneId()));
        if(position == positionToUpdate){
            holder.llVimMainView.setBackgroundColor(context.getResources().getColor(R.color.light_green));
        }else{
            holder.llVimMainView.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
    }

    @Override
    public int getItemCount() {
        return vehicleIntersectionManeuverList.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void updateActiveVim(VehicleIntersectionManeuver activeVim) {
        // An active maneuver missing from the list sets the index to -1 but triggers no redraw, so
        // a highlight already on screen stays until rows are rebound. Example: list [a, b, c] and
        // active b gives index 1 and row 1 turns green; then active d gives -1 and the screen is
        // unchanged.
        if(activeVim != null) {
            positionToUpdate = vehicleIntersectionManeuverList.indexOf(activeVim);
            if(positionToUpdate != -1) {
                notifyDataSetChanged();
            }
        }else{
            // A null maneuver clears the highlight and redraws at once.
            positionToUpdate = -1;
            notifyDataSetChanged();
        }
    }
    @SuppressLint("NotifyDataSetChanged")
    public void vehicleDeviatedOffSelectedRoute(){
        positionToUpdate = -1;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default view type, so all rows share one layout.
        return super.getItemViewType(position);
    }
}
