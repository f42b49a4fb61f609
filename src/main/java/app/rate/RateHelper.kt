package app.rate

import android.app.Activity

/** The screen the rate prompt is shown on. */
class RateHelper(val activity: Activity)
