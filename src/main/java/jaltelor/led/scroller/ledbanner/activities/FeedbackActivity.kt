/*
 * Builds the feedback screen around FeedbackViewModel. The type chips, the contact field and the
 * photo delete buttons write into the view model. Coroutines on the lifecycle scope push its state
 * back out; the photo list goes through photosFlow into PhotoAdapter. Picked images come back from
 * the GetContent launcher through MultiCallback into addPicture.
 */
package jaltelor.led.scroller.ledbanner.activities

import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.AppUtils
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks2.MultiCallback
import app.marquee.FeedbackViewModel
import app.ui.ClickDispatcher
import app.ui.callbacks.BaseActivity
import app.ui.callbacks.KeyboardLayoutListener
import app.ui.callbacks.SetOptionsCoroutine
import app.ui.callbacks.UpdateSubmitEnableCoroutine
import databinding.ActivityFeedbackBinding
import jaltelor.led.scroller.ledbanner.R
import kotlinx.coroutines.launch
import java.io.File
import kotlin.jvm.internal.Ref

/** The feedback screen: a type, a message, pictures and a contact, sent by e-mail (ClickDispatcher kind 4). */
class FeedbackActivity : BaseActivity() {
    /**
     * The view model is created lazily from this activity's store, factory and creation extras,
     * each read through its own getter object.
     */
    val viewModel: FeedbackViewModel by ViewModelLazy(
        FeedbackViewModel::class, ViewModelStoreGetter(this), ViewModelProviderFactoryGetter(this), CreationExtrasGetter(this)
    )
    lateinit var binding: ActivityFeedbackBinding
    /**
     * This is lazy because binding is only set in initView; building the list earlier would read a
     * lateinit that is not yet set. The list's order gives the option index passed to setOption: 0
     * is problem, 1 is suggestion, 2 is other.
     */
    val chipViews: Lazy<List<View>> = lazy { listOf(binding.chipProblem, binding.chipSuggestion, binding.chipOther) }
    /**
     * Uses the same order as chipViews, so one index picks both a chip and its label.
     */
    val chipTextIds: Lazy<List<Int>> =
        lazy { listOf(R.string.feedback_type_problem, R.string.feedback_type_suggestion, R.string.feedback_type_other) }
    /**
     * When set, the screen closes as soon as it is stopped.
     */
    var finishOnStop = false
    private val photoAdapter = PhotoAdapter()
    /**
     * This is registered as a field initializer because the result API requires registration
     * before the activity is STARTED.
     */
    private val pickPicture = registerForActivityResult(ActivityResultContracts.GetContent(), MultiCallback(this, ::addPicture)::onActivityResult)

    override fun getLayoutResId(): Int = R.layout.activity_feedback

    override fun initView(savedInstanceState: Bundle?) {
        binding = ActivityFeedbackBinding(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        binding.back.setOnClickListener { finish() }
        chipViews.value.forEachIndexed { index, chip -> chip.setOnClickListener { viewModel.setOption(index) } }
        // A null Editable is stored as an empty string.
        binding.contactInput.doAfterTextChanged { viewModel.setInput(it?.toString() ?: "") }
        binding.messageInput.viewTreeObserver.addOnGlobalLayoutListener(KeyboardLayoutListener(this, Ref.IntRef()))
        binding.photoList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.photoList.adapter = photoAdapter
        // Sending starts from the submit text through ClickDispatcher kind 4.
        binding.submitText.setOnClickListener(ClickDispatcher(this, 4))
        AppUtils.getLifecycleScope(this).launch { SetOptionsCoroutine(this@FeedbackActivity)() }
        AppUtils.getLifecycleScope(this).launch { UpdateSubmitEnableCoroutine(this@FeedbackActivity)() }
        // collect does not return while the flow stays open, so it gets its own coroutine. Each
        // list it emits replaces all of the adapter's items.
        AppUtils.getLifecycleScope(this).launch { viewModel.photosFlow.collect { photoAdapter.setItems(it) } }
    }

    /** A picture the user picked or took: listed, and zipped into the feedback mail from cacheDir/feedback. */
    fun addPicture(file: File) = viewModel.addPhoto(file)

    fun scrollToBottom() {
        // Posted so the scroll runs after the pending layout, once the new content height is
        // known.
        binding.scrollView.post { binding.scrollView.fullScroll(View.FOCUS_DOWN) }
    }

    override fun onStop() {
        super.onStop()
        // The check runs after super.onStop, so the normal stop work is done before the screen
        // finishes.
        if (finishOnStop) finish()
    }

    /** A row of the picture list: a picture ([type] 0) or the "add" item ([type] 1). */
    data class ImageItem(val type: Int = 0, val file: File? = null) : Parcelable {
        override fun describeContents(): Int = 0

        /**
         * Writes the type and then the path, which is null when there is no file. createFromParcel
         * reads them back in that same order, so the two must change together.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(type)
            dest.writeString(file?.path)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ImageItem> = object : Parcelable.Creator<ImageItem> {
                // A null path gives an item with no file.
                override fun createFromParcel(source: Parcel) = ImageItem(source.readInt(), source.readString()?.let(::File))

                override fun newArray(size: Int): Array<ImageItem?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * This is an inner class so the bound rows can reach pickPicture and viewModel.
     */
    private inner class PhotoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var items = emptyList<ImageItem>()

        fun setItems(list: List<ImageItem>) {
            items = list
            // Every row is rebound on each new list.
            notifyDataSetChanged()
        }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_feedback_photo, parent, false)
        ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            val view = holder.itemView
            val photo = view.findViewById<ImageView>(R.id.photo)
            val delete = view.findViewById<View>(R.id.delete)
            // The add icon shows only for type 1, and the delete button only when the row has a
            // file.
            view.findViewById<View>(R.id.add).isVisible = item.type == 1
            delete.isVisible = item.file != null
            // A quarter-size copy is plenty for the small tile
            photo.setImageBitmap(item.file?.let { BitmapFactory.decodeFile(it.path, BitmapFactory.Options().apply { inSampleSize = 4 }) })
            view.setOnClickListener(if (item.type == 1) View.OnClickListener { pickPicture.launch("image/*") } else null)
            item.file?.let { file -> delete.setOnClickListener { viewModel.removePhoto(file) } }
        }
    }
}
