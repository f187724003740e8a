package com.obvitor.tt2sdk.internal.dispatch;

/**
 * The DispatchLooper factory under the name DaggerSdkRootComponent uses; create() is inherited.
 */
public final class DispatchLooperFactory extends com.obvitor.tt2sdk.dispatch.DispatchLooperFactory {
}
