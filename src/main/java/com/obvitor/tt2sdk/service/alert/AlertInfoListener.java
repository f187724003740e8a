package com.obvitor.tt2sdk.service.alert;

import com.obvitor.tt2sdk.service.InfoMessageListener;

/**
 * Receives the current alert messages.
 */
public interface AlertInfoListener extends InfoMessageListener<AlertInfoMessage> {
}
