/*
 * OverlayService calls notifyConnection right after setCallbacks registers an implementer.
 */
package com.jaldafen.logic.bcn;

import android.view.View;

public interface ServiceCallbacks {

    public void notifyConnection();

    public void doSomething(View view);
}
