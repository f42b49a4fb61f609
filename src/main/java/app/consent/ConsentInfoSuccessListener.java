package app.consent;

import android.content.Context;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import app.analytics2.AnalyticsLogger;

public final class ConsentInfoSuccessListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final ConsentCallback callback;
    public final Context context;
    public final ConsentManager manager;

    public ConsentInfoSuccessListener(ConsentManager consentManager, Context context2) {
        this.callback = consentManager.callback;
        this.manager = consentManager;
        this.context = context2;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        ConsentManager consentManager = this.manager;
        if (consentManager.consentInformation != null) {
            AnalyticsLogger analyticsLogger = AnalyticsLogger.getInstance();
            String statusMessage = com.google.gson.internal.c_2.g("", "")
                    .concat(ConsentManager.consentStatusName(consentManager.consentInformation.getConsentStatus()));
            analyticsLogger.getClass();
            AnalyticsLogger.logMessage(statusMessage);
            Context context2 = this.context;
            ConsentCallback consentCallback = this.callback;
            if (consentManager.consentInformation.getConsentStatus() == 1 || consentManager.consentInformation.getConsentStatus() == 3) {
                if (consentCallback != null) {
                    com.google.gson.internal.c_2.g("", "");
                    consentCallback.onConsentReady();
                }
                return;
            }
            AnalyticsLogger analyticsLogger2 = AnalyticsLogger.getInstance();
            String availabilityMessage = com.google.gson.internal.c_2.g("", "")
                    + consentManager.consentInformation.isConsentFormAvailable();
            analyticsLogger2.getClass();
            AnalyticsLogger.logMessage(availabilityMessage);
            if (consentManager.consentInformation.isConsentFormAvailable()) {
                try {
                    UserMessagingPlatform.loadConsentForm(context2, new ConsentFormLoadSuccessListener(consentManager, consentCallback), new ConsentFormLoadFailureListener(context2, consentCallback));
                } catch (Throwable th) {
                    AnalyticsLogger.getInstance().getClass();
                    AnalyticsLogger.recordException(th);
                    if (consentCallback != null) {
                        com.google.gson.internal.c_2.g("", "");
                        th.getMessage();
                        consentCallback.onConsentError();
                    }
                }
            }
        }
    }
}
