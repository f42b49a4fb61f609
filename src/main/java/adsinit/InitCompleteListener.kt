package adsinit

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

/** Runs [action] once the Mobile Ads SDK reports that it is initialised. */
class InitCompleteListener(private val action: () -> Unit) : OnInitializationCompleteListener {
    override fun onInitializationComplete(status: InitializationStatus) {
        // Runs whatever the adapter states in [status] are; the action does not read them.
        action()
    }
}
