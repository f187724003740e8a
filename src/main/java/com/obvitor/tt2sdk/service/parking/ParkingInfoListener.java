package com.obvitor.tt2sdk.service.parking;

import com.obvitor.tt2sdk.service.InfoMessageListener;

/**
 * Receives the current parking messages.
 */
public interface ParkingInfoListener extends InfoMessageListener<ParkingInfoMessage> {
}
