/*
 * Lists the four communication profiles a log entry can name, each carrying a label equal to its
 * constant name.
 */
package com.jaldafen.model.enums.logging;

public enum Log_CommunicationProfileEnum {

    ITS_G5("ITS_G5"), CELLULAR("CELLULAR"), UWB("UWB"), LTE_V2X("LTE_V2X");

    private final String profile;

    Log_CommunicationProfileEnum(final String profile){
        this.profile = profile;
    }

    public String getCommProfile() {
        return profile;
    }
}
