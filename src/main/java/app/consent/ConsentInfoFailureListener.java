package app.consent;

import android.content.Context;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import app.analytics2.AnalyticsLogger;

public final class ConsentInfoFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final ConsentCallback callback;
    public final Context context;

    public ConsentInfoFailureListener(Context context) {
        this.callback = ConsentManager.getInstance().callback;
        this.context = context;
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError formError) {
        String message = com.google.gson.internal.c_2.g("", "") + formError.getMessage();
        AnalyticsLogger.logMessage(message);
        ConsentCallback consentCallback = this.callback;
        if (consentCallback != null) {
            consentCallback.onConsentError();
        }
    }
}
