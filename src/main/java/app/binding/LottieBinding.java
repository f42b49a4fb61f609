/*
 * Wraps one Lottie animation view. bind looks up R.id.animation under root and passes the result
 * straight to the constructor, so the field holds whatever that lookup returns.
 */
package app.binding;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

import jaltelor.led.scroller.ledbanner.R;

import layouts.LayoutBinding;

public final class LottieBinding implements LayoutBinding {
    public final LottieAnimationView animation;

    public LottieBinding(LottieAnimationView animation) {
        this.animation = animation;
    }

    public static LottieBinding bind(View root) {
        return new LottieBinding(root.findViewById(R.id.animation));
    }
}
