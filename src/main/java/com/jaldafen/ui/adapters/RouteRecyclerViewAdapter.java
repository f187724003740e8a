/*
 * Lists routes as rows whose radio button toggles which route the RouteManager has selected, and
 * shades the row of the manager's active route light green. Tapping a row opens a
 * RouteDetailsDialog with that route's maneuvers. The adapter keeps the last dialog it opened, so
 * later active-maneuver updates and off-route notices reach it. Rows are read from a list copy of
 * the routes collection made at construction, while the item count is read from the collection
 * itself, so both must hold the same number of entries.
 */
package com.jaldafen.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldafen.R;
import com.jaldafen.ui.RouteDetailsDialog;
import com.jaldafen.ui.viewholders.RouteViewHolder;
import com.obvitor.tt2sdk.service.route.Route;
import com.obvitor.tt2sdk.service.route.RouteManager;
import com.obvitor.tt2sdk.service.route.VehicleIntersectionManeuver;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class RouteRecyclerViewAdapter extends RecyclerView.Adapter<RouteViewHolder> {

    private static final String DIALOG_TAG = "routeDetailsDialog";

    private Collection<Route> routes;
    private Context context;
    private RouteManager routeManager;
    private RouteDetailsDialog routeDetailsDialog;
    private VehicleIntersectionManeuver activeVehicleIntersectionManeuver;

    /**
     * Gives index access for positions; its order is the collection's iteration order at
     * construction.
     */
    private List<Route> routesList;

    public RouteRecyclerViewAdapter(Collection<Route> routes, Context context, RouteManager routeManager) {
        this.routes = routes;
        this.context = context;
        this.routeManager = routeManager;
        this.routesList = new ArrayList<>(routes);
    }

    /**
     * The maneuver is stored even when activeRoute is null, so the next dialog opened starts with
     * it. With a null route nothing is redrawn and no open dialog is told. Rows are redrawn only
     * when the route is in the list, because only then can a row change shade.
     */
    public void updateActiveRoute(Route activeRoute, final VehicleIntersectionManeuver activeVim) {
        this.activeVehicleIntersectionManeuver = activeVim;
        if(activeRoute != null) {
            int position = routesList.indexOf(activeRoute);
            if(position != -1) {
                notifyDataSetChanged();
            }
            if(routeDetailsDialog != null) {
                routeDetailsDialog.updateActiveVim(activeVim);
            }
        }
    }

    /**
     * Clears the stored maneuver so a dialog opened afterwards shows no highlight, then redraws
     * rows and tells the open dialog, if any.
     */
    public void vehicleDeviatedOffSelectedRoute(VehicleIntersectionManeuver selectedVehicleIntersectionManeuver){
        activeVehicleIntersectionManeuver = null;
        notifyDataSetChanged();
        if(routeDetailsDialog != null) {
            routeDetailsDialog.vehicleDeviatedOffSelectedRoute();
        }
    }

    @NonNull
    @Override
    public RouteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.route_item, parent, false);
        return new RouteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RouteViewHolder holder, int position) {
        // The position is captured here and reused by both click listeners below, so each listener
        // acts on the route bound at this time.
        int adapterPosition = holder.getAdapterPosition();
        Route route = routesList.get(adapterPosition);
        if (route != null) {
            holder.textViewRouteName.setText(route.getName());
            if (routeManager != null) {
                if (route.equals(routeManager.getSelectedRoute())) {
                    holder.radioButtonSelectRoute.setChecked(true);
                } else {
                    holder.radioButtonSelectRoute.setChecked(false);
                }
            }
        }
        // Clicking the button of the selected route deselects it; otherwise the route is selected
        // by id. A full redraw follows because the previously checked row must also be unchecked.
        holder.radioButtonSelectRoute.setOnClickListener(v -> {
            if(route != null) {
                if (route.equals(routeManager.getSelectedRoute())) {
                    routeManager.deselectSelectedRoute();
                } else {
                    routeManager.setSelectedRoute(routesList.get(adapterPosition).getRouteId());
                }
                RouteRecyclerViewAdapter.this.notifyDataSetChanged();
            }
        });

        holder.itemView.setOnClickListener(v -> showVimDialog(routesList.get(adapterPosition)));

        Route activeRoute = routeManager.getActiveRoute();
        // With no active route the comparison is against -1, which no real position equals, so
        // every row turns white. Example: active route at index 2 makes only row 2 light green.
        if(position == (activeRoute != null ? routesList.indexOf(activeRoute) : -1)){
            holder.mainItemView.setBackgroundColor(context.getResources().getColor(R.color.light_green));
        }else{
            holder.mainItemView.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
    }

    /**
     * Builds a new dialog on each tap and replaces the stored one. initAdapter runs before show,
     * and after show the highlight is set from the manager's current active maneuver, which can
     * differ from the stored one.
     */
    private void showVimDialog(Route route) {
        FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
        routeDetailsDialog = RouteDetailsDialog.newInstance(route, activeVehicleIntersectionManeuver);
        routeDetailsDialog.initAdapter(context, route.getVehicleIntersectionManeuvers());
        routeDetailsDialog.show(fm, DIALOG_TAG);
        routeDetailsDialog.updateActiveVim(routeManager.getActiveVehicleIntersectionManeuver());
    }
    @Override
    public int getItemCount() {
        // Counts the original collection rather than routesList; the two agree only if the
        // collection has not changed since construction.
        return routes.size();
    }
}
