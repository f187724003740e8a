/*
 * Holds a fixed table of message-service priorities indexed by vehicle type code and service id,
 * filled once when the class loads. The values come from one of two branches, chosen by
 * AppUtils.isNorthBrabantVersion(). A smaller number means a higher priority, and a null cell
 * means the service is not offered for that vehicle type. Callers read single cells through
 * getPriority or isServiceAvailable, compare two services with isHigherPriority or
 * comparePriority, or order a MessageBO list in place with sortListByServicePriority. Several rows
 * are the same array object, so a cell written through one row is seen by every row that shares
 * it.
 */
package com.jaldafen.logic.bcn.utils.bundles;

import com.jaldafen.model.bo.MessageBO;
import com.jaldafen.model.enums.ServicesEnum;
import com.jaldafen.model.enums.VehicleTypeEnum;
import com.jaldafen.ui.utils.AppUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BundlesHelper {

  /**
   * Sized from the enum counts, so getId() must lie in 0..col-1 and getCode() in 0..row-1, or
   * indexing throws ArrayIndexOutOfBoundsException.
   */
  final static private int col = ServicesEnum.values().length;
  final static private int row = VehicleTypeEnum.values().length;
  /**
   * Every cell starts as null because it is an Integer array, so any cell the static block never
   * assigns reads as "service not available". The field is neither final nor private, so code in
   * the same package can change it after loading.
   */
  static Integer[][] priorityTable = new Integer[row][col];

  static {

    // The branch is taken only once, at class initialisation; a later change in the flag's result
    // does not rebuild the table.
    if (AppUtils.isNorthBrabantVersion()) {

      // Assigning null explicitly leaves the default unchanged; these lines only record that the
      // service is off for this vehicle type.
      priorityTable[VehicleTypeEnum.PASSENGER_CAR.getCode()][ServicesEnum.RTM.getId()] = null;
      priorityTable[VehicleTypeEnum.PASSENGER_CAR.getCode()][ServicesEnum.MPA.getId()] = null;
      priorityTable[VehicleTypeEnum.PASSENGER_CAR.getCode()][ServicesEnum.UPA.getId()] = null;
      // In this branch passenger cars get four services: SVW (1) ranks first, then RHW (5), RWW
      // (6) and GLOSA (10).
      priorityTable[VehicleTypeEnum.PASSENGER_CAR.getCode()][ServicesEnum.RWW.getId()] = 6;
      priorityTable[VehicleTypeEnum.PASSENGER_CAR.getCode()][ServicesEnum.RHW.getId()] = 5;
      priorityTable[VehicleTypeEnum.PASSENGER_CAR.getCode()][ServicesEnum.EVW.getId()] = null;
      priorityTable[VehicleTypeEnum.PASSENGER_CAR.getCode()][ServicesEnum.SVW.getId()] = 1;
      priorityTable[VehicleTypeEnum.PASSENGER_CAR.getCode()][ServicesEnum.WSP.getId()] = null;
      priorityTable[VehicleTypeEnum.PASSENGER_CAR.getCode()][ServicesEnum.GP.getId()] = null;
      priorityTable[VehicleTypeEnum.PASSENGER_CAR.getCode()][ServicesEnum.GLOSA.getId()] = 10;
      priorityTable[VehicleTypeEnum.PASSENGER_CAR.getCode()][ServicesEnum.CTLFP.getId()] = null;
      priorityTable[VehicleTypeEnum.PASSENGER_CAR.getCode()][ServicesEnum.FI.getId()] = null;
      priorityTable[VehicleTypeEnum.PASSENGER_CAR.getCode()][ServicesEnum.IVS.getId()] = null;
      priorityTable[VehicleTypeEnum.PASSENGER_CAR.getCode()][ServicesEnum.MTTA.getId()] = null;
      priorityTable[VehicleTypeEnum.PASSENGER_CAR.getCode()][ServicesEnum.PVD.getId()] = null;
      priorityTable[VehicleTypeEnum.PASSENGER_CAR.getCode()][ServicesEnum.EEBL.getId()] = null;
      priorityTable[VehicleTypeEnum.PASSENGER_CAR.getCode()][ServicesEnum.CACC.getId()] = null;
      priorityTable[VehicleTypeEnum.PASSENGER_CAR.getCode()][ServicesEnum.SSVW.getId()] = null;
      priorityTable[VehicleTypeEnum.PASSENGER_CAR.getCode()][ServicesEnum.MAI.getId()] = null;
      priorityTable[VehicleTypeEnum.PASSENGER_CAR.getCode()][ServicesEnum.BSD.getId()] = null;

      // These rows are assigned the passenger car array itself, not a copy, so all five vehicle
      // types read and write the same cells. CYCLIST is not assigned here and keeps its freshly
      // allocated all-null row, so every service is unavailable for it in this branch.
      priorityTable[VehicleTypeEnum.MOTORCYCLE.getCode()] =
          priorityTable[VehicleTypeEnum.PASSENGER_CAR.getCode()];
      priorityTable[VehicleTypeEnum.MOPED.getCode()] =
          priorityTable[VehicleTypeEnum.PASSENGER_CAR.getCode()];
      priorityTable[VehicleTypeEnum.BUS.getCode()] =
          priorityTable[VehicleTypeEnum.PASSENGER_CAR.getCode()];
      priorityTable[VehicleTypeEnum.PEDESTRIAN.getCode()] =
          priorityTable[VehicleTypeEnum.PASSENGER_CAR.getCode()];
    } else {

      // Passenger car order here is SVW 1, WSP 2, MAI 4, RHW 5, RWW 6, EVW 7, GLOSA 10, FI 11, IVS
      // 12, RTM 14, MPA 15, UPA 16. The gaps at 3, 8, 9 and 13 do not matter, because only the
      // relative order is used.
      priorityTable[VehicleTypeEnum.PASSENGER_CAR.getCode()][ServicesEnum.RTM.getId()] = 14;
      priorityTable[VehicleTypeEnum.PASSENGER_CAR.getCode()][ServicesEnum.MPA.getId()] = 15;
      priorityTable[VehicleTypeEnum.PASSENGER_CAR.getCode()][ServicesEnum.UPA.getId()] = 16;
      priorityTable[VehicleTypeEnum.PASSENGER_CAR.getCode()][ServicesEnum.RWW.getId()] = 6;
      priorityTable[VehicleTypeEnum.PASSENGER_CAR.getCode()][ServicesEnum.RHW.getId()] = 5;
      priorityTable[VehicleTypeEnum.PASSENGER_CAR.getCode()][ServicesEnum.EVW.getId()] = 7;
      priorityTable[VehicleTypeEnum.PASSENGER_CAR.getCode()][ServicesEnum.SVW.getId()] = 1;
      priorityTable[VehicleTypeEnum.PASSENGER_CAR.getCode()][ServicesEnum.WSP.getId()] = 2;
      priorityTable[VehicleTypeEnum.PASSENGER_CAR.getCode()][ServicesEnum.GP.getId()] = null;
      priorityTable[VehicleTypeEnum.PASSENGER_CAR.getCode()][ServicesEnum.GLOSA.getId()] = 10;
      priorityTable[VehicleTypeEnum.PASSENGER_CAR.getCode()][ServicesEnum.CTLFP.getId()] = null;
      priorityTable[VehicleTypeEnum.PASSENGER_CAR.getCode()][ServicesEnum.FI.getId()] = 11;
      priorityTable[VehicleTypeEnum.PASSENGER_CAR.getCode()][ServicesEnum.IVS.getId()] = 12;
      priorityTable[VehicleTypeEnum.PASSENGER_CAR.getCode()][ServicesEnum.MTTA.getId()] = null;
      priorityTable[VehicleTypeEnum.PASSENGER_CAR.getCode()][ServicesEnum.PVD.getId()] = null;
      priorityTable[VehicleTypeEnum.PASSENGER_CAR.getCode()][ServicesEnum.EEBL.getId()] = null;
      priorityTable[VehicleTypeEnum.PASSENGER_CAR.getCode()][ServicesEnum.CACC.getId()] = null;
      priorityTable[VehicleTypeEnum.PASSENGER_CAR.getCode()][ServicesEnum.SSVW.getId()] = null;
      priorityTable[VehicleTypeEnum.PASSENGER_CAR.getCode()][ServicesEnum.MAI.getId()] = 4;
      priorityTable[VehicleTypeEnum.PASSENGER_CAR.getCode()][ServicesEnum.BSD.getId()] = null;

      // This is a separate array filled cell by cell with the same values as the passenger car
      // row, except that MAI is null, so motorcycles do not get that service.
      priorityTable[VehicleTypeEnum.MOTORCYCLE.getCode()][ServicesEnum.RTM.getId()] = 14;
      priorityTable[VehicleTypeEnum.MOTORCYCLE.getCode()][ServicesEnum.MPA.getId()] = 15;
      priorityTable[VehicleTypeEnum.MOTORCYCLE.getCode()][ServicesEnum.UPA.getId()] = 16;
      priorityTable[VehicleTypeEnum.MOTORCYCLE.getCode()][ServicesEnum.RWW.getId()] = 6;
      priorityTable[VehicleTypeEnum.MOTORCYCLE.getCode()][ServicesEnum.RHW.getId()] = 5;
      priorityTable[VehicleTypeEnum.MOTORCYCLE.getCode()][ServicesEnum.EVW.getId()] = 7;
      priorityTable[VehicleTypeEnum.MOTORCYCLE.getCode()][ServicesEnum.SVW.getId()] = 1;
      priorityTable[VehicleTypeEnum.MOTORCYCLE.getCode()][ServicesEnum.WSP.getId()] = 2;
      priorityTable[VehicleTypeEnum.MOTORCYCLE.getCode()][ServicesEnum.GP.getId()] = null;
      priorityTable[VehicleTypeEnum.MOTORCYCLE.getCode()][ServicesEnum.GLOSA.getId()] = 10;
      priorityTable[VehicleTypeEnum.MOTORCYCLE.getCode()][ServicesEnum.CTLFP.getId()] = null;
      priorityTable[VehicleTypeEnum.MOTORCYCLE.getCode()][ServicesEnum.FI.getId()] = 11;
      priorityTable[VehicleTypeEnum.MOTORCYCLE.getCode()][ServicesEnum.IVS.getId()] = 12;
      priorityTable[VehicleTypeEnum.MOTORCYCLE.getCode()][ServicesEnum.MTTA.getId()] = null;
      priorityTable[VehicleTypeEnum.MOTORCYCLE.getCode()][ServicesEnum.PVD.getId()] = null;
      priorityTable[VehicleTypeEnum.MOTORCYCLE.getCode()][ServicesEnum.EEBL.getId()] = null;
      priorityTable[VehicleTypeEnum.MOTORCYCLE.getCode()][ServicesEnum.CACC.getId()] = null;
      priorityTable[VehicleTypeEnum.MOTORCYCLE.getCode()][ServicesEnum.SSVW.getId()] = null;
      priorityTable[VehicleTypeEnum.MOTORCYCLE.getCode()][ServicesEnum.MAI.getId()] = null;
      priorityTable[VehicleTypeEnum.MOTORCYCLE.getCode()][ServicesEnum.BSD.getId()] = null;

      // Pedestrians get only EVW (1) and WSP (2), so EVW sorts ahead of WSP for them.
      priorityTable[VehicleTypeEnum.PEDESTRIAN.getCode()][ServicesEnum.RTM.getId()] = null;
      priorityTable[VehicleTypeEnum.PEDESTRIAN.getCode()][ServicesEnum.MPA.getId()] = null;
      priorityTable[VehicleTypeEnum.PEDESTRIAN.getCode()][ServicesEnum.UPA.getId()] = null;
      priorityTable[VehicleTypeEnum.PEDESTRIAN.getCode()][ServicesEnum.RWW.getId()] = null;
      priorityTable[VehicleTypeEnum.PEDESTRIAN.getCode()][ServicesEnum.RHW.getId()] = null;
      priorityTable[VehicleTypeEnum.PEDESTRIAN.getCode()][ServicesEnum.EVW.getId()] = 1;
      priorityTable[VehicleTypeEnum.PEDESTRIAN.getCode()][ServicesEnum.SVW.getId()] = null;
      priorityTable[VehicleTypeEnum.PEDESTRIAN.getCode()][ServicesEnum.WSP.getId()] = 2;
      priorityTable[VehicleTypeEnum.PEDESTRIAN.getCode()][ServicesEnum.GP.getId()] = null;
      priorityTable[VehicleTypeEnum.PEDESTRIAN.getCode()][ServicesEnum.GLOSA.getId()] = null;
      priorityTable[VehicleTypeEnum.PEDESTRIAN.getCode()][ServicesEnum.CTLFP.getId()] = null;
      priorityTable[VehicleTypeEnum.PEDESTRIAN.getCode()][ServicesEnum.FI.getId()] = null;
      priorityTable[VehicleTypeEnum.PEDESTRIAN.getCode()][ServicesEnum.IVS.getId()] = null;
      priorityTable[VehicleTypeEnum.PEDESTRIAN.getCode()][ServicesEnum.MTTA.getId()] = null;
      priorityTable[VehicleTypeEnum.PEDESTRIAN.getCode()][ServicesEnum.PVD.getId()] = null;
      priorityTable[VehicleTypeEnum.PEDESTRIAN.getCode()][ServicesEnum.EEBL.getId()] = null;
      priorityTable[VehicleTypeEnum.PEDESTRIAN.getCode()][ServicesEnum.CACC.getId()] = null;
      priorityTable[VehicleTypeEnum.PEDESTRIAN.getCode()][ServicesEnum.SSVW.getId()] = null;
      priorityTable[VehicleTypeEnum.PEDESTRIAN.getCode()][ServicesEnum.MAI.getId()] = null;
      priorityTable[VehicleTypeEnum.PEDESTRIAN.getCode()][ServicesEnum.BSD.getId()] = null;

      // Cyclists get only RHW (5), RWW (6) and EVW (7).
      priorityTable[VehicleTypeEnum.CYCLIST.getCode()][ServicesEnum.RTM.getId()] = null;
      priorityTable[VehicleTypeEnum.CYCLIST.getCode()][ServicesEnum.MPA.getId()] = null;
      priorityTable[VehicleTypeEnum.CYCLIST.getCode()][ServicesEnum.UPA.getId()] = null;
      priorityTable[VehicleTypeEnum.CYCLIST.getCode()][ServicesEnum.RWW.getId()] = 6;
      priorityTable[VehicleTypeEnum.CYCLIST.getCode()][ServicesEnum.RHW.getId()] = 5;
      priorityTable[VehicleTypeEnum.CYCLIST.getCode()][ServicesEnum.EVW.getId()] = 7;
      priorityTable[VehicleTypeEnum.CYCLIST.getCode()][ServicesEnum.SVW.getId()] = null;
      priorityTable[VehicleTypeEnum.CYCLIST.getCode()][ServicesEnum.WSP.getId()] = null;
      priorityTable[VehicleTypeEnum.CYCLIST.getCode()][ServicesEnum.GP.getId()] = null;
      priorityTable[VehicleTypeEnum.CYCLIST.getCode()][ServicesEnum.GLOSA.getId()] = null;
      priorityTable[VehicleTypeEnum.CYCLIST.getCode()][ServicesEnum.CTLFP.getId()] = null;
      priorityTable[VehicleTypeEnum.CYCLIST.getCode()][ServicesEnum.FI.getId()] = null;
      priorityTable[VehicleTypeEnum.CYCLIST.getCode()][ServicesEnum.IVS.getId()] = null;
      priorityTable[VehicleTypeEnum.CYCLIST.getCode()][ServicesEnum.MTTA.getId()] = null;
      priorityTable[VehicleTypeEnum.CYCLIST.getCode()][ServicesEnum.PVD.getId()] = null;
      priorityTable[VehicleTypeEnum.CYCLIST.getCode()][ServicesEnum.EEBL.getId()] = null;
      priorityTable[VehicleTypeEnum.CYCLIST.getCode()][ServicesEnum.CACC.getId()] = null;
      priorityTable[VehicleTypeEnum.CYCLIST.getCode()][ServicesEnum.SSVW.getId()] = null;
      priorityTable[VehicleTypeEnum.CYCLIST.getCode()][ServicesEnum.MAI.getId()] = null;
      priorityTable[VehicleTypeEnum.CYCLIST.getCode()][ServicesEnum.BSD.getId()] = null;

      // MOPED shares the motorcycle array and BUS shares the passenger car array, so they inherit
      // those rows and any later change to them.
      priorityTable[VehicleTypeEnum.MOPED.getCode()] =
          priorityTable[VehicleTypeEnum.MOTORCYCLE.getCode()];
      priorityTable[VehicleTypeEnum.BUS.getCode()] =
          priorityTable[VehicleTypeEnum.PASSENGER_CAR.getCode()];
    }
  }

  /**
   * Returns null when the service is unavailable for the vehicle, so callers must check before
   * unboxing or comparing the result.
   */
  public static Integer getPriority(VehicleTypeEnum vehicle, ServicesEnum service) {
    return priorityTable[vehicle.getCode()][service.getId()];
  }

  /**
   * The lower number wins: with 1 and 5 the result is true, with 5 and 1 it is false, and equal
   * values give false. Both arguments must be non-null, because intValue() on null throws
   * NullPointerException.
   */
  public static boolean isHigherPriority(Integer n1, Integer n2) {
    return n1.intValue() < n2.intValue();
  }

  /**
   * Availability is defined purely as a non-null cell, so it agrees with getPriority returning a
   * value.
   */
  public static boolean isServiceAvailable(VehicleTypeEnum vehicle, ServicesEnum service) {
    return priorityTable[vehicle.getCode()][service.getId()] != null;
  }

  /**
   * Returns true when source ranks above dest for this vehicle. For example, for a passenger car
   * outside the North Brabant branch, SVW (1) against GLOSA (10) gives true.
   */
  public static boolean comparePriority(
    VehicleTypeEnum vehicle,
    ServicesEnum source,
    ServicesEnum dest) {
    // Both cells are unboxed for the comparison, so both services must be available for the
    // vehicle; a null cell throws NullPointerException.
    return priorityTable[vehicle.getCode()][source.getId()] < priorityTable[vehicle.getCode()][dest.getId()];
  }

  /**
   * Sorts the caller's list in place into ascending priority number, so the highest-priority
   * message comes first. For a passenger car outside the North Brabant branch, messages for GLOSA,
   * SVW and RHW become SVW (1), RHW (5), GLOSA (10). Collections.sort is stable, so messages with
   * equal priority keep their relative order. Every message's service must be available for
   * userType, otherwise the comparison throws NullPointerException; filtering with
   * isServiceAvailable first keeps the sort from failing.
   */
  public static void sortListByServicePriority(final VehicleTypeEnum userType, List<MessageBO> idsIterator) {
    Collections.sort(idsIterator, new Comparator<MessageBO>() {
      @Override
      public int compare(MessageBO lhs, MessageBO rhs) {
        // Integer.compareTo gives negative, zero or positive from the two cell values, and this
        // sign is what makes the order ascending. A null on the left fails on the call itself, and
        // a null on the right fails inside compareTo.
        return priorityTable[userType.getCode()][lhs.getService().getId()]
            .compareTo(priorityTable[userType.getCode()][rhs.getService().getId()]);
      }
    });
  }
}
