/*
 * Loads GPX routes bundled as raw resources whose names start with a fixed prefix, parses each one
 * and wraps it in a GpxFile holding the parsed data, its resource id and a speed read from the
 * metadata description. getGpxFiles finds every matching resource by reflection over the generated
 * raw-resource class. It also marks the file whose id equals the one stored in default shared
 * preferences under the loader activity's key. getGpxByResourceId loads a single known id and
 * leaves the selection flag untouched.
 */
package com.jaldafen.ui.gpxloader;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.jaldafen.R;
import com.jaldafen.model.domain.GpxFile;

import io.ticofab.androidgpxparser.parser.GPXParser;
import io.ticofab.androidgpxparser.parser.domain.Gpx;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public class GpxFileHelper {

    private GPXParser mParser;
    private Context context;
    private static final String FILE_PREFIX = "gpx_route_";

    public GpxFileHelper(Context context) {
        mParser = new GPXParser();
        this.context = context;
    }

    public List<GpxFile> getGpxFiles() throws IllegalAccessException, IOException, XmlPullParserException {

        List<GpxFile> gpxFiles = new ArrayList<>();
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        // Falls back to -1 when the key is absent, so no file is marked until a route has been
        // chosen.
        int currentFile = settings.getInt(GpxLoaderActivity.SELECTED_GPX_ROUTE_ID, -1);

        // Each public field of R.raw is a static int resource id; field.getInt reads it, and the
        // instance argument is ignored for static fields.
        for (Field field : R.raw.class.getFields()) {
            if (field.getName().startsWith(FILE_PREFIX)) {
                GpxFile gpxFile = new GpxFile();
                InputStream gpxStream = context.getResources().openRawResource(field.getInt(field));
                Gpx parsedGpx = mParser.parse(gpxStream);
                gpxFile.setGpxFile(parsedGpx);
                gpxFile.setResourceId(field.getInt(field));
                gpxFile.setSpeed(getSpeed(parsedGpx));

                if (currentFile == field.getInt(field))
                    gpxFile.setSelected(true);

                gpxFiles.add(gpxFile);
            }
        }
        return gpxFiles;
    }

    public GpxFile getGpxByResourceId(int resourceId) throws IOException, XmlPullParserException {
        GpxFile gpxFile = new GpxFile();
        InputStream gpxStream = context.getResources().openRawResource(resourceId);
        Gpx parsedGpx = mParser.parse(gpxStream);
        gpxFile.setGpxFile(parsedGpx);
        gpxFile.setResourceId(resourceId);
        gpxFile.setSpeed(getSpeed(parsedGpx));
        return gpxFile;
    }

    /**
     * Takes the first comma-separated part of the description and parses what follows '=', e.g.
     * "speed=4.5,x" gives 4.5; a missing description, no '=' or a non-numeric value is caught and
     * yields 0.
     */
    private double getSpeed(Gpx parsedGpx) {
        double speed = 0;
        try {
            String gpxDesc = parsedGpx.getMetadata().getDesc().split(",")[0];
            speed = Double.parseDouble(gpxDesc.split("=")[1]);
        } catch (Exception ignored) {
        }
        return speed;
    }
}
