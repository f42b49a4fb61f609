package settings

import android.widget.CompoundButton
import app.data.prefs.AppSettings
import app.settings.EncryptedSettings
import com.google.gson.internal.c_2

// The debug screen's switches: each stores its setting as it is flipped.

class FlutterConfigSwitchListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // Stored the moment the switch flips; leaving the screen undoes nothing.
        EncryptedSettings.flutterConfigEnabled = isChecked
    }
}

class AlwaysShowGuideSwitchListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        EncryptedSettings.alwaysShowGuide = isChecked
    }
}

/** The purchase page variant: the new page's (the one the switch shows as on) or the other. */
class UseNewIapSwitchListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // Both values come from c_2.g; the switch only chooses which one is stored as
        // AppSettings.locale.
        AppSettings.locale = if (isChecked) c_2.g("", "") else c_2.g("", "")
    }
}

class AlwaysShowScrollGuideSwitchListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // Written on every flip, so the last state of the switch is what stays stored.
        EncryptedSettings.alwaysShowScrollGuide = isChecked
    }
}

class TestFreeTrialSwitchListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // Written on every flip, so the last state of the switch is what stays stored.
        EncryptedSettings.testFreeTrial = isChecked
    }
}
