/*
 * Names the two log directions, sent and received, each paired with an identical upper-case label.
 */
package com.jaldafen.model.enums.logging;

public enum Log_ActionEnum {

    SENT("SENT"), RECEIVED("RECEIVED");

    private final String action;

    Log_ActionEnum(final String action){
        this.action = action;
    }

    public String getAction(){
        return action;
    }
}
