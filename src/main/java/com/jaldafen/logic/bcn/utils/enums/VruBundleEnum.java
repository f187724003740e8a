/*
 * Twelve of the driver service constants, each with the same name and id as in DriversBundleEnum.
 */
package com.jaldafen.logic.bcn.utils.enums;

public enum VruBundleEnum {
    WSP(7),
    MTTA(13),
    BSD(19),
    CTLFP(10),
    RHW(4),
    RWW(3),
    EVW(5),
    SSVW(17),
    GLOSA(9),
    FI(11),
    IVS(12),
    PVD(14);

    private final Integer id;

    VruBundleEnum(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }
}
