/*
 * Dialog that lists a set of self-learned vehicle intersection maneuvers. The set travels in the
 * argument bundle as a Serializable, is read back in onCreate and is handed to a RecyclerView
 * adapter in onViewCreated. onResume sizes the window to 85% of the display width and centres it.
 */
package com.jaldafen.ui;

import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldafen.R;
import com.jaldafen.ui.adapters.SelfLearnedVimAdapter;
import com.obvitor.tt2sdk.service.route.VehicleIntersectionManeuver;

import java.util.HashSet;
import java.util.Set;

public class SelfLearnedVimDialog extends DialogFragment {


    /**
     * Bundle key shared by newInstance, which writes the set, and onCreate, which reads it.
     */
    private final static String SELF_LEARNED_VIMS_KEY = "self_learned_keys";

    private Set<VehicleIntersectionManeuver> selfLearnedVimSet;


    public static SelfLearnedVimDialog newInstance(Set<VehicleIntersectionManeuver> selfLearnedVimSet) {
        SelfLearnedVimDialog selfLearnedVimDialog = new SelfLearnedVimDialog();
        Bundle bundle = new Bundle();
        // The cast requires the caller to pass a HashSet, because Set itself is not Serializable;
        // any other Set class fails here with a ClassCastException.
        bundle.putSerializable(SELF_LEARNED_VIMS_KEY, (HashSet<VehicleIntersectionManeuver>) selfLearnedVimSet);
        selfLearnedVimDialog.setArguments(bundle);
        return selfLearnedVimDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The set is read from the arguments, which the framework keeps when it recreates the
        // fragment.
        selfLearnedVimSet = (Set<VehicleIntersectionManeuver>) getArguments().getSerializable(SELF_LEARNED_VIMS_KEY);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_vim, container);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Button closeButton = view.findViewById(R.id.btnCancel);
        closeButton.setOnClickListener(v -> dismiss());

        // The list shows the set as it was when the dialog was created; the close button only
        // dismisses.
        final SelfLearnedVimAdapter selfLearnedVimAdapterDialog = new SelfLearnedVimAdapter(getContext(), selfLearnedVimSet);

        RecyclerView listOfVimRecyclerView = view.findViewById(R.id.listOfVim);
        listOfVimRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        listOfVimRecyclerView.setAdapter(selfLearnedVimAdapterDialog);
    }

    @Override
    public void onResume() {
        // Sizing runs before super.onResume. On a display 1080 pixels wide the width becomes (int)
        // (1080 * 0.85) = 918 pixels, and the height wraps the content.
        Window window = getDialog().getWindow();
        Point size = new Point();

        if (window != null) {
            Display display = window.getWindowManager().getDefaultDisplay();
            display.getSize(size);

            int width = (int) (size.x * 0.85);

            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }

        super.onResume();
    }

}
