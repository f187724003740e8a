/*
 * Caches the name, point-count and speed text views and the load button of one inflated route row,
 * so binding doesn't repeat view lookups.
 */
package com.jaldafen.ui.gpxloader;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldafen.R;

public class GpxFileViewHolder extends RecyclerView.ViewHolder {

    TextView fileName, numPoints, speed;
    Button loadButton;

    GpxFileViewHolder(View view) {
        super(view);
        fileName = view.findViewById(R.id.name);
        numPoints = view.findViewById(R.id.num_points);
        speed = view.findViewById(R.id.speed);
        loadButton = view.findViewById(R.id.loadButton);
    }
}
