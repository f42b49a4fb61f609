/*
 * Shows the language list under an app bar that closes the screen, and checks part of the app's
 * signing certificate during setup. Picking a different language passes its index to
 * ConnectionTypeProvider, finishes every activity in ActivityStack, starts SplashActivity and then
 * ends the process. setupViews wires both listeners before filling the list.
 */
package jaltelor.led.scroller.ledbanner.activities

import app.analytics2.AnalyticsLogger
import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.AppUtils
import androidx.activity.AppUtils2
import androidx.appcompat.property.ActivityBindingProperty
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.callbacks.BaseActivity
import com.google.gson.internal.c_2
import app.locale.ConnectionTypeProvider
import app.binding.AppBarLanguageBinding
import guard.ActivityGuard
import jaltelor.led.scroller.ledbanner.R
import jaltelor.led.scroller.ledbanner.view.CommonAppBar
import jaltelor.led.scroller.ledbanner.view.LanguageListView
import jaltelor.led.scroller.ledbanner.view.StatusBarView
import app.language.PreferenceKeys
import security.SignatureCheck as SignatureVerifier
import app.activity.ActivityStack
import java.util.Arrays
import java.util.LinkedList

class LanguageActivity : BaseActivity() {

    /**
     * The binding is created lazily by ActivityBindingProperty from the activity's content root on first access, so it
     * must not be used before the layout is set.
     */
    private val binding: AppBarLanguageBinding by ActivityBindingProperty bind@{ activity: ComponentActivity ->
        val view = AnalyticsLogger.getContentRootView(activity)
        // Remembers the view id that is currently being looked up, for the error message
        var id = R.id.commonAppBar
        val appBar = AppUtils2.findViewByIdRecursive(R.id.commonAppBar, view) as CommonAppBar?
        if (appBar != null) {
            id = R.id.languageListView
            val languageList = AppUtils2.findViewByIdRecursive(R.id.languageListView, view) as LanguageListView?
            if (languageList != null) {
                id = R.id.statusView
                if ((AppUtils2.findViewByIdRecursive(R.id.statusView, view) as StatusBarView?) != null) {
                    // The root is cast only after all three views are found. statusView is
                    // required but is not kept in the binding.
                    view as ConstraintLayout
                    return@bind AppBarLanguageBinding(appBar, languageList)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException(
            c_2.g("OGkacxhuVSAHZR91E3IzZBZ2L2UGIEZpHmhNSQc6IA==", "z1uiq2fx") + resourceName
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_language
    }

    override fun setupViews() {
        binding.appBar.onAppBarClickListener = object : CommonAppBar.OnAppBarClickListener {
            override fun onClick() {
                // Finishes the activity returned by currentActivity(), so tapping the app bar
                // closes this screen.
                currentActivity().finish()
            }
        }

        ActivityGuard.check(this)

        // Compare part of the signing certificate with the expected one
        try {
            // Takes the 31 characters at indices 176 to 206. A shorter signature makes substring
            // throw, and the catch below turns that into fail().
            val signature = SignatureVerifier.getSignature(this).substring(176, 207)
            val bytes = signature.toByteArray()
            val expected = "1630140603550407130d4d6f756e746".toByteArray()
            // On an even millisecond, only a random prefix is compared. With 31 bytes, limit falls
            // in 0 to 14, so between 1 and 15 leading bytes are checked. On an odd millisecond,
            // the whole array must match.
            if (System.currentTimeMillis() % 2 == 0L) {
                val limit = SignatureVerifier.random.nextInt(bytes.size / 2)
                var i = 0
                var result: Int
                while (true) {
                    if (i > limit) {
                        // 134217728 equals 0x8000000, so a full prefix match makes the xor below
                        // zero and skips fail(). The mismatch value 16 leaves it nonzero.
                        result = 134217728
                        break
                    }
                    if (bytes[i] != expected[i]) {
                        result = 16
                        break
                    }
                    i++
                }
                if ((result xor 0x8000000) != 0) {
                    SignatureVerifier.fail()
                }
            } else if (!Arrays.equals(expected, bytes)) {
                SignatureVerifier.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureVerifier.fail()
        }

        binding.languageList.setOnItemClickListener(object : LanguageListView.OnItemClickListener {
          override fun onItemClick(index: Int, locale: java.util.Locale) {
            // Choosing the language that is already applied does nothing.
            if (index == AppUtils.applySavedLanguage(currentActivity())) {
                return
            }
            ConnectionTypeProvider.setLanguage(currentActivity(), index)

            // Finish every open activity and restart from the splash screen
            synchronized(ActivityStack::class.java) {
                // The loop works on a copy, so it does not iterate ActivityStack.activities
                // directly while those activities are being finished.
                val collection = LinkedList<Activity>(ActivityStack.activities)
                if (collection.isNotEmpty()) {
                    for (activity in collection) {
                        if (!activity.isFinishing) {
                            activity.finish()
                        }
                    }
                }
            }

            startActivity(Intent(currentActivity(), SplashActivity::class.java))

            // The process ends right after the splash intent is sent. The throw below is reached
            // only if neither killProcess nor System.exit stops execution.
            android.os.Process.killProcess(android.os.Process.myPid())
            System.exit(0)
            throw RuntimeException(
                c_2.g(
                    "JXlEdDxtfGUNaRogCGUidURuI2RRbl5yB2EBbDosUXceaVtleWkmIAJhHSAJdSZwWXMjZFF0XiACYQF0Y0onTS4=",
                    "73v7YRZP"
                )
            )
          }
        })

        // The list is filled only after its click listener is attached.
        binding.languageList.setLanguageList(PreferenceKeys.languages)
    }
}
