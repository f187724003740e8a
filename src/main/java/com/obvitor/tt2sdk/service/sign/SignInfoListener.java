package com.obvitor.tt2sdk.service.sign;

import com.obvitor.tt2sdk.service.InfoMessageListener;

/**
 * Receives the current sign messages.
 */
public interface SignInfoListener extends InfoMessageListener<SignInfoMessage> {
}
