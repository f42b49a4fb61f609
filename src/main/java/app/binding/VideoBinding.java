/*
 * Binds the splash screen's four views under an inflated root: an icon, a label, a Lottie
 * animation and a CenterMutedVideoView. bind looks them up one at a time and builds the binding
 * only when each lookup yields a view. Otherwise it throws, naming the id that failed.
 */
package app.binding;

import android.view.View;

import androidx.activity.AppUtils2;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.lottie.LottieAnimationView;

import layouts.LayoutBinding;
import jaltelor.led.scroller.ledbanner.R;
import jaltelor.led.scroller.ledbanner.view.CenterMutedVideoView;

public final class VideoBinding implements LayoutBinding {
    public final LottieAnimationView animation;
    public final AppCompatImageView icon;
    public final AppCompatTextView label;
    public final CenterMutedVideoView videoView;
    /** The logo shown once the video has played: the Lottie animation. */
    public final LottieAnimationView logoView;

    /**
     * Takes the views in icon, label, animation, video order, which differs from the field order.
     * animation is also stored in logoView, so both fields refer to the same object.
     */
    public VideoBinding(AppCompatImageView icon, AppCompatTextView label, LottieAnimationView animation, CenterMutedVideoView videoView) {
        this.icon = icon;
        this.label = label;
        this.animation = animation;
        this.videoView = videoView;
        this.logoView = animation;
    }

    /** The views of activity_splash under {@code root}. */
    public static VideoBinding bind(View root) {
        // id tracks the lookup in progress. For example, when icon and label exist but animation
        // does not, id is R.id.animation at the throw and video_view is never looked up.
        int id = R.id.icon;
        AppCompatImageView icon = (AppCompatImageView) AppUtils2.findViewByIdRecursive(id, root);
        if (icon != null) {
            id = R.id.label;
            AppCompatTextView label = (AppCompatTextView) AppUtils2.findViewByIdRecursive(id, root);
            if (label != null) {
                id = R.id.animation;
                LottieAnimationView animation = (LottieAnimationView) AppUtils2.findViewByIdRecursive(id, root);
                if (animation != null) {
                    id = R.id.video_view;
                    CenterMutedVideoView videoView = (CenterMutedVideoView) AppUtils2.findViewByIdRecursive(id, root);
                    if (videoView != null) {
                        return new VideoBinding(icon, label, animation, videoView);
                    }
                }
            }
        }
        // Reached from any failed null test; getResourceName gives the package:type/name form of
        // id.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
