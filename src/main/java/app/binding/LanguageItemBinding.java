/*
 * Stores a card, a frame, a Lottie animation, a text label and a language list view as final
 * fields, each set once by the constructor and never looked up here.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;

import layouts.LayoutBinding;
import jaltelor.led.scroller.ledbanner.view.LanguageListView;

public final class LanguageItemBinding implements LayoutBinding {
    public final LottieAnimationView animation;
    public final CardView cardView;
    public final FrameLayout frame;
    public final TextView label;
    public final LanguageListView languageList;

    /**
     * Parameters run card, frame, animation, label, list, which is not the order the fields are
     * declared in, so callers must follow this order.
     */
    public LanguageItemBinding(CardView cardView, FrameLayout frame, LottieAnimationView animation, TextView label, LanguageListView languageList) {
        this.cardView = cardView;
        this.frame = frame;
        this.animation = animation;
        this.label = label;
        this.languageList = languageList;
    }
}
