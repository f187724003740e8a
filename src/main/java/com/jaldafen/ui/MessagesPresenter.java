/*
 * Shows incoming messages in two overlay windows drawn over other apps: a top window with a list
 * of info alerts, and a full-screen window with a speed-limit sign that touches pass through. The
 * service calls handleNewMessages, which drops messages the user dismissed and decides which ones
 * sound. It also splits speed-limit signage from the rest and posts scheduleMessage to the main
 * thread, which updates the views and writes presentation logs. Tapping an alert fades it, records
 * its id as hidden and replays the current lists through handleNewMessages. The hidden and seen id
 * lists are shared by these paths and are emptied together by a repeating timer.
 */
package com.jaldafen.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldafen.R;
import com.jaldafen.logic.bcn.modules.logging.LoggingManager;
import com.jaldafen.logic.bcn.utils.listeners.RecyclerViewClickListener;
import com.jaldafen.logic.bcn.utils.units.UnitsConverter;
import com.jaldafen.model.bo.InVehicleSignageMsg;
import com.jaldafen.model.bo.MessageBO;
import com.jaldafen.model.bo.logging.AppLoggingIviAction;
import com.jaldafen.model.enums.IvsTypeEnum;
import com.jaldafen.model.enums.NavigationApp;
import com.jaldafen.model.enums.ServicesEnum;
import com.jaldafen.model.enums.SignTypeEnum;
import com.jaldafen.model.enums.logging.Log_HmiPriority;
import com.jaldafen.model.enums.logging.Log_Model6Action;
import com.jaldafen.model.enums.logging.Log_WarningSound;
import com.jaldafen.ui.adapters.NewMessageRecyclerViewAdapter;
import com.jaldafen.ui.mediaplayer.MsgMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;

import timber.log.Timber;

/**
 * Class for generating and displaying messages on the screen (messages, speed limits)
 */
public class MessagesPresenter implements RecyclerViewClickListener {

    public boolean forceStopService = false;


    Context context;
    private View layout, view, speedLimitLayout, base, baseSpeedLimit;
    private LinearLayout generalAlertsLayout;
    private NewMessageRecyclerViewAdapter messageRecyclerViewAdapter;
    List<MessageBO> speedLimits, filterMsgList;
    /**
     * Ids of messages the user dismissed by tapping. handleNewMessages drops them until the timer
     * empties this list, after which the same id can show again.
     */
    List<Long> hiddenMsgIds = new ArrayList<>(2);
    /**
     * Period of the clean-up timer in milliseconds: 210 * 1000 = 210,000 ms, that is three and a
     * half minutes.
     */
    private int LIST_EXPIRATION_TIME = 210 * 1000;
    private Handler handler;
    private Runnable runnable;
    private SharedPreferences sharedPreferences;
    private TextView speedSignValue;
    public LayoutInflater inflater;
    /**
     * Ids already handled by handleNewMessages, so a repeat id is shown silently. An id is
     * appended on every call, so repeats pile up as duplicates until the timer clears the list.
     */
    private List<Long> currentMsgIds = new ArrayList<>(2);
    private MsgMediaPlayer mPlayer = null;
    NavigationApp navApp;
    /**
     * Inflated root of the speed-limit overlay. scheduleMessage shows or hides the sign by
     * toggling its visibility.
     */
    private View layoutSpeedLimit;

    @Singleton
    public MessagesPresenter(Context context) {
        this.context = context;
        mPlayer = new MsgMediaPlayer(context);
        // Bound to the looper of the thread running the constructor. setupAutoCleaning replaces it
        // with another handler built the same way.
        handler = new Handler();
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The saved navigation app sets the margins used in portrait. When nothing is saved,
        // getById receives 0.
        navApp = NavigationApp.getById(sharedPreferences.getInt("defaultSelectedApp", 0));

        // Adding overlay windows needs the draw-over-other-apps permission, or
        // WindowManager.addView throws. The windows are added before the timer starts.
        setupOverlayLayout();
        setupAutoCleaning();
    }

    /**
     * Reset the layout and the OverlayLayout
     */
    public void reset(){
        // The old windows must be removed first, because setupOverlayLayout inflates new views and
        // adds them as new windows.
        clearView();
        setupOverlayLayout();
    }

    /**
     * Clear the view from base and baseSpeedLimit
     */
    public void clearView() {
        // Only the two window roots are removed. Their child views leave the screen with them.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (base != null) {
            wm.removeView(base);
        }
        if (baseSpeedLimit != null) {
            wm.removeView(baseSpeedLimit);
        }
    }

    /**
     * Handle the new messages received from the service
     */
    public void handleNewMessages(List<MessageBO> msgs) {
        // A copy, so that dropping hidden messages never changes msgs while it is being iterated.
        filterMsgList = new ArrayList<>(msgs);
        for (MessageBO msgBo : msgs) {
            // Branch order matters. A hidden message is dropped. A known id
            // becomes silent unless sound is forced. Otherwise sound plays only when the player is
            // free. If it is busy, the message is still recorded and won't sound on a later call.
            if (hiddenMsgIds.contains(msgBo.getId())) {
                filterMsgList.remove(msgBo);
            } else if (currentMsgIds.contains(msgBo.getId()) && !msgBo.isForceSound()) {
                msgBo.setSilent(true);
            } else if (mPlayer.isSoundPlayerReleased() && !msgBo.isSilent()) {
                mPlayer.play(context, msgBo.getSound(), msgBo.getTextToSpeech());
            }
            // Every id is recorded here, so the next call that carries the same id takes the
            // silent branch.
            currentMsgIds.add(msgBo.getId());
        }

        boolean isSpeedLimitMsg = false;
        speedLimits = new ArrayList<>();
        for (MessageBO msg : filterMsgList) {
            // IVS messages other than variable message signs go to the speed-limit sign only in
            // portrait. In landscape every message stays in the info list. The cast is reached
            // only for IVS messages.
            if (msg.getService().equals(ServicesEnum.IVS) && ((InVehicleSignageMsg) msg).getIvsType() != IvsTypeEnum.VARIABLE_MESSAGE_SIGN && !isLandscapeMode()) {
                speedLimits.add(msg);
                isSpeedLimitMsg = true;
            }
        }
        // removeAll matches by equals, so no message moved to the speed-limit list stays in the
        // info list.
        filterMsgList.removeAll(speedLimits);

        if (!isSpeedLimitMsg) {
            speedLimits.clear();
        }

        // Views may only be touched on the main thread. The posted task reads the fields when it
        // runs, so if a later call replaced them in the meantime, the newer lists are shown.
        new Handler(context.getMainLooper()).post(() -> {
            this.scheduleMessage(filterMsgList, speedLimits);
        });
    }

    public MessageBO getMessageFromViewList(Integer pos) {
        return messageRecyclerViewAdapter.getMessageFromViewList(pos);
    }

    public void scheduleMessage(List<MessageBO> infoMessages, List<MessageBO> speedLimitMessages) {
        Timber.d("scheduleMessage");

        // The adapter exists only if the inflated list layout was a RecyclerView. Without it the
        // info list is not updated, but the speed-limit part below still runs.
        if (messageRecyclerViewAdapter != null) {
            if (infoMessages.isEmpty()) {
                generalAlertsLayout.setVisibility(View.GONE);
            } else {
                generalAlertsLayout.setVisibility(View.VISIBLE);
            }

            messageRecyclerViewAdapter.updateInfoMessages(infoMessages);
        }

        if (speedLimitMessages.isEmpty()) {
            layoutSpeedLimit.setVisibility(View.GONE);
        } else {
            layoutSpeedLimit.setVisibility(View.VISIBLE);

            // With several speed-limit messages, only the last one in the list is shown and
            // logged. For example, with [50, 80] the sign reads 80.
            InVehicleSignageMsg latestMSg = (InVehicleSignageMsg) speedLimitMessages.get(speedLimitMessages.size() - 1);

            String speedValue = latestMSg.getSpeed().toString();
            speedSignValue.setText(speedValue);

            AppLoggingIviAction appLoggingIviAction = new AppLoggingIviAction(latestMSg.getId(), 5L);
            Integer model6Action = Log_Model6Action.FIRST_VISUAL.getActionId();
            Log_HmiPriority log_hmiPriority = Log_HmiPriority.RELEVANT;
            Integer serviceCategory = latestMSg.getRightInfoType().getServiceCategoryCode();
            Integer PictoCategory = latestMSg.getRightInfoType().getPictogramCategoryCode();
            // A MAX_SPEED sign fills the speed limit and an ADVISED_SPEED sign fills the
            // recommended speed. The other field stays null, and for any other sign type both stay
            // null.
            Integer speedLimit = latestMSg.getRightInfoType().equals(SignTypeEnum.MAX_SPEED) ? (Integer) latestMSg.getSpeed().intValue() : null;
            Integer recomendedSpeed = latestMSg.getRightInfoType().equals(SignTypeEnum.ADVISED_SPEED) ? (Integer) latestMSg.getSpeed().intValue() : null;
            // build() is called before textToHex on every scheduled speed-limit message.
            UnitsConverter.build();
            Integer roadType = null;
            String textToDisplay = UnitsConverter.textToHex(latestMSg.getText());
            double distanceFromStart = latestMSg.getDistance().doubleValue();
            String textToSpeech = null;
            Log_WarningSound warningSound = Log_WarningSound.BEEP_AND_VOICE;
            appLoggingIviAction.setModel6Presentation(model6Action, log_hmiPriority, null, serviceCategory, PictoCategory, speedLimit, recomendedSpeed, null,
                    textToDisplay, distanceFromStart, null, warningSound);
            // Messages marked silent, such as a repeat of an id already seen, skip both log pairs.
            // A repeat therefore does not log first-visual and first-audible events again.
            if (!latestMSg.isSilent()) {
                LoggingManager.registerAppLogginEvent(latestMSg.getId(), 6, Log_Model6Action.FIRST_VISUAL.getActionId(), appLoggingIviAction);
                LoggingManager.logApplicationActionEvent(latestMSg.getId());

                LoggingManager.registerAppLogginEvent(latestMSg.getId(), 6, Log_Model6Action.FIRST_AUDIBLE.getActionId(), appLoggingIviAction);
                LoggingManager.logApplicationActionEvent(latestMSg.getId());
            }
        }
    }

    /**
     * @return Returns true when the screen is in landscape mode, else false,
     */
    private boolean isLandscapeMode() {
        int currentOrientation = context.getResources().getConfiguration().orientation;
        return (currentOrientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onViewClicked(View view, int position) {
        Timber.d(position + " CLICKED");
        // The fade lasts 400 ms. The replay below waits the same anim.getDuration(), so the list
        // refreshes only after the row has faded.
        Animation anim = AnimationUtils.loadAnimation(context, android.R.anim.fade_out);
        anim.setDuration(400);
        view.startAnimation(anim);

        MessageBO messageBO = getMessageFromViewList(position);
        // Hiding works by id, so every message with this id is dropped on the replay and on later
        // calls until the timer clears the list.
        hiddenMsgIds.add(messageBO.getId());

        LoggingManager.registerAppLogginEvent(messageBO.getId(), 6,
                Log_Model6Action.REVOKE_VISUAL.getActionId(), null);
        LoggingManager.logApplicationActionEvent(messageBO.getId());


        // Replays the info and speed-limit lists together. Their ids are already in currentMsgIds,
        // so the remaining messages come back silent unless they force sound.
        new Handler(context.getMainLooper()).postDelayed(() -> {
            List<MessageBO> rerunMsgs = new ArrayList<>(filterMsgList);
            rerunMsgs.addAll(speedLimits);
            this.handleNewMessages(rerunMsgs);
        }, anim.getDuration());
    }


    /**
     * Returns true when at least one message in the last info list is not hidden. Speed-limit
     * messages are not counted. Needs handleNewMessages to have run once, since filterMsgList
     * starts null.
     */
    public boolean isPresenting() {
        boolean isPresenting = false;
        for (MessageBO mo : filterMsgList) {
            if (!hiddenMsgIds.contains(mo.getId()))
                isPresenting = isPresenting || true;
        }
        return isPresenting;
    }

    /**
     * Set up the Widget layout.
     */
    private void setupOverlayLayout() {
        // On a reset, the previous speed-limit window is hidden before the fields are pointed at
        // freshly inflated views.
        if (layoutSpeedLimit != null) {
            baseSpeedLimit.setVisibility(View.GONE);
        }

        int LAYOUT_FLAG;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layout = inflater.inflate(R.layout.overlay_main, null);
        base = layout.findViewById(R.id.overlay);

        layoutSpeedLimit = inflater.inflate(R.layout.overlay_speed_limit, null);
        baseSpeedLimit = layoutSpeedLimit.findViewById(R.id.overlay_speed_limit);
        layoutSpeedLimit.setVisibility(View.GONE);

        // API 26 and later need TYPE_APPLICATION_OVERLAY, and earlier releases use
        // TYPE_SYSTEM_ALERT. The two branches differ only in this window type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            // The alert window spans the width, wraps its height and sits at the top. It is not
            // focusable, so key input stays with the app underneath.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, LAYOUT_FLAG,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.TOP;
            params.windowAnimations = android.R.style.Animation_Translucent;

            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            wm.addView(base, params);

            // The speed-limit window covers the whole screen but is not touchable, so every touch
            // passes through to the app below.
            WindowManager.LayoutParams params2 = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, LAYOUT_FLAG,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    PixelFormat.TRANSLUCENT);
            params2.windowAnimations = android.R.style.Animation_Translucent;
            wm.addView(baseSpeedLimit, params2);
        } else {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, LAYOUT_FLAG,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.TOP;
            params.windowAnimations = android.R.style.Animation_Translucent;

            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            wm.addView(base, params);

            WindowManager.LayoutParams params2 = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, LAYOUT_FLAG,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    PixelFormat.TRANSLUCENT);
            params2.windowAnimations = android.R.style.Animation_Translucent;
            wm.addView(baseSpeedLimit, params2);
        }


        // Set the generalAlertsLayout for stacking few messages above all views
        view = inflater.inflate(R.layout.fragment_message_list_custom, null);

        // Set the adapter
        if (view instanceof RecyclerView) {
            Context recyclerViewContext = view.getContext();
            RecyclerView recyclerView = (RecyclerView) view;
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerViewContext));
            // The adapter gets this presenter as its click listener, which is how taps on rows
            // reach onViewClicked.
            messageRecyclerViewAdapter = new NewMessageRecyclerViewAdapter(this);
            recyclerView.setAdapter(messageRecyclerViewAdapter);

            Timber.d("OverlayService:recyclerView");
            generalAlertsLayout = layout.findViewById(R.id.overview);
            ConstraintLayout.LayoutParams clp = (ConstraintLayout.LayoutParams) generalAlertsLayout.getLayoutParams();
            // In landscape the default navigation app's top margin is used instead of the saved
            // one. The left margin of 8 is in raw pixels, while the top margin is converted from
            // dp.
            if (isLandscapeMode()) {
                clp.setMargins(8, convertDpToPx(NavigationApp.DEFAULT.getMarginTopMainAlerts()), 0, 0);
            } else {
                clp.setMargins(8, convertDpToPx(navApp.getMarginTopMainAlerts()), 0, 0);
            }

            generalAlertsLayout.addView(view);
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (isLandscapeMode()) {
            lp.setMargins(convertDpToPx(16), 0, 0, convertDpToPx(NavigationApp.DEFAULT.getMarginBottomSpeedLimits()));
        } else {
            lp.setMargins(convertDpToPx(16), 0, 0, convertDpToPx(navApp.getMarginBottomSpeedLimits()));
        }
        lp.setMargins(convertDpToPx(16), 0, 0, convertDpToPx(navApp.getMarginBottomSpeedLimits()));
        // The sign layout goes into the speed-limit window. Its value TextView is kept so
        // scheduleMessage can fill it.
        final LinearLayout overview_speedLimit = layoutSpeedLimit.findViewById(R.id.overview_speedLimit);
        speedLimitLayout = inflater.inflate(R.layout.speed_limit_layout, null);
        speedLimitLayout.setLayoutParams(lp);
        overview_speedLimit.addView(speedLimitLayout);

        speedSignValue = speedLimitLayout.findViewById(R.id.speed_sign_value);
    }

    /**
     * Converts using the display density and truncates the result. On a density of 2.0, 16 dp
     * gives 32 px; on 1.5, 9 dp gives 13.5, which becomes 13.
     */
    private int convertDpToPx(int dp) {
        Resources r = context.getResources();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }

    private void setupAutoCleaning() {
        handler = new Handler();
        // Clears both id lists, so dismissed messages may reappear and seen ids may sound again.
        // It then reposts itself, running every 210 s for as long as the handler's looper lives.
        runnable = () -> {
            if (currentMsgIds != null) {
                currentMsgIds.clear();
            }
            if (hiddenMsgIds != null) {
                hiddenMsgIds.clear();
            }

            handler.postDelayed(runnable, LIST_EXPIRATION_TIME);
        };
        // Schedules the first clean-up one full period after construction.
        handler.postDelayed(runnable, LIST_EXPIRATION_TIME);
    }

}
