/*
 * Holds six views of a rounded item: a DJRoundClipFrameLayout, a frame, a Lottie animation, an
 * image, a language list view and an anchor view, all final and set once.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;

import layouts.LayoutBinding;
import jaltelor.led.scroller.ledbanner.view.LanguageListView;
import jaltelor.led.scroller.ledbanner.view.roundview.DJRoundClipFrameLayout;

public final class RoundItemBinding implements LayoutBinding {
    public final View anchor;
    public final LottieAnimationView animation;
    public final FrameLayout frame;
    public final ImageView image;
    public final LanguageListView languageList;
    public final DJRoundClipFrameLayout roundFrame;

    /**
     * The order is round frame, frame, animation, image, list, anchor, unlike the field order
     * above. Nothing here looks views up, so the caller must supply all six.
     */
    public RoundItemBinding(DJRoundClipFrameLayout roundFrame, FrameLayout frame, LottieAnimationView animation, ImageView image, LanguageListView languageList, View anchor) {
        this.roundFrame = roundFrame;
        this.frame = frame;
        this.animation = animation;
        this.image = image;
        this.languageList = languageList;
        this.anchor = anchor;
    }
}
