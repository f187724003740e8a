/*
 * Callback the route adapter uses to report which route's load button was tapped.
 */
package com.jaldafen.ui.gpxloader;

import com.jaldafen.model.domain.GpxFile;

interface OnGpxRouteClickListener {
    void onClick(GpxFile gpxFile);
}
