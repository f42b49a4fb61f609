package app.rate

import prefs.Settings
import prefs.booleanPref

/**
 * rateShown reads false until it is first set.
 */
object RatePreferences : Settings<RatePreferences>() {
    override val fileName: String
        get() = ""

    /** The storage permission was asked for once. */
    var rateShown by booleanPref("", false)
}
