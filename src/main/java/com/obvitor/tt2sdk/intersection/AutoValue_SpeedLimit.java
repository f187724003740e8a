/*
 * Holds one immutable speed limit made of a type, a speed in metres per second and a distance, and
 * serves them through the SpeedLimit getters. Its equals, hashCode and toString compare and mix
 * all three fields.
 */
package com.obvitor.tt2sdk.intersection;

final class AutoValue_SpeedLimit extends SpeedLimit {

    private final SpeedLimitType type;
    private final float speedInMps;
    private final double distance;

    AutoValue_SpeedLimit(
            SpeedLimitType type,
            float speedInMps,
            double distance
    ) {
        // Only type needs a check because the other two values are primitives; a null type would
        // otherwise fail later when equals or hashCode dereference it.
        if (type == null) {
            throw new NullPointerException("Null getType");
        }
        this.type = type;
        this.speedInMps = speedInMps;
        this.distance = distance;
    }

    @Override
    public double getDistance() {
        return distance;
    }

    @Override
    public float getSpeedInMps() {
        return speedInMps;
    }

    @Override
    public SpeedLimitType getType() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof SpeedLimit) {
            SpeedLimit that = (SpeedLimit) o;
            // Floats and doubles are compared by bit pattern rather than with ==, so NaN equals
            // NaN while 0.0 and -0.0 differ. This keeps equals consistent with hashCode.
            return type.equals(that.getType())
                    && Float.floatToIntBits(speedInMps) == Float.floatToIntBits(that.getSpeedInMps())
                    && Double.doubleToLongBits(distance) == Double.doubleToLongBits(that.getDistance());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= type.hashCode();
        h *= 1000003;
        h ^= Float.floatToIntBits(speedInMps);
        h *= 1000003;
        h ^= (int) ((Double.doubleToLongBits(distance) >>> 32) ^ Double.doubleToLongBits(distance));
        return h;
    }

    @Override
    public String toString() {
        return "SpeedLimit{getType=" + type + ", getSpeedInMps=" + speedInMps + ", distance=" + distance + "}";
    }
}
