/*
 * Shows the vehicle's position, route polylines, parking markers and message event signs on a
 * Google map hosted in a MapView. The map arrives asynchronously in onCreateView, and every
 * drawing path returns early while googleMap is null, which it becomes again in onDestroyView.
 * Location updates move the camera and the position marker. A handler loop runs every second and
 * draws whatever polylines visualisationUpdate has stored, then drops them. Message lists feed two
 * paths: realtime events, shown as a circle plus a marker, and fixed events, shown as markers
 * keyed by id and all removed 15 seconds after the latest fixed event.
 */
package com.jaldafen.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.jaldafen.R;
import com.jaldafen.logic.bcn.utils.listeners.InfoMessageUiListener;
import com.jaldafen.model.bo.InVehicleSignageMsg;
import com.jaldafen.model.bo.MessageBO;
import com.jaldafen.model.enums.IvsTypeEnum;
import com.jaldafen.model.enums.ServicesEnum;
import com.jaldafen.model.enums.SignTypeEnum;
import com.jaldafen.ui.adapters.MessageIconRecyclerViewAdapter;
import com.jaldafen.ui.utils.AppUtils;
import com.jaldafen.ui.utils.SignHelpers;
import com.obvitor.tt2sdk.service.InfoMessage;
import com.obvitor.tt2sdk.service.parking.ParkingInfoMessage;
import com.obvitor.tt2sdk.service.parking.ParkingLocation;
import com.obvitor.tt2sdk.service.route.Route;
import com.obvitor.tt2sdk.service.route.RouteListener;
import com.obvitor.tt2sdk.service.route.RouteManager;
import com.obvitor.tt2sdk.service.route.VehicleIntersectionManeuver;
import com.obvitor.tt2sdk.visualisation.GeoPoint;
import com.obvitor.tt2sdk.visualisation.WorldviewPolyline;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * This fragment represents all the visualisation logic;
 * The Fragment displays the location of the car, the route polylines, parking markers
 * and realtime/fixed event signs.
 * <p>
 * Uses Google Maps;
 * For drawing on the map uses cmobile model bo related to visualisation objects;
 *
 */
public class VisualisationFragment extends Fragment implements LocationListener, InfoMessageUiListener, RouteListener {

    /**
     * Key under which the MapView's own state is nested inside the fragment's saved state;
     * onCreateView and onSaveInstanceState must use the same key.
     */
    private final static String MAPVIEW_BUNDLE_KEY = "MapViewBundleKey";
    /**
     * Delay in milliseconds between polyline drawing passes, so the loop runs roughly once a
     * second.
     */
    private final static int VISUALISATION_UPDATE_FREQUENCY = 1000;

    //map
    private MapView mapView;
    /**
     * Assigned only in the getMapAsync callback and set back to null in onDestroyView, which is
     * why every method that draws checks it first.
     */
    private GoogleMap googleMap;
    //position of the user
    private Marker positionMarker;
    private Location lastKnownLocation;
    /**
     * Zoom applied on each camera move. It is refreshed from the camera whenever the camera goes
     * idle, set to 18 by fixed events, and reset to 17 when a message update has nothing to draw.
     */
    private float zoomLevel = 17;
    /**
     * Tilt applied on each camera move: 60 after a fixed event, and back to 45 when a message
     * update has nothing to draw.
     */
    private float tiltLevel = 45;
    /**
     * Reposts itself after every pass, so a single post keeps the loop going until its callbacks
     * are removed.
     */
    private Runnable polyLineDrawingRunabble;
    private Runnable eventsRunnable;
    //parking markers on the map
    private BitmapDescriptor parkingDescriptor;
    /**
     * Markers from the last parking update; all of them are removed and rebuilt on every update.
     */
    private List<Marker> parkingMarkers = new ArrayList<>();
    //visualisation
    private List<MessageBO> msgsList;
    private List<Polyline> polylineList = new ArrayList<>(1);
    private List<Marker> realtimeMarkersList = new ArrayList<>(1);
    private List<Circle> realtimeCirclesList = new ArrayList<>(1);
    //handler used to draw the visualisation objects provided by the async calls
    private Handler handler = new Handler();
    /**
     * Kept separate from handler so that removeCallbacksAndMessages(null) in clearFixedEvents
     * cancels only the pending marker removal and not the polyline loop.
     */
    private Handler clearHandler = new Handler();

    private List<Long> currentMsgIds = new ArrayList<>(2);
    /**
     * Fixed-event markers keyed by message id. A message whose id is already present gets no
     * second marker.
     */
    private Map<Long, Marker> currentEventMarkers = new HashMap<>();

    /**
     * While a camera animation runs, incoming location fixes skip the whole map update, including
     * the position marker; onFinish or onCancel reopens the gate.
     */
    private boolean animationInProgress = false;

    private ImageView imageViewActiveRoute;
    private RouteManager routeManager;
    private MessageIconRecyclerViewAdapter messageRecyclerViewAdapter;
    //Class used to draw polylines from API
    private List<WorldviewPolyline> worldviewPolylines;

    //When we dont't have bearing the map is rotating
    //To solve this problem we have previous known location
    //And if the bearing is not present we will use it
    private Location previousKnownLoc = null;

    //region ctor
    public static VisualisationFragment newInstance() {
        Timber.d("newInstance()");
        final VisualisationFragment fragment = new VisualisationFragment();
        final Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }
    //endregion

    //region LC
    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        Timber.d("onCreateView()");
        View rootView = inflater.inflate(R.layout.fragment_visualisation, container, false);
        //google maps
        mapView = rootView.findViewById(R.id.map_view);

        // Restores the MapView from the nested bundle written by onSaveInstanceState; on a first
        // creation the MapView receives null.
        Bundle mapViewBundle = null;
        if (savedInstanceState != null) {
            mapViewBundle = savedInstanceState.getBundle(MAPVIEW_BUNDLE_KEY);
        }
        mapView.onCreate(mapViewBundle);

        // Map setup waits until the map is ready; until then googleMap stays null and drawing
        // calls do nothing.
        mapView.getMapAsync((map) -> {
            googleMap = map;

            try {
                //clear the existing markers
                googleMap.clear();
                // Top padding of one third of the screen height moves the map's centre, and so the
                // camera target, lower on screen. For example, on a display 1920 pixels high the
                // top 640 pixels are padding.
                googleMap.setPadding(0, (getScreenHeight() / 3), 0, 0);
                googleMap.getUiSettings().setCompassEnabled(false);
                // Customize the styling of the base map using a JSON object defined
                // in a raw resource file
                boolean success = googleMap.setMapStyle(
                        MapStyleOptions.loadRawResourceStyle(
                                getActivity(), R.raw.map_style));
                googleMap.setBuildingsEnabled(false);
                // A false result from setMapStyle is only logged and does not stop setup.
                if (!success) {
                    Timber.e("Style parsing failed.");
                }
            } catch (Resources.NotFoundException e) {
                Timber.e(e);
            }
        });

        //polylines will be drawn continuously
        polyLineDrawingRunabble = () -> {
            // Draws only while attached and resumed, but reschedules in every case, so the loop
            // keeps ticking while paused until onDestroyView removes it.
            if (getActivity() != null && isResumed()) {
                if (worldviewPolylines != null) {
                    drawPolyLines(worldviewPolylines);
                }
            }
            handler.postDelayed(polyLineDrawingRunabble, VISUALISATION_UPDATE_FREQUENCY);
        };
        // Starts the loop for this view. onDestroyView stops it, and a newly created view starts
        // it again here.
        handler.postDelayed(polyLineDrawingRunabble, VISUALISATION_UPDATE_FREQUENCY);

        return rootView;
    }

    @Override
    public void onResume() {
        // The MapView depends on its host forwarding lifecycle calls; this fragment forwards
        // resume, pause, destroy and state saving.
        mapView.onResume();
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mapView.onDestroy();
        // With googleMap and positionMarker null, drawing stays a no-op until the next view's map
        // is ready, and onLocationChanged then creates a fresh position marker on that map.
        googleMap = null;
        positionMarker = null;
        // Emptied so that fixed events on the next map are not skipped as already shown.
        currentEventMarkers.clear();

        //remove the callback from the handler because the visualisation is hidden
        handler.removeCallbacks(polyLineDrawingRunabble);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The route manager outlives this screen.
        if (routeManager != null) {
            // Unregistering here rather than in onDestroyView keeps route callbacks coming while
            // only the view is torn down.
            routeManager.unregisterRouteListener(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Reuses a nested bundle that already exists under the key; otherwise creates one and
        // attaches it before the MapView writes into it.
        Bundle mapViewBundle = outState.getBundle(MAPVIEW_BUNDLE_KEY);
        if (mapViewBundle == null) {
            mapViewBundle = new Bundle();
            outState.putBundle(MAPVIEW_BUNDLE_KEY, mapViewBundle);
        }

        mapView.onSaveInstanceState(mapViewBundle);
    }
    //endregion

    //region Location listener
    @Override
    public void onLocationChanged(Location location) {
        Timber.d("onLocationChanged");
        // Stored even when there is no map yet, because the position marker and the bearing
        // fallback read it.
        lastKnownLocation = location;
        Timber.d("Location: " + location);

        //update the map location and tilt
        if (googleMap != null) {
            if (!animationInProgress) {
                animationInProgress = true;
                //When the bearing is not present (sensors on device) the map is rotating in small
                //degrees, so we are forced to rotate map always north for that locations
                //Also if car is not moving for example in the parking or on traffic light it rotate
                //that is our use case too.
                Location bearingLoc = location;
                // The bearing is treated as unusable when it is absent, exactly 0 or 180, or when
                // speed (metres per second) is at most 1.5. The last fix with a usable bearing is
                // used instead, or this fix itself if there is none yet. For example, speed 1.2
                // with bearing 93 reuses the previous fix's bearing.
                if (!location.hasBearing() || location.getBearing() == 0 || location.getBearing() == 180 || location.getSpeed() <= 1.5) {
                    if (previousKnownLoc != null) {
                        bearingLoc = previousKnownLoc;
                    }
                } else {
                    // Only fixes with a usable bearing become the fallback for later fixes.
                    previousKnownLoc = lastKnownLocation;
                }
                googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(
                        new CameraPosition.Builder()
                                .target(new LatLng(location.getLatitude(), location.getLongitude()))
                                .zoom(zoomLevel)
                                .tilt(tiltLevel)
                                .bearing(bearingLoc.getBearing())
                                .build()), new GoogleMap.CancelableCallback() {
                    @Override
                    public void onFinish() {
                        animationInProgress = false;
                    }

                    @Override
                    public void onCancel() {
                        animationInProgress = false;
                    }
                });

                // Created once per map, on the first handled fix after the map is ready.
                if (positionMarker == null) {
                    positionMarker = googleMap.addMarker(new MarkerOptions().zIndex(1)
                            .flat(true)
                            .icon(BitmapDescriptorFactory.fromBitmap(AppUtils.getBitmapFromVectorDrawable(
                                    getActivity(), getResources().getDrawable(R.drawable.map_location_marker))))
                            .anchor(0.5F, 0.5F)
                            .position(new LatLng(lastKnownLocation.getLatitude(),
                                    lastKnownLocation.getLongitude())));
                }

                AppUtils.animateMarker(positionMarker, lastKnownLocation);

                //retain the zoom level of the user
                googleMap.setOnCameraIdleListener(() -> zoomLevel = googleMap.getCameraPosition().zoom);

                //set the min zoom level
                googleMap.setMinZoomPreference(17);
            }
        }
    }
    //endregion

    //region InfoMsgUiListener
    @Override
    public void infoMessageUpdate(@NonNull List<InfoMessage> messages) {
        //At the moment not used
        if(messageRecyclerViewAdapter != null){
            messageRecyclerViewAdapter.updateInfoMessages(messages);
        }
        showParkingMarkers(messages);
    }
    //endregion

    private void showParkingMarkers(@NonNull final List<InfoMessage> messages) {
        if (googleMap == null) {
            return;
        }
        // Replaces rather than adds: old markers are removed first, so an update with no parking
        // messages clears all of them.
        for (Marker marker : parkingMarkers) {
            marker.remove();
        }
        parkingMarkers.clear();

        for (int i = 0; i < messages.size(); i++) {
            // Only ParkingInfoMessage entries that have a location become markers.
            if (messages.get(i) instanceof ParkingInfoMessage) {
                final ParkingInfoMessage message = (ParkingInfoMessage) messages.get(i);
                //check if location is present
                if (message.getLocation() == null) {
                    continue;
                }
                // Built lazily on the first parking marker and then shared by all of them.
                if (parkingDescriptor == null) {
                    parkingDescriptor = BitmapDescriptorFactory.fromBitmap(
                            SignHelpers.getParkingMarkerBitmap(
                                    getActivity().getResources(), R.drawable.parking));
                }
                final ParkingLocation location = message.getLocation();
                parkingMarkers.add(googleMap.addMarker(new MarkerOptions()
                        .flat(true)
                        .icon(parkingDescriptor)
                        .anchor(0.5F, 0.5F)
                        .position(new LatLng(location.getLatitude(), location.getLongitude()))));
            }
        }
    }

    /**
     * Nothing is drawn here: the one-second loop picks up the polylines from worldviewPolylines on
     * its next pass. The manager is kept so that onDestroy can unregister this listener.
     */
    public void visualisationUpdate(List<WorldviewPolyline> polylines, RouteManager manager) {
        worldviewPolylines = polylines;
        routeManager = manager;
        routeManager.registerRouteListener(this);
    }

    public void visualisationUpdate(List<MessageBO> messages) {
        this.msgsList = messages;
        // Draws only when attached, resumed and the list is non-empty. Otherwise the list is still
        // stored, but zoom and tilt return to 17 and 45 for later camera moves.
        if (getActivity() != null && isResumed() && messages != null && !messages.isEmpty()) {
            drawEvents(msgsList);
        } else {
            //set the default values
            zoomLevel = 17;
            tiltLevel = 45;
        }
    }

    private void drawPolyLines(List<WorldviewPolyline> polylines) {
        if (googleMap == null) {
            return;
        }
        //clear all lines from map
        for (Polyline polyline : polylineList) {
            polyline.remove();
        }
        polylineList.clear();

        for (WorldviewPolyline p : polylines) {
            // Polylines that are not matched are skipped entirely.
            if (p.isMatched()) {
                List<GeoPoint> points = p.getPoints();
                PolylineOptions route = new PolylineOptions();
                for (GeoPoint point : points) {
                    LatLng coord = new LatLng(point.getLatitude(), point.getLongitude());
                    route.add(coord);
                }
                route.color(getResources().getColor(R.color.cmobilePrimary));
                // Width is in screen pixels.
                route.width(8);
                Polyline polyline = googleMap.addPolyline(route);
                polylineList.add(polyline);
            }
        }
        // Clearing the batch stops the loop from redrawing the same lines every second; the next
        // visualisationUpdate supplies the next batch.
        worldviewPolylines = null;
    }

    private void drawEvents(List<MessageBO> events) {
        if (googleMap == null) {
            return;
        }
        for (MessageBO bo : events) {
            // Messages without a position cannot be placed on the map and are skipped.
            if (bo.getPosition() == null) {
                continue;
            }
            // EVW messages take the realtime path. Every other service sets zoom 18 and tilt 60
            // for later camera moves and takes the fixed-marker path.
            if (bo.getService() == ServicesEnum.EVW) {
                handleRealTimeEvent(bo);
            } else {
                zoomLevel = 18;
                tiltLevel = 60;
                handleFixedEvents(bo);
            }
        }
        // The list is drawn once; later calls must supply it again.
        msgsList = null;
    }

    private BitmapDescriptor bitmapDescriptorFromVector(Context context, @DrawableRes int vectorDrawableResourceId) {
        Drawable background = ContextCompat.getDrawable(context, R.drawable.map_location_marker);
        background.setBounds(0, 0, background.getIntrinsicWidth(), background.getIntrinsicHeight());
        Drawable vectorDrawable = ContextCompat.getDrawable(context, vectorDrawableResourceId);
        vectorDrawable.setBounds(40, 20, vectorDrawable.getIntrinsicWidth() + 40, vectorDrawable.getIntrinsicHeight() + 20);
        Bitmap bitmap = Bitmap.createBitmap(background.getIntrinsicWidth(), background.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        background.draw(canvas);
        vectorDrawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    @Override
    public void selectedRouteChanged(Route route) {
    }

    @Override
    public void activeRouteChanged(Route route, VehicleIntersectionManeuver vehicleIntersectionManeuver) {
        // runOnUiThread posts the background change to the UI thread, or runs it at once if
        // already there. The indicator turns green here and grey on deviation.
        if (routeManager != null && imageViewActiveRoute != null) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> imageViewActiveRoute.setBackgroundResource(R.drawable.circle_green));
            }
        }
    }

    @Override
    public void vehicleDeviatedOffSelectedRoute(VehicleIntersectionManeuver vehicleIntersectionManeuver) {
        if (routeManager != null && imageViewActiveRoute != null) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> imageViewActiveRoute.setBackgroundResource(R.drawable.circle_gray));
            }
        }
    }

    private void handleRealTimeEvent(@NonNull MessageBO msg) {
        // Only one realtime event is shown at a time: earlier circles and markers are removed
        // first, so when a list holds several EVW messages only the last one remains.
        clearRealTimeEvents();
        Timber.d("New messages EVW");
        CircleOptions circleOptions = new CircleOptions();
        circleOptions.center(msg.getPosition());
        // The radius is in metres; the circle has no outline, only a fill.
        circleOptions.radius(200);
        circleOptions.strokeWidth(0);
        circleOptions.fillColor(Color.parseColor("#220072bc"));
        Circle circle = googleMap.addCircle(circleOptions);
        realtimeCirclesList.add(circle);

        MarkerOptions options = new MarkerOptions().position(msg.getPosition()).title(msg.getText()).snippet(msg.getDesc())
                .icon(BitmapDescriptorFactory.fromBitmap(AppUtils.getBitmapFromVectorDrawable(getActivity(),
                        AppUtils.getSignDrawable(getActivity().getApplicationContext(), msg))));
        Marker marker = googleMap.addMarker(options);
        realtimeMarkersList.add(marker);
    }

    private void handleFixedEvents(@NonNull MessageBO msg) {
        // Every fixed event restarts the 15-second removal timer, so all fixed markers disappear
        // 15 seconds after the most recent fixed event.
        clearFixedEvents();
        // An id that already has a marker is skipped, so repeated updates do not stack markers.
        if (currentEventMarkers.get(msg.getId()) == null) {
            Drawable drawable;
            // The casts run only for IVS messages. Variable message signs get a dedicated icon,
            // MAX_SPEED signs get no marker, and every other message uses the sign drawable from
            // AppUtils.
            if (msg.getService() == ServicesEnum.IVS &&
                    (((InVehicleSignageMsg) msg).getIvsType()) == IvsTypeEnum.VARIABLE_MESSAGE_SIGN) {
                Timber.d("New messages FI");
                drawable = ContextCompat.getDrawable(getActivity().getApplicationContext(),
                        R.drawable.vms_icon);
            } else if (msg.getService() == ServicesEnum.IVS &&
                    (((InVehicleSignageMsg) msg).getRightInfoType()) == SignTypeEnum.MAX_SPEED) {
                drawable = null;
            } else {
                drawable = AppUtils.getSignDrawable(getActivity().getApplicationContext(), msg);
            }
            // With a null drawable the id is not recorded, so the same message is checked again on
            // the next update.
            if (drawable != null) {
                MarkerOptions options = new MarkerOptions().position(msg.getPosition()).title(msg.getText()).snippet(msg.getDesc())
                        .icon(BitmapDescriptorFactory.fromBitmap(AppUtils.getBitmapFromVectorDrawable(getActivity(),
                                drawable)));
                Marker marker = googleMap.addMarker(options);
                Timber.d("New messages RHW in map");
                currentEventMarkers.put(msg.getId(), marker);
            }
        }
    }

    private void clearFixedEvents() {
        if (clearHandler != null) {
            // Cancels any pending removal before scheduling a new one, so at most one removal is
            // pending at a time.
            clearHandler.removeCallbacksAndMessages(null);
            eventsRunnable = () -> {
                Timber.d("Visualization events removed from map");
                // Removes every fixed marker from the map, then empties the map of ids so the same
                // messages can be drawn again.
                for (Long eventId : currentEventMarkers.keySet()) {
                    currentEventMarkers.get(eventId).remove();
                }
                currentEventMarkers.clear();
            };
            Timber.d("After 15s events will be removed from map");
            // 15000 milliseconds, which is 15 seconds.
            clearHandler.postDelayed(eventsRunnable, 15000);
        }
    }

    private void clearRealTimeEvents() {
        // Unlike fixed events, realtime circles and markers are removed immediately.
        for (Circle circle : realtimeCirclesList) {
            circle.remove();
        }
        realtimeCirclesList.clear();
        for (Marker marker : realtimeMarkersList) {
            marker.remove();
        }
        realtimeMarkersList.clear();
    }

    public static int getScreenHeight() {
        // Uses system display metrics, so it needs no Context; the result is the display height in
        // pixels.
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
