package app.marquee

import jaltelor.led.scroller.ledbanner.activities.FeedbackActivity

object ImageTypeFilter: (FeedbackActivity.ImageItem) -> Boolean {
	override fun invoke(item: FeedbackActivity.ImageItem): Boolean {
		return item.type == 1
	}
}
