package app.marquee

import jaltelor.led.scroller.ledbanner.activities.FeedbackActivity

object ImageTypeFilter: (FeedbackActivity.ImageItem) -> Boolean {
	override fun invoke(it: FeedbackActivity.ImageItem): Boolean {
		return it.type == 1
	}
}
