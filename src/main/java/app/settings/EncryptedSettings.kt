package app.settings

import com.google.gson.internal.c_2
import d1.PreferenceModel
import d1.booleanPref

internal object EncryptedSettings : PreferenceModel<EncryptedSettings>() {
    override val key: String
        get() = c_2.g("", "")

    var primarySetting by booleanPref(c_2.g("", ""), true)
    var secondarySetting by booleanPref(c_2.g("", ""), false)
    var tertiarySetting by booleanPref(c_2.g("", ""), false)
    var quaternarySetting by booleanPref(c_2.g("", ""), false)
}
