/*
 * Callback that hands its implementer an updated list of MessageBO messages.
 */
package com.jaldafen.logic.bcn.utils.listeners;

import com.jaldafen.model.bo.MessageBO;

import java.util.List;

public interface EventsListener {

    void eventUpdate(List<MessageBO> messages);
}
