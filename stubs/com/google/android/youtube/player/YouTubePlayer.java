// Stand-in for the YouTube Android Player API's YouTubePlayer (com.google.android.youtube.player, on no Maven repository): the members the app uses. No player exists here, so no instance is ever made.
package com.google.android.youtube.player;

public interface YouTubePlayer {

    /**
     * Loads the video's thumbnail without playing it.
     */
    void cueVideo(String videoId);

    /**
     * Something that can set up a player: the player fragments.
     */
    interface Provider {

        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {

        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult errorReason);
    }
}
