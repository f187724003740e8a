/*
 * Names five warning sound modes for logging, including NONE, each labelled with its own constant
 * name.
 */
package com.jaldafen.model.enums.logging;

public enum Log_WarningSound {


    WARNING("WARNING"), BEEP("BEEP"), BEEP_AND_VOICE("BEEP_AND_VOICE"), VOICE("VOICE"), NONE("NONE");

    private  final String sound;

    Log_WarningSound(final String sound){
        this.sound = sound;
    }

    public String getSound(){
        return sound;
    }
}
