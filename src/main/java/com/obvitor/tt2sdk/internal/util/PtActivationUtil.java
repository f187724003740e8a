package com.obvitor.tt2sdk.internal.util;

import com.obvitor.tt2sdk.configuration.PublicTransportParameters;

import java.nio.ByteBuffer;

/**
 * Builds the activation data of the CAM public transport container.
 */
public final class PtActivationUtil {

    private PtActivationUtil() {
    }

    /**
     * 13 bytes, big-endian: line number, vehicle id, block number, journey number and support
     * journey number (two bytes each), company number (one byte) and occupancy (two bytes).
     */
    public static byte[] toActivationData(PublicTransportParameters parameters) {
        return ByteBuffer.allocate(13)
                .putShort(parameters.getLineNumber())
                .putShort(parameters.getVehicleId())
                .putShort(parameters.getBlockNumber())
                .putShort(parameters.getJourneyNumber())
                .putShort(parameters.getSupportJourneyNumber())
                .put(parameters.getCompanyNumber())
                .putShort(parameters.getOccupancy())
                .array();
    }
}
