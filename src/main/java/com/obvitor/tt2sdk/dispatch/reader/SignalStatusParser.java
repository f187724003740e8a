/*
 * Flattens an SSEM signal status message into one SsmMessage per signal status package and queues
 * each one. For every intersection status it builds a combined intersection id. For every package
 * it then reads the requester's station id, sequence number, request id and role, the inbound
 * connection, the minute, second and duration values, and the prioritization status. A null SSEM
 * or SSM is rejected with a NullPointerException; any other failure is logged and reported to the
 * error handler.
 */
package com.obvitor.tt2sdk.dispatch.reader;

import com.obvitor.tt2sdk.configuration.VehicleRole;
import com.obvitor.tt2sdk.data.SsmMessage;
import com.obvitor.tt2sdk.engine.CloudErrorHandler;
import com.obvitor.tt2sdk.error.MessageParsingException;
import com.obvitor.tt2sdk.logging.AppLogger;

import org.solsavan.generated.dsrc.SignalRequesterInfo;
import org.solsavan.generated.dsrc.SignalStatus;
import org.solsavan.generated.dsrc.SignalStatusMessage;
import org.solsavan.generated.dsrc.SignalStatusPackage;
import org.solsavan.generated.ssem_pdu_descriptions.SSEM;

public class SignalStatusParser extends QueuedParser<SsmMessage, SSEM> {

    public SignalStatusParser(AppLogger context, CloudErrorHandler errorSink) {
        super(context, errorSink);
    }

    @Override
    public void parse(SSEM ssem, String receivedBy) {
        if (ssem == null || ssem.getSsm() == null) {
            throw new NullPointerException("SSM message must not be null");
        }
        try {
            context.verbose("SSM message received:" + ssem.toString());
            if (ssem.getSsm() != null) {
                SignalStatusMessage._status status = ssem.getSsm().getStatus();
                if (status != null) {
                    for (int i = 0; i < status.size(); i++) {

                        // The region is shifted up 16 bits and added to the id, for example region
                        // 3 and id 100 give 3 × 65536 + 100 = 196708.
                        SignalStatus._sigStatus signalStatus = status.getElement(i).getSigStatus();

                        // intersection id with the region in the upper bits
                        long intId = (status.getElement(i).getId().getId() + (status.getElement(i).getId().getRegion() << 16));
                        // An intersection without a package list contributes no messages, and the
                        // loop continues with the next one.
                        if (signalStatus != null) {
                            for (int j = 0; j < signalStatus.size(); j++) {
                                SignalStatusPackage ssp = signalStatus.getElement(j);

                                SignalRequesterInfo requester = ssp.getRequester();
                                long requesterId = requester.getId().getStationIdValue();
                                long reqSeqNo = requester.getSequenceNumberValue();
                                long request = requester.getRequestValue();
                                VehicleRole role = VehicleRoleMapper.toVehicleRole(requester.getTypeData().getRole().getValue());
                                // Messages are queued one at a time, so an exception on a later
                                // package, such as one from a requester without type data, leaves
                                // the earlier messages queued and skips every package after it.
                                enqueue(SsmMessage.create(
                                        intId,
                                        requesterId,
                                        request,
                                        reqSeqNo,
                                        ssp.getInboundOn().getConnectionValue(),
                                        ssp.getMinuteValue(),
                                        ssp.getSecondValue(),
                                        ssp.getDurationValue(),
                                        role,
                                        PrioritizationStatus.from(ssp.getStatus())
                                ));
                            }

                        }
                    }
                }
            }
        } catch (Exception ex) {
            context.error(ex, "Unable to parse SSM message");
            errorSink.onError(new MessageParsingException("Unable to parse SSM message", ex));
        }
    }


}
