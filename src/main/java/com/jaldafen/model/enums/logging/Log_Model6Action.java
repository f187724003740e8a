/*
 * Gives five visual and audible actions the fixed integer ids 1 to 5 for logging, read through
 * getActionId.
 */
package com.jaldafen.model.enums.logging;

public enum Log_Model6Action {

    FIRST_VISUAL(1), UPDATE_VISUAL(2), REVOKE_VISUAL(3), FIRST_AUDIBLE(4), REVOKE_AUDIBLE(5);

    private final int action;

    Log_Model6Action(final int action){
        this.action = action;
    }

    public int getActionId(){
        return action;
    }
}
