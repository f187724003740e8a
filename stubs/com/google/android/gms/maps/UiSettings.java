// Stand-in for Google Maps' UiSettings (com.google.android.gms.maps, Play services only, not on Maven Central): the members the app uses.
package com.google.android.gms.maps;

/**
 * The map's controls; nothing is drawn here, so the settings have no effect.
 */
public final class UiSettings {

    UiSettings() {
    }

    public void setCompassEnabled(boolean enabled) {
    }
}
