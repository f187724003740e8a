package org.solsavan.generated.dsrc;

/**
 * The DSRC module imports Iso3833VehicleType from the ElectronicRegistrationIdentificationVehicleDataModule.
 * This class lets dsrc classes use the simple name; the type itself is defined there.
 */
public class Iso3833VehicleType
    extends org.solsavan.generated.electronicregistrationidentificationvehicledatamodule.Iso3833VehicleType {

  @Override
  public String getTypeName() {
    return "Iso3833VehicleType";
  }

  @Override
  public String getReferenceTypeName() {
    return super.getTypeName();
  }
}
