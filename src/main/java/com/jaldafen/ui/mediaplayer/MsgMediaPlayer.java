/*
 * Plays an alert sound resource and then speaks an accompanying text through TextToSpeech, each
 * step gated by a shared-preference flag that defaults to on. When no MediaPlayer is held, play
 * starts a new one and schedules a polling release that speaks the text once the sound ends. When
 * a sound is still held or sounds are disabled, it speaks the text straight away. The text sits in
 * a field, so a later play call replaces what a pending release will speak.
 */
package com.jaldafen.ui.mediaplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import java.util.Locale;

public class MsgMediaPlayer {

    MediaPlayer soundPlayer = null;
    TextToSpeech textPlayer = null;
    String text = "";
    private SharedPreferences sharedPreferences;

    public MsgMediaPlayer(Context aContext){
        this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(aContext);

        textPlayer = new TextToSpeech(aContext, status -> {
        if(status == TextToSpeech.SUCCESS){
            // result records only this en-GB request; the Spanish (for es or ca) and Dutch
            // overrides that follow don't update it, so the English fallback below depends on
            // en-GB alone.
            int result = textPlayer.setLanguage(new Locale("en", "GB"));
                Log.i("player", Locale.getDefault().getLanguage());

                if(Locale.getDefault().getLanguage().equals("es") || Locale.getDefault().getLanguage().equals("ca")) {
                textPlayer.setLanguage(new Locale("es", "ES"));
            } else if (Locale.getDefault().getLanguage().equals("nl")) {
                textPlayer.setLanguage(new Locale("nl", "NL"));
            }

            if(result==TextToSpeech.LANG_MISSING_DATA ||
                    result==TextToSpeech.LANG_NOT_SUPPORTED){
                Log.e("player", textPlayer.getLanguage() + " language is not supported." + " Switching to English");
                textPlayer.setLanguage(Locale.ENGLISH);
            }

            textPlayer.setSpeechRate((float) 1.0);
            textPlayer.setPitch((float) 1.0);
            Log.i("player", " TextPlayer Initialized with language " + textPlayer.getLanguage());
        }
        else
            Log.e("player"," TextPlayer Initialization Failed!");
        });
    }

    public void play(Context aActivity, Integer soundResourceId, String text) {
        this.text = text;

        // A sound starts only when no earlier player is held; otherwise control falls to the
        // speech branch, so an overlapping message loses its sound but keeps its text.
        if(isSoundPlayerReleased() && sharedPreferences.getBoolean("SOUNDS_ENABLED",true)) {
            soundPlayer = MediaPlayer.create(aActivity, soundResourceId);
            soundPlayer.start();
            Log.i("player","MsgMediaPlayer " + soundPlayer.hashCode() + ":: SoundPlayer STARTED");
            releaseSoundPlayerOnceFinished();
        } else if(sharedPreferences.getBoolean("SPEECH_SOUNDS_ENABLED",true)) {
            playText();
        }
    }

    public void playText() {
        // QUEUE_FLUSH drops any utterance still speaking or queued, so only the latest text is
        // heard.
        textPlayer.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }

    public boolean isSoundPlayerReleased(){
        return soundPlayer == null;
    }

    // Polls until the sound has finished, then releases the player and speaks the text
    public void releaseSoundPlayerOnceFinished(){

        // Handler() binds to the calling thread's Looper, so play must be called on a thread that
        // has one, such as the main thread.
        Handler handler = new Handler();



        Runnable r = new Runnable() {
            @Override
            public void run() {
                // The first check runs 500 ms after start, then every 1000 ms while playing; e.g.
                // a 2.2 s sound is still playing at 0.5 s and 1.5 s and is released at the 2.5 s
                // check. If forceRelease has already nulled the player, neither branch runs and
                // polling stops.
                if(soundPlayer!=null && soundPlayer.isPlaying() == false){
                    Log.i("player","MsgMediaPlayer " + soundPlayer.hashCode() + ":: SoundPlayer RELEASED");
                    soundPlayer.release();
                    soundPlayer = null;
                    if(sharedPreferences.getBoolean("SPEECH_SOUNDS_ENABLED",true)) {
                        playText();
                    }
                }else if(soundPlayer!=null){
                    Log.i("player","MsgMediaPlayer" + soundPlayer.hashCode() + ":: SoundPlayer trying to release");
                    handler.postDelayed(this, 1000);
                }
            }
        };

        handler.postDelayed(r, 500);


    }

    /**
     * textPlayer is left null after shutdown, so play and playText must not be called on this
     * instance afterwards.
     */
    public void forceRelease(){
        if (soundPlayer != null) {
            soundPlayer.release();
        }
        soundPlayer = null;
        textPlayer.stop();
        textPlayer.shutdown();
        textPlayer = null;
    }
}
