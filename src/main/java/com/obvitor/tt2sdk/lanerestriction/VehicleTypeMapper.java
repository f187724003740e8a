package com.obvitor.tt2sdk.lanerestriction;

import com.obvitor.tt2sdk.configuration.VehicleType;

/**
 * Converts between VehicleType and the ETSI StationType code used in IVI vehicle characteristics
 * and in the CAM.
 */
public final class VehicleTypeMapper {

	private VehicleTypeMapper() {
	}

	/**
	 * Unknown codes, and 0, give UNKNOWN. A trailer (9) counts as a heavy truck.
	 */
	public static VehicleType fromCode(long code) {
		switch ((int) code) {
			case 1:
				return VehicleType.PEDESTRIAN;
			case 2:
				return VehicleType.CYCLIST;
			case 3:
				return VehicleType.MOPED;
			case 4:
				return VehicleType.MOTORCYCLE;
			case 5:
				return VehicleType.PASSENGER_CAR;
			case 6:
				return VehicleType.BUS;
			case 7:
				return VehicleType.LIGHT_TRUCK;
			case 8:
			case 9:
				return VehicleType.HEAVY_TRUCK;
			case 10:
				return VehicleType.SPECIAL_VEHICLES;
			case 11:
				return VehicleType.TRAM;
			default:
				return VehicleType.UNKNOWN;
		}
	}

	/**
	 * UNKNOWN, and null, give 0.
	 */
	public static int toStationType(VehicleType vehicleType) {
		if (vehicleType == null) {
			return 0;
		}
		switch (vehicleType) {
			case PEDESTRIAN:
				return 1;
			case CYCLIST:
				return 2;
			case MOPED:
				return 3;
			case MOTORCYCLE:
				return 4;
			case PASSENGER_CAR:
				return 5;
			case BUS:
				return 6;
			case LIGHT_TRUCK:
				return 7;
			case HEAVY_TRUCK:
				return 8;
			case SPECIAL_VEHICLES:
				return 10;
			case TRAM:
				return 11;
			default:
				return 0;
		}
	}
}
