/*
 * Serializable record of one logged message exchange with its encoded payload. It has no
 * constructor, so callers assign the public fields directly. Any field left unset keeps the Java
 * default: 0 for the numbers and null for the rest.
 */
package com.jaldafen.model.bo.logging;

import com.jaldafen.model.enums.logging.Log_ActionEnum;
import com.jaldafen.model.enums.logging.Log_CommunicationProfileEnum;
import com.jaldafen.model.enums.logging.Log_MessageTypeEnum;

import java.io.Serializable;

public class CommLogging implements Serializable {
    // Fixed version id for serialization
    private static final long serialVersionUID = -7057661822864100361L;
    public long log_timestamp;
    public String log_stationid;
    public int log_applicationid;
    public Log_ActionEnum log_action;
    public Log_CommunicationProfileEnum log_communicationprofile;
    public Log_MessageTypeEnum log_messagetype;
    public String data; // Encoded message payload

    /**
     * Only data is quoted in the output; the other fields are not.
     */
    @Override
    public String toString() {
        return "CommLogging{" + "log_timestamp=" + log_timestamp + ", log_stationid=" + log_stationid + ", log_applicationid=" + log_applicationid + ", log_action=" + log_action + ", log_communicationprofile=" + log_communicationprofile + ", log_messagetype=" + log_messagetype + ", data='" + data + '\'' + '}';
    }
}
