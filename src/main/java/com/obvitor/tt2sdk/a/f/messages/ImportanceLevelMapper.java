package com.obvitor.tt2sdk.a.f.messages;

import com.obvitor.tt2sdk.configuration.ImportanceLevel;

/**
 * Maps an importance level to its J2735 RequestImportanceLevel code.
 */
public class ImportanceLevelMapper {
    private ImportanceLevelMapper() {
    }

    /**
     * The enum lists the levels in code order, unknown (0) to reserved (15). Null gives 0.
     */
    public static int toCode(ImportanceLevel importanceLevel) {
        return importanceLevel == null ? 0 : importanceLevel.ordinal();
    }
}
