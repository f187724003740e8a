/*
 * Builds SREM signal requests for one intersection lane or approach, and sends them through the
 * inherited MessagePublisher. createRequest packs station, type, role, priority request and name
 * into an SrmMessage. buildSrem turns that message, the intersection ids, the timing and the
 * optional dynamic configuration into a SREM, adding one request package per call. The requestor
 * role comes from the SrmMessage, while the subrole, lane reference and public-transport fields
 * follow aDc's role; the two are read independently.
 */
package com.obvitor.tt2sdk.a.f.messages;

import com.obvitor.tt2sdk.configuration.CommercialGoodsDrivingMode;
import com.obvitor.tt2sdk.configuration.DynamicConfiguration;
import com.obvitor.tt2sdk.configuration.EmergencyParameters;
import com.obvitor.tt2sdk.configuration.PublicTransportParameters;
import com.obvitor.tt2sdk.configuration.VehicleRole;
import com.obvitor.tt2sdk.configuration.VehicleType;
import com.obvitor.tt2sdk.dispatch.reader.VehicleRoleMapper;
import com.obvitor.tt2sdk.engine.PerformanceTracker;
import com.obvitor.tt2sdk.internal.engine.TimeProvider;
import com.obvitor.tt2sdk.internal.mqtt.topic.MessageStream;
import com.obvitor.tt2sdk.logging.AppLogger;
import com.obvitor.tt2sdk.data.SrmMessage;
import com.obvitor.tt2sdk.mqtt.MqttClientManager;
import com.obvitor.tt2sdk.internal.util.TimeUtil;
import com.obvitor.tt2sdk.service.priority.PriorityRequest;

import java.util.BitSet;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.solsavan.generated.dsrc.RequestorDescription;
import org.solsavan.generated.dsrc.RequestorType;
import org.solsavan.generated.dsrc.SignalRequest;
import org.solsavan.generated.dsrc.SignalRequestList;
import org.solsavan.generated.dsrc.SignalRequestMessage;
import org.solsavan.generated.dsrc.SignalRequestPackage;
import org.solsavan.generated.its_container.ItsPduHeader;
import org.solsavan.generated.srem_pdu_descriptions.SREM;

/**
 * Builds SREM signal requests. The injected time provider is the only clock used here.
 */
@Singleton
public class SremBuilder extends MessagePublisher<SREM> {
    /**
     * Read once per buildSrem call, so the message timestamp and the request package time come
     * from the same reading.
     */
    private TimeProvider timeProvider;

    @Inject
    public SremBuilder(AppLogger appLogger, TimeProvider timeProvider, MqttClientManager mqttClientManager, PerformanceTracker performanceTracker) {
        super(appLogger, mqttClientManager, performanceTracker);
        this.timeProvider = timeProvider;
    }

    /**
     * Pure delegation to SrmMessage.create; nothing is timed or published here.
     */
    public SrmMessage createRequest(long stationId, VehicleType vehicleType, VehicleRole vehicleRole, PriorityRequest priorityRequest, String name) {
        return SrmMessage.create(stationId, vehicleType, vehicleRole, priorityRequest, name);
    }

    /**
     * Same as publishSrem: sends the SREM on every SRM PUB stream under the message id.
     */
    public void send(SREM srem, long messageId, List<MessageStream> messageStreams) {
        publishSrem(srem, messageId, messageStreams);
    }

    /**
     * time is in seconds and is added to the current time for the request package's own minute and
     * millisecond. aDc may be null. An approachId of -1 or less means the approach is unknown.
     */
    public SREM buildSrem(SrmMessage m, long int_id, long reg_id, double time,
                          long inBoundLaneId, int sequenceNumber, int requestId, DynamicConfiguration aDc, long approachId) {
        SREM msg = new SREM();

        ItsPduHeader header = msg.getHeader();
        header.setProtocolVersion(1);
        // Same header layout as the CAM, with 9 here where the CAM uses 2.
        header.setMessageId(9);
        header.setStationId(m.getStationId());
        // ut counts milliseconds since the start of the year. Example: 125500 gives minutes 2 and
        // seconds 5500, so the second field receives milliseconds within the minute, in 0..59999.
        long ut = TimeUtil.toMillisOfYear(timeProvider.currentTime());
        long minutes = ut / 60000L;
        long seconds = ut % 60000L;
        SignalRequestMessage srm = msg.getSrm();
        srm.setTimeStamp(minutes);
        srm.setSecond(seconds);
        srm.setSequenceNumber(sequenceNumber);
        SignalRequestList requests = srm.getRequests();
        SignalRequestPackage requestPack = new SignalRequestPackage();
        SignalRequest request = requestPack.getRequest();
        // The package time is the same reading shifted by time seconds and truncated to whole
        // milliseconds. Example: ut 125500 and time 2.75 give 128250, which is minute 2 and second
        // 8250. A shift past a minute boundary raises the minute.
        long offset = ut;
        offset += (long) (time * 1000);
        long mi = offset / 60000L;
        long se = offset % 60000L;
        requestPack.setMinute(mi);
        requestPack.setSecond(se);
        request.getId().setId(int_id);
        request.getId().setRegion(reg_id);
        request.setRequestID(requestId);
        request.setRequestType(RequestTypeMapper.toCode(m.getRequestType()));

        RequestorDescription requestor = srm.getRequestor();
        requestor.getId().setStationIdValue(m.getStationId());
        RequestorType type = requestor.getType();
        type.setRole(VehicleRoleMapper.toRoleValue(m.getRole()));

        // Default subrole. Only the EMERGENCY and COMMERCIAL_GOODS branches can replace it with a
        // non-zero value.
        type.setSubrole(0);

        if (aDc != null) {
            // Every branch sets exactly one inbound lane reference, and only EMERGENCY can use the
            // approach instead of the lane connection. aDc.getVehicleRole() must not be null for
            // this switch.
            switch (aDc.getVehicleRole()) {
                case EMERGENCY:
                    // A non-negative id makes the request name the whole approach instead of the
                    // inbound lane.
                    if (approachId > -1) {
                    request.getInBoundLane().setApproach(approachId);
                    } else {
                        request.getInBoundLane().setConnection(inBoundLaneId);
                    }
                    EmergencyParameters emergencyParameters = (EmergencyParameters) aDc.getVehicleRoleAttribute();
                    if (emergencyParameters != null && emergencyParameters.getLightbarSirenInUse()) {
                        // Subrole 5 when the siren flag is set, and 6 otherwise, including when
                        // the attribute is null.
                        type.setSubrole(5);
                    } else {
                        type.setSubrole(6);
                    }
                    break;
                case PUBLIC_TRANSPORT:
                    PublicTransportParameters transportParameters = (PublicTransportParameters) aDc.getVehicleRoleAttribute();
                    if (transportParameters != null) {
                        // The route name is the line number as decimal text. The transit status
                        // contributes only its lowest set bit, and a status that maps to no bit
                        // sets no flag.
                        requestor.setRouteName(String.valueOf(transportParameters.getLineNumber()));
                        BitSet bitSet = TransitStatusBits.toBitSet(transportParameters.getTransitStatus());
                        int i = firstSetBitIndex(bitSet);
                        if (i >= 0) {
                            requestor.setTransitStatusFlag(i, true);
                        }

                        // A schedule outside -122..121 is skipped without a report, and the field
                        // is not set here.
                        int schedule = transportParameters.getTransitSchedule();
                        if (schedule >= -122 && schedule <= 121) {
                            requestor.setTransitSchedule(schedule);
                        }
                        type.setRequest(ImportanceLevelMapper.toCode(transportParameters.getImportanceLevel()));
                    }
                    // Set even when the attribute is null, so the lane connection never depends on
                    // it.
                    request.getInBoundLane().setConnection(inBoundLaneId);
                    break;
                case COMMERCIAL_GOODS:
                    request.getInBoundLane().setConnection(inBoundLaneId);
                    CommercialGoodsDrivingMode mode = (CommercialGoodsDrivingMode) aDc.getVehicleRoleAttribute();
                    if (mode != null) {
                        // A null mode keeps subrole 0, and the three listed modes map to 0, 11 and
                        // 12.
                        switch (mode) {
                            case NORMAL_PRIORITY_DRIVING:
                                type.setSubrole(0);
                                break;
                            case PLATOON_DRIVE:
                                type.setSubrole(11);
                                break;
                            case ECO_DRIVING:
                                type.setSubrole(12);
                                break;
                        }

                    }
                    break;
                case PEDESTRIAN_SPECIAL:
                case DEFAULT:
                case DANGEROUS_GOODS:

                    request.getInBoundLane().setConnection(inBoundLaneId);
                    break;
                default:
                    type.setSubrole(0);
                    request.getInBoundLane().setConnection(inBoundLaneId);
            }
        } else {
            type.setSubrole(0);
            request.getInBoundLane().setConnection(inBoundLaneId);
        }

        requests.add(requestPack);
        requestor.setName(m.getName());

        return msg;
    }

    /**
     * Scans the indices below bitSet.length(), which is one past the highest set bit, and returns
     * the first set one; an empty set gives -1. Example: {3, 5} returns 3.
     */
    private int firstSetBitIndex(BitSet bitSet) {
        for (int i = 0; i < bitSet.length(); i++) {
            if (bitSet.get(i)) {
                return i;
            }
        }
        return -1;
    }
}
