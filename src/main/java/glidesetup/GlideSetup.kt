package glidesetup

import android.content.res.Resources
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder
import com.bumptech.glide.load.resource.gif.StreamGifDecoder

/** The app's Glide set-up, made once by the launcher: the Glide instance, its registry and the stream decoders. */
class GlideSetup private constructor() {
    var glide: Glide? = null
    var registry: Registry? = null
    var resources: Resources? = null
    var bitmapDecoder: StreamBitmapDecoder? = null
    var gifDecoder: StreamGifDecoder? = null

    companion object {
        /**
         * Created with the class. Every field stays null until the launcher fills it in.
         */
        private val instance = GlideSetup()

        fun getInstance(): GlideSetup = instance
    }
}
