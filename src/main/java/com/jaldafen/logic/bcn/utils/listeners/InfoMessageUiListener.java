/*
 * Callback that delivers a list of InfoMessage objects to its implementer.
 */
package com.jaldafen.logic.bcn.utils.listeners;

import com.obvitor.tt2sdk.service.InfoMessage;

import java.util.List;

public interface InfoMessageUiListener {

    void infoMessageUpdate(List<InfoMessage> infoMessages);
}
