/*
 * Road-user types with integer codes matching declaration order from 0 to 11, mapped to a
 * localized label and a layout view id through the Android Context and resource ids.
 */
package com.jaldafen.model.enums;

import android.content.Context;

import com.jaldafen.R;

public enum VehicleTypeEnum {
    UNKNOWN(0),
    PEDESTRIAN(1),
    CYCLIST (2),
    MOPED(3),
    MOTORCYCLE(4),
    PASSENGER_CAR(5),
    BUS(6),
    LIGHT_TRUCK(7),
    HEAVY_TRUCK(8),
    TRAILER(9),
    SPECIAL_VEHICLES(10),
    TRAM(11);

    private final Integer code;

    VehicleTypeEnum(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }

    /**
     * Only four types get their own branch; MOPED and every other type, including UNKNOWN, BUS and
     * TRAM, return the driver string.
     */
    public String getTranslatedName(Context context){
        switch (this) {
            case PEDESTRIAN:
                return context.getString(R.string.pedestrian);

            case CYCLIST:
                return context.getString(R.string.cyclist);

            case MOPED:
                return context.getString(R.string.driver);

            case MOTORCYCLE:
                return context.getString(R.string.motorcyclist);

            default:
                return context.getString(R.string.driver);
        }
    }

    /**
     * MOPED and all unlisted types fall back to carLayout.
     */
    public int getLayoutId() {
        switch (this) {
            case PEDESTRIAN:
                return R.id.pedLayout;

            case CYCLIST:
                return R.id.cyclistLayout;

            case MOPED:
                return R.id.carLayout;

            case MOTORCYCLE:
                return R.id.motorcycleLayout;

            default:
                return R.id.carLayout;
        }
    }
}
