package app.marquee

import java.io.File

import jaltelor.led.scroller.ledbanner.activities.FeedbackActivity

class ImageFileFilter(val file: File): (FeedbackActivity.ImageItem) -> Boolean {
	override fun invoke(item: FeedbackActivity.ImageItem): Boolean {
		return item.file == file
	}
}
