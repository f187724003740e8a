/*
 * Each sensor event rebuilds the shared rotation matrix, which azimuth() turns into a heading that
 * is pushed to every registered listener, while accuracy reports go out separately and only when
 * they change. One rotation vector event is enough for a heading, but the fallback pair needs a
 * stored reading from each of the two sensors before anything is sent. shortestRotation is a
 * standalone helper that keeps successive headings continuous across north.
 */
package com.jaldafen.logic.bcn.utils.converters;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Surface;
import android.view.WindowManager;

import com.jaldafen.logic.bcn.utils.listeners.CompassListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Compass: the device's azimuth in degrees clockwise from north, from the rotation vector sensor,
 * or from the accelerometer and magnetometer where there is none. The azimuth is for the top of the
 * screen as the display is rotated. Readings go to the listeners between onStart and onStop.
 */
public class LocationComponentCompassEngine implements SensorEventListener {

    private final WindowManager windowManager;
    private final SensorManager sensorManager;
    /**
     * Added and removed on the caller's thread while the sensor reports on the main thread.
     */
    private final List<CompassListener> compassListeners = new CopyOnWriteArrayList<>();
    private final Sensor rotationVectorSensor;
    private final Sensor accelerometerSensor;
    private final Sensor magnetometerSensor;

    /**
     * These scratch arrays are reused on every event instead of being allocated. rotationMatrix is
     * written in onSensorChanged and read straight after by azimuth.
     */
    private final float[] rotationMatrix = new float[9];
    private final float[] remappedMatrix = new float[9];
    private final float[] orientation = new float[3];
    /**
     * These hold the latest readings of the fallback sensors and stay null until each sensor has
     * reported once. onStop does not clear them, so after a restart the first new reading is
     * combined with the other sensor's stored one.
     */
    private float[] gravityValues;
    private float[] magneticValues;
    private boolean started;
    /**
     * This starts at -1 before any report, so a first report that differs from -1 is passed on.
     */
    private int lastAccuracy = -1;

    public LocationComponentCompassEngine(WindowManager windowManager, SensorManager sensorManager) {
        this.windowManager = windowManager;
        this.sensorManager = sensorManager;
        rotationVectorSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magnetometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
    }

    public void addCompassListener(CompassListener compassListener) {
        compassListeners.add(compassListener);
    }

    public void removeCompassListener(CompassListener compassListener) {
        compassListeners.remove(compassListener);
    }

    public void onStart() {
        if (rotationVectorSensor != null) {
            sensorManager.registerListener(this, rotationVectorSensor, SensorManager.SENSOR_DELAY_UI);
        } else {
            sensorManager.registerListener(this, accelerometerSensor, SensorManager.SENSOR_DELAY_UI);
            sensorManager.registerListener(this, magnetometerSensor, SensorManager.SENSOR_DELAY_UI);
        }
        started = true;
    }

    public void onStop() {
        // This unregisters the listener from every sensor it was registered for, which covers both
        // the rotation vector case and the fallback pair.
        sensorManager.unregisterListener(this);
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Shifts heading by a full turn when needed, so that it lies within 180 degrees of
     * previousHeading: turning from 350 to 10 gives 370, a turn of 20 degrees rather than -340.
     */
    public static float shortestRotation(float heading, float previousHeading) {
        // The other way round, heading 350 after previousHeading 10 gives a difference of -340, so
        // heading becomes -10. A difference of exactly 180 or -180 leaves heading unchanged.
        double difference = previousHeading - heading;
        if (difference > 180) {
            heading += 360;
        } else if (difference < -180) {
            heading -= 360;
        }
        return heading;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        switch (event.sensor.getType()) {
            case Sensor.TYPE_ROTATION_VECTOR:
                SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
                break;
            case Sensor.TYPE_ACCELEROMETER:
                // The values are copied because the framework may reuse the event and its array
                // after this call returns. A matrix is built only once a magnetometer reading is
                // also stored, and a failed build sends nothing.
                gravityValues = event.values.clone();
                if (magneticValues == null || !SensorManager.getRotationMatrix(rotationMatrix, null, gravityValues, magneticValues)) {
                    return;
                }
                break;
            case Sensor.TYPE_MAGNETIC_FIELD:
                magneticValues = event.values.clone();
                if (gravityValues == null || !SensorManager.getRotationMatrix(rotationMatrix, null, gravityValues, magneticValues)) {
                    return;
                }
                break;
            default:
                return;
        }
        notifyCompassChanged(azimuth());
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // One lastAccuracy serves every registered sensor. In the fallback case a change on either
        // sensor is passed on, and values that alternate between the two sensors are each
        // reported.
        if (accuracy != lastAccuracy) {
            lastAccuracy = accuracy;
            for (CompassListener compassListener : compassListeners) {
                compassListener.onCompassAccuracyChange(accuracy);
            }
        }
    }

    /**
     * Azimuth of the current rotation matrix, 0 to 360, with the device axes turned to match the
     * display rotation.
     */
    private float azimuth() {
        int axisX;
        int axisY;
        // ROTATION_0 and any unlisted value keep the device axes unchanged.
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                axisX = SensorManager.AXIS_Y;
                axisY = SensorManager.AXIS_MINUS_X;
                break;
            case Surface.ROTATION_180:
                axisX = SensorManager.AXIS_MINUS_X;
                axisY = SensorManager.AXIS_MINUS_Y;
                break;
            case Surface.ROTATION_270:
                axisX = SensorManager.AXIS_MINUS_Y;
                axisY = SensorManager.AXIS_X;
                break;
            default:
                axisX = SensorManager.AXIS_X;
                axisY = SensorManager.AXIS_Y;
                break;
        }
        SensorManager.remapCoordinateSystem(rotationMatrix, axisX, axisY, remappedMatrix);
        SensorManager.getOrientation(remappedMatrix, orientation);
        // orientation[0] is the azimuth in radians from -pi to pi. After conversion, -90 degrees
        // becomes (-90 + 360) % 360 = 270, while 90 stays 90.
        return ((float) Math.toDegrees(orientation[0]) + 360) % 360;
    }

    private void notifyCompassChanged(float azimuth) {
        // This runs on the thread that delivers sensor events. The copy-on-write list lets
        // listeners be added or removed during the loop without disturbing it.
        for (CompassListener compassListener : compassListeners) {
            compassListener.onCompassChanged(azimuth);
        }
    }
}
