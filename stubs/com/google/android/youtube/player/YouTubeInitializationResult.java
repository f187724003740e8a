// Stand-in for the YouTube Android Player API's YouTubeInitializationResult (com.google.android.youtube.player, on no Maven repository): the one result the stand-in fragments report.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {

    /**
     * The YouTube service that plays the videos is not on this device.
     */
    SERVICE_MISSING
}
