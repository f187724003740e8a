package com.obvitor.tt2sdk.a.f.messages;

import com.obvitor.tt2sdk.configuration.DangerousGoods;

/**
 * Maps a dangerous goods class to its ETSI DangerousGoodsBasic code.
 */
public class DangerousGoodsMapper {
    private DangerousGoodsMapper() {
    }

    /**
     * The enum lists the classes in code order, explosives1 (0) to miscellaneous dangerous
     * substances (19).
     */
    public static int toCode(DangerousGoods dangerousGoods) {
        return dangerousGoods.ordinal();
    }
}
