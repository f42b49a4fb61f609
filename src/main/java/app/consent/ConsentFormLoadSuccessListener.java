package app.consent;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentFormLoadSuccessListener implements UserMessagingPlatform.OnConsentFormLoadSuccessListener {
    public final ConsentCallback callback;
    public final ConsentManager manager;

    public ConsentFormLoadSuccessListener(ConsentManager consentManager, ConsentCallback consentCallback) {
        this.manager = consentManager;
        this.callback = consentCallback;
    }

    @Override
    public final void onConsentFormLoadSuccess(ConsentForm consentForm) {
        this.manager.consentForm = consentForm;
        ConsentCallback consentCallback = this.callback;
        if (consentCallback != null) {
            consentCallback.onFormLoaded();
        }
    }
}
