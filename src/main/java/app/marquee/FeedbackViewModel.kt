package app.marquee

import android.app.Application
import java.io.File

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

	fun setInput(text: String) {
		inputState.value = text
		this.updateSaveEnabled()
	}

	fun setOption(option: Int) {
		optionState.value = option
		this.updateSaveEnabled()
		saveState()
	}

	// New pictures go before the "add" item, which stays last
	fun addPhoto(file: File) {
		photosState.value = photosState.value.filterNot(ImageTypeFilter) + FeedbackActivity.ImageItem(file = file) +
			FeedbackActivity.ImageItem(type = 1)
		saveState()
	}

	fun removePhoto(file: File) {
		photosState.value = photosState.value.filterNot(ImageFileFilter(file))
		file.delete()
		saveState()
	}

	private fun saveState() {
		savedState[STATE_KEY] = FeedbackState(photosState.value, optionState.value)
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
