/*
 * Classifies a vehicle's approach to a traffic light as no, potential, imminent or actual
 * violation. getSignalViolationStatus first asks the two private helpers whether the vehicle
 * reaches the stop line while the light is green. It then grades any predicted violation by the
 * deceleration needed to stop in the remaining time, or marks it as actual once the line is
 * reached or passed.
 */
package com.jaldafen.logic.bcn.utils.glosa;

import android.util.Log;

import com.jaldafen.logic.TrafficLight;
import com.jaldafen.model.enums.TrafficLightStateEnum;
import com.jaldafen.model.enums.logging.Log_Model10Action;
import com.jaldafen.ui.utils.AppUtils;

public class GlosaUtils {

    public static GlosaUtils build() {
        return new GlosaUtils();
    }

    /**
     * currentSpeed is treated as km/h, since it is passed to convertKmphToMps before the braking
     * figure is formed.
     */
    public Log_Model10Action getSignalViolationStatus(TrafficLightStateEnum state, double timeToChange,
                                                      float timeToStopline, float currentSpeed, boolean bIsPassedStopLine, int length) {
        boolean violation = false; //Checks if there is potential or actual signal violation
        Log_Model10Action status = Log_Model10Action.NO_VIOLATION;

        // At 20 or below nothing is evaluated, and NO_VIOLATION is returned whatever the light
        // state.
        if (currentSpeed > 20.0F) {
            switch (state) {
                case RED:
                    // On red, a violation is predicted unless arrival comes after the change. With
                    // timeToChange 4, a timeToStopline of 6 passes and 3 is flagged.
                    if (!passingGreenWhenRed(timeToChange, timeToStopline, length))
                        violation = true;
                    break;
                case GREEN:
                    // On green, arrival must come before the change. With timeToChange 4, a
                    // timeToStopline of 3 passes and 6 is flagged.
                    if (!passingGreenWhenGreen(timeToChange, timeToStopline, length))
                        violation = true;
                    break;
                // Amber always counts as a predicted violation, regardless of the times passed in.
                case AMBER:
                    violation = true;
                    break;
                default:
                    break;
            }

            if (violation) {
                // Being already past the stop line on red or green gives VIOLATION directly,
                // without grading.
                if (bIsPassedStopLine && state != TrafficLightStateEnum.AMBER) {
                    // when state==AMBER and bIsPassedStopLine==true, it should check how much time until the light change takes place i.e. timeToStopline & timetochange, not immediately give the violation
                    Log.i("svw", "passedStopLine");
                    status = Log_Model10Action.VIOLATION;
                } else {
                    double time = timeToStopline;
                    Log.i("svw", "timeToStopline: " + timeToStopline);
                    Log.i("svw", "timeToChange: " + timeToChange);
                    if (time > 0) {
                        // Required deceleration is speed in m/s divided by the time left. For
                        // example, 10 m/s with 1.5 s left gives about 6.7, which is
                        // POTENTIAL_VIOLATION; with 1.0 s left it gives 10, which is
                        // IMMINENT_VIOLATION.
                        double breaking = AppUtils.convertKmphToMps(currentSpeed) / time;
                        Log.i("svw", "breaking: " + breaking);
                        // Below 5.0 the status stays NO_VIOLATION, even though a violation was
                        // predicted.
                        if (breaking >= 8.0) {
                            status = Log_Model10Action.IMMINENT_VIOLATION;
                        } else if (breaking >= 5.0) {
                            status = Log_Model10Action.POTENTIAL_VIOLATION;
                        }
                    } else {
                        // The outer check already guarantees a speed above 20, so a time of zero
                        // or less always yields VIOLATION here.
                        if (currentSpeed > 20.0F) {
                            Log.i("svw", "currentSpeed> 10");
                            status = Log_Model10Action.VIOLATION;
                        }
                    }
                }
            }
        }
        return status;
    }

    /**
     * If length exceeds TrafficLight.MAX_GLOSA_LENGTH, or timeToChange is not positive, the result
     * is true and no violation is predicted.
     */
    private boolean passingGreenWhenRed(double timeToChange, float timeToStopline, int length) {
        return (length <= TrafficLight.MAX_GLOSA_LENGTH && timeToChange > 0
                ? timeToStopline > timeToChange
                : true);
    }

    /**
     * Uses the same guard as passingGreenWhenRed, but on green the arrival must strictly precede
     * the change.
     */
    private boolean passingGreenWhenGreen(double timeToChange, float timeToStopline, int length) {
        return (length <= TrafficLight.MAX_GLOSA_LENGTH && timeToChange > 0
                ? timeToStopline < timeToChange
                : true);
    }
}
