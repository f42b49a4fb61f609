package bitmap

import com.google.gson.internal.c_2
import jaltelor.led.scroller.ledbanner.MyApp
import app.gif.CircleMaskRenderer

class InitDotBitmapAction(private val app: MyApp) {
    fun initDotBitmap() {
        val dm = app.resources.displayMetrics
        val screenWidth = dm.widthPixels
        val screenHeight = dm.heightPixels
        if (screenWidth == 0 || screenHeight == 0) return

        val base = (screenWidth * screenWidth) / screenHeight

        // When the computed strip is too short for the width, fall back to a fixed share of the width
        val longStrip = (screenWidth.toFloat() / base.toFloat()) > (4.0f / 5.0f)
        val strip = if (!longStrip) base else {
            if (screenWidth > screenHeight) (screenWidth.toFloat() * 0.28f).toInt()
            else (screenWidth.toFloat() * 0.48f).toInt()
        }

        val bmp = MyApp.sharedBitmap
        if (bmp == null || bmp.isRecycled || bmp.width != screenWidth || bmp.height != strip) {
            val previous = MyApp.sharedBitmap
            previous?.recycle()
            MyApp.sharedBitmap = null

            val created = CircleMaskRenderer.createCirclesBitmap(app, screenWidth, c_2.g("", ""), strip)
            MyApp.sharedBitmap = created
        }
    }
}
