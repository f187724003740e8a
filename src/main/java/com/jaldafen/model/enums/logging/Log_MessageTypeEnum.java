/*
 * Names five message types with dotted labels for logging and maps short type names onto them
 * through getEnumByType.
 */
package com.jaldafen.model.enums.logging;

public enum Log_MessageTypeEnum {

    ETSI_CAM("ETSI.CAM"), ETSI_DENM("ETSI.DENM"), ISO_IVI("ISO.IVI"), ETSI_MAPEM("ETSI.MAPEM"),
    ETSI_SPATEM("ETSI.SPATEM");

    private final String msgType;

    Log_MessageTypeEnum(final String msgType){
        this.msgType = msgType;
    }

    public String getMsgType() {
        return msgType;
    }

    /**
     * Matches the exact, case-sensitive names CAM, DENM, IVI, MAP and SPAT; for example "MAP"
     * gives ETSI_MAPEM, whose label is ETSI.MAPEM. Any other string returns null, while a null
     * string throws, as any string switch does.
     */
    public  static Log_MessageTypeEnum getEnumByType(final String type){
        Log_MessageTypeEnum result = null;
        switch (type) {
            case "CAM":
                result = Log_MessageTypeEnum.ETSI_CAM;
                break;
            case "DENM":
                result = Log_MessageTypeEnum.ETSI_DENM;
                break;
            case "IVI":
                result = Log_MessageTypeEnum.ISO_IVI;
                break;
            case "MAP":
                result = Log_MessageTypeEnum.ETSI_MAPEM;
                break;
            case "SPAT":
                result = Log_MessageTypeEnum.ETSI_SPATEM;
                break;
        }
        return result;
    }
}
