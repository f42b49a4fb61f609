package app.consent;

import android.content.Context;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import app.analytics2.AnalyticsLogger;

public final class ConsentInfoSuccessListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final ConsentCallback callback;
    public final Context context;
    public final ConsentManager manager;

    public ConsentInfoSuccessListener(ConsentManager consentManager, Context context) {
        this.callback = consentManager.callback;
        this.manager = consentManager;
        this.context = context;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        ConsentManager consentManager = this.manager;
        if (consentManager.consentInformation != null) {
            String statusMessage = com.google.gson.internal.c_2.g("", "")
                    .concat(ConsentManager.consentStatusName(consentManager.consentInformation.getConsentStatus()));
            AnalyticsLogger.logMessage(statusMessage);
            Context context = this.context;
            ConsentCallback consentCallback = this.callback;
            if (consentManager.consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.NOT_REQUIRED || consentManager.consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED) {
                if (consentCallback != null) {
                    com.google.gson.internal.c_2.g("", "");
                    consentCallback.onConsentReady();
                }
                return;
            }
            String availabilityMessage = com.google.gson.internal.c_2.g("", "")
                    + consentManager.consentInformation.isConsentFormAvailable();
            AnalyticsLogger.logMessage(availabilityMessage);
            if (consentManager.consentInformation.isConsentFormAvailable()) {
                try {
                    UserMessagingPlatform.loadConsentForm(context, new ConsentFormLoadSuccessListener(consentManager, consentCallback), new ConsentFormLoadFailureListener(context, consentCallback));
                } catch (Throwable th) {
                    AnalyticsLogger.recordException(th);
                    if (consentCallback != null) {
                        com.google.gson.internal.c_2.g("", "");
                        consentCallback.onConsentError();
                    }
                }
            }
        }
    }
}
