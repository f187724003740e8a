/*
 * Callback that reports which view was clicked and its position in a list.
 */
package com.jaldafen.logic.bcn.utils.listeners;

import android.view.View;

public interface RecyclerViewClickListener {
    void onViewClicked(View view, int position);
}
