// Stand-in for android-gpx-parser's GPXParser (io.ticofab.androidgpxparser, served from no registry reached here): a parser on XmlPullParser for the parts of GPX the app reads (metadata name and desc, waypoints).
package io.ticofab.androidgpxparser.parser;

import android.util.Xml;

import io.ticofab.androidgpxparser.parser.domain.Gpx;
import io.ticofab.androidgpxparser.parser.domain.Metadata;
import io.ticofab.androidgpxparser.parser.domain.WayPoint;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a GPX document. Elements other than metadata and wpt (tracks, routes, extensions) are
 * skipped.
 */
public class GPXParser {

    private static final String TAG_GPX = "gpx";
    private static final String TAG_METADATA = "metadata";
    private static final String TAG_NAME = "name";
    private static final String TAG_DESC = "desc";
    private static final String TAG_WAY_POINT = "wpt";
    private static final String ATTR_LAT = "lat";
    private static final String ATTR_LON = "lon";

    /**
     * Parses the stream and closes it.
     */
    public Gpx parse(InputStream in) throws XmlPullParserException, IOException {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(in, null);
            parser.nextTag();
            return readGpx(parser);
        } finally {
            in.close();
        }
    }

    private Gpx readGpx(XmlPullParser parser) throws XmlPullParserException, IOException {
        Metadata metadata = null;
        List<WayPoint> wayPoints = new ArrayList<>();
        parser.require(XmlPullParser.START_TAG, null, TAG_GPX);
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            switch (parser.getName()) {
                case TAG_METADATA:
                    metadata = readMetadata(parser);
                    break;
                case TAG_WAY_POINT:
                    wayPoints.add(readWayPoint(parser));
                    break;
                // Tracks and routes end up here and are skipped in this stub, while the library's
                // GPXParser reads them into the Gpx as tracks and routes.
                default:
                    skip(parser);
                    break;
            }
        }
        return new Gpx(metadata, wayPoints);
    }

    private Metadata readMetadata(XmlPullParser parser) throws XmlPullParserException, IOException {
        String name = null;
        String desc = null;
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            switch (parser.getName()) {
                case TAG_NAME:
                    name = parser.nextText();
                    break;
                case TAG_DESC:
                    desc = parser.nextText();
                    break;
                default:
                    skip(parser);
                    break;
            }
        }
        return new Metadata(name, desc);
    }

    /**
     * @throws NumberFormatException when lat or lon is not a number
     */
    private WayPoint readWayPoint(XmlPullParser parser) throws XmlPullParserException, IOException {
        WayPoint wayPoint = new WayPoint(Double.valueOf(parser.getAttributeValue(null, ATTR_LAT)),
                Double.valueOf(parser.getAttributeValue(null, ATTR_LON)));
        // A waypoint's children, such as its name, elevation and time, are skipped in this stub,
        // while the library's parser reads them into the WayPoint.
        skip(parser);
        return wayPoint;
    }

    /**
     * Skips the element the parser is on, with everything in it.
     */
    private void skip(XmlPullParser parser) throws XmlPullParserException, IOException {
        int depth = 1;
        while (depth != 0) {
            switch (parser.next()) {
                case XmlPullParser.END_TAG:
                    depth--;
                    break;
                case XmlPullParser.START_TAG:
                    depth++;
                    break;
                default:
                    break;
            }
        }
    }
}
