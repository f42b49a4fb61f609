package jaltelor.led.scroller.ledbanner.activities

import android.widget.Toast
import androidx.activity.AppUtils
import kotlinx.coroutines.launch
import jaltelor.led.scroller.ledbanner.R

class NewIapCutoffResultCallback (val activity: NewIapCutoffActivity) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        AppUtils.getLifecycleScope(activity).launch {
            if (success) {
                Toast.makeText(activity, activity.getString(R.string.purchase_success), Toast.LENGTH_SHORT).show()
                activity.onBackPressed()
            } else {
                Toast.makeText(activity, activity.getString(R.string.purchase_canceled), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
