package com.obvitor.tt2sdk.service.priority;

import com.obvitor.tt2sdk.service.InfoMessageListener;

/**
 * Receives the current priority request messages.
 */
public interface PriorityInfoListener extends InfoMessageListener<PriorityInfoMessage> {
}
