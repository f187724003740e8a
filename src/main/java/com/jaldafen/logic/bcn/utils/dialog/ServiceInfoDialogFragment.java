/*
 * Shows service information in a dialog fragment whose behaviour depends on its arguments Bundle.
 * onCreate reads "fullScreen" to choose a full-screen, no-title theme. onCreateDialog returns the
 * standard DialogFragment dialog when "notAlertDialog" is true, and otherwise a fixed alert with
 * OK and Cancel. onCreateView and onViewCreated inflate the service layout and fill its title and
 * description from "service_title" and "service_description".
 */
package com.jaldafen.logic.bcn.utils.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.jaldafen.R;

public class ServiceInfoDialogFragment extends DialogFragment  {
    public ServiceInfoDialogFragment() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With no arguments, or with notAlertDialog false, the fixed-text alert below is used.
        if(getArguments()!=null && getArguments().getBoolean("notAlertDialog")){
            return super.onCreateDialog(savedInstanceState);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Alert Dialog");
        builder.setMessage("Alert Dialog inside DialogFragment");
        // Both buttons only dismiss the fragment; no choice is reported back.
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dismiss();

            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dismiss();
            }
        });
        return builder.create();
    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sample_dialog, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView service_title = (TextView) view.findViewById(R.id.service_title);

        // A missing or empty string leaves the layout's own title text.
        if(getArguments()!=null && !TextUtils.isEmpty(getArguments().getString("service_title"))){
            service_title.setText(getArguments().getString("service_title"));
        }


        TextView service_description = (TextView) view.findViewById(R.id.service_description);

        // Same rule for the description: it is set only when non-empty.
        if(getArguments()!=null && !TextUtils.isEmpty(getArguments().getString("service_description"))){
            service_description.setText(getArguments().getString("service_description"));
        }


    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int style = DialogFragment.STYLE_NORMAL;
        // request a window without the title
        boolean fullScreen = (getArguments()!=null)? getArguments().getBoolean("fullScreen"):false;
        // setStyle runs here because it must happen before onCreateDialog builds the dialog;
        // without fullScreen the default style is kept.
        if(fullScreen) {
            setStyle(style, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
