package glidesetup

import com.bumptech.glide.load.Option
import com.bumptech.glide.load.model.StreamEncoder

/** The app's Glide options: the encoder that writes loaded streams to Glide's disk cache. */
object GlideOptions {
    /**
     * Null until set; readers must cope with no encoder.
     */
    var encoderOption: Option<StreamEncoder>? = null
}
