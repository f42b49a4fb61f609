package jaltelor.led.scroller.ledbanner.viewmodel

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import jaltelor.led.scroller.ledbanner.activities.FeedbackActivity

@Keep
data class FeedbackState(
  val photos: List<FeedbackActivity.ImageItem> = emptyList(),
  val option: Int = -1
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(photos.size)
    photos.forEach { it.writeToParcel(dest, flags) }
    dest.writeInt(option)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<FeedbackState> = object : Parcelable.Creator<FeedbackState> {
      override fun createFromParcel(source: Parcel): FeedbackState {
        val count = source.readInt()
        val list = ArrayList<FeedbackActivity.ImageItem>(count)
        repeat(count) {
          list.add(FeedbackActivity.ImageItem.CREATOR.createFromParcel(source))
        }
        return FeedbackState(list, source.readInt())
      }

      override fun newArray(size: Int): Array<FeedbackState?> = arrayOfNulls(size)
    }
  }
}
