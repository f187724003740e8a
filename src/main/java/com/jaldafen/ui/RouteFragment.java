/*
 * Shows the routes known to a route manager in a list and lets the user switch route
 * auto-selection and maneuver self-learning on or off. The manager arrives through
 * onRouteManagerAvailable after onAttach registers this fragment with the host activity. At that
 * point the fragment registers for route events, pushes the switches' current states to the
 * manager and loads the routes on a background task that then builds the list adapter. Route
 * events from the manager are forwarded to that adapter on the UI thread. A local copy of the
 * self-learned maneuver set is filled by the refresh button, emptied by the clear button and
 * handed to a dialog when the card is tapped.
 */
package com.jaldafen.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.Switch;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldafen.R;
import com.jaldafen.ui.adapters.RouteRecyclerViewAdapter;
import com.obvitor.tt2sdk.service.route.Route;
import com.obvitor.tt2sdk.service.route.RouteListener;
import com.obvitor.tt2sdk.service.route.RouteManager;
import com.obvitor.tt2sdk.service.route.VehicleIntersectionManeuver;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import timber.log.Timber;

public class RouteFragment extends Fragment implements MainActivity.RouteManagerListener, RouteListener {

    /**
     * Tag under which the self-learned maneuver dialog is shown in the activity's fragment
     * manager.
     */
    private static final String DIALOG_TAG = "self_learned_vims_dialog";

    private RecyclerView recyclerView;
    private Context context;
    private RouteManager routeManager;

    private RouteRecyclerViewAdapter routeRecyclerViewAdapter;

    /**
     * Set by the background task from the manager and left null until routes exist; onPostExecute
     * replaces null with an empty list.
     */
    private Collection<Route> routes;
    private Switch swAutoSelectRoute;
    private Switch swVimSelfLearning;

    private ConstraintLayout clContainerView;

    /**
     * Local snapshot of the manager's self-learned maneuvers that changes only through the refresh
     * and clear buttons, so it can lag behind the manager. Its concrete type is HashSet, which the
     * dialog's newInstance depends on when it casts the set to store it as a Serializable.
     */
    private final Set<VehicleIntersectionManeuver> selfLearnedVimSet = new HashSet<>();


    /**
     * Taken from the host activity in onCreateView and used to show the dialog; it stays null if
     * the fragment has no activity at that moment.
     */
    private FragmentManager fragmentManager;


    /**
     * Before the manager is available, toggling only changes the switch itself;
     * onRouteManagerAvailable later copies a checked state to the manager.
     */
    private CompoundButton.OnCheckedChangeListener onAutoSelectRouteChangedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (routeManager != null) {
                if (isChecked) {
                    routeManager.setRouteAutoSelection(true);
                } else {
                    routeManager.setRouteAutoSelection(false);
                }
            }
        }
    };

    /**
     * Same pattern as the auto-selection switch, for maneuver self-learning.
     */
    private CompoundButton.OnCheckedChangeListener onVimSelfLearningChangedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (routeManager != null) {
                if (isChecked) {
                    routeManager.setVimSelfLearning(true);
                } else {
                    routeManager.setVimSelfLearning(false);
                }
            }
        }
    };

    /**
     * Replaces the snapshot with the manager's current set, clearing first so maneuvers the
     * manager no longer holds disappear too. Nothing is redrawn here; the snapshot is only read
     * when the card is tapped.
     */
    private View.OnClickListener onRefreshSelfLearnedVimsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (routeManager != null) {
                selfLearnedVimSet.clear();
                selfLearnedVimSet.addAll(routeManager.getSelfLearnedVimSet());
            }
        }
    };
    /**
     * Clears the manager's set and the local copy together, so a later card tap sees an empty set.
     */
    private View.OnClickListener onClearSelfLearnedVimsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (routeManager != null) {
                routeManager.clearSelfLearnedVimSet();
                selfLearnedVimSet.clear();
            }
        }
    };

    /**
     * An empty set gives a short snackbar instead of an empty dialog; otherwise the dialog
     * receives the snapshot as it stands at tap time.
     */
    private View.OnClickListener onCvSelfLearnedVimsContainerClickListener = v -> {
        if (selfLearnedVimSet.isEmpty() && clContainerView != null) {
            Snackbar.make(clContainerView, "Self learned VIM set is empty.", Snackbar.LENGTH_SHORT).show();
        } else {
            SelfLearnedVimDialog selfLearnedVimDialog = SelfLearnedVimDialog.newInstance(selfLearnedVimSet);
            selfLearnedVimDialog.show(fragmentManager, DIALOG_TAG);
        }
    };

    /**
     * Creates the fragment with an empty argument bundle; nothing is read back from it.
     */
    public static RouteFragment newInstance() {
        RouteFragment fragment = new RouteFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public RouteFragment() {
        // Required empty public constructor
    }

    /**
     * Only a MainActivity hands over a route manager; under any other host the list stays empty.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MainActivity) {
            ((MainActivity) context).setRouteManagerListener(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The route manager outlives this screen.
        if (routeManager != null) {
            routeManager.unregisterRouteListener(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Timber.d("onCreateRouteView()");
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_route, container, false);

        if (getActivity() != null) {
            fragmentManager = getActivity().getSupportFragmentManager();
        }


        // Kept for the layout manager and for the adapter that onPostExecute builds later.
        this.context = view.getContext();


        recyclerView = view.findViewById(R.id.rv_list_route);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        clContainerView = view.findViewById(R.id.cl_container_view);

        swAutoSelectRoute = view.findViewById(R.id.sw_auto_select_route);
        swAutoSelectRoute.setOnCheckedChangeListener(onAutoSelectRouteChangedListener);

        swVimSelfLearning = view.findViewById(R.id.sw_self_learning_vims);
        swVimSelfLearning.setOnCheckedChangeListener(onVimSelfLearningChangedListener);

        ImageButton ibRefreshSelfLearnedList = view.findViewById(R.id.ib_refresh_self_learned_vim_set);
        ibRefreshSelfLearnedList.setOnClickListener(onRefreshSelfLearnedVimsClickListener);

        ImageButton ibClearSelfLearnedVimSet = view.findViewById(R.id.ib_clear_self_learned_vim_set);
        ibClearSelfLearnedVimSet.setOnClickListener(onClearSelfLearnedVimsClickListener);


        CardView cvSelfLearnedVimContainer = view.findViewById(R.id.cv_self_learned_vim_container);
        cvSelfLearnedVimContainer.setOnClickListener(onCvSelfLearnedVimsContainerClickListener);

        return view;
    }

    /**
     * Called by the host with the engine's route manager. Switch states are applied here because
     * the user may have toggled them while the manager was missing and the listeners ignored the
     * change. Only checked states are sent, so an unchecked switch leaves the manager's own
     * setting alone. The route list is then loaded off the UI thread.
     */
    @Override
    public void onRouteManagerAvailable(RouteManager routeManager) {
        this.routeManager = routeManager;
        this.routeManager.registerRouteListener(this);
        if (swAutoSelectRoute != null && swAutoSelectRoute.isChecked()) {
            routeManager.setRouteAutoSelection(true);
        }
        if (swVimSelfLearning != null && swVimSelfLearning.isChecked()) {
            routeManager.setVimSelfLearning(true);
        }
        new RouteAsyncTask().execute();
    }

    /**
     * Selection changes need no list update; the empty body only satisfies RouteListener.
     */
    @Override
    public void selectedRouteChanged(Route route) {

    }

    /**
     * Adapter updates are posted to the UI thread because they change views. Events that arrive
     * before the adapter is built, or while the fragment has no activity, are dropped.
     */
    @Override
    public void activeRouteChanged(Route route, VehicleIntersectionManeuver deviatedFromVehicleIntersectionManeuver) {
        if (routeRecyclerViewAdapter != null && getActivity() != null) {
            getActivity().runOnUiThread(() -> routeRecyclerViewAdapter.updateActiveRoute(route, deviatedFromVehicleIntersectionManeuver));
        }
    }

    /**
     * Same forwarding for a deviation off the selected route, together with the maneuver where it
     * happened.
     */
    @Override
    public void vehicleDeviatedOffSelectedRoute(VehicleIntersectionManeuver deviatedFromVehicleIntersectionManeuver) {
        if (routeRecyclerViewAdapter != null && getActivity() != null) {
            getActivity().runOnUiThread(() -> routeRecyclerViewAdapter.vehicleDeviatedOffSelectedRoute(deviatedFromVehicleIntersectionManeuver));
        }
    }


    /**
     * Reads the route collection in doInBackground and builds the adapter in onPostExecute on the
     * UI thread. The String result is always null and is not used.
     */
    private class RouteAsyncTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... dates) {
            // An empty collection from the manager leaves routes untouched, so an earlier load is
            // kept, or null stays null.
            if (routeManager != null && !routeManager.getRoutes().isEmpty()) {
                routes = routeManager.getRoutes();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            if (routes == null) {
                routes = new ArrayList<>();
            }
            // A new adapter is built on each load, so route events only reach the list after the
            // first load has finished.
            routeRecyclerViewAdapter = new RouteRecyclerViewAdapter(routes, context, routeManager);
            routeRecyclerViewAdapter.notifyDataSetChanged();
            recyclerView.setAdapter(routeRecyclerViewAdapter);
        }
    }
}
