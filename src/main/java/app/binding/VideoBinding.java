package app.binding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.lottie.LottieAnimationView;

import layouts.LayoutBinding;
import jaltelor.led.scroller.ledbanner.view.CenterMutedVideoView;

/**
 * Holds a video item; the constructor takes icon, label, animation, then video view, an order
 * unlike the field listing.
 */
public final class VideoBinding implements LayoutBinding {
    public final LottieAnimationView animation;
    public final AppCompatImageView icon;
    public final AppCompatTextView label;
    public final CenterMutedVideoView videoView;

    /**
     * Positional arguments; keep this order when constructing.
     */
    public VideoBinding(AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView, LottieAnimationView lottieAnimationView, CenterMutedVideoView centerMutedVideoView) {
        this.icon = appCompatImageView;
        this.label = appCompatTextView;
        this.animation = lottieAnimationView;
        this.videoView = centerMutedVideoView;
    }
}
