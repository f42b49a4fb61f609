package app.binding;

import androidx.appcompat.widget.AppCompatImageView;

import layouts.LayoutBinding;
import jaltelor.led.scroller.ledbanner.view.MarqueeSurfaceView2;

/**
 * Pairs an icon with the marquee surface it sits beside.
 */
public final class MarqueeBinding implements LayoutBinding {
    public final AppCompatImageView icon;
    public final MarqueeSurfaceView2 surfaceView;

    public MarqueeBinding(AppCompatImageView appCompatImageView, MarqueeSurfaceView2 marqueeSurfaceView2) {
        this.icon = appCompatImageView;
        this.surfaceView = marqueeSurfaceView2;
    }
}
