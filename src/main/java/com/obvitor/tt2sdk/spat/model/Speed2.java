/*
 * Immutable advisory speed holding a speed type, a speed in metres per second and a distance in
 * metres. Equality and hashing cover all three fields.
 */
package com.obvitor.tt2sdk.spat.model;

final class Speed2 extends AdvisorySpeed2 {
    private final SpeedType speedType;
    private final float speedInMps;
    private final long distanceInMeters;

    /**
     * speedType must be non-null; the numeric fields accept any value.
     */
    Speed2(SpeedType speedType, float speedInMps, long distanceInMeters) {
        if (speedType == null) {
            throw new NullPointerException("Null speedType");
        } else {
            this.speedType = speedType;
            this.speedInMps = speedInMps;
            this.distanceInMeters = distanceInMeters;
        }
    }

    @Override
    public long getDistanceInMeters() {
        return this.distanceInMeters;
    }

    @Override
    public float getSpeedInMps() {
        return this.speedInMps;
    }

    @Override
    public SpeedType getSpeedType() {
        return this.speedType;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (other instanceof AdvisorySpeed2) {
            AdvisorySpeed2 that = (AdvisorySpeed2)other;
            // Speeds are compared by their float bit patterns, so NaN equals NaN while 0.0 and
            // -0.0 are unequal. This keeps equals consistent with hashCode.
            return this.speedType.equals(that.getSpeedType()) && Float.floatToIntBits(this.speedInMps) == Float.floatToIntBits(that.getSpeedInMps()) && this.distanceInMeters == that.getDistanceInMeters();
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int hash = this.speedType.hashCode();
        int multiplier = 1000003;
        // Each field is folded in turn as (hash ^ field) * 1000003, ending with the distance's
        // halves xored together. The fields enter in the same order that equals compares them.
        hash = (hash ^ multiplier) * multiplier;
        int fieldHash = Float.floatToIntBits(this.speedInMps);
        hash = (hash ^ fieldHash) * multiplier;
        fieldHash = (int)(this.distanceInMeters ^ this.distanceInMeters >>> 32);
        return hash ^ fieldHash;
    }

    @Override
    public String toString() {
        return "Speed{speedType=" + this.speedType + ", speedInMps=" + this.speedInMps + ", distanceInMeters=" + this.distanceInMeters + "}";
    }
}
