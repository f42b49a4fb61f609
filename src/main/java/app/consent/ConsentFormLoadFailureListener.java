package app.consent;

import android.content.Context;

import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import app.analytics2.AnalyticsLogger;

public final class ConsentFormLoadFailureListener implements UserMessagingPlatform.OnConsentFormLoadFailureListener {
    public final ConsentCallback callback;
    public final Context context;

    public ConsentFormLoadFailureListener(Context context, ConsentCallback consentCallback) {
        this.context = context;
        this.callback = consentCallback;
    }

    @Override
    public final void onConsentFormLoadFailure(FormError formError) {
        String fallbackMessage = com.google.gson.internal.c_2.g("", "");
        String message = formError != null
                ? com.google.gson.internal.c_2.g("", "") + formError.getMessage()
                : fallbackMessage;
        AnalyticsLogger.logMessage(message);
        ConsentCallback consentCallback = this.callback;
        if (consentCallback != null) {
            consentCallback.onConsentError();
        }
    }
}
