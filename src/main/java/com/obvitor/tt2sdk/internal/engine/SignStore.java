package com.obvitor.tt2sdk.internal.engine;

import com.obvitor.tt2sdk.engine.NtpTimeSource;
import com.obvitor.tt2sdk.engine.SignInfoManager;
import com.obvitor.tt2sdk.logging.AppLogger;
import com.obvitor.tt2sdk.matching.LaneMatcher;
import com.obvitor.tt2sdk.message.filter.MessageStore;

/**
 * The sign store under the name the internal engine factory uses; see {@link SignInfoManager}.
 */
public class SignStore extends SignInfoManager {

    public SignStore(MessageStore iviRepository, LaneMatcher iviDistanceCalculator, NtpTimeSource session, AppLogger logger) {
        super(iviRepository, iviDistanceCalculator, session, logger);
    }
}
