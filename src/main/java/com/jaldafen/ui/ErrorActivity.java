/*
 * Lists the errors caught by the bound SdkService, starting with those already recorded and
 * refreshing on each later notification. onCreate builds the list and binds the service; once
 * connected, the existing errors are loaded, the empty-state view is swapped for the list, and an
 * observer is registered whose updates are posted to the UI thread. onDestroy clears the observers
 * and unbinds, but only if the connection was ever made.
 */
package com.jaldafen.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldafen.R;
import com.jaldafen.logic.ErrorUiObservable;
import com.jaldafen.logic.SdkService;
import com.jaldafen.ui.adapters.ErrorRecyclerViewAdapter;

public class ErrorActivity extends AppCompatActivity {

    private SdkService sdkService;
    private ServiceConnection serviceConnection;
    private RecyclerView errorsRecyclerView;
    private ErrorRecyclerViewAdapter errorRecyclerViewAdapter;
    private View noErrorsView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        errorsRecyclerView = findViewById(R.id.errors_recyclerView);
        errorRecyclerViewAdapter = new ErrorRecyclerViewAdapter();
        noErrorsView = findViewById(R.id.no_errors);
        errorsRecyclerView.setAdapter(errorRecyclerViewAdapter);
        errorsRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // The cast requires the binder to be an SdkServiceBinder, as it is for this
                // service bound within the same process.
                sdkService = ((SdkService.SdkServiceBinder) service).getSdkService();

                //first load the list of previously caught errors
                if (!sdkService.getErrorUiObservable().getCaughtErrors().isEmpty()) {
                    // The list is shown only when errors already exist; otherwise the empty-state
                    // view stays until the first notification.
                    errorRecyclerViewAdapter.updateErrors(sdkService.getErrorUiObservable().getCaughtErrors());
                    //change the visibility and show recycler with error list items
                    noErrorsView.setVisibility(View.GONE);
                    errorsRecyclerView.setVisibility(View.VISIBLE);
                    //otherwise the no-errors view stays visible
                }

                //then add itself as an observer to be informed of all new events
                sdkService.getErrorUiObservable().addObserver((observable, o) -> {
                        // An Observable notifies on the thread that changed it, so the adapter
                        // update and visibility switch are posted with runOnUiThread. Each update
                        // passes the whole list again rather than just the new error.
                        if (errorRecyclerViewAdapter != null && observable != null) {
                            runOnUiThread(() -> {
                                errorRecyclerViewAdapter.updateErrors(((ErrorUiObservable) observable).getCaughtErrors());

                                // Switches to the list only once, when no error existed at
                                // connection time.
                                if (errorsRecyclerView.getVisibility() == View.GONE) {
                                    noErrorsView.setVisibility(View.GONE);
                                    errorsRecyclerView.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                });
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Do nothing
            }
        };

        // BIND_AUTO_CREATE starts the service if needed; onServiceConnected runs later on the main
        // thread.
        bindService(new Intent(this, SdkService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // sdkService is set only in onServiceConnected, so if the connection never completed, both
        // the observer removal and unbindService are skipped.
        if(sdkService!= null){
            // deleteObservers removes every observer of the service's observable, not just the one
            // this activity added.
            sdkService.getErrorUiObservable().deleteObservers();
            unbindService(serviceConnection);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts like back, and every item is reported as handled by returning true.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }
}
