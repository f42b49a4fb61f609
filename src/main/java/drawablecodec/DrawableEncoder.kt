/*
 * Draws a Drawable onto a new ARGB bitmap and writes that bitmap as a PNG into Glide's cache file.
 * The boolean it returns tells Glide whether the write worked.
 */
package drawablecodec

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.EncodeStrategy
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceEncoder
import com.bumptech.glide.load.engine.Resource
import java.io.File

/** Writes a loaded Drawable to Glide's disk cache as a PNG of its drawn size. */
class DrawableEncoder : ResourceEncoder<Drawable> {
    /**
     * TRANSFORMED makes Glide cache the transformed resource rather than the source data.
     */
    override fun getEncodeStrategy(options: Options): EncodeStrategy = EncodeStrategy.TRANSFORMED

    override fun encode(data: Resource<Drawable>, file: File, options: Options): Boolean {
        val drawable = data.get()
        // A size under 1 is raised to 1, because createBitmap rejects zero or negative sizes. This
        // covers the -1 that a drawable with no intrinsic size reports.
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth.coerceAtLeast(1), drawable.intrinsicHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888
        )
        drawable.setBounds(0, 0, bitmap.width, bitmap.height)
        drawable.draw(Canvas(bitmap))
        return try {
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        } finally {
            // The bitmap is recycled in finally, so this runs whether compress returned or threw.
            bitmap.recycle()
        }
    }
}
