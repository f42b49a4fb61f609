package app.marquee

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

import jaltelor.led.scroller.ledbanner.activities.FeedbackActivity
import jaltelor.led.scroller.ledbanner.viewmodel.FeedbackState

class FeedbackViewModel(application: Application, val savedState: SavedStateHandle): AndroidViewModel(application) {
	private val inputState = MutableStateFlow("")
	val inputFlow = inputState.asStateFlow()
	private val optionState = MutableStateFlow(-1)
	val optionFlow = optionState.asStateFlow()
	private val photosState = MutableStateFlow(listOf(FeedbackActivity.ImageItem(type = 1)))
	val photosFlow = photosState.asStateFlow()
	private val canSaveState = MutableStateFlow(false)
	val canSaveFlow = canSaveState.asStateFlow()
	companion object {
		@JvmField
		val STATE_KEY: String = com.google.gson.internal.c_2.g("", "")
	}

	// Saving needs at least 6 non-blank characters and a chosen option
	fun updateSaveEnabled() {
		var longEnough = if (this.inputFlow.value.trim().length >= 6) true else false
		if (longEnough && this.optionFlow.value != -1) {
			canSaveState.value = true
		} else {
			canSaveState.value = false
		}
	}

	init {
		val feedbackState = this.savedState.get<FeedbackState>(STATE_KEY)
		if (feedbackState != null) {
			photosState.value = feedbackState.photos
			optionState.value = feedbackState.option
			this.updateSaveEnabled()
		}
	}
}
