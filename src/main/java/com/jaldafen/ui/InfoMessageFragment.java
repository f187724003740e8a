/*
 * Shows the received info messages in a list; each call to infoMessageUpdate hands a whole new
 * list to the adapter.
 */
package com.jaldafen.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldafen.R;
import com.jaldafen.logic.bcn.utils.listeners.InfoMessageUiListener;
import com.jaldafen.logic.bcn.utils.listeners.RecyclerViewClickListener;
import com.jaldafen.ui.adapters.MessageRecyclerViewAdapter;
import com.obvitor.tt2sdk.service.InfoMessage;

import java.util.List;

/**
 *
 * This UI fragment displays received {@link InfoMessage}s in a RecyclerView.
 *
 */

public class InfoMessageFragment extends Fragment implements InfoMessageUiListener, RecyclerViewClickListener {

    /**
     * Stays null until onCreateView finds a RecyclerView root, so updates that arrive earlier are
     * dropped.
     */
    private MessageRecyclerViewAdapter messageRecyclerViewAdapter;
    private RecyclerViewClickListener recyclerViewClickListener;

    public static InfoMessageFragment newInstance() {
        InfoMessageFragment fragment = new InfoMessageFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    public InfoMessageFragment() {
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_list, container, false);

        // Set the adapter
        if (view instanceof RecyclerView) {
            Context context = view.getContext();
            RecyclerView recyclerView = (RecyclerView) view;
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            messageRecyclerViewAdapter = new MessageRecyclerViewAdapter(recyclerViewClickListener);
            recyclerView.setAdapter(messageRecyclerViewAdapter);
        }
        return view;
    }

    @Override
    public void onViewClicked(View v, int pos) {
    }

    @Override
    public void infoMessageUpdate(List<InfoMessage> infoMessages) {
        // The null check covers updates that come before the view exists or when no adapter was
        // created.
        if(messageRecyclerViewAdapter != null)
            messageRecyclerViewAdapter.updateInfoMessages(infoMessages);
    }

}
