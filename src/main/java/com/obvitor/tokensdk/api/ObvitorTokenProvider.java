package com.obvitor.tokensdk.api;

import android.content.Context;

import com.obvitor.tokensdk.BuildConfig;
import com.obvitor.tokensdk.FlowSenseTokenListener;
import com.obvitor.tokensdk.TokenApi;
import com.obvitor.tokensdk.TokenConfiguration;
import com.obvitor.tt2sdk.credentials.Credentials;
import com.obvitor.tt2sdk.credentials.CredentialsListener;

import java.io.IOException;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * Requests the broker token from the credentials service. Each request is signed with the device's
 * identity key and carries the app key, app name and version, country and vehicle type of the
 * configuration. The answer arrives asynchronously; a token goes to the credentials listener as
 * Credentials, a failure to its onCredentialsError, and every outcome to the FlowSenseTokenListener,
 * when there is one.
 */
public class ObvitorTokenProvider implements TokenApi {

    /**
     * System property that replaces BuildConfig.CREDENTIALS_URL, e.g. to reach a service on this
     * machine. Like that URL it must end with '/'.
     */
    private static final String CREDENTIALS_URL_PROPERTY = "tokensdk.credentials.url";

    private final TokenConfiguration configuration;
    private final FlowSenseTokenListener tokenListener;
    private final IdentityProvider identityProvider;
    private final ObvitorTokenApiService service;
    private volatile String countryCode = "";
    private volatile CredentialsListener credentialsListener;

    public ObvitorTokenProvider(TokenConfiguration configuration, FlowSenseTokenListener tokenListener, Context context) {
        this.configuration = configuration;
        this.tokenListener = tokenListener;
        this.identityProvider = new IdentityProvider(context);
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty(CREDENTIALS_URL_PROPERTY, BuildConfig.CREDENTIALS_URL))
                .client(new OkHttpClient())
                .addConverterFactory(MoshiConverterFactory.create())
                .build();
        this.service = retrofit.create(ObvitorTokenApiService.class);
    }

    @Override
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    @Override
    public void setCredentialsListener(CredentialsListener listener) {
        this.credentialsListener = listener;
    }

    @Override
    public String getIdentity() {
        return identityProvider.getIdentity();
    }

    /**
     * Sends one token request and returns at once. Without an app key nothing is sent and the
     * request fails.
     */
    @Override
    public void requestNewCredentials() {
        final String apiKey = configuration.getApiKey();
        if (apiKey == null || apiKey.isEmpty()) {
            fail(new IllegalStateException("No API key configured, no token requested"));
            return;
        }
        final String appName = configuration.getAppName();
        final String appVersion = configuration.getVersion();
        final String country = countryCode;
        final String vehicleType = configuration.getVehicleType().name();
        final String publicKey = identityProvider.getPublicKey();
        // Unix time in seconds.
        final String timestamp = String.valueOf(System.currentTimeMillis() / 1000L);
        final String signature;
        try {
            // The signature covers every other field, in the order they are sent.
            signature = identityProvider.sign(apiKey + appName + appVersion + country + publicKey + timestamp + vehicleType);
        } catch (Exception e) {
            fail(e);
            return;
        }
        service.requestToken(apiKey, appName, appVersion, country, publicKey, timestamp, vehicleType, signature)
                .enqueue(new Callback<TokenResponse>() {
                    @Override
                    public void onResponse(Call<TokenResponse> call, Response<TokenResponse> response) {
                        final TokenResponse body = response.body();
                        if (!response.isSuccessful()) {
                            fail(new IOException("Token request refused: HTTP " + response.code()));
                        } else if (body == null || body.getToken() == null || body.getToken().isEmpty()) {
                            fail(new IOException("Token answer holds no token"));
                        } else {
                            deliver(body.getToken());
                        }
                    }

                    @Override
                    public void onFailure(Call<TokenResponse> call, Throwable t) {
                        fail(t);
                    }
                });
    }

    private void deliver(String token) {
        final CredentialsListener listener = credentialsListener;
        if (listener != null) {
            listener.onCredentialsChanged(Credentials.create(token));
        }
        if (tokenListener != null) {
            tokenListener.onTokenReceived(token);
        }
    }

    private void fail(Throwable error) {
        final CredentialsListener listener = credentialsListener;
        if (listener != null) {
            listener.onCredentialsError(error);
        }
        if (tokenListener != null) {
            tokenListener.onTokenError(error);
        }
    }
}
