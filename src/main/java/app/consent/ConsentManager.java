package app.consent;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;

public final class ConsentManager {
    public static ConsentManager instance;
    public ConsentCallback callback;
    public ConsentForm consentForm;
    public ConsentInformation consentInformation;

    static {
        com.google.gson.internal.c_2.g("", "");
    }

    public static ConsentManager getInstance() {
        if (instance == null) {
            instance = new ConsentManager();
        }
        return instance;
    }

    public static String consentStatusName(int status) {
        if (status == ConsentInformation.ConsentStatus.NOT_REQUIRED) {
            return com.google.gson.internal.c_2.g("", "");
        }
        if (status == ConsentInformation.ConsentStatus.REQUIRED) {
            return com.google.gson.internal.c_2.g("", "");
        }
        if (status != ConsentInformation.ConsentStatus.OBTAINED) {
            return com.google.gson.internal.c_2.g("", "");
        }
        return com.google.gson.internal.c_2.g("", "");
    }
}
