package com.obvitor.tt2sdk.dispatch.reader;

import com.obvitor.tt2sdk.configuration.VehicleRole;

/**
 * Converts between VehicleRole and the role code of CAM and SREM (ETSI VehicleRole, whose codes
 * 0 to 9 agree with the J2735 BasicVehicleRole used in SSM).
 */
public class VehicleRoleMapper {
    private VehicleRoleMapper() {
    }

    /**
     * The commercial driving modes count as commercial (9); a pedestrian has no vehicle role and
     * gives default (0).
     */
    public static int toRoleValue(VehicleRole role) {
        if (role == null) {
            return 0;
        }
        switch (role) {
            case PUBLIC_TRANSPORT:
                return 1;
            case DANGEROUS_GOODS:
                return 3;
            case EMERGENCY:
                return 6;
            case COMMERCIAL_GOODS:
            case NORMAL_PRIORITY_DRIVING:
            case PLATOON_DRIVE:
            case ECO_DRIVING:
                return 9;
            default:
                return 0;
        }
    }

    /**
     * Road rescue (5) and the J2735 police, fire and ambulance roles (12 to 14) count as
     * emergency, and the J2735 pedestrian role (20) as PEDESTRIAN_SPECIAL. Other codes give
     * DEFAULT.
     */
    public static VehicleRole toVehicleRole(long code) {
        switch ((int) code) {
            case 1:
                return VehicleRole.PUBLIC_TRANSPORT;
            case 3:
                return VehicleRole.DANGEROUS_GOODS;
            case 5:
            case 6:
            case 12:
            case 13:
            case 14:
                return VehicleRole.EMERGENCY;
            case 9:
                return VehicleRole.COMMERCIAL_GOODS;
            case 20:
                return VehicleRole.PEDESTRIAN_SPECIAL;
            default:
                return VehicleRole.DEFAULT;
        }
    }
}
