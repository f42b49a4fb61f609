/*
 * Drives FeedbackActivity through its binding in four areas. The first is the submit gate, which
 * needs a type chip and a long enough contact. The second is adding a photo through a GET_CONTENT
 * pick answered with a registered content Uri. The third is the ACTION_SEND_MULTIPLE mail that
 * carries a zip through the app's provider. The last is restoring the chosen type and photos from
 * a parceled state bundle. Each test starts and ends its own AppHost process in try/finally.
 */
package jaltelor.led.scroller.ledbanner.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import com.google.fb.FeedbackProvider
import com.google.gson.internal.c_2
import jaltelor.led.scroller.ledbanner.AppHost
import jaltelor.led.scroller.ledbanner.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipInputStream

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FeedbackActivityTest {
  private fun open(): FeedbackActivity {
    val app = AppHost.application()
    // 500 ms lets the screen settle; the cast fails if something else ends up on top.
    return AppHost.launch(Intent(app, FeedbackActivity::class.java), 500) as FeedbackActivity
  }

  @Test
  fun aTypeAndAContactOfSixCharactersEnableSubmit() {
    AppHost.startProcess()
    try {
      val activity = open()
      // White marks an enabled submit; white_50 is the dimmed look checked below.
      val white = activity.getColor(R.color.white)
      // With no type chosen, submit only shows a toast.
      activity.binding.submitText.performClick()
      assertEquals(activity.getString(R.string.please_select_type), ShadowToast.getTextOfLatestToast())
      activity.binding.chipSuggestion.performClick()
      activity.binding.messageInput.setText("The banner stops")
      activity.binding.contactInput.setText("a@b.c")
      // Lets queued main-looper work run before selection and colour are read.
      AppHost.run(200)
      assertTrue(activity.binding.chipSuggestion.isSelected)
      assertFalse(activity.binding.chipProblem.isSelected)
      assertEquals(activity.getColor(R.color.white_50), activity.binding.submitText.currentTextColor)
      activity.binding.submitText.performClick()
      assertEquals(activity.getString(R.string.please_be_sure_to_fill_in_the_correct_email_se, c_2.g("Ng==", "3JBf6f9p")),
        ShadowToast.getTextOfLatestToast())
      // A refused submit starts nothing.
      assertNull(shadowOf(activity).nextStartedActivity)
      activity.binding.contactInput.setText("a@b.cd")
      AppHost.run(200)
      assertEquals(white, activity.binding.submitText.currentTextColor)
    } finally {
      AppHost.endProcess()
    }
  }

  @Test
  fun anAddedPhotoIsListedAndZippedIntoTheMailWithTheMessageAndDeviceFooter() {
    AppHost.startProcess()
    try {
      val activity = open()
      val png = ByteArrayOutputStream().also {
        // A real 4x4 PNG, so the picked content holds a decodable image.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
      }
      // The "add" tile asks for a picture; the picker answers with a content Uri
      val picked = Uri.parse("content://com.example.gallery/pictures/pic.png")
      // Makes contentResolver.openInputStream(picked) return the PNG bytes.
      shadowOf(activity.contentResolver).registerInputStream(picked, png.toByteArray().inputStream())
      activity.binding.photoList.getChildAt(0).performClick()
      val pick = shadowOf(activity).nextStartedActivityForResult
      assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
      assertEquals("image/*", pick.intent.type)
      // Delivers RESULT_OK with the picked Uri as if the picker had answered.
      shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picked))
      AppHost.run(200)
      // Two entries: the added photo, plus the entry with no file seen in the restore test.
      assertEquals(2, activity.binding.photoList.adapter!!.itemCount)
      assertEquals(2, activity.binding.photoList.childCount)
      // The picked content is copied to a file under cacheDir/feedback.
      val file = activity.viewModel.photosFlow.value.first().file!!
      assertEquals(File(activity.cacheDir, "feedback"), file.parentFile)

      activity.binding.chipProblem.performClick()
      activity.binding.messageInput.setText("The banner stops")
      activity.binding.contactInput.setText("me@example.org")
      AppHost.run(200)
      activity.binding.submitText.performClick()
      // The mail is built off the main thread
      val sent = (1..250).firstNotNullOf {
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(activity).nextStartedActivity ?: null.also { Thread.sleep(20) }
      }
      assertEquals(Intent.ACTION_SEND_MULTIPLE, sent.action)
      assertEquals(String.format(activity.getString(R.string.went_wrong_with_from), activity.getString(R.string.app_name)),
        sent.getStringExtra(Intent.EXTRA_SUBJECT))
      assertEquals("feedback@example.com", sent.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
      val text = sent.getStringExtra(Intent.EXTRA_TEXT)!!
      // The message comes first, then a blank line and the device footer; text is the failure
      // message.
      assertTrue(text, text.startsWith("The banner stops\n\nDevice information:(App v"))
      val zip = sent.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java)!!.single()
      // The zip is shared through the app's provider authority, not as a file path.
      assertEquals("content://jaltelor.led.scroller.ledbanner.fb.provider/cache/feedback.zip", zip.toString())
      // Reads the zip straight from cacheDir; the sequence ends at the first null entry.
      val names = ZipInputStream(File(activity.cacheDir, "feedback.zip").inputStream()).use { z ->
        generateSequence { z.nextEntry?.name }.toList()
      }
      // The photo is stored in the zip under its own file name.
      assertTrue(names.toString(), file.name in names)
    } finally {
      AppHost.endProcess()
    }
  }

  @Test
  fun theChosenTypeAndPhotosOutliveTheProcess() {
    AppHost.startProcess()
    try {
      val activity = open()
      // Writes one byte to a cached .jpg; !! fails the test if saving returns null.
      val file = FeedbackProvider.Files.saveToFile(activity, "x".byteInputStream(), ".jpg")!!
      activity.addPicture(file)
      activity.binding.chipOther.performClick()
      // The last controller on AppHost's stack is this feedback screen.
      val saved = Bundle().also { AppHost.stack.last().saveInstanceState(it) }
      // The parcel round trip keeps only what survives being written out; setDataPosition(0)
      // rewinds before reading.
      val parcel = Parcel.obtain().apply { writeBundle(saved); setDataPosition(0) }
      // The activity's class loader lets app classes inside the bundle be read back.
      val restored = parcel.readBundle(FeedbackActivity::class.java.classLoader)
      // The new instance is built outside AppHost's stack, so nothing follows its starts.
      val again = Robolectric.buildActivity(FeedbackActivity::class.java).setup(restored).get()
      shadowOf(Looper.getMainLooper()).idle()
      // The restored list holds the saved file, then the entry with no file.
      assertEquals(listOf(file, null), again.viewModel.photosFlow.value.map { it.file })
      assertTrue(again.binding.chipOther.isSelected)
    } finally {
      AppHost.endProcess()
    }
  }
}
