/*
 * Fixed catalogue of navigation apps, each pairing a numeric id with a display label, a drawable
 * resource and two layout margin values. Callers store or pass the id and turn it back into a
 * constant with getById, then read the label, screenshot and margins from that constant.
 */
package com.jaldafen.model.enums;

import com.jaldafen.R;

public enum NavigationApp {
    DEFAULT(0, "Basic", R.drawable.basic_placeholder, 0, 92),
    GOOGLE_MAPS(1, "Google Maps\u2122", R.drawable.google_placeholder, 96, 176),
    WAZE(2, "Waze\u2122", R.drawable.waze_placeholder, 96, 168),
    HERE(3, "HERE\u2122", R.drawable.here_placeholder, 102, 130),
    TOM_TOM(4, "TomTom\u2122", R.drawable.tomtom_placeholder, 144, 16),
    SYGIC(5, "Sygic\u2122", R.drawable.sygic_placeholder, 90, 80),
    MAPS_ME(6, "Maps.me\u2122", R.drawable.mapsme_placeholder, 128, 72);

    private final int id;
    private final String name;
    /**
     * Holds a drawable resource id, not the image itself.
     */
    private final int screenshot;
    private final int marginTopMainAlerts;
    private final int marginBottomSpeedLimits;

    NavigationApp(int id, String name, int screenshot, int marginTopMainAlerts, int marginBottomSpeedLimits) {
        this.id = id;
        this.name = name;
        this.screenshot = screenshot;
        this.marginTopMainAlerts = marginTopMainAlerts;
        this.marginBottomSpeedLimits = marginBottomSpeedLimits;
    }

    public String getName() {
        return name;
    }

    public int getScreenshot() {
        return screenshot;
    }

    /**
     * Checks each constant's id in declaration order and returns the first match; an id with no
     * constant, such as 7 or -1, yields null, so callers must handle that case.
     */
    public static NavigationApp getById(int id) {
        if(DEFAULT.getId() == id) return DEFAULT;

        if(GOOGLE_MAPS.getId() == id) return GOOGLE_MAPS;

        if(WAZE.getId() == id) return WAZE;

        if(HERE.getId() == id) return HERE;

        if(TOM_TOM.getId() == id) return TOM_TOM;

        if(SYGIC.getId() == id) return SYGIC;

        if(MAPS_ME.getId() == id) return MAPS_ME;

        return null;
    }

    public int getMarginTopMainAlerts() {
        return marginTopMainAlerts;
    }

    public int getMarginBottomSpeedLimits() {
        return marginBottomSpeedLimits;
    }

    public int getId() {
        return id;
    }
}
