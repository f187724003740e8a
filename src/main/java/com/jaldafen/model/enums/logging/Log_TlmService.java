/*
 * Names five traffic light services for logging, each with a label equal to its constant name.
 */
package com.jaldafen.model.enums.logging;

public enum  Log_TlmService {

    GLOSA("GLOSA"), TLP("TLP"), SPTI("SPTI"), ISVW("ISVW"), EVP("EVP");

    private final String tlm_service;


    Log_TlmService(final String tlm_service) {
        this.tlm_service = tlm_service;
    }

    public String getTlmService(){
        return tlm_service;
    }
}
