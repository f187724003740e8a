/*
 * Holds the views of one vehicle intersection manoeuvre row: the root linear layout and text views
 * for the intersection id and the ingress and egress lane ids. All are public fields that the
 * adapter writes to directly.
 */
package com.jaldafen.ui.viewholders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldafen.R;

public class VehicleIntersectionManeuverViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout llVimMainView;
    public TextView textViewIntersectionId;
    public TextView textViewIngressLaneId;
    public TextView textViewEgressLaneId;

    public VehicleIntersectionManeuverViewHolder(final View vimView){
        super(vimView);
        llVimMainView = vimView.findViewById(R.id.llVimMainView);
        textViewIntersectionId = vimView.findViewById(R.id.textViewIntersectionId);
        textViewIngressLaneId = vimView.findViewById(R.id.textViewIngressLaneId);
        textViewEgressLaneId = vimView.findViewById(R.id.textViewEgressLaneId);
    }
}
