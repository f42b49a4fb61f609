package app.consent;

public interface ConsentCallback {
    void onConsentReady();

    void onFormLoaded();

    void onConsentError();

    void onFormDismissed();
}
