/*
 * Wraps an ObvitorTokenProvider and keeps its country code current. A background HandlerThread
 * checks the device country every 10 seconds; when that changes to a non-empty value, it passes
 * the value on and requests new credentials. These checks do nothing until setCredentialsListener
 * sets isReady. Identity and credential requests go straight to the wrapped provider.
 */
package com.obvitor.tokensdk;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

import com.obvitor.tokensdk.api.ObvitorTokenProvider;
import com.obvitor.tokensdk.helper.IsoCountryCodeHelper;
import com.obvitor.tokensdk.helper.IsoHelper;
import com.obvitor.tt2sdk.credentials.CredentialsListener;
import com.obvitor.tt2sdk.credentials.CredentialsProvider;

public class TokenProvider implements CredentialsProvider {

    private TokenApi tokenProviderImpl;
    private TokenConfiguration configuration;
    private Context context;
    private String token = "";
    private FlowSenseTokenListener flowSenseTokenListener = null;
    /**
     * Written on the caller's thread and read on the monitor thread, hence volatile.
     */
    private volatile Boolean isReady;
    private volatile String currentCountryCode = "";
    private IsoCountryCodeHelper isoHelper= new IsoHelper();
    private HandlerThread handlerThread;
    private Handler handler;
    private Runnable monitorTrigger;
    private CredentialsListener credentialsListener;

    public TokenProvider(TokenConfiguration configuration, Context context){
        initialize(configuration, null, context);
    }

    public TokenProvider (TokenConfiguration configuration, FlowSenseTokenListener flowSenseTokenListener, Context context) {
        this.initialize(configuration, flowSenseTokenListener, context);

    }

    private void initialize(TokenConfiguration configuration, FlowSenseTokenListener flowSenseTokenListener, Context context){
        this.configuration = configuration;
        this.context = context;
        this.flowSenseTokenListener = flowSenseTokenListener;

        isReady = false;
        tokenProviderImpl = new ObvitorTokenProvider(configuration, flowSenseTokenListener, context);

        monitoringCountry();
    }

    private void monitoringCountry() {
        // This first call runs while isReady is still false, so it returns at once; the first real
        // check comes 10000 ms later from the posted Runnable.
        manageCC();
        if (handlerThread == null) {
            handlerThread = new HandlerThread("monitor",Process.THREAD_PRIORITY_DEFAULT);
        }
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        Runnable toTrigger = new Runnable() {
            @Override
            public void run() {
                manageCC();
                // The Runnable reposts itself, so checks repeat every 10 seconds for the life of
                // the thread.
                handler.postDelayed(this,10000);
            }
        };
        handler.postDelayed(toTrigger,10000);
    }

    private void manageCC() {
        if (!isReady)
            return;
        try {
            String cc = isoHelper.getCountry(context);
            // Example: with a stored "" and a device country of "NL", the code is set and
            // credentials are requested, and a later "NL" does nothing. The assignment after this
            // block also stores an empty result, so losing the country and then getting "NL" back
            // triggers a new request. Any exception, such as one from a null country, is
            // swallowed.
            if (!cc.equals(currentCountryCode) && !cc.equals("")) {
                tokenProviderImpl.setCountryCode(cc);
                tokenProviderImpl.requestNewCredentials();
                currentCountryCode = cc;
            }
            currentCountryCode = cc;
        } catch (Exception ignore) {
        }
    }

    public String getIdentity() { return tokenProviderImpl.getIdentity() ; }

    public String getCurrentCountryCode() {
        return currentCountryCode;
    }

    @Override
    public void setCredentialsListener(CredentialsListener listener) {
        tokenProviderImpl.setCredentialsListener(listener);
        isReady = true;
    }

    @Override
    public void requestNewCredentials() {
        tokenProviderImpl.requestNewCredentials();
    }

}
