package app.binding;

import com.airbnb.lottie.LottieAnimationView;

import layouts.LayoutBinding;

/**
 * Wraps one Lottie animation view.
 */
public final class LottieBinding implements LayoutBinding {
    public final LottieAnimationView animation;

    public LottieBinding(LottieAnimationView lottieAnimationView) {
        this.animation = lottieAnimationView;
    }
}
