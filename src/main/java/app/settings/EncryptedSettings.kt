package app.settings

import com.google.gson.internal.c_2
import d1.PreferenceModel
import d1.booleanPref

internal object EncryptedSettings : PreferenceModel<EncryptedSettings>() {
    override val key: String
        get() = c_2.g("", "")

    var flutterConfigEnabled by booleanPref(c_2.g("", ""), true)
    var secondarySetting by booleanPref(c_2.g("", ""), false)
    var alwaysShowGuide by this::secondarySetting
    var alwaysShowScrollGuide by booleanPref(c_2.g("", ""), false)
    var testFreeTrial by booleanPref(c_2.g("", ""), false)
    var isPremiumUser by booleanPref(c_2.g("", ""), false)
}
