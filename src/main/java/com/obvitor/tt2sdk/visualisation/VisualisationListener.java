package com.obvitor.tt2sdk.visualisation;

import java.util.List;

/**
 * Receives the polylines the engine currently shows on its world view.
 */
public interface VisualisationListener {

    void onVisualisationChanged(List<WorldviewPolyline> polylines);
}
