/*
 * Gives four violation outcomes the fixed integer ids 1 to 4 for logging, read through
 * getActionId.
 */
package com.jaldafen.model.enums.logging;

public enum Log_Model10Action {

    POTENTIAL_VIOLATION(1), IMMINENT_VIOLATION(2), VIOLATION(3), NO_VIOLATION(4);

    private final int action;

    Log_Model10Action(final int action){
        this.action = action;
    }

    public int getActionId(){
        return action;
    }
}
