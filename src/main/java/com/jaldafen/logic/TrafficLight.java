/*
 * Drives a three-lamp traffic light widget, its countdown, a lane strip and speed or stop signs
 * from the first message of each update, and records what was shown through LoggingManager.
 * updateState stores the message and turn direction in fields, restarts the countdown, then picks
 * lamp colours by light state. For green and red it compares the time to reach the stop line with
 * the time left in the phase, and from that chooses between lane colouring, a speed sign and a
 * stop warning. The helper methods read the stored message, direction and countdown text, so they
 * rely on updateState having set them first, and clearView dims and blanks everything when no
 * message arrives.
 */
package com.jaldafen.logic;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldafen.R;
import com.jaldafen.logic.bcn.modules.logging.LoggingManager;
import com.jaldafen.logic.bcn.utils.units.UnitsConverter;
import com.jaldafen.model.bo.logging.AppLoggingTlmAction;
import com.jaldafen.model.domain.TrafficLightMessage;
import com.jaldafen.model.enums.SignTypeEnum;
import com.jaldafen.model.enums.TrafficLightStateEnum;
import com.jaldafen.model.enums.logging.Log_HmiPriority;
import com.jaldafen.model.enums.logging.Log_Model10Action;
import com.jaldafen.model.enums.logging.Log_Model6Action;
import com.jaldafen.model.enums.logging.Log_PhaseEnum;
import com.jaldafen.model.enums.logging.Log_TlmService;
import com.jaldafen.model.enums.logging.Log_TurnDirection;
import com.jaldafen.model.enums.logging.Log_WarningSound;
import com.jaldafen.ui.utils.AppUtils;

import java.util.List;

public class TrafficLight
{
	/**
	 * Seconds; when the car is slow and fewer than this remain before red ends,
	 * updateAdviceSpeedWhenRed hides the sign and the countdown.
	 */
	private static final long GLOSA_PRESENTATION_TIME_THRESHOLD = 5;
	public static final float FEASIBLE_BRAKING_DECELERATION = 5;
	public static final float MAX_BRAKING_DECELERATION = 8;
	/**
	 * Multiplying a millisecond count by this gives seconds, e.g. 8000 ms becomes 8.0 s.
	 */
	public static final double MILSEC_TO_SEC_RATE = 0.001;
	/**
	 * Slack in seconds used by both passing checks, so an arrival close to the phase change counts
	 * as not making it.
	 */
	public static final double REACHING_TIME_MARGIN = 0.75;
	/**
	 * Divisor for the lowest advice worth showing: with a 50 km/h limit, long division gives 16,
	 * so advice under 16 km/h is hidden.
	 */
	private static final long ADVISED_SPEED_TOO_LOW_RATE = 3;

	/**
	 * Running lamp flasher for the flashing states, kept so the next update or clearView can stop
	 * it.
	 */
	private TrafficLightFlasher flasher;
	/**
	 * Current countdown writing into counter; its text view is also read as the countdown value
	 * put into the log records.
	 */
	private TrafficLightCountDown trafficLightCountDown;
	/**
	 * Alpha used by clearView to dim the lamp container and lane background when no light is
	 * present.
	 */
	private final float disabledAlpha;
	private View lightContainer;
	private View top;
	private View middle;
	private View bottom;
	private TextView counter;
	private TextView laneCounter;
	private View lane;
	private View laneBackground;
	private FrameLayout speedSignLayout;
	private TextView adviceSpeed;
	private TextView speedLimit;
	private ImageView speedSignImage;
	private FrameLayout stopSignLayout;
	private ImageView stopSignImage;

	/**
	 * Seconds of travel at the speed limit that bound the advice zone; multiplied into
	 * MAX_GLOSA_LENGTH.
	 */
	public static float ADVICE_TIME_THRESHOLD = 15;
	/**
	 * Metres from the stop line beyond which the passing checks clear the lane colour and report
	 * passing. It starts at 200 and is static, so each update with a positive limit rewrites it
	 * for every instance, e.g. a 14 m/s limit gives 15 * 14 = 210 m.
	 */
	public static float MAX_GLOSA_LENGTH = 200;
	/**
	 * Only stores the given views; nothing is drawn until updateState or clearView runs.
	 */
	public TrafficLight(float disabledAlpha, View lightContainer, View top, View middle, View bottom, TextView counter,
	                    View lane, TextView laneCounter, View laneBackground, FrameLayout signal_layout,
	                    TextView signal_advise_speed, TextView signal_max_speed, ImageView signal_image,
	                    TextView distance, FrameLayout stop_layout, ImageView stop_image)
	{
		this.disabledAlpha = disabledAlpha;
		this.lightContainer = lightContainer;
		this.top = top;
		this.middle = middle;
		this.bottom = bottom;
		this.counter = counter;
		this.laneCounter = laneCounter;
		this.lane = lane;
		this.laneBackground = laneBackground;
		this.speedSignLayout = signal_layout;
		this.adviceSpeed = signal_advise_speed;
		this.speedLimit = signal_max_speed;
		this.speedSignImage = signal_image;
		this.stopSignLayout = stop_layout;
		this.stopSignImage = stop_image;
		this.distance = distance;
	}

	/**
	 * Readout of the distance to the stop line, shown only in debug builds.
	 */
	private TextView distance;
	/**
	 * Message and turn direction from the latest non-empty update; the advice and violation
	 * helpers log against these rather than taking them as parameters.
	 */
	private TrafficLightMessage trafficLightMessage;
	private Log_TurnDirection direction;

	/**
	 * Only the first message in the list is shown, and an empty list clears the view instead.
	 */
	public void updateState(List<TrafficLightMessage> trafficLights, Context context, Log_TurnDirection direction)
	{
		if (!trafficLights.isEmpty())
		{
			TrafficLightMessage trafficLight = trafficLights.get(0);
			trafficLightMessage = trafficLight;
			this.direction = direction;
			// A zero or negative limit leaves the previous advice-zone length in place.
			if (trafficLight.getSpeedLimitInMps() > 0)
			{
				MAX_GLOSA_LENGTH = ADVICE_TIME_THRESHOLD * trafficLight.getSpeedLimitInMps();
			}

			if (AppUtils.isDebugVersion())
			{
				distance.setVisibility(View.VISIBLE);
				distance.bringToFront();
				distance.setText(trafficLight.getDistanceInMeters() + "m");
			}

			// Negative means no known change time, so the counter is hidden; the countdown is
			// still restarted below.
			int timeToChange = trafficLight.getTimeToChangeInMillis();
			if (timeToChange < 0)
			{
				counter.setVisibility(View.INVISIBLE);
			}
			else
			{
				counter.setVisibility(View.VISIBLE);
			}

			// The current speed is truncated to a whole number here, then converted to m/s below
			// for the arrival-time estimate.
			float currentSpeedInKmph = trafficLight.getCurrentSpeed().longValue();
			long adviceSpeedInMps = trafficLight.getSpeedAdviceInMps().longValue();
			// When a change time is known the message's own advice is replaced, e.g. 100 m with
			// 8000 ms left gives 100 / 8.0 = 12.5, truncated to 12 m/s; otherwise the message's
			// advice is used unchanged.
			if (timeToChange>0)
			{
				// Speed needed to reach the stop line exactly when the light changes
				adviceSpeedInMps = (long) (trafficLight.getDistanceInMeters() / (timeToChange * MILSEC_TO_SEC_RATE));
				Log.i("glosa", "getDistanceInMeters: " + trafficLight.getDistanceInMeters());
				Log.i("glosa", "timeToChangeInMillis: " + timeToChange);
				Log.i("glosa", "adviceSpeedInMps: " + adviceSpeedInMps);
			}
			long adviceSpeedInKmph = AppUtils.convertMpsToKmph(adviceSpeedInMps);
			long speedLimitInKmph = AppUtils.convertMpsToKmph(trafficLight.getSpeedLimitInMps());

			long currentSpeedInMps = AppUtils.convertKmphToMps(currentSpeedInKmph);

			// Whole seconds to reach the stop line at the current speed, by integer division: 100
			// m at 12 m/s gives 8. It stays 0 when stationary, which both passing checks treat as
			// arriving at once.
			int timeToStopline = 0;
			if (currentSpeedInMps > 0)
			{
				timeToStopline = (int) (trafficLight.getDistanceInMeters() / currentSpeedInMps);
			}

			TrafficLightStateEnum state = trafficLight.getTrafficLightState();

			// Undoes the dimming that clearView applies.
			laneBackground.setAlpha(1);
			lightContainer.setAlpha(1);
			// Stops the previous timers before new ones start, so only one writes to the shared
			// counter view.
			if (flasher != null) flasher.stop();
			if (trafficLightCountDown != null) trafficLightCountDown.cancel();

			// Created before the switch because the logging calls below read this countdown's
			// text.
			trafficLightCountDown = new TrafficLightCountDown(counter, timeToChange);
			trafficLightCountDown.start();

			// Hidden on every update; evaluateRedLightViolation shows it again only for a
			// violation status.
			stopSignLayout.setVisibility(View.INVISIBLE);

			switch (state)
			{
				case GREEN:
					AppUtils.setGrey(top);
					AppUtils.setGrey(middle);
					AppUtils.setGreen(bottom);
					AppUtils.setGreen(counter);

					// On green, a predicted late arrival turns the lane red and hands over to the
					// violation status; otherwise the speed sign is hidden.
					if (!passingGreenWhenGreen(timeToChange * MILSEC_TO_SEC_RATE, timeToStopline, trafficLight
							.getDistanceInMeters(), speedLimitInKmph))
					{
						evaluateRedLightViolation(trafficLight.getSignalViolationStatus(), context);
					}
					else
					{
						Log.i("glosa", "Passing green. No speed advice");
						speedSignLayout.setVisibility(View.INVISIBLE);
					}

					// Each presentation is registered as a model 6 event under this light's id,
					// followed by logApplicationActionEvent for the same id.
					AppLoggingTlmAction action2 = new AppLoggingTlmAction(trafficLight.getId(), 5L, Log_TlmService.GLOSA, trafficLight.getSignalGroup());
					action2.setModel6Presentation(Log_Model6Action.FIRST_VISUAL.getActionId(), direction, Log_HmiPriority.INFORMATION, Log_PhaseEnum.getPhaseFromTrafficLightState(trafficLight.getTrafficLightState()), Log_PhaseEnum.getNextPhaseFromTrafficLightState(trafficLight.getTrafficLightState()), trafficLightCountDown.textView.getText().toString(), null, null, null, null, UnitsConverter.build().fromMpstoKph(trafficLight.getSpeedLimitInMps()), null, trafficLight.getDistanceInMeters().doubleValue(), null, null, null, Log_WarningSound.BEEP, null, null);
					LoggingManager.registerAppLogginEvent(trafficLight.getId(), Integer.valueOf(6), Log_Model6Action.FIRST_VISUAL.getActionId(), action2);
					LoggingManager.logApplicationActionEvent(trafficLight.getId());
					break;
				case RED_AND_AMBER:
					speedSignLayout.setVisibility(View.INVISIBLE);
					AppUtils.setRed(top);
					AppUtils.setAmber(middle);
					AppUtils.setGrey(bottom);
					AppUtils.setAmber(counter);
					break;
				// Amber never shows speed advice but always checks the violation status and paints
				// the lane red.
				case AMBER:
					speedSignLayout.setVisibility(View.INVISIBLE);
					evaluateRedLightViolation(trafficLight.getSignalViolationStatus(), context);
					AppUtils.setGrey(top);
					AppUtils.setAmber(middle);
					AppUtils.setGrey(bottom);
					AppUtils.setAmber(counter);
					AppUtils.setRed(lane);
					break;
				case RED:
					AppUtils.setRed(top);
					AppUtils.setGrey(middle);
					AppUtils.setGrey(bottom);
					AppUtils.setRed(counter);

					// On red, a car that would arrive after the phase ends gets a green lane and
					// no sign; otherwise speed advice is worked out and the violation status
					// checked.
					double timeInSecToChange = timeToChange * MILSEC_TO_SEC_RATE;
					if (!passingGreenWhenRed(timeInSecToChange, timeToStopline, trafficLight.getDistanceInMeters(), speedLimitInKmph))
					{
						updateAdviceSpeedWhenRed(context, timeInSecToChange, timeToStopline, currentSpeedInKmph, 0, AppUtils.truncatedFloorAdviceSpeedInKmph(adviceSpeedInKmph), speedLimitInKmph);
						evaluateRedLightViolation(trafficLight.getSignalViolationStatus(), context);
					}
					else
					{
						Log.i("glosa", "Passing green. No speed advice");
						speedSignLayout.setVisibility(View.INVISIBLE);
						AppLoggingTlmAction action1 = new AppLoggingTlmAction(trafficLight.getId(), 5L, Log_TlmService.GLOSA, trafficLight.getSignalGroup());
						action1.setModel6Presentation(Log_Model6Action.FIRST_VISUAL.getActionId(), direction, Log_HmiPriority.INFORMATION, Log_PhaseEnum.getPhaseFromTrafficLightState(trafficLight.getTrafficLightState()), Log_PhaseEnum.getNextPhaseFromTrafficLightState(trafficLight.getTrafficLightState()), trafficLightCountDown.textView.getText().toString(), null, (long) currentSpeedInKmph, null, null, UnitsConverter.build().fromMpstoKph(trafficLight.getSpeedLimitInMps()), null, trafficLight.getDistanceInMeters().doubleValue(), null, null, null, Log_WarningSound.BEEP, null, null);
						LoggingManager.registerAppLogginEvent(trafficLight.getId(), Integer.valueOf(6), Log_Model6Action.FIRST_VISUAL.getActionId(), action1);
						LoggingManager.logApplicationActionEvent(trafficLight.getId());
					}
					break;
				case DARK:
					speedSignLayout.setVisibility(View.INVISIBLE);
					AppUtils.setGrey(top);
					AppUtils.setGrey(middle);
					AppUtils.setGrey(bottom);
					AppUtils.setGrey(counter);
					break;
				// Flashing states hand the lamp and counter to a flasher stored in the field, so
				// the next update or clearView stops it.
				case FLASHING_GREEN:
					AppUtils.setGrey(top);
					AppUtils.setGrey(middle);
					flasher = new TrafficLightFlasher(bottom, counter, R.color.traffic_light_green, 1000);
					flasher.start();
					break;
				case FLASHING_AMBER:
					speedSignLayout.setVisibility(View.INVISIBLE);
					AppUtils.setGrey(top);
					AppUtils.setGrey(bottom);
					flasher = new TrafficLightFlasher(middle, counter, R.color.traffic_light_amber, 1000);
					flasher.start();
					break;
				case FLASHING_RED:
					AppUtils.setGrey(middle);
					AppUtils.setGrey(bottom);
					flasher = new TrafficLightFlasher(top, counter, R.color.traffic_light_red, 1000);
					flasher.start();
					break;
			}
		}
		else
		{
			clearView();
		}
	}

	/**
	 * Stops both timers but leaves lamps, signs and lane as drawn, unlike clearView.
	 */
	public void cancelTimers()
	{
		if (flasher != null) flasher.stop();
		if (trafficLightCountDown != null) trafficLightCountDown.cancel();
	}

	/**
	 * Returns false only when a car inside the advice zone would reach the line too late: with 10
	 * s of green left, arriving in 8 s passes since 8 < 10 - 0.75, while arriving in 10 s does
	 * not. The lane is painted green or red to match. Out of range or with no time left, the lane
	 * is cleared and true is returned.
	 */
	private boolean passingGreenWhenGreen(double timeToChange, int timeToStopline, int distanceToStopline,
	                                      long max_speed_in_kmph)
	{
		if (distanceToStopline > MAX_GLOSA_LENGTH || timeToChange <= 0)
		{
			lane.setBackgroundColor(Color.TRANSPARENT);
			return true;
		}

		if (timeToStopline < timeToChange - REACHING_TIME_MARGIN )
		{
			AppUtils.setGreen(lane);
			return true;
		}
		else
		{
			AppUtils.setRed(lane);
			return false;
		}
	}

	/**
	 * Mirror of the green check: passing means reaching the line at least 0.75 s after red ends,
	 * e.g. 6 s of red left and 8 s to the line gives 8 > 6.75, a green lane and no advice.
	 * Arriving earlier paints the lane red and returns false, so the caller offers advice. Out of
	 * range or with no time left, the lane is cleared and true is returned.
	 */
	private boolean passingGreenWhenRed(double timeToChange, int timeToStopline, int distanceToStopline, long
			max_speed_in_kmph)
	{
		if (distanceToStopline > MAX_GLOSA_LENGTH || timeToChange <= 0)
		{
			lane.setBackgroundColor(Color.TRANSPARENT);
			return true;
		}
		if (timeToStopline > timeToChange + REACHING_TIME_MARGIN)
		{
			AppUtils.setGreen(lane);
			return true;
		}
		else
		{
			AppUtils.setRed(lane);
			return false;
		}
	}

	/**
	 * Above 10 km/h the speed-limit sign is shown only when the advice exceeds the limit, and
	 * every other path hides the sign; every path returns null.
	 */
	@SuppressWarnings("unused")
	private Long updateAdviceSpeedWhenGreen(Context context, double timeToChange, int timeToStopline, float
			currentSpeedKmph, float currentSpeed, long adviceSpeedInKmph, long speedLimitInKmph)
	{
		Log.i("glosa", "GREEN");
		Log.i("glosa", "currentSpeed: " + currentSpeedKmph);
		Log.i("glosa", "adviceSpeedInKmph: " + adviceSpeedInKmph);
		Log.i("glosa", "speedLimitInKmph: " + speedLimitInKmph);
		Log.i("glosa", "timeToChange: " + timeToChange);
		Log.i("glosa", "timeToStopline: " + timeToStopline);

		if (currentSpeedKmph > 10)
		{
			speedSignLayout.setVisibility(View.VISIBLE);
			if (adviceSpeedInKmph > speedLimitInKmph)
			{
				Log.i("glosa", "ADVISE_SPEED_TOO_HIGH. SHOWING_SPEED_LIMIT");
				speedSignImage.setBackground(context.getResources().getDrawable(R.drawable.maximum_speed));
				adviceSpeed.setVisibility(View.INVISIBLE);
				speedLimit.setVisibility(View.VISIBLE);
				speedLimit.setText(String.valueOf(speedLimitInKmph));
				return null;
			}
			else if (adviceSpeedInKmph < speedLimitInKmph / ADVISED_SPEED_TOO_LOW_RATE)
			{
				Log.i("glosa", "ADVISE_SPEED_TOO_LOW");
				speedSignLayout.setVisibility(View.INVISIBLE);
				return null;
			}
		}
		else
		{
			Log.i("glosa", "no passing green");
			speedSignLayout.setVisibility(View.INVISIBLE);
			return null;
		}
		Log.i("glosa", "ELSE");
		speedSignLayout.setVisibility(View.INVISIBLE);
		return null;

	}

	/**
	 * Chooses the sign for a car that would reach a red light early and logs the choice. Above 10
	 * km/h, advice over the limit shows the limit sign, and advice under a third of the limit
	 * hides the sign. Anything between paints the lane blue, shows the advice and is returned;
	 * every other path returns null. At 10 km/h or less no sign is drawn.
	 */
	private Long updateAdviceSpeedWhenRed(Context context, double timeToChange, int timeToStopline, float
			currentSpeedKmph, float currentSpeed, long adviceSpeedInKmph, long speedLimitInKmph)
	{
		Log.i("glosa", "RED");
		if (currentSpeedKmph > 10)
		{

			Log.i("glosa", "currentSpeed: " + currentSpeedKmph);
			Log.i("glosa", "adviceSpeedInKmph: " + adviceSpeedInKmph);
			Log.i("glosa", "speedLimitInKmph: " + speedLimitInKmph);

			speedSignLayout.setVisibility(View.VISIBLE);
			// For example, 60 km/h advised against a 50 km/h limit shows 50 on the maximum-speed
			// sign.
			if (adviceSpeedInKmph > speedLimitInKmph)
			{
				Log.i("glosa", "ADVISE_SPEED_TOO_HIGH. SHOWING_SPEED_LIMIT");
				speedSignImage.setBackground(context.getResources().getDrawable(R.drawable.maximum_speed));
				adviceSpeed.setVisibility(View.INVISIBLE);
				speedLimit.setVisibility(View.VISIBLE);
				speedLimit.setText(String.valueOf(speedLimitInKmph));

				AppLoggingTlmAction action4 = new AppLoggingTlmAction(trafficLightMessage.getId(), 5L, Log_TlmService.GLOSA, trafficLightMessage.getSignalGroup());
				action4.setModel6Presentation(Log_Model6Action.FIRST_VISUAL.getActionId(), direction, Log_HmiPriority.INFORMATION, Log_PhaseEnum.getPhaseFromTrafficLightState(trafficLightMessage.getTrafficLightState()), Log_PhaseEnum.getNextPhaseFromTrafficLightState(trafficLightMessage.getTrafficLightState()), trafficLightCountDown.textView.getText().toString(), null, null, null, null, UnitsConverter.build().fromMpstoKph(trafficLightMessage.getSpeedLimitInMps()), null, trafficLightMessage.getDistanceInMeters().doubleValue(), null, null, null, Log_WarningSound.BEEP, SignTypeEnum.MAX_SPEED.getServiceCategoryCode(), SignTypeEnum.MAX_SPEED.getPictogramCategoryCode());
				LoggingManager.registerAppLogginEvent(trafficLightMessage.getId(), Integer.valueOf(6), Log_Model6Action.FIRST_VISUAL.getActionId(), action4);
				LoggingManager.logApplicationActionEvent(trafficLightMessage.getId());
				return null;
			}
			else if (adviceSpeedInKmph < speedLimitInKmph / ADVISED_SPEED_TOO_LOW_RATE)
			{
				Log.i("glosa", "ADVISE_SPEED_TOO_LOW");
				speedSignLayout.setVisibility(View.INVISIBLE);
				AppLoggingTlmAction action2 = new AppLoggingTlmAction(trafficLightMessage.getId(), 5L, Log_TlmService.GLOSA, trafficLightMessage.getSignalGroup());
				action2.setModel6Presentation(Log_Model6Action.FIRST_VISUAL.getActionId(), direction, Log_HmiPriority.INFORMATION, Log_PhaseEnum.getPhaseFromTrafficLightState(trafficLightMessage.getTrafficLightState()), Log_PhaseEnum.getNextPhaseFromTrafficLightState(trafficLightMessage.getTrafficLightState()), trafficLightCountDown.textView.getText().toString(), null, null, null, null, UnitsConverter.build().fromMpstoKph(trafficLightMessage.getSpeedLimitInMps()), null, trafficLightMessage.getDistanceInMeters().doubleValue(), null, null, null, Log_WarningSound.BEEP, null, null);
				LoggingManager.registerAppLogginEvent(trafficLightMessage.getId(), Integer.valueOf(6), Log_Model6Action.FIRST_VISUAL.getActionId(), action2);
				LoggingManager.logApplicationActionEvent(trafficLightMessage.getId());
				return null;
			}
			else
			{
				// Between a third of the limit and the limit, e.g. 30 with a 50 limit, the advice
				// itself is displayed.
				Log.i("glosa", "ADVISING_SPEED");
				AppUtils.setBlue(lane);
				speedSignImage.setBackground(context.getResources().getDrawable(R.drawable.advisory_speed));

				speedLimit.setVisibility(View.INVISIBLE);
				adviceSpeed.setVisibility(View.VISIBLE);
				adviceSpeed.setText(String.valueOf(adviceSpeedInKmph));

				AppLoggingTlmAction action3 = new AppLoggingTlmAction(trafficLightMessage.getId(), 5L, Log_TlmService.GLOSA, trafficLightMessage.getSignalGroup());
				action3.setModel6Presentation(Log_Model6Action.FIRST_VISUAL.getActionId(), direction, Log_HmiPriority.INFORMATION, Log_PhaseEnum.getPhaseFromTrafficLightState(trafficLightMessage.getTrafficLightState()), Log_PhaseEnum.getNextPhaseFromTrafficLightState(trafficLightMessage.getTrafficLightState()), trafficLightCountDown.textView.getText().toString(), null, adviceSpeedInKmph, null, null, UnitsConverter.build().fromMpstoKph(trafficLightMessage.getSpeedLimitInMps()), null, trafficLightMessage.getDistanceInMeters().doubleValue(), null, null, null, Log_WarningSound.BEEP, SignTypeEnum.ADVISED_SPEED.getServiceCategoryCode(), SignTypeEnum.ADVISED_SPEED.getPictogramCategoryCode());
				LoggingManager.registerAppLogginEvent(trafficLightMessage.getId(), Integer.valueOf(6), Log_Model6Action.FIRST_VISUAL.getActionId(), action3);
				LoggingManager.logApplicationActionEvent(trafficLightMessage.getId());
				return adviceSpeedInKmph;
			}
		}
		else
		{
			AppLoggingTlmAction action1 = new AppLoggingTlmAction(trafficLightMessage.getId(), 5L, Log_TlmService.GLOSA, trafficLightMessage.getSignalGroup());
			// Below 5 s of red the sign and countdown are hidden and the log gets no countdown
			// text. Otherwise the remaining seconds are logged, and the sign keeps the visibility
			// the previous update gave it.
			if (timeToChange < GLOSA_PRESENTATION_TIME_THRESHOLD)
			{
				speedSignLayout.setVisibility(View.INVISIBLE);
				trafficLightCountDown.hideCountdown();

				action1.setModel6Presentation(Log_Model6Action.FIRST_VISUAL.getActionId(), direction, Log_HmiPriority.INFORMATION, Log_PhaseEnum.getPhaseFromTrafficLightState(trafficLightMessage.getTrafficLightState()), Log_PhaseEnum.getNextPhaseFromTrafficLightState(trafficLightMessage.getTrafficLightState()), null, null, null, null, null, UnitsConverter.build().fromMpstoKph(trafficLightMessage.getSpeedLimitInMps()), null, trafficLightMessage.getDistanceInMeters().doubleValue(), null, null, null, Log_WarningSound.BEEP, null, null);
			}
			else
			{
				action1.setModel6Presentation(Log_Model6Action.FIRST_VISUAL.getActionId(), direction, Log_HmiPriority.INFORMATION, Log_PhaseEnum.getPhaseFromTrafficLightState(trafficLightMessage.getTrafficLightState()), Log_PhaseEnum.getNextPhaseFromTrafficLightState(trafficLightMessage.getTrafficLightState()), String.valueOf(timeToChange), null, null, null, null, UnitsConverter.build().fromMpstoKph(trafficLightMessage.getSpeedLimitInMps()), null, trafficLightMessage.getDistanceInMeters().doubleValue(), null, null, null, Log_WarningSound.BEEP, null, null);
			}
			LoggingManager.registerAppLogginEvent(trafficLightMessage.getId(), Integer.valueOf(6), Log_Model6Action.FIRST_VISUAL.getActionId(), action1);
			LoggingManager.logApplicationActionEvent(trafficLightMessage.getId());
			return null;
		}
	}

	/**
	 * Only the three violation statuses act: they swap the speed sign for the stop sign and log a
	 * model 10 severe warning with the status's own action id. Any other status leaves the view
	 * unchanged.
	 */
	private void evaluateRedLightViolation(Log_Model10Action signalViolationStatus, Context context)
	{
		switch (signalViolationStatus)
		{
			case POTENTIAL_VIOLATION:
			case IMMINENT_VIOLATION:
			case VIOLATION:
				speedSignLayout.setVisibility(View.INVISIBLE);
				stopSignLayout.setVisibility(View.VISIBLE);

				AppLoggingTlmAction action = new AppLoggingTlmAction(trafficLightMessage.getId(), 5L, Log_TlmService.ISVW, trafficLightMessage.getSignalGroup());
				action.setModel10RelevanceRLViolation(signalViolationStatus.getActionId(), direction, Log_HmiPriority.SEVERE_WARNING, Log_PhaseEnum.getPhaseFromTrafficLightState(trafficLightMessage.getTrafficLightState()), Log_PhaseEnum.getNextPhaseFromTrafficLightState(trafficLightMessage.getTrafficLightState()), trafficLightCountDown.textView.getText().toString(), null, null, null, null, UnitsConverter.build().fromMpstoKph(trafficLightMessage.getSpeedLimitInMps()), null, trafficLightMessage.getDistanceInMeters().doubleValue(), null, null, null, Log_WarningSound.WARNING, SignTypeEnum.STOP_SIGN.getServiceCategoryCode(), SignTypeEnum.STOP_SIGN.getPictogramCategoryCode());
				LoggingManager.registerAppLogginEvent(trafficLightMessage.getId(), Integer.valueOf(10), signalViolationStatus.getActionId(), action);
				LoggingManager.logApplicationActionEvent(trafficLightMessage.getId());
				break;
		}
	}

	/**
	 * Used for empty updates: stops the timers, greys the lamps, blanks the counter, dims the
	 * container and lane background to disabledAlpha and hides both signs. The next non-empty
	 * updateState restores full alpha.
	 */
	public void clearView()
	{
		if (flasher != null) flasher.stop();
		if (trafficLightCountDown != null) trafficLightCountDown.cancel();
		AppUtils.setGrey(top);
		AppUtils.setGrey(middle);
		AppUtils.setGrey(bottom);
		counter.setText("");

		laneBackground.setAlpha(disabledAlpha);
		lightContainer.setAlpha(disabledAlpha);
		speedSignLayout.setVisibility(View.INVISIBLE);
		stopSignLayout.setVisibility(View.INVISIBLE);

		lane.setBackgroundColor(Color.TRANSPARENT);
	}
}
