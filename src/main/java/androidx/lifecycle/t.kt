package androidx.lifecycle

import analytics.AnalyticsLogger
import android.content.res.Resources
import android.os.Bundle
import animatable.KeyframeSource
import animation.KeyframeAnimation
import animation.PathAnimation
import animation.PointAnimation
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
    KeyframeSource, ResourceConverter, BundleEventListener {

    constructor(resources: Resources) : this(resources as Any)

    override fun createAnimation(): KeyframeAnimation {
        val keyframes = b as List<Keyframe>
        // A static first keyframe selects the point animation
        return if (keyframes[0].isStatic()) PointAnimation(keyframes) else PathAnimation(keyframes)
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
}
