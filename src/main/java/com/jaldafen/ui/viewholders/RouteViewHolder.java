/*
 * Holds the views of one route list row: the row's constraint layout, the route name text and a
 * radio button for selecting the route. All are public, mutable fields so the adapter can bind
 * them directly.
 */
package com.jaldafen.ui.viewholders;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldafen.R;

@SuppressWarnings("ALL")
public class RouteViewHolder extends RecyclerView.ViewHolder{
    public ConstraintLayout mainItemView;
    public TextView textViewRouteName;
    public RadioButton radioButtonSelectRoute;

    public RouteViewHolder(final View routeViewItem){
        super(routeViewItem);
        mainItemView = routeViewItem.findViewById(R.id.constraintLayoutRoute);
        textViewRouteName = routeViewItem.findViewById(R.id.textViewRouteName);
        radioButtonSelectRoute = routeViewItem.findViewById(R.id.radioButtonSelectRoute);
    }
}
