/*
 * Tests what the UI shows: which SDK info messages the message list adapter lists, how a
 * variable-message-sign card rebinds, and what the presenter's overlay keeps after an alert is
 * closed. Views are inflated through a context wrapped in AppTheme. Before each test, setUp
 * switches off the two sound preferences. The overlay test finds its views by searching every
 * window that Robolectric's window manager shadow holds.
 */
package com.jaldafen.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldafen.R;
import com.jaldafen.model.bo.InVehicleSignageMsg;
import com.jaldafen.model.bo.MessageBO;
import com.jaldafen.model.enums.IvsTypeEnum;
import com.jaldafen.model.enums.SignTypeEnum;
import com.jaldafen.ui.adapters.MessageRecyclerViewAdapter;
import com.jaldafen.ui.viewholders.IvsVmsViewHolder;
import com.obvitor.tt2sdk.location.TurnIntention;
import com.obvitor.tt2sdk.service.InfoMessage;
import com.obvitor.tt2sdk.service.priority.PriorityInfoMessage;
import com.obvitor.tt2sdk.service.priority.PriorityRejectReason;
import com.obvitor.tt2sdk.service.priority.PriorityStatus;
import com.obvitor.tt2sdk.service.sign.SignInfoMessage;
import com.obvitor.tt2sdk.service.sign.SignInfoType;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * What the message cards and the overlay show.
 */
@RunWith(RobolectricTestRunner.class)
public class CardRulesTest {

    private Application application;
    private ContextThemeWrapper themed;

    @Before
    public void setUp() {
        application = RuntimeEnvironment.getApplication();
        // Layouts and the RecyclerView resolve their theme attributes against AppTheme through
        // this wrapper.
        themed = new ContextThemeWrapper(application, R.style.AppTheme);
        // commit writes synchronously, so both sound settings are off before any test code runs.
        PreferenceManager.getDefaultSharedPreferences(application).edit()
                .putBoolean("SOUNDS_ENABLED", false)
                .putBoolean("SPEECH_SOUNDS_ENABLED", false)
                .commit();
    }

    @Test
    public void messageListSkipsAPriorityMessageAndListsTheSign() {
        RecyclerView list = new RecyclerView(themed);
        list.setLayoutManager(new LinearLayoutManager(themed));
        MessageRecyclerViewAdapter adapter = new MessageRecyclerViewAdapter(null);
        list.setAdapter(adapter);
        // One max-speed sign and one granted priority message, in that order.
        List<InfoMessage> messages = Arrays.asList(
                SignInfoMessage.create(0, 1, 0, SignInfoType.MAX_SPEED, 120, null,
                        new ArrayList<>(), new ArrayList<>(), "signs"),
                PriorityInfoMessage.create(0, 2, 0, 7, PriorityStatus.GRANTED, TurnIntention.NO_TURN,
                        PriorityRejectReason.UNKNOWN));

        adapter.updateInfoMessages(messages);
        // RecyclerView creates child views only during layout, so it is measured and laid out at
        // 1080×1920 before the children are counted.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        // Counting child views checks what is actually laid out: only the sign, with the priority
        // message skipped.
        assertEquals(1, list.getChildCount());
    }

    @Test
    public void variableMessageSignShowsOnlyTheLinesOfTheMessageBoundLast() {
        // The parent supplies layout params; attachToRoot false leaves the card detached.
        View card = LayoutInflater.from(themed).inflate(R.layout.ivs_vms_layout, new FrameLayout(themed), false);
        IvsVmsViewHolder holder = new IvsVmsViewHolder(card, null);

        // The first text holds three '|'-separated lines. The second has one line, so binding it
        // to the same holder must also blank lines two and three.
        holder.bindViewHolder(sign(1L, IvsTypeEnum.VARIABLE_MESSAGE_SIGN, "POR LA|SEGURIDAD|DE TODOS"));
        holder.bindViewHolder(sign(2L, IvsTypeEnum.VARIABLE_MESSAGE_SIGN, "OBRAS"));

        assertEquals("OBRAS", text(card, R.id.text_line1));
        assertEquals("", text(card, R.id.text_line2));
        assertEquals("", text(card, R.id.text_line3));
    }

    @Test
    public void speedLimitStaysInTheOverlayWhenTheUserClosesAnAlert() {
        // The presenter is built on the application, not an activity, so its views appear only
        // among the window manager's views.
        MessagesPresenter presenter = new MessagesPresenter(application);
        presenter.handleNewMessages(Arrays.<MessageBO>asList(
                sign(1L, IvsTypeEnum.STATIC_SIGN, "80"),
                sign(2L, IvsTypeEnum.VARIABLE_MESSAGE_SIGN, "POR LA|SEGURIDAD|DE TODOS")));
        // Running the posted work lets the presenter add its overlay before the lookups below.
        shadowOf(Looper.getMainLooper()).idle();
        View speedSign = overlayView(R.id.speed_sign_value);
        assertTrue(speedSign.isShown());

        // The first child of the overview view is taken as the alert list; the cast at the
        // assertion below requires it to be a RecyclerView.
        ViewGroup alerts = (ViewGroup) ((ViewGroup) overlayView(R.id.overview)).getChildAt(0);
        alerts.getChildAt(0).performClick();
        // Moving the clock one second lets delayed work started by the click run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // After the click, the alert list is empty, yet the speed sign is still shown with the
        // static sign's value.
        assertEquals(0, ((RecyclerView) alerts).getAdapter().getItemCount());
        assertTrue(speedSign.isShown());
        assertEquals("80", ((TextView) speedSign).getText().toString());
    }

    /**
     * A max-speed sign of 80 with this type and text, 100 m ahead.
     */
    private static InVehicleSignageMsg sign(Long id, IvsTypeEnum type, String text) {
        InVehicleSignageMsg sign = new InVehicleSignageMsg();
        sign.setId(id);
        sign.setIvsType(type);
        sign.setText(text);
        sign.setLeftInfoType(SignTypeEnum.MAX_SPEED);
        sign.setRightInfoType(SignTypeEnum.MAX_SPEED);
        sign.setSpeed(80L);
        sign.setDistance(100);
        return sign;
    }

    private View overlayView(int id) {
        // Robolectric's shadow of the window manager keeps every view added to it, which is where
        // the overlay lives.
        ShadowWindowManagerImpl windows = Shadow.extract(application.getSystemService(WindowManager.class));
        for (View window : windows.getViews()) {
            View view = window.findViewById(id);
            // The first window holding the id wins.
            if (view != null) {
                return view;
            }
        }
        // Throwing AssertionError makes a missing view read as a test failure rather than a null
        // pointer.
        throw new AssertionError("no such view in the overlay");
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }
}
