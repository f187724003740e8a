/*
 * Holds the single lane-number text view of a relevant-lane list row, exposed as a public final
 * field for the adapter to fill in.
 */
package com.jaldafen.ui.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldafen.R;

@SuppressWarnings("ALL")
public class RelevantLaneHolder extends RecyclerView.ViewHolder{
    public final TextView textViewLaneNumber;

    public RelevantLaneHolder(final View relevantLaneItemView){
        super(relevantLaneItemView);
        textViewLaneNumber = relevantLaneItemView.findViewById(R.id.textViewLaneNumber);
    }
}
