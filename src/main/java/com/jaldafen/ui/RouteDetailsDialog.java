/*
 * Shows the maneuvers of a route in a scrolling list inside a dialog that is 85% of the screen
 * wide. The route and the active maneuver travel in the fragment arguments. They are read back in
 * onCreate and used in onViewCreated to fill the list and scroll to the active entry. Later
 * updates from the caller go straight to the adapter, which must exist by then, built either in
 * onCreate or through initAdapter.
 */
package com.jaldafen.ui;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldafen.R;
import com.jaldafen.ui.adapters.VehicleIntersectionManeuverViewAdapter;
import com.obvitor.tt2sdk.service.route.Route;
import com.obvitor.tt2sdk.service.route.VehicleIntersectionManeuver;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Dialog that lists all {@link VehicleIntersectionManeuver} of the current {@link Route}.
 */
public class RouteDetailsDialog extends DialogFragment {

    private static final String VIM_KEY = "vim";
    private static final String ROUTE_KEY = "route";

    private VehicleIntersectionManeuver activeVim;
    private Route route;
    private VehicleIntersectionManeuverViewAdapter maneuverAdapter;

    /**
     * Returns a new instance of this dialog.
     *
     * @return instance of this {@link DialogFragment}
     */
    public static RouteDetailsDialog newInstance(Route route, VehicleIntersectionManeuver vim) {
        // The fragment manager keeps arguments, so the route and maneuver are available again if
        // the dialog is recreated.
        RouteDetailsDialog instance = new RouteDetailsDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable(ROUTE_KEY, route);
        bundle.putParcelable(VIM_KEY, vim);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        route = getArguments().getParcelable(ROUTE_KEY);
        activeVim = getArguments().getParcelable(VIM_KEY);
        setStyle(STYLE_NORMAL, R.style.DialogStyle);
        // An adapter already set through initAdapter is kept. Without a context, no adapter is
        // built here.
        if (maneuverAdapter == null && getContext() != null) {
            maneuverAdapter = new VehicleIntersectionManeuverViewAdapter(
                    getContext(), route.getVehicleIntersectionManeuvers());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_vim, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.v(route.toString());
        Button btnCancel = view.findViewById(R.id.btnCancel);
        // Cancel dismisses even if the host state was already saved, without throwing.
        btnCancel.setOnClickListener(v -> dismissAllowingStateLoss());
        // The cast requires the route to return an ArrayList. Any other List type throws
        // ClassCastException here.
        ArrayList<VehicleIntersectionManeuver> vims = (ArrayList<VehicleIntersectionManeuver>) route.getVehicleIntersectionManeuvers();
        RecyclerView recyclerView = view.findViewById(R.id.listOfVim);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(maneuverAdapter);
        // Scrolls to the first entry equal to the active maneuver. indexOf also uses equals, so
        // both find the same position. With no active maneuver, the list stays at its top.
        for (VehicleIntersectionManeuver vim : vims) {
            if (activeVim != null && vim.equals(activeVim)) {
                recyclerView.smoothScrollToPosition(vims.indexOf(activeVim));
                break;
            }
        }
        maneuverAdapter.notifyDataSetChanged();
    }

    /**
     * Forwards the new active maneuver to the adapter. This needs an adapter from onCreate or
     * initAdapter, or it throws NullPointerException.
     */
    public void updateActiveVim(VehicleIntersectionManeuver activeVim) {
        maneuverAdapter.updateActiveVim(activeVim);
    }

    /**
     * Forwards the off-route event to the adapter, which needs to exist just as in
     * updateActiveVim.
     */
    public void vehicleDeviatedOffSelectedRoute() {
        maneuverAdapter.vehicleDeviatedOffSelectedRoute();
    }

    @Override
    public void onResume() {
        Window window = getDialog().getWindow();
        Point size = new Point();
        if (window != null) {
            window.getWindowManager().getDefaultDisplay().getSize(size);

            // For example, a display 1080 px wide gives a dialog 918 px wide, since the product is
            // truncated.
            int width = (int) (size.x * 0.85);

            // Set before super.onResume, once the dialog window exists. The height wraps the list,
            // and the dialog is centred.
            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
        super.onResume();
    }

    /**
     * Replaces the adapter. The list only shows it if this runs before onViewCreated, because that
     * is where the RecyclerView takes its adapter.
     */
    public void initAdapter(Context context, List<VehicleIntersectionManeuver> vehicleIntersectionManeuvers) {
        maneuverAdapter = new VehicleIntersectionManeuverViewAdapter(
                context, vehicleIntersectionManeuvers);
    }
}
