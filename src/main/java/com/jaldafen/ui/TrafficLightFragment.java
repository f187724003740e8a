/*
 * Displays traffic light state for three lanes: left turns, straight ahead, and right turns.
 * onCreateView looks up each lane's views and hands them, together with a disabled-alpha value, to
 * one TrafficLight per lane. After that, callers push SDK messages through
 * updateTrafficLightInformation. That method files each message under every maneuver it allows and
 * converts each list to domain messages with a speed of zero. It then passes each list to its
 * lane's TrafficLight along with the matching turn direction. The TrafficLight fields exist only
 * after onCreateView, so updates must come between view creation and destruction. onDestroyView
 * cancels the timers of all three lights.
 */
package com.jaldafen.ui;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jaldafen.R;
import com.jaldafen.logic.TrafficLight;
import com.jaldafen.logic.bcn.utils.converters.MessageConverter;
import com.jaldafen.model.domain.TrafficLightMessage;
import com.jaldafen.model.enums.logging.Log_TurnDirection;
import com.obvitor.tt2sdk.service.trafficlight.TrafficLightInfoMessage;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * A {@link Fragment} subclass to show traffic light information.
 */
public class TrafficLightFragment extends Fragment {
    /**
     * One controller per lane. Each is built in onCreateView and is null before that.
     */
    private TrafficLight leftTrafficLight;
    private TrafficLight middleTrafficLight;
    private TrafficLight rightTrafficLight;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public TrafficLightFragment() {
    }

    public static TrafficLightFragment newInstance() {
        return new TrafficLightFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Timber.d("onCreateView()");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_traffic_light, container, false);
        //Load left lane views
        View leftLayout = view.findViewById(R.id.left_layout);
        View leftTopLayout = view.findViewById(R.id.left_top);
        View leftMiddleLayout = view.findViewById(R.id.left_middle);
        View leftBottomLayout = view.findViewById(R.id.left_bottom);
        TextView leftCounter = view.findViewById(R.id.left_counter);
        TextView leftLaneNumber = view.findViewById(R.id.left_lane);
        View leftLaneBackground = view.findViewById(R.id.left_lane_background);

        //Speed Advices Left
        FrameLayout frameLayoutSpeedAdviceLeft = view.findViewById(R.id.frameLayoutLeftSpeedAdvice);
        // INVISIBLE hides the speed advice but keeps its space in the layout. The same is done for
        // the middle and right lanes.
        frameLayoutSpeedAdviceLeft.setVisibility(View.INVISIBLE);
        TextView textViewAdvisorySignLeft = view.findViewById(R.id.textViewLeftAdvisorySignValue);
        TextView textViewSpeedSignLeft = view.findViewById(R.id.textViewLeftSpeedSignValue);
        ImageView imageViewLeftAdviceSpeedSign = view.findViewById(R.id.imageViewLeftAdviceSpeedSign);
        imageViewLeftAdviceSpeedSign.setBackground(getContext().getResources().getDrawable(R.drawable.advisory_speed));
        TextView leftLaneCounter = view.findViewById(R.id.left_lane_nr);
        TextView leftDistance = view.findViewById(R.id.left_distance);
        FrameLayout frameLayoutStopLeft = view.findViewById(R.id.frameLayoutLeftStop);
        ImageView imageViewLeftStopSign = view.findViewById(R.id.imageViewLeftStopSign);
        imageViewLeftStopSign.setBackground(getContext().getResources().getDrawable(R.drawable.ic_stop_sign));

        // With resolveRefs true, any resource reference is followed to its final value. getFloat
        // reads the raw data as a float, so alpha_disabled must be defined as a plain float. The
        // one value is shared by all three lights.
        TypedValue disabledAlpha = new TypedValue();
        getResources().getValue(R.dimen.alpha_disabled, disabledAlpha, true);
        float alpha = disabledAlpha.getFloat();

        //Load middle lane views
        View middleLayout = view.findViewById(R.id.middle_layout);
        View middleTopLayout = view.findViewById(R.id.middle_top);
        View middleMiddleLayout = view.findViewById(R.id.middle_middle);
        View middleBottomLayout = view.findViewById(R.id.middle_bottom);
        TextView middleCounter = view.findViewById(R.id.middle_counter);
        TextView middleLaneNumber = view.findViewById(R.id.middle_lane);
        View middleLaneBackground = view.findViewById(R.id.middle_lane_background);

        //Speed Advices Middle
        FrameLayout frameLayoutSpeedAdviceMiddle = view.findViewById(R.id.frameLayoutMiddleSpeedAdvice);
        frameLayoutSpeedAdviceMiddle.setVisibility(View.INVISIBLE);
        TextView textViewAdvisorySignMiddle = view.findViewById(R.id.textViewMiddleAdvisorySignValue);
        TextView textViewSpeedSignMiddle = view.findViewById(R.id.textViewMiddleSpeedSignValue);
        ImageView imageViewMiddleAdviceSpeedSign = view.findViewById(R.id.imageViewMiddleAdviceSpeedSign);
        imageViewMiddleAdviceSpeedSign.setBackground(getContext().getResources().getDrawable(R.drawable.advisory_speed));
        TextView middleLaneCounter = view.findViewById(R.id.middle_lane_nr);
        TextView middleDistance = view.findViewById(R.id.middle_distance);
        FrameLayout frameLayoutStopMiddle = view.findViewById(R.id.frameLayoutMiddleStop);
        ImageView imageViewMiddleStopSign = view.findViewById(R.id.imageViewMiddleStopSign);
        imageViewMiddleStopSign.setBackground(getContext().getResources().getDrawable(R.drawable.ic_stop_sign));


        //Load right lane views
        View rightLayout = view.findViewById(R.id.right_layout);
        View rightTopLayout = view.findViewById(R.id.right_top);
        View rightMiddleLayout = view.findViewById(R.id.right_middle);
        View rightBottomLayout =view.findViewById(R.id.right_bottom);
        TextView rightCounter = view.findViewById(R.id.right_counter);
        TextView rightLaneNumber = view.findViewById(R.id.right_lane);
        View rightLaneBackground = view.findViewById(R.id.right_lane_background);

        //Speed Advices Right
        FrameLayout frameLayoutSpeedAdviceRight = view.findViewById(R.id.frameLayoutRightSpeedAdvice);
        frameLayoutSpeedAdviceRight.setVisibility(View.INVISIBLE);
        TextView textViewAdvisorySignRight = view.findViewById(R.id.textViewRightAdvisorySignValue);
        TextView textViewSpeedSignRight = view.findViewById(R.id.textViewRightSpeedSignValue);
        ImageView imageViewRightAdviceSpeedSign = view.findViewById(R.id.imageViewRightAdviceSpeedSign);
        imageViewRightAdviceSpeedSign.setBackground(getContext().getResources().getDrawable(R.drawable.advisory_speed));
        TextView rightLaneCounter = view.findViewById(R.id.right_lane_nr);
        TextView rightDistance = view.findViewById(R.id.right_distance);
        FrameLayout frameLayoutStopRight = view.findViewById(R.id.frameLayoutRightStop);
        ImageView imageViewRightStopSign = view.findViewById(R.id.imageViewRightStopSign);
        imageViewRightStopSign.setBackground(getContext().getResources().getDrawable(R.drawable.ic_stop_sign));

        // All three calls pass their views in the same order, which must match TrafficLight's
        // constructor. Mixing up two arguments of the same type would bind a lane to the wrong
        // views without any error.
        leftTrafficLight = new TrafficLight(alpha, leftLayout, leftTopLayout, leftMiddleLayout, leftBottomLayout,
                leftCounter, leftLaneNumber, leftLaneCounter, leftLaneBackground, frameLayoutSpeedAdviceLeft,
                textViewAdvisorySignLeft, textViewSpeedSignLeft, imageViewLeftAdviceSpeedSign, leftDistance,
                frameLayoutStopLeft, imageViewLeftStopSign);
        middleTrafficLight = new TrafficLight(alpha, middleLayout, middleTopLayout, middleMiddleLayout,
                middleBottomLayout, middleCounter, middleLaneNumber, middleLaneCounter, middleLaneBackground,
                frameLayoutSpeedAdviceMiddle, textViewAdvisorySignMiddle, textViewSpeedSignMiddle,
                imageViewMiddleAdviceSpeedSign, middleDistance, frameLayoutStopMiddle, imageViewMiddleStopSign);
        rightTrafficLight = new TrafficLight(alpha, rightLayout, rightTopLayout, rightMiddleLayout, rightBottomLayout,
                rightCounter, rightLaneNumber, rightLaneCounter, rightLaneBackground, frameLayoutSpeedAdviceRight,
                textViewAdvisorySignRight, textViewSpeedSignRight, imageViewRightAdviceSpeedSign, rightDistance,
                frameLayoutStopRight, imageViewRightStopSign);
        return view;
    }

    /**
     * Throws NullPointerException if called before onCreateView has built the lights. An empty
     * input still updates all three lights, each with an empty list.
     */
    public void updateTrafficLightInformation(List<TrafficLightInfoMessage> trafficLightInfoList) {
        List<TrafficLightInfoMessage> leftTrafficLightInfoMessages = new ArrayList<>();
        List<TrafficLightInfoMessage> rightTrafficLightInfoMessages = new ArrayList<>();
        List<TrafficLightInfoMessage> straightTrafficLightInfoMessages = new ArrayList<>();

        // Each maneuver flag is tested on its own, so one message can land in several lists. For
        // example, a message allowing left and straight goes to both the left and straight lists,
        // and the right lane gets none of it. A message allowing nothing is dropped.
        for (int i = 0; i < trafficLightInfoList.size(); i++) {
            if (trafficLightInfoList.get(i).getTrafficLightManeuver().isAllowedLeft()) {
                leftTrafficLightInfoMessages.add(trafficLightInfoList.get(i));
            }
            if (trafficLightInfoList.get(i).getTrafficLightManeuver().isAllowedRight()) {
                rightTrafficLightInfoMessages.add(trafficLightInfoList.get(i));
            }
            if (trafficLightInfoList.get(i).getTrafficLightManeuver().isAllowedStraight()) {
                straightTrafficLightInfoMessages.add(trafficLightInfoList.get(i));
            }
        }
        // The middle light is fed the straight-ahead messages. Each light is tagged with its
        // Log_TurnDirection.
        leftTrafficLight.updateState(toTrafficLightMessages(leftTrafficLightInfoMessages), getContext(),
                Log_TurnDirection.LEFT);
        middleTrafficLight.updateState(toTrafficLightMessages(straightTrafficLightInfoMessages), getContext(),
                Log_TurnDirection.STRAIGHT);
        rightTrafficLight.updateState(toTrafficLightMessages(rightTrafficLightInfoMessages), getContext(),
                Log_TurnDirection.RIGHT);
    }

    /**
     * The developer screen knows no vehicle speed, which TrafficLight reads, so it shows the lights
     * as for a standing vehicle.
     */
    private static List<TrafficLightMessage> toTrafficLightMessages(List<TrafficLightInfoMessage> infoMessages) {
        List<TrafficLightMessage> messages = MessageConverter.build().fromSdkInfoToDomainSdkMessage(infoMessages);
        // Overwrites the speed on every converted message, whatever the converter set.
        for (TrafficLightMessage message : messages) {
            message.setCurrentSpeed(0L);
        }
        return messages;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the left light is checked for null. It is assigned just before the other two at the
        // end of onCreateView, so it stands for all three having been built.
        if (leftTrafficLight != null) {
            leftTrafficLight.cancelTimers();
            middleTrafficLight.cancelTimers();
            rightTrafficLight.cancelTimers();
        }
    }
}
