/*
 * Shows a traffic-light advisory card with three lane groups, left, middle (straight ahead) and
 * right, each driven by its own TrafficLight object. The constructor finds each group's views,
 * hides its speed-advice and stop frames and sets the sign backgrounds. It then hands the group to
 * a new TrafficLight together with one disabled-alpha value read from resources. On bind, the
 * message's traffic-light entries are sorted into one list per maneuver, and each TrafficLight's
 * updateState is called with its list, the item context and the matching turn direction. The
 * shared current-speed text is set from the entries as they are scanned.
 */
package com.jaldafen.ui.viewholders;

import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.jaldafen.R;
import com.jaldafen.logic.TrafficLight;
import com.jaldafen.logic.bcn.utils.listeners.RecyclerViewClickListener;
import com.jaldafen.model.bo.GlosaMsg;
import com.jaldafen.model.domain.TrafficLightMessage;
import com.jaldafen.model.enums.logging.Log_TurnDirection;

import java.util.ArrayList;
import java.util.List;

public class GlosaViewHolder extends InfoMessageViewHolder {

    private final CardView containerView;

    private float lastCurrentSpeed = 0.0f;

    /**
     * One speed text shared by all three lanes, written from the entries' current speed in
     * updateTrafficLightInformation.
     */
    TextView currentSpeed;

    /**
     * Left-lane views; after the constructor passes them to leftTrafficLight, this class does not
     * touch them again.
     */
    View leftContainer;
    private TrafficLight leftTrafficLight;
    View leftTop;
    View leftMiddle;
    View leftBottom;
    TextView leftCounter;
    View leftLane;
    TextView leftLaneNr;
    View leftBackground;
    FrameLayout leftSpeedLayout;
    TextView leftAdvanceSpeed;
    TextView leftSpeedLimit;
    ImageView leftSpeedSign;
    TextView leftDistance;
    FrameLayout leftStopLayout;
    ImageView leftStopSign;

    /**
     * Views for the straight-ahead lane, passed to middleTrafficLight in the same positional order
     * as the left group.
     */
    View middleContainer;
    private TrafficLight middleTrafficLight;
    View middleTop;
    View middleMiddle;
    View middleBottom;
    TextView middleCounter;
    View middleLane;
    TextView middleLaneNr;
    View middleBackground;
    FrameLayout middleSpeedLayout;
    TextView middleAdvanceSpeed;
    TextView middleSpeedLimit;
    ImageView middleSpeedSign;
    TextView middleDistance;
    FrameLayout middleStopLayout;
    ImageView middleStopSign;

    /**
     * Right-lane views, passed to rightTrafficLight in the same order as the other two groups.
     */
    View rightContainer;
    private TrafficLight rightTrafficLight;
    View rightTop;
    View rightMiddle;
    View rightBottom;
    TextView rightCounter;
    View rightLane;
    TextView rightLaneNr;
    View rightBackground;
    FrameLayout rightSpeedLayout;
    TextView rightAdvanceSpeed;
    TextView rightSpeedLimit;
    ImageView rightSpeedSign;
    TextView rightDistance;
    FrameLayout rightStopLayout;
    ImageView rightStopSign;


    public GlosaViewHolder(final View containerView, final RecyclerViewClickListener listener) {
        super(containerView);
        this.containerView = (CardView) containerView;

        this.currentSpeed = containerView.findViewById(R.id.speed_value);

        // Logs under the tag "test" each time a holder is created.
        android.util.Log.i("test","GlosaViewHolder");

        this.leftContainer = containerView.findViewById(R.id.left_layout);
        this.leftTop = containerView.findViewById(R.id.left_top);
        this.leftMiddle = containerView.findViewById(R.id.left_middle);
        this.leftBottom = containerView.findViewById(R.id.left_bottom);
        this.leftCounter = containerView.findViewById(R.id.left_counter);
        this.leftLaneNr = containerView.findViewById(R.id.left_lane_nr);
        this.leftLane = containerView.findViewById(R.id.left_lane);
        this.leftBackground = containerView.findViewById(R.id.left_lane_background);
        this.leftSpeedLayout = containerView.findViewById(R.id.frameLayoutLeftSpeedAdvice);
        // The speed-advice and stop frames of each lane start INVISIBLE, so a fresh card shows
        // neither advice nor stop sign while their layout space stays reserved.
        this.leftSpeedLayout.setVisibility(View.INVISIBLE);
        this.leftAdvanceSpeed = containerView.findViewById(R.id.textViewLeftAdvisorySignValue);
        this.leftSpeedLimit = containerView.findViewById(R.id.textViewLeftSpeedSignValue);
        this.leftSpeedSign = containerView.findViewById(R.id.imageViewLeftAdviceSpeedSign);
        // The sign images get their backgrounds in code: the advisory-speed drawable for the speed
        // sign and the stop drawable for the stop sign. The middle and right groups repeat this.
        this.leftSpeedSign.setBackground(containerView.getContext().getResources().getDrawable(R.drawable.advisory_speed));
        this.leftDistance = containerView.findViewById(R.id.left_distance);
        this.leftStopLayout = containerView.findViewById(R.id.frameLayoutLeftStop);
        this.leftStopLayout.setVisibility(View.INVISIBLE);
        this.leftStopSign = containerView.findViewById(R.id.imageViewLeftStopSign);
        this.leftStopSign.setBackground(containerView.getContext().getResources().getDrawable(R.drawable.ic_stop_sign));
        // getValue with resolveRefs true follows any resource reference to its final value, and
        // getFloat then reads it as a plain float. That single value is shared by all three
        // TrafficLight objects.
        TypedValue outValue = new TypedValue();

        containerView.getContext().getResources().getValue(R.dimen.alpha_disabled, outValue, true);

        float disabledAlpha = outValue.getFloat();

        // The TrafficLight constructor takes the views by position, so swapping two views of the
        // same type here would still compile but would drive the wrong widgets. The middle and
        // right groups use the same argument order.
        this.leftTrafficLight = new TrafficLight(disabledAlpha, this.leftContainer, this.leftTop,
                this.leftMiddle, this.leftBottom, this.leftCounter, this.leftLane, this.leftLaneNr,
                this.leftBackground, this.leftSpeedLayout, this.leftAdvanceSpeed, this.leftSpeedLimit,
                this.leftSpeedSign, this.leftDistance, this.leftStopLayout, this.leftStopSign);


        // Same lookups as the left group, under the middle-lane ids.
        this.middleContainer = containerView.findViewById(R.id.middle_layout);
        this.middleTop = containerView.findViewById(R.id.middle_top);
        this.middleMiddle = containerView.findViewById(R.id.middle_middle);
        this.middleBottom = containerView.findViewById(R.id.middle_bottom);
        this.middleCounter = containerView.findViewById(R.id.middle_counter);
        this.middleLane = containerView.findViewById(R.id.middle_lane);
        this.middleLaneNr = containerView.findViewById(R.id.middle_lane_nr);
        this.middleBackground= containerView.findViewById(R.id.middle_lane_background);
        this.middleSpeedLayout = containerView.findViewById(R.id.frameLayoutMiddleSpeedAdvice);
        this.middleSpeedLayout.setVisibility(View.INVISIBLE);
        this.middleAdvanceSpeed = containerView.findViewById(R.id.textViewMiddleAdvisorySignValue);
        this.middleSpeedLimit = containerView.findViewById(R.id.textViewMiddleSpeedSignValue);
        this.middleSpeedSign = containerView.findViewById(R.id.imageViewMiddleAdviceSpeedSign);
        this.middleSpeedSign.setBackground(containerView.getContext().getResources().getDrawable(R.drawable.advisory_speed));
        this.middleDistance = containerView.findViewById(R.id.middle_distance);
        this.middleStopLayout = containerView.findViewById(R.id.frameLayoutMiddleStop);
        this.middleStopLayout.setVisibility(View.INVISIBLE);
        this.middleStopSign = containerView.findViewById(R.id.imageViewMiddleStopSign);
        this.middleStopSign.setBackground(containerView.getContext().getResources().getDrawable(R.drawable.ic_stop_sign));

        this.middleTrafficLight = new TrafficLight(disabledAlpha, this.middleContainer, this.middleTop,
                this.middleMiddle, this.middleBottom, this.middleCounter, this.middleLane, this.middleLaneNr,
                this.middleBackground, this.middleSpeedLayout, this.middleAdvanceSpeed, this.middleSpeedLimit,
                this.middleSpeedSign, this.middleDistance, this.middleStopLayout, this.middleStopSign);


        // Same lookups as the left group, under the right-lane ids.
        this.rightContainer = containerView.findViewById(R.id.right_layout);
        this.rightTop = containerView.findViewById(R.id.right_top);
        this.rightMiddle = containerView.findViewById(R.id.right_middle);
        this.rightBottom = containerView.findViewById(R.id.right_bottom);
        this.rightCounter = containerView.findViewById(R.id.right_counter);
        this.rightLane = containerView.findViewById(R.id.right_lane);
        this.rightLaneNr = containerView.findViewById(R.id.right_lane_nr);
        this.rightBackground = containerView.findViewById(R.id.right_lane_background);
        this.rightSpeedLayout = containerView.findViewById(R.id.frameLayoutRightSpeedAdvice);
        this.rightSpeedLayout.setVisibility(View.INVISIBLE);
        this.rightAdvanceSpeed = containerView.findViewById(R.id.textViewRightAdvisorySignValue);
        this.rightSpeedLimit = containerView.findViewById(R.id.textViewRightSpeedSignValue);
        this.rightSpeedSign = containerView.findViewById(R.id.imageViewRightAdviceSpeedSign);
        this.rightSpeedSign.setBackground(containerView.getContext().getResources().getDrawable(R.drawable.advisory_speed));
        this.rightDistance = containerView.findViewById(R.id.right_distance);
        this.rightStopLayout = containerView.findViewById(R.id.frameLayoutRightStop);
        this.rightStopLayout.setVisibility(View.INVISIBLE);
        this.rightStopSign = containerView.findViewById(R.id.imageViewRightStopSign);
        this.rightStopSign.setBackground(containerView.getContext().getResources().getDrawable(R.drawable.ic_stop_sign));


        this.rightTrafficLight = new TrafficLight(disabledAlpha, this.rightContainer, this.rightTop,
                this.rightMiddle, this.rightBottom, this.rightCounter, this.rightLane, this.rightLaneNr,
                this.rightBackground, this.rightSpeedLayout, this.rightAdvanceSpeed, this.rightSpeedLimit,
                this.rightSpeedSign, this.rightDistance, this.rightStopLayout, this.rightStopSign);

        // The click passes the adapter position read at click time; a null listener ignores the
        // click.
        containerView.setOnClickListener(view -> {
            if(listener != null) {
                listener.onViewClicked(view, getAdapterPosition());
            }
        });
    }

    /**
     * Only the message's traffic-light list is used here; all further work happens in
     * updateTrafficLightInformation.
     */
    public void bindViewHolder(final GlosaMsg glosaMessage) {

        android.util.Log.i("test","bindViewHolder");

        List<TrafficLightMessage> trafficLightsMessageList = glosaMessage.getTrafficLightsInfo();

        updateTrafficLightInformation(trafficLightsMessageList);
    }

    /**
     * Callable on its own with a fresh list to refresh the three lanes without going through
     * bindViewHolder.
     */
    public void updateTrafficLightInformation(List<TrafficLightMessage> trafficLightMessageList) {

        android.util.Log.i("test","bindViewHolder");

        // New lists are made on every call, so no entry from an earlier update carries over into a
        // lane.
        List<TrafficLightMessage> trafficLightsMessageListLeft = new ArrayList<>();
        List<TrafficLightMessage> trafficLightsMessageListRight = new ArrayList<>();
        List<TrafficLightMessage> trafficLightsMessageListStraight= new ArrayList<>();

        // With an empty list, each TrafficLight still gets an empty list and the speed text keeps
        // its previous value.
        int size = trafficLightMessageList.size();

        for(int i = 0 ; i < size; i++) {

            android.util.Log.i("test",trafficLightMessageList.get(i).toString());

            TrafficLightMessage trafficLightMessage = trafficLightMessageList.get(i);

            // The three checks are independent, so one entry can land in several lists, and an
            // entry that allows no maneuver reaches none. Example: entry A allows left and
            // straight, and entry B allows right, giving left [A], straight [A] and right [B].
            if (trafficLightMessage.getTrafficLightManeuver().isAllowedLeft()) {
                trafficLightsMessageListLeft.add(trafficLightMessage);
            }

            if (trafficLightMessage.getTrafficLightManeuver().isAllowedRight()) {
                trafficLightsMessageListRight.add(trafficLightMessage);
            }

            if (trafficLightMessage.getTrafficLightManeuver().isAllowedStraight()) {
                trafficLightsMessageListStraight.add(trafficLightMessage);
            }

            // Written on every pass, so the text ends up showing the last entry's current speed.
            this.currentSpeed.setText(String.valueOf(trafficLightMessage.getCurrentSpeed()));
        }
        // Left gets the left list with LEFT, the middle group gets the straight list with
        // STRAIGHT, and right gets its list with RIGHT, all with the item view's context.
        leftTrafficLight.updateState(trafficLightsMessageListLeft, itemView.getContext(),
                Log_TurnDirection.LEFT);
        middleTrafficLight.updateState(trafficLightsMessageListStraight, itemView.getContext(),
                Log_TurnDirection.STRAIGHT);
        rightTrafficLight.updateState(trafficLightsMessageListRight, itemView.getContext(),
                Log_TurnDirection.RIGHT);


    }
}
