/*
 * Shows a list of TT2Exception errors, one row per error, each row inflated from error_item and
 * showing the exception's toString text. Callers pass a new list to updateErrors, and RecyclerView
 * then reads its size and items through the usual adapter calls.
 */
package com.jaldafen.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldafen.R;
import com.obvitor.tt2sdk.error.TT2Exception;

import java.util.ArrayList;
import java.util.List;

public class ErrorRecyclerViewAdapter extends RecyclerView.Adapter<ErrorRecyclerViewAdapter.ErrorViewHolder> {

    private List<TT2Exception> mErrors = new ArrayList<>();

    /**
     * Keeps the caller's list object itself rather than a copy, then redraws every row; the count
     * and each row's text are read from that list on later binds.
     */
    public void updateErrors(List<TT2Exception> newData) {
        mErrors = newData;
        this.notifyDataSetChanged();
    }

    @Override
    public ErrorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.error_item, parent, false);
        return new ErrorViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ErrorViewHolder holder, int position) {

        holder.errorText.setText(mErrors.get(position).toString());
    }

    @Override
    public int getItemCount() {
        return mErrors.size();
    }

    public static class ErrorViewHolder extends RecyclerView.ViewHolder {

        private final TextView errorText;

        public ErrorViewHolder(View itemView) {
            super(itemView);

            errorText = itemView.findViewById(R.id.error_text);
        }
    }
}
