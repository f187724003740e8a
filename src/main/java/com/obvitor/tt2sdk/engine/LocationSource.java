package com.obvitor.tt2sdk.engine;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Engine-scoped object without dependencies, handed to the engine as its location source. One
 * instance per component.
 */
@Singleton
public class LocationSource {

    @Inject
    public LocationSource() {
    }
}
