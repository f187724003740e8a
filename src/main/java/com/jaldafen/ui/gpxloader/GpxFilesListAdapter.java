/*
 * Feeds a RecyclerView one row per GpxFile from a list shared with its owner, so changes to that
 * list show only after the owner calls a notify method. Each row shows the route's metadata name,
 * waypoint count and speed, and forwards load-button taps to the injected listener.
 */
package com.jaldafen.ui.gpxloader;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldafen.R;
import com.jaldafen.model.domain.GpxFile;

import java.util.List;

public class GpxFilesListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<GpxFile> gpxFileList;
    private Context context;
    private OnGpxRouteClickListener clickListener;

    GpxFilesListAdapter(Context context,
                        List<GpxFile> gpxFileList,
                        OnGpxRouteClickListener clickListener) {

        this.gpxFileList = gpxFileList;
        this.clickListener = clickListener;
        this.context = context;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(context).inflate(R.layout.activity_gpx_loader_item, parent, false);
        return new GpxFileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final GpxFile gpxFile = gpxFileList.get(position);
        // The cast holds because onCreateViewHolder only ever creates GpxFileViewHolder.
        final GpxFileViewHolder gpxFileViewHolder = (GpxFileViewHolder) holder;

        gpxFileViewHolder.fileName.setText(gpxFile.getGpxFile().getMetadata().getName());
        gpxFileViewHolder.numPoints.setText(String.valueOf(gpxFile.getGpxFile().getWayPoints().size()));
        gpxFileViewHolder.loadButton.setOnClickListener(view -> {
            clickListener.onClick(gpxFile);
        });
        // The selected route's button is disabled and all others re-enabled; setting it on every
        // bind matters because recycled holders keep their previous enabled state.
        gpxFileViewHolder.loadButton.setEnabled(!gpxFile.isSelected());
        gpxFileViewHolder.speed.setText(gpxFile.getSpeedInKmPerH() + " km/h");
    }

    @Override
    public int getItemCount() {
        return gpxFileList.size();
    }
}
