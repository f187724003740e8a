package com.obvitor.tt2sdk.service.parking.models;

import com.squareup.moshi.Json;

/**
 * A time of day, written in the JSON as {"h": .., "m": .., "s": ..}.
 */
public class EntryHoursMinutesSeconds {
    @Json(name = "h")
    private int hours;
    @Json(name = "m")
    private int minutes;
    @Json(name = "s")
    private int seconds;

    public int getHours() {
        return hours;
    }

    public int getMinutes() {
        return minutes;
    }

    public int getSeconds() {
        return seconds;
    }
}
