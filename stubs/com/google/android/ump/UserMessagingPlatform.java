// Stand-in for Google's User Messaging Platform (UMP consent SDK). No consent server is asked:
// until the user has answered the consent form, consent counts as required and a form is available;
// the answer is kept in the app's shared preferences ("ump_stand_in"). Callbacks come on the main thread.
package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    private UserMessagingPlatform() {}

    public static ConsentInformation getConsentInformation(Context context) {
        return new StandInConsent(context.getApplicationContext());
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener success,
                                       OnConsentFormLoadFailureListener failure) {
        StandInConsent consent = new StandInConsent(context.getApplicationContext());
        StandInConsent.post(() -> {
            if (consent.isConsentFormAvailable()) {
                success.onConsentFormLoadSuccess(consent);
            } else {
                failure.onConsentFormLoadFailure(new FormError(3, "No consent form is available before the consent information is updated."));
            }
        });
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm form);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError error);
    }
}

/** The consent state and the form, both over one preferences file. */
final class StandInConsent implements ConsentInformation, ConsentForm {
    private static final String STATUS = "consent_status";
    private static final String FORM_AVAILABLE = "form_available";

    private final SharedPreferences prefs;

    StandInConsent(Context appContext) {
        prefs = appContext.getSharedPreferences("ump_stand_in", Context.MODE_PRIVATE);
    }

    static void post(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
    }

    @Override
    public int getConsentStatus() {
        return prefs.getInt(STATUS, ConsentStatus.UNKNOWN);
    }

    @Override
    public boolean isConsentFormAvailable() {
        return prefs.getBoolean(FORM_AVAILABLE, false);
    }

    @Override
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener success,
                                         OnConsentInfoUpdateFailureListener failure) {
        // The params, including the under-age tag, are ignored here; UMP sends them to its consent
        // server.
        int status = getConsentStatus() == ConsentStatus.OBTAINED ? ConsentStatus.OBTAINED : ConsentStatus.REQUIRED;
        prefs.edit().putInt(STATUS, status).putBoolean(FORM_AVAILABLE, true).apply();
        post(success::onConsentInfoUpdateSuccess);
    }

    /** Asks only while consent is required; either answer counts as obtained (the user has chosen). */
    @Override
    public void show(Activity activity, OnConsentFormDismissedListener listener) {
        if (getConsentStatus() != ConsentStatus.REQUIRED) {
            post(() -> listener.onConsentFormDismissed(null));
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage("This app and its ad partners use data from this device to show ads. Do you consent?")
                .setPositiveButton("Consent", null)
                .setNegativeButton("Do not consent", null)
                .setCancelable(false)
                .setOnDismissListener(dialog -> {
                    prefs.edit().putInt(STATUS, ConsentStatus.OBTAINED).apply();
                    listener.onConsentFormDismissed(null);
                })
                .show();
    }
}
