package app.ui.callbacks

import jaltelor.led.scroller.ledbanner.activities.NewMainActivity

class PostRunnableAction(
    private val activity: NewMainActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.binding.surfaceView.post(
            DeferredViewTask(activity, 1)
        )
        activity.soundGuide.visibility.value = true
    }
}
