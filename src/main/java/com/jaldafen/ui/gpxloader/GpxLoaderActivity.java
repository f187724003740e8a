/*
 * Lists bundled GPX routes and lets the user pick one, handing its raw resource id back to the
 * caller. onCreate wires the adapter to gpxFileList before filling it through GpxFileHelper. The
 * adapter's load button calls onClick, which flags the chosen file, stores its id in default
 * shared preferences, sets an OK result carrying the id under "result" and finishes.
 */
package com.jaldafen.ui.gpxloader;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldafen.R;
import com.jaldafen.model.domain.GpxFile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public class GpxLoaderActivity extends AppCompatActivity implements OnGpxRouteClickListener {

    /**
     * Preferences key also read by GpxFileHelper to mark the current route when listing.
     */
    public static final String SELECTED_GPX_ROUTE_ID = "selected_gpx_route";
    private GpxFileHelper gpxFileHelper;
    private List<GpxFile> gpxFileList = new ArrayList<>();
    private GpxFilesListAdapter gpxAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gpx_loader);
        gpxFileHelper = new GpxFileHelper(this);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        gpxAdapter = new GpxFilesListAdapter(this, gpxFileList, this);
        recyclerView.setAdapter(gpxAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);

        getGpxFiles();
    }

    private void getGpxFiles() {
        try {
            // The list is cleared and refilled in place rather than replaced, because the adapter
            // holds a reference to this same list object.
            gpxFileList.clear();
            gpxFileList.addAll(gpxFileHelper.getGpxFiles());
            gpxAdapter.notifyDataSetChanged();
        } catch (IllegalAccessException | IOException | XmlPullParserException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(GpxFile aGpxFile) {

        // Every flag is cleared first so that only the tapped file ends up selected.
        for (GpxFile file : gpxFileList)
            file.setSelected(false);

        aGpxFile.setSelected(true);
        gpxAdapter.notifyDataSetChanged();
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(SELECTED_GPX_ROUTE_ID, aGpxFile.getResourceId());
        editor.apply();

        Intent data = new Intent();
        data.putExtra("result", aGpxFile.getResourceId());
        setResult(RESULT_OK,data);
        finish();
    }
}
