package com.obvitor.tt2sdk.internal.util;

import org.solsavan.generated.ivi.ISO14823Code;

/**
 * Classifies ISO 14823 pictogram category codes. A code is read as nature * 100 + serial number,
 * e.g. nature 5 and serial 57 give 557, the maximum speed sign.
 *
 * <p>Codes for single signs come first. Those marked "app" are the codes the app's own sign table
 * lists; the others are assumed and should be checked against ISO 14823. The category predicates
 * group the remaining codes by their nature digit and never match a code of a single sign, so at
 * most one predicate, or one single-sign predicate, holds for a code.
 */
public final class PictogramCodes {

    /** app */
    private static final int MAX_SPEED = 557;
    /** assumed */
    private static final int ADVISED_SPEED = 559;
    /** assumed: no lorries */
    private static final int TRUCK_RESTRICTION = 513;
    /** app */
    private static final int LANE_CONVERGENCE = 624;
    /** assumed */
    private static final int DETOUR = 894;
    /** app */
    private static final int NARROWS_LEFT = 297;
    /** app */
    private static final int NARROWS_RIGHT = 296;
    /** app */
    private static final int CLEAR_PEAK_TIME_LANE = 648;
    /** app */
    private static final int END_OF_PEAK_TIME_LANE = 646;
    /** assumed */
    private static final int CLEAR_LANE_TO_LEFT = 661;
    /** assumed */
    private static final int CLEAR_LANE_TO_RIGHT = 662;
    /** app */
    private static final int LANE_CLOSED = 659;
    /** assumed */
    private static final int END_OF_ALL_RESTRICTIONS = 663;
    /** app: right lane ends, left lane ends */
    private static final int[] CLOSURE_OF_TRAFFIC_LANE = {642, 654};

    private static final int[] SINGLE_SIGNS = {
            MAX_SPEED, ADVISED_SPEED, TRUCK_RESTRICTION, LANE_CONVERGENCE, DETOUR, NARROWS_LEFT, NARROWS_RIGHT,
            CLEAR_PEAK_TIME_LANE, END_OF_PEAK_TIME_LANE, CLEAR_LANE_TO_LEFT, CLEAR_LANE_TO_RIGHT, LANE_CLOSED,
            END_OF_ALL_RESTRICTIONS, CLOSURE_OF_TRAFFIC_LANE[0], CLOSURE_OF_TRAFFIC_LANE[1]
    };

    private PictogramCodes() {
    }

    public static boolean isSpeedLimit(ISO14823Code._pictogramCode._pictogramCategoryCode category) {
        return codeOf(category) == MAX_SPEED;
    }

    /**
     * Advised speed, a sign carrying a value.
     */
    public static boolean isSign(ISO14823Code._pictogramCode._pictogramCategoryCode category) {
        return codeOf(category) == ADVISED_SPEED;
    }

    /**
     * Restrictions for vehicle classes: nature 5, serial numbers 10 to 29.
     */
    public static boolean isVehicleRestriction(ISO14823Code._pictogramCode._pictogramCategoryCode category) {
        final int code = codeOf(category);
        return code >= 510 && code <= 529 && !isSingleSign(code);
    }

    public static boolean isTruckRestriction(ISO14823Code._pictogramCode._pictogramCategoryCode category) {
        return codeOf(category) == TRUCK_RESTRICTION;
    }

    public static boolean isLaneConvergence(ISO14823Code._pictogramCode._pictogramCategoryCode category) {
        return codeOf(category) == LANE_CONVERGENCE;
    }

    public static boolean isDetour(ISO14823Code._pictogramCode._pictogramCategoryCode category) {
        return codeOf(category) == DETOUR;
    }

    /**
     * Danger warnings: natures 2 and 3.
     */
    public static boolean isWarning(ISO14823Code._pictogramCode._pictogramCategoryCode category) {
        return isCategory(category, 2) || isCategory(category, 3);
    }

    /**
     * Mandatory signs: nature 7.
     */
    public static boolean isObligation(ISO14823Code._pictogramCode._pictogramCategoryCode category) {
        return isCategory(category, 7);
    }

    public static boolean isNarrowsLeft(ISO14823Code._pictogramCode._pictogramCategoryCode category) {
        return codeOf(category) == NARROWS_LEFT;
    }

    public static boolean isNarrowsRight(ISO14823Code._pictogramCode._pictogramCategoryCode category) {
        return codeOf(category) == NARROWS_RIGHT;
    }

    /**
     * Lane and road information: nature 6.
     */
    public static boolean isInformation(ISO14823Code._pictogramCode._pictogramCategoryCode category) {
        return isCategory(category, 6);
    }

    public static boolean isClearPeakTimeLane(ISO14823Code._pictogramCode._pictogramCategoryCode category) {
        return codeOf(category) == CLEAR_PEAK_TIME_LANE;
    }

    public static boolean isEndOfPeakTimeLane(ISO14823Code._pictogramCode._pictogramCategoryCode category) {
        return codeOf(category) == END_OF_PEAK_TIME_LANE;
    }

    /**
     * Direction and route indication: nature 8.
     */
    public static boolean isDirection(ISO14823Code._pictogramCode._pictogramCategoryCode category) {
        return isCategory(category, 8);
    }

    /**
     * Ambient and road condition advice: nature 1.
     */
    public static boolean isAdvisory(ISO14823Code._pictogramCode._pictogramCategoryCode category) {
        return isCategory(category, 1);
    }

    /**
     * Prohibitions and restrictions: nature 5.
     */
    public static boolean isProhibition(ISO14823Code._pictogramCode._pictogramCategoryCode category) {
        return isCategory(category, 5);
    }

    /**
     * Priority signs: nature 4.
     */
    public static boolean isRegulatory(ISO14823Code._pictogramCode._pictogramCategoryCode category) {
        return isCategory(category, 4);
    }

    public static boolean isClearLeft(ISO14823Code._pictogramCode._pictogramCategoryCode category) {
        return codeOf(category) == CLEAR_LANE_TO_LEFT;
    }

    public static boolean isClearLaneToRight(ISO14823Code._pictogramCode._pictogramCategoryCode category) {
        return codeOf(category) == CLEAR_LANE_TO_RIGHT;
    }

    public static boolean isLaneClosed(ISO14823Code._pictogramCode._pictogramCategoryCode category) {
        return codeOf(category) == LANE_CLOSED;
    }

    public static boolean isEndOfAllRestrictions(ISO14823Code._pictogramCode._pictogramCategoryCode category) {
        return codeOf(category) == END_OF_ALL_RESTRICTIONS;
    }

    public static boolean isClosureOfTrafficLane(ISO14823Code._pictogramCode._pictogramCategoryCode category) {
        final int code = codeOf(category);
        return code == CLOSURE_OF_TRAFFIC_LANE[0] || code == CLOSURE_OF_TRAFFIC_LANE[1];
    }

    /**
     * Service and facility signs: nature 9.
     */
    public static boolean isService(ISO14823Code._pictogramCode._pictogramCategoryCode category) {
        return isCategory(category, 9);
    }

    /**
     * A code of the nature that is not one of the single signs, nor a vehicle restriction.
     */
    private static boolean isCategory(ISO14823Code._pictogramCode._pictogramCategoryCode category, int nature) {
        final int code = codeOf(category);
        return code / 100 == nature && !isSingleSign(code) && !(code >= 510 && code <= 529);
    }

    private static boolean isSingleSign(int code) {
        for (int single : SINGLE_SIGNS) {
            if (single == code) {
                return true;
            }
        }
        return false;
    }

    private static int codeOf(ISO14823Code._pictogramCode._pictogramCategoryCode category) {
        return category.getNatureValue() * 100 + category.getSerialNumberValue();
    }
}
