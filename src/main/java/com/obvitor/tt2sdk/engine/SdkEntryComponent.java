package com.obvitor.tt2sdk.engine;

import android.content.Context;

import com.obvitor.tt2sdk.configuration.Configuration;
import com.obvitor.tt2sdk.credentials.CredentialsProvider;
import com.obvitor.tt2sdk.location.LocationProvider;
import com.obvitor.tt2sdk.logging.LogHandler;

import dagger.BindsInstance;
import dagger.Component;

import javax.inject.Singleton;

/**
 * Dagger component over SdkModule that exposes the engine and the NTP time source. Its Builder
 * takes the Android Context and four caller-supplied objects as bound instances, which the
 * module's providers, such as the Context-based route repository, can then inject.
 */
@Singleton
@Component(modules = { SdkModule.class })
public interface SdkEntryComponent {
  EngineImpl getService();

  NtpTimeSource getSession();

  @Component.Builder
  interface Builder {
    @BindsInstance
    Builder setContext(Context context);

    @BindsInstance
    Builder setCredentialsProvider(CredentialsProvider credentials);

    @BindsInstance
    Builder setLocationProvider(LocationProvider position);

    @BindsInstance
    Builder setConfiguration(Configuration configuration);

    @BindsInstance
    Builder setLogHandler(LogHandler logHandler);

    SdkEntryComponent build();
  }
}
