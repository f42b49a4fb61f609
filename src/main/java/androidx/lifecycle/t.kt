package androidx.lifecycle

import analytics.AnalyticsLogger
import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.os.ResultReceiver
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import animatable.KeyframeSource
import animation.KeyframeAnimation
import animation.PathAnimation
import animation.PointAnimation
import com.android.billingclient.api.ProxyBillingActivityV2
import com.google.android.gms.ads.internal.client.zzba
import com.google.android.gms.ads.internal.util.client.zzm
import com.google.android.gms.ads.internal.zzu
import com.google.android.gms.ads.nonagon.signalgeneration.zzak
import com.google.android.gms.ads.nonagon.signalgeneration.zzay
import com.google.android.gms.ads.nonagon.signalgeneration.zzq
import com.google.android.gms.internal.ads.zzbbw
import com.google.android.gms.internal.ads.zzgcf
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.gms.measurement.internal.zzen
import com.google.android.gms.measurement.internal.zzet
import com.google.android.gms.measurement.internal.zzgd
import drawable.DrawableResource
import events.BundleEventListener
import keyframe.Keyframe
import options.LoadOptions
import resource.LoadedResource
import transcode.ResourceConverter

/**
 * Every interface method casts b to the one type it needs, so each call works only when b holds
 * that type, or it throws ClassCastException.
 */
class t(val b: Any) :
    KeyframeSource, ActivityResultCallback<Any?>, ResourceConverter, zzgcf<Any?>, zzen,
    BundleEventListener {

    constructor(zzgd: zzgd) : this(zzgd as Any)
    constructor(resources: Resources) : this(resources as Any)

    override fun createAnimation(): KeyframeAnimation {
        val keyframes = b as List<Keyframe>
        // A static first keyframe selects the point animation
        return if (keyframes[0].isStatic()) PointAnimation(keyframes) else PathAnimation(keyframes)
    }

    override fun onActivityResult(result: Any?) {
        val that = b as ProxyBillingActivityV2
        val activityResult = result as ActivityResult
        val resultIntent: Intent? = activityResult.data
        val billingResult = zzb.zze(resultIntent, "ProxyBillingActivityV2")
        val responseCode = billingResult.a
        // The receiver is notified before the log and finish(). With no receiver the send is
        // skipped, and with no intent no extras are sent.
        val receiver: ResultReceiver? = that.d
        receiver?.send(responseCode, resultIntent?.extras)
        val resultCode = activityResult.resultCode
        if (resultCode != Activity.RESULT_OK || responseCode != 0) zzb.zzk(
            "ProxyBillingActivityV2",
            "Alternative billing only dialog finished with resultCode $resultCode and billing's responseCode: $responseCode"
        )
        // Runs on every result, success or not.
        that.finish()
    }

    override fun onEvent(bundle: Bundle?) {
        val logger = b as AnalyticsLogger
        logger.logEvent(bundle, "clx", "_ae")
    }

    override fun getKeyframes(): List<Keyframe> {
        return this.b as List<Keyframe>
    }

    override fun isStatic(): Boolean {
        // Needs a non-empty list, or keyframes[0] throws.
        val keyframes = b as List<Keyframe>
        // The size check comes first, so an empty list gives false without indexing.
        return keyframes.size == 1 && keyframes[0].isStatic()
    }

    override fun transcode(resource: LoadedResource?, options: LoadOptions?): LoadedResource? {
        val r: Resources = b as Resources
        // A null resource gives null, and options are not used.
        return resource?.let { DrawableResource(r, resource) }
    }

    /**
     * e must be non-null, since e!! throws before anything is logged for a null throwable.
     */
    override fun zza(e: Throwable?) {
        com.google.android.gms.ads.internal.zzu.B.g.zzw(e, "SignalGeneratorImpl.initializeWebViewForSignalCollection")
        val signalGeneratorImpl = b as zzak
        zzq.d(signalGeneratorImpl.m, "sgf", Pair("sgf_reason", e!!.message), Pair("se", "query_g"), Pair("ad_format", "BANNER"),
            Pair("rtype", java.lang.Integer.toString(6)), Pair("scar", "true"), Pair("sgi_rn", Integer.toString(signalGeneratorImpl.E.get())))
        zzm.e("Failed to initialize webview for loading SDKCore. ", e)
        // The && short-circuits, so E is incremented only while D is false. It is compared before
        // the increment: with a limit of 3, d0() runs for E values 0, 1 and 2. The "sgi_rn" value
        // logged above is read before this increment.
        if (zzba.d.c.zza(zzbbw.zziO) as Boolean) {
            // Retry the initialization while the retry limit is not reached
            if (!signalGeneratorImpl.D.get() && signalGeneratorImpl.E.getAndIncrement() < zzba.d.c.zza(zzbbw.zziP) as Int) signalGeneratorImpl.d0()
        }
    }

    override fun zzb(value: Any?) {
        val initResult = value as zzay
        zzm.b("Initialized webview successfully for SDKCore.")
        if (zzba.d.c.zza(zzbbw.zziO) as Boolean) {
            val signalGeneratorImpl = b as zzak
            zzq.d(signalGeneratorImpl.m, "sgs", Pair("se", "query_g"), Pair("ad_format", "BANNER"),
                Pair("rtype", java.lang.Integer.toString(6)), Pair("scar", "true"), Pair("sgi_rn", Integer.toString(signalGeneratorImpl.E.get())))
            // D is set only under the same zziO flag that gates zza(e). Once it is set, zza(e) no
            // longer calls d0().
            signalGeneratorImpl.D.set(true)
        }
    }

    override fun zza(): Boolean {
        val measurement = b as zzgd
        // Returns true only when measurement.b is null or empty and the log's tag is loggable at
        // level 3 (Log.DEBUG).
        if (TextUtils.isEmpty(measurement.b)) {
            val log: zzet = measurement.i
            zzgd.f(log)
            if (Log.isLoggable(log.p(), 3)) {
                return true
            }
        }
        return false
    }
}
