/*
 * Holds the feedback screen's views, each looked up once by id from root when the binding is
 * built.
 */
package databinding

import android.view.View
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jaltelor.led.scroller.ledbanner.R

/** The views of the feedback screen (layout activity_feedback). */
class ActivityFeedbackBinding(val root: View) {
    /**
     * All lookups run in the constructor, so root must already hold the inflated layout. A missing
     * id makes findViewById return null into a non-null property, which throws.
     */
    val back: View = root.findViewById(R.id.back)
    val submitText: TextView = root.findViewById(R.id.submit_text)
    val scrollView: ScrollView = root.findViewById(R.id.scroll_view)
    val chipProblem: TextView = root.findViewById(R.id.chip_problem)
    val chipSuggestion: TextView = root.findViewById(R.id.chip_suggestion)
    val chipOther: TextView = root.findViewById(R.id.chip_other)
    val messageInput: EditText = root.findViewById(R.id.message_input)
    val photoList: RecyclerView = root.findViewById(R.id.photo_list)
    val contactInput: EditText = root.findViewById(R.id.contact_input)
}
