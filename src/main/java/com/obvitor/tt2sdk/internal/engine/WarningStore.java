package com.obvitor.tt2sdk.internal.engine;

import com.obvitor.tt2sdk.engine.WarningInfoProvider;
import com.obvitor.tt2sdk.logging.AppLogger;
import com.obvitor.tt2sdk.matching.LaneMatcher;
import com.obvitor.tt2sdk.message.filter.MessageStore;

/**
 * The warning store under the name the internal engine factory uses; see
 * {@link WarningInfoProvider}.
 */
public class WarningStore extends WarningInfoProvider {

    public WarningStore(MessageStore objectStore, LaneMatcher laneMatcher, AppLogger logger) {
        super(objectStore, laneMatcher, logger);
    }
}
