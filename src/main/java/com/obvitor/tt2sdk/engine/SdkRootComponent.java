/*
 * Dagger component over SdkConfigModule whose single entry point returns the engine.
 */
package com.obvitor.tt2sdk.engine;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = { SdkConfigModule.class })
public interface SdkRootComponent {
  EngineImpl getSdk();
}
