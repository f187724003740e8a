/*
 * Warning types, each carrying a service category code and a pictogram category code, with no
 * lookup method; several pairs match SignTypeEnum, such as ACCIDENT with 32 and 112.
 */
package com.jaldafen.model.enums;

public enum WarningTypeEnum {
    ACCIDENT(32, 112),
    ANIMALS_ON_ROADWAY(11, 363),
    AQUAPLANING(11, 254),
    BROKEN_DOWN_VEHICLES(32, 16),
    DANGEROUS_END_OF_QUEUE(32, 111),
    EXTREME_WEATHER(31, 111),
    HAZARDOUS_DRIVING_CONDITIONS(11, 268),
    MAJOR_EVENT(11, 999),
    OBJECTS_ON_THE_ROAD(11, 999),
    PEOPLE_ON_ROADWAY(11, 241),
    PRECIPITATION(31, 111),
    RESCUE_AND_RECOVERY_WORK_IN_PROGRESS_POLICE(-1, -1),
    RESCUE_AND_RECOVERY_WORK_IN_PROGRESS_AMBULANCE(-1, -1),
    RESCUE_AND_RECOVERY_WORK_IN_PROGRESS_ROAD_OPERATOR(-1, -1),
    ROADWORKS(11, 348),
    SLIPPERY_ROAD(11, 254),
    VEHICLE_ON_WRONG_CARRIAGEWAY(11, 999),
    VISIBILITY_REDUCED(31, 111),
    QUEUE_HEAD(32, 111),
    STATIONARY_VEHICLE(-1, -1),
    WILD_ANIMALS_ON_ROADWAY(11, 363),
    SMALL_ANIMALS_ON_ROADWAY(11, 363),
    COLLISION_RISK(11, 999),
    LONGITUDINAL_COLLISION_RISK(11, 999),
    CROSSING_COLLISION_RISK(11, 999),
    LATERAL_COLLISION_RISK(11, 999),
    VULNERABLE_ROAD_USER(13, 815),
    EMERGENCY_VEHICLE_APPROACHING(-1, -1),
    TRAFFIC_CONGESTION(32, 111);

    /**
     * Pairs repeat across constants: AQUAPLANING and SLIPPERY_ROAD are both 11 and 254, and five
     * constants hold -1 for both. A pair therefore cannot be turned back into a single warning.
     */
    private int serviceCategoryCode;
    private int pictogramCategoryCode;

    WarningTypeEnum(int serviceCategoryCode, int pictogramCategoryCode){
        this.serviceCategoryCode = serviceCategoryCode;
        this.pictogramCategoryCode = pictogramCategoryCode;
    }

    public int getServiceCategoryCode() {
        return serviceCategoryCode;
    }

    public int getPictogramCategoryCode() {
        return pictogramCategoryCode;
    }
}
