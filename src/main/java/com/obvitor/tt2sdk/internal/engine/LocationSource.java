package com.obvitor.tt2sdk.internal.engine;

/**
 * The engine's location source under the name the internal engine factory uses; see
 * {@link com.obvitor.tt2sdk.engine.LocationSource}.
 */
public class LocationSource extends com.obvitor.tt2sdk.engine.LocationSource {
}
