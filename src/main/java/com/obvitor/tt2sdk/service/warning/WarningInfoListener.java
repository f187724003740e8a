package com.obvitor.tt2sdk.service.warning;

import com.obvitor.tt2sdk.service.InfoMessageListener;

/**
 * Receives the current warning messages.
 */
public interface WarningInfoListener extends InfoMessageListener<WarningInfoMessage> {
}
