/*
 * Keeps a translucent, non-focusable overlay window pinned to the top of the screen and shows
 * messages in it. onCreate inflates the overlay layout, adds its base view to the WindowManager,
 * and pre-inflates the message list view. setViewList, called by a bound client with its click
 * listener, attaches the list to the overview container with a new adapter. After that,
 * scheduleMessage and getMessageFromViewList delegate to that adapter. onDestroy removes the
 * window.
 */
package com.jaldafen.logic.bcn;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldafen.R;
import com.jaldafen.logic.bcn.utils.listeners.RecyclerViewClickListener;
import com.jaldafen.model.bo.MessageBO;
import com.jaldafen.ui.adapters.NewMessageRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class OverlayService extends Service {

    public LayoutInflater inflater;
    private View layout, base;
    private final IBinder mBinder = new LocalBinder();


    private NewMessageRecyclerViewAdapter messageRecyclerViewAdapter;

    /**
     * Registered callbacks are kept here; each one is notified once, when it is added.
     */
    private List<ServiceCallbacks> serviceCallbacks = new ArrayList<>();

    /**
     * The message list view is inflated in onCreate but is only attached to the overlay in
     * setViewList.
     */
    private View view;

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public class LocalBinder extends Binder {
        public OverlayService getService() {


            Log.i("debug", "OverlayService:getService");
            // Return this instance of OverlayService so clients can call public methods
            return OverlayService.this;
        }
    }

    public void onCreate() {
        super.onCreate();
        Log.i("test", "OverlayService:onCreate");

        inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);

        layout = inflater.inflate(R.layout.overlay_main, null);

        base = layout.findViewById(R.id.overlay);

        // From Android O, overlay windows must use TYPE_APPLICATION_OVERLAY. Earlier versions use
        // TYPE_SYSTEM_ALERT. Both branches are otherwise identical.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                            WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                    ,
                    PixelFormat.TRANSLUCENT);

            // Anchors the window at the top; it spans the full width and wraps its content height.
            params.gravity = Gravity.TOP;
            params.windowAnimations = android.R.style.Animation_Translucent;
            WindowManager wm = (WindowManager) this.getSystemService(WINDOW_SERVICE);
            // Only base is added to the window, and onDestroy removes the same view.
            wm.addView(base, params);

        } else {
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                            WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                    ,
                    PixelFormat.TRANSLUCENT);

            params.gravity = Gravity.TOP;
            params.windowAnimations = android.R.style.Animation_Translucent;
            WindowManager wm = (WindowManager) this.getSystemService(WINDOW_SERVICE);
            wm.addView(base, params);
        }


        view = inflater.inflate(R.layout.fragment_message_list_custom, null);


    }

    public void setViewList(RecyclerViewClickListener context) {

        Log.i("test", "OverlayService:setViewList");
        // Does nothing unless the inflated list root is a RecyclerView. Each call replaces the
        // adapter, so messages shown earlier are lost.
        if (view instanceof RecyclerView) {
            Context cx = view.getContext();
            RecyclerView recyclerView = (RecyclerView) view;

            recyclerView.setLayoutManager(new LinearLayoutManager(cx));
            messageRecyclerViewAdapter = new NewMessageRecyclerViewAdapter(context);
            recyclerView.setAdapter(messageRecyclerViewAdapter);
            Log.i("test", "OverlayService:recyclerView");
            // The parent check keeps repeated calls from adding the same view twice; Android
            // rejects adding a view that already has a parent.
            if (view.getParent() == null) {
                ((LinearLayout) layout.findViewById(R.id.overview)).addView(view);
            }
        }

    }





    /**
     * Appends a newly inflated layout to the overview container and returns it so the caller can
     * fill it in.
     */
    public View setNewView(int layoutId) {
        Log.i("test", "OverlayService:setNewView");
        LinearLayout sc = ((LinearLayout) layout.findViewById(R.id.overview));
        View newview = inflater.inflate(layoutId, null);
        sc.addView(newview);
        return newview;
    }


    public void scheduleMessage(List<MessageBO> msgsList) {
        Log.i("test", "OverlayService:scheduleMessage");
        // Lists are ignored until setViewList has created the adapter.
        if (messageRecyclerViewAdapter != null) {
            messageRecyclerViewAdapter.updateInfoMessages(msgsList);
        }

    }


    /**
     * The position is the adapter position that the click listener reports.
     */
    public MessageBO getMessageFromViewList(Integer position) {
        return messageRecyclerViewAdapter.getMessageFromViewList(position);

    }

    public void setCallbacks(ServiceCallbacks callbacks) {
        // add callback to list
        serviceCallbacks.add(callbacks);

        // Notifies the callback right away, because the service is already running when a client
        // registers.
        notifyServiceConnection(callbacks);
    }


    public void notifyServiceConnection(ServiceCallbacks callbacks) {
        // notify the activity that service is now connected

        callbacks.notifyConnection();
    }


    public void onDestroy() {
        super.onDestroy();
        Log.i("debug", "OverlayService:onDestroy");
        // Removes the window added in onCreate; without this the overlay would stay on screen
        // after the service ends.
        if (base != null) ((WindowManager) this.getSystemService(WINDOW_SERVICE)).removeView(base);

    }
}
