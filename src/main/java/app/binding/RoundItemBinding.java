package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;

import layouts.LayoutBinding;
import jaltelor.led.scroller.ledbanner.view.LanguageListView;
import jaltelor.led.scroller.ledbanner.view.roundview.DJRoundClipFrameLayout;

/**
 * Holds a round-clipped item layout; the clip frame is the first argument and the plain anchor
 * view comes last.
 */
public final class RoundItemBinding implements LayoutBinding {
    public final View anchor;
    public final LottieAnimationView animation;
    public final FrameLayout frame;
    public final ImageView image;
    public final LanguageListView languageList;
    public final DJRoundClipFrameLayout roundFrame;

    /**
     * Argument order is card root, frame, animation, image, list, anchor; swapping two of the same
     * type compiles but binds the wrong view.
     */
    public RoundItemBinding(DJRoundClipFrameLayout dJRoundClipFrameLayout, FrameLayout frameLayout, LottieAnimationView lottieAnimationView, ImageView imageView, LanguageListView languageListView, View view) {
        this.roundFrame = dJRoundClipFrameLayout;
        this.frame = frameLayout;
        this.animation = lottieAnimationView;
        this.image = imageView;
        this.languageList = languageListView;
        this.anchor = view;
    }
}
