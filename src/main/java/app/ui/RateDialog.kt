/*
 * Builds and drives a bottom-sheet rating dialog with five tappable stars. Builder.create inflates
 * the layout, binds the views into the dialog's fields, sends star taps to updateStage and the
 * button to the listener, and schedules a delayed PostedUiStep. updateStage is the one place that
 * turns a rating from 0 to 5 into star images, title and tip texts, and the button's state and
 * label. It also swaps the picture through the shared dim and restore animators, dimming it first
 * and then restoring it. A star tap sets rated, and pauseAndHide checks that flag before it stops
 * an animator and hides the animated stars.
 */
package app.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.os.Handler
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.PostedUiStep
import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.lottie.LottieAnimationView
import com.android.ratelib.StarRippleView
import com.bumptech.glide.Glide

import jaltelor.led.scroller.ledbanner.R

class RateDialog(
    val activity: Activity,
    val appName: String?,
    val listener: RateListener?
) : BaseDialog(activity) {

    companion object {
        var shown = false
    }

    var layoutBest: ConstraintLayout? = null
    var star1: AppCompatImageView? = null
    var star2: AppCompatImageView? = null
    var star3: AppCompatImageView? = null
    var star4: AppCompatImageView? = null
    var star5: AppCompatImageView? = null
    var rateButton: AppCompatTextView? = null
    var animStar1: AppCompatImageView? = null
    var animStar2: AppCompatImageView? = null
    var animStar3: AppCompatImageView? = null
    var animStar4: AppCompatImageView? = null
    var animStar5: AppCompatImageView? = null
    var ripple: StarRippleView? = null
    /**
     * Filled in create with only the animated star views the layout has, in order 1 to 5, so it
     * can hold fewer than five.
     */
    val animStars = ArrayList<AppCompatImageView>()
    /**
     * 0 means no rating, and the star listeners set 1 to 5. The rate button and the dim end
     * listener read it when they run, not when it was set.
     */
    var rating = 0
    /**
     * Set true by the first updateStage call and never cleared in this class; until then
     * pauseAndHide does nothing.
     */
    var rated = false

    // ObjectAnimator
    var dimAnimator: ObjectAnimator? = null
    /**
     * Both animators are built in create only when rateImage exists. Without that view they stay
     * null and image swaps are skipped. The dim runs first and its end listener starts the
     * restore.
     */
    var restoreAnimator: ObjectAnimator? = null

    // Views of the rating stages
    var rateImage: AppCompatImageView? = null
    var defaultAnim: LottieAnimationView? = null
    var titleText: AppCompatTextView? = null
    var tipsText: AppCompatTextView? = null

    // Builds the dialog
    object Builder {
        fun create(
            activity: Activity,
            appName: String?,
            listener: RateListener?
        ): RateDialog {
            val dialog = RateDialog(activity, appName, listener)
            // The back press can cancel the dialog but touches outside it can't. skipCollapsed
            // makes a downward dismissal go straight to hidden instead of stopping at collapsed.
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(true)
            dialog.getBehavior().skipCollapsed = true
            dialog.getBehavior().let { behavior ->
                val stateCallback = SheetStateCallback(dialog)
                behavior.addBottomSheetCallback(stateCallback)
            }

            // Find the views
            dialog.setContentView(R.layout.rate_dialog_rate_us)

            // These lookups only work after setContentView above. A missing id leaves its field
            // null, and every later use goes through ?., so that view is skipped silently.
            dialog.rateImage = dialog.findViewById(R.id.rate_iv_rate)
            dialog.defaultAnim = dialog.findViewById(R.id.rate_iv_default)
            dialog.titleText = dialog.findViewById(R.id.rate_tv_title)
            dialog.tipsText = dialog.findViewById(R.id.rate_tv_tips)
            dialog.layoutBest = dialog.findViewById(R.id.cl_the_best_we_can_get)
            dialog.star1 = dialog.findViewById(R.id.rate_iv_star_1)
            dialog.star2 = dialog.findViewById(R.id.rate_iv_star_2)
            dialog.star3 = dialog.findViewById(R.id.rate_iv_star_3)
            dialog.star4 = dialog.findViewById(R.id.rate_iv_star_4)
            dialog.star5 = dialog.findViewById(R.id.rate_iv_star_5)
            dialog.rateButton = dialog.findViewById(R.id.rate_tv_rate)
            dialog.animStar1 = dialog.findViewById(R.id.rate_iv_anim_star_1)
            dialog.animStar2 = dialog.findViewById(R.id.rate_iv_anim_star_2)
            dialog.animStar3 = dialog.findViewById(R.id.rate_iv_anim_star_3)
            dialog.animStar4 = dialog.findViewById(R.id.rate_iv_anim_star_4)
            dialog.animStar5 = dialog.findViewById(R.id.rate_iv_anim_star_5)
            dialog.ripple = dialog.findViewById(R.id.view_star_ripple)

            // Title text
            dialog.titleText?.text = String.format(activity.getString(R.string.rate_title_0), dialog.appName)
            dialog.animStars.apply {
                dialog.animStar1?.let { add(it) }
                dialog.animStar2?.let { add(it) }
                dialog.animStar3?.let { add(it) }
                dialog.animStar4?.let { add(it) }
                dialog.animStar5?.let { add(it) }
            }
            // Starts disabled; the first star tap enables it through updateStage.
            dialog.rateButton?.isEnabled = false
            // Click listeners
            dialog.star1?.setOnClickListener { dialog.updateStage(1) }
            dialog.star2?.setOnClickListener { dialog.updateStage(2) }
            dialog.star3?.setOnClickListener { dialog.updateStage(3) }
            dialog.star4?.setOnClickListener { dialog.updateStage(4) }
            dialog.star5?.setOnClickListener { dialog.updateStage(5) }
            dialog.rateButton?.setOnClickListener {
                // Passes the rating of the last star tapped, from 1 to 5: five is a like.
                dialog.listener?.run { if (dialog.rating == 5) onLike(dialog.rating) else onUnlike(dialog.rating) }
                // Closes the dialog once the rating is reported, and the dismiss listener set
                // below also runs on this dismissal.
                dialog.dismiss()
            }

            // Alpha animations of the picture
            dialog.rateImage?.let { img ->
                dialog.dimAnimator = ObjectAnimator.ofFloat(img, "alpha", 1f, 0.4f).apply {
                    duration = 100
                    interpolator = LinearInterpolator()
                }
                dialog.restoreAnimator = ObjectAnimator.ofFloat(img, "alpha", 0.4f, 1f).apply {
                    duration = 100
                    interpolator = LinearInterpolator()
                }
            }

            dialog.setOnDismissListener(
                SheetDismissListener(
                    dialog
                )
            )
            // Runs PostedUiStep with mode 3 on the dialog half a second after creation; Handler() binds to
            // the calling thread's looper, so create must run on a thread that has one.
            Handler().postDelayed(PostedUiStep(dialog, 3), 500)
            return dialog
        }
    }

    /**
     * Accepts 0 to 5. Any other value matches no branch but still sets rating and rated, enables
     * the button and hides the animated stars. For example, updateStage(3) fills stars 1 to 3,
     * empties 4 and 5, swaps in rate_pic_rate_3 and sets the rating-3 texts. It leaves layoutBest
     * as it was and enables the button with the plain rate label.
     */
    fun updateStage(star: Int) {
        rating = star
        when (star) {
            0 -> {
                star1?.let { setStarEmpty(it) }
                star2?.let { setStarEmpty(it) }
                star3?.let { setStarEmpty(it) }
                star4?.let { setStarEmpty(it) }
                star5?.let { setStarEmpty(it) }
                // Passes 0 as the resource, but the dim end listener sees rating 0 and shows
                // defaultAnim instead of loading it.
                rateImage?.let { animateImageSwap(it, 0) }
                // Only rating 0 formats the title with appName, as create does; the other ratings
                // use fixed strings.
                titleText?.text = String.format(activity.getString(R.string.rate_title_0), appName)
                tipsText?.setText(R.string.rate_tips_0)
            }

            1 -> {
                star1?.let { setStarFilled(it) }
                star2?.let { setStarEmpty(it) }
                star3?.let { setStarEmpty(it) }
                star4?.let { setStarEmpty(it) }
                star5?.let { setStarEmpty(it) }
                rateImage?.let { animateImageSwap(it, R.mipmap.rate_pic_rate_1) }
                titleText?.setText(R.string.rate_title_1_2)
                tipsText?.setText(R.string.rate_tips_1_2)
            }

            2 -> {
                star1?.let { setStarFilled(it) }
                star2?.let { setStarFilled(it) }
                star3?.let { setStarEmpty(it) }
                star4?.let { setStarEmpty(it) }
                star5?.let { setStarEmpty(it) }
                rateImage?.let { animateImageSwap(it, R.mipmap.rate_pic_rate_2) }
                titleText?.setText(R.string.rate_title_1_2)
                tipsText?.setText(R.string.rate_tips_1_2)
            }

            3 -> {
                star1?.let { setStarFilled(it) }
                star2?.let { setStarFilled(it) }
                star3?.let { setStarFilled(it) }
                star4?.let { setStarEmpty(it) }
                star5?.let { setStarEmpty(it) }
                rateImage?.let { animateImageSwap(it, R.mipmap.rate_pic_rate_3) }
                titleText?.setText(R.string.rate_title_3)
                tipsText?.setText(R.string.rate_tips_3)
            }

            4 -> {
                star1?.let { setStarFilled(it) }
                star2?.let { setStarFilled(it) }
                star3?.let { setStarFilled(it) }
                star4?.let { setStarFilled(it) }
                star5?.let { setStarEmpty(it) }
                rateImage?.let { animateImageSwap(it, R.mipmap.rate_pic_rate_4) }
                titleText?.setText(R.string.rate_title_4)
                tipsText?.setText(R.string.rate_tips_4)
            }

            5 -> {
                star1?.let { setStarFilled(it) }
                star2?.let { setStarFilled(it) }
                star3?.let { setStarFilled(it) }
                star4?.let { setStarFilled(it) }
                star5?.let { setStarFilled(it) }
                rateImage?.let { animateImageSwap(it, R.mipmap.rate_pic_rate_5) }
                titleText?.setText(R.string.rate_title_5)
                tipsText?.setText(R.string.rate_tips_5)
            }
        }
        rated = true
        ripple?.finished = true
        // The stars become invisible, not gone, so they keep their place in the layout.
        animStars.forEach { if (it.visibility != View.INVISIBLE) it.visibility = View.INVISIBLE }
        // Ratings 1 to 4 leave layoutBest as the previous tap set it, so tapping 5 and then 3
        // keeps it hidden.
        if (rating == 5) layoutBest?.visibility = View.GONE
        else if (rating == 0) layoutBest?.visibility = View.VISIBLE
        rateButton?.let {
            // The rate button stays disabled until a non-zero rating is chosen, so neither onLike
            // nor onUnlike fires with rating 0 from this button.
            it.isEnabled = rating != 0
        }
        // Rating 5 switches the label to the store prompt, matching the onLike path in the
        // button's listener.
        rateButton?.setText(if (rating == 5) R.string.rate_btn_rate_on_store else R.string.rate_btn_rate)
    }

    fun setStarFilled(image: AppCompatImageView) {
        loadImage(image, R.drawable.rate_pic_rate_star)
    }

    fun setStarEmpty(image: AppCompatImageView) {
        // Compares views by reference: star5 gets its own empty drawable and the other stars share
        // one.
        if (image == star5) {
            loadImage(image, R.drawable.rate_pic_rate_unstart_5)
        } else {
            loadImage(image, R.drawable.rate_pic_rate_unstar)
        }
    }

    /**
     * Glide loads in the background and is tied to the activity, so the picture can appear after
     * this returns. A later load into the same view replaces a pending one.
     */
    fun loadImage(image: AppCompatImageView, res: Int) {
        Glide.with(activity)
            .load(res)
            .into(image)
    }

    fun animateImageSwap(image: AppCompatImageView, newResId: Int) {
        dimAnimator?.let {
            // The shared dimAnimator keeps only this call's end listener.
            it.removeAllListeners()
            it.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Reads the current rating when the dim finishes, not the rating at the time
                    // of the call, so a quick second tap decides what the pending listener shows.
                    if (rating == 0) {
                        image.visibility = View.GONE
                        defaultAnim?.visibility = View.VISIBLE
                    } else {
                        image.visibility = View.VISIBLE
                        defaultAnim?.visibility = View.GONE
                        loadImage(image, newResId)
                        // Only a nonzero rating restores alpha. For 0 the image is gone and left
                        // at 0.4, and the next dim starts from 1 again.
                        restoreAnimator?.start()
                    }
                }
            })
            it.start()
        }
    }

    /**
     * Before any star tap it does nothing. After that, each call pauses the given animator and
     * hides any animated star still showing.
     */
    fun pauseAndHide(animator: ValueAnimator) {
        if (!rated) return
        animator.pause()
        animStars.forEach {
            if (it.visibility != View.INVISIBLE) it.visibility = View.INVISIBLE
        }
    }
}
