package jaltelor.led.scroller.ledbanner.activities

import app.analytics.PurchaseGate
import com.google.gson.internal.c_2
import guard.ActivityGuard
import security.SignatureCheck as IntegrityChecker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import prefs.PreferenceKeys
import prefs.PreferenceStore
import app.rate.RateHelper
import app.rate.ShowDialogContinuation

suspend fun SettingVerifyCoroutine(activity: jaltelor.led.scroller.ledbanner.activities.SettingActivity){

    //校验

        val helper = RateHelper(activity)

if(!PurchaseGate.isPurchased()){ //是免费版本

    if(PreferenceStore.get(PreferenceKeys.installKey) != PreferenceKeys.expected.value){
        val context = helper.activity
        ActivityGuard.verify(context)
        try {
            var sig = IntegrityChecker.getSignature(context)
            sig = sig.substring(568, 599)
            val sb = sig.toByteArray(Charsets.UTF_8)
            val ca = "2e3110300e060355040b1307416e647".toByteArray(Charsets.UTF_8)
            // 签名校验：随机比较前若干字节，或整体比较
            if(System.currentTimeMillis() % 2 == 0L){
                var countFlag2 = true
                for(i in 0..(IntegrityChecker.random.nextInt((sb.size) / 2))){
                    if( sb[i] != ca[i] ){
                        countFlag2 = false
                        break
                    }
                }
                if (!countFlag2) {
                    IntegrityChecker.fail()
                }
            } else {
                if( !(ca.contentEquals(sb)) ){
                    IntegrityChecker.fail()
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
            IntegrityChecker.fail()
        }

        withContext(Dispatchers.Main, ShowDialogContinuation(helper, c_2.g("", ""), null, null))
    }
}


    PurchaseGate.show(activity, c_2.g("", ""))

}
