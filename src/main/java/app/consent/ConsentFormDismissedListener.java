package app.consent;

import android.content.Context;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

import app.analytics2.AnalyticsLogger;

public final class ConsentFormDismissedListener implements ConsentForm.OnConsentFormDismissedListener {
    public final Context context;
    public final ConsentManager manager;

    public ConsentFormDismissedListener(ConsentManager consentManager, Context context) {
        this.manager = consentManager;
        this.context = context;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        ConsentManager consentManager = this.manager;
        if (formError != null || consentManager.consentInformation == null) {
            String errorMessage = com.google.gson.internal.c_2.g("", "") + (formError != null ? formError.getMessage() : null);
            AnalyticsLogger.logMessage(errorMessage);
            ConsentCallback consentCallback = consentManager.callback;
            if (consentCallback != null) {
                consentCallback.onConsentError();
            }
            return;
        }
        String statusMessage = com.google.gson.internal.c_2.g("", "")
                .concat(ConsentManager.consentStatusName(consentManager.consentInformation.getConsentStatus()));
        AnalyticsLogger.logMessage(statusMessage);
        ConsentCallback consentCallback = consentManager.callback;
        if (consentCallback != null) {
            consentCallback.onFormDismissed();
        }
    }
}
