/*
 * Enumerates driver-facing services, each with a numeric id. The ids 0 through 19 each appear
 * exactly once, but the constants are not declared in id order.
 */
package com.jaldafen.logic.bcn.utils.enums;

public enum DriversBundleEnum {
    EEBL(15),
    SVW(6),
    WSP(7),
    BSD(19),
    MAI(18),
    RHW(4),
    RWW(3),
    EVW(5),
    SSVW(17),
    GP(8),
    GLOSA(9),
    FI(11),
    IVS(12),
    CACC(16),
    RTM(0),
    MPA(1),
    UPA(2),
    MTTA(13),
    CTLFP(10),
    PVD(14);

    private final Integer id;

    DriversBundleEnum(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }
}
