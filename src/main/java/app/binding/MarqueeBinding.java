/*
 * Pairs the play screen's icon with its marquee surface view. bind looks up both ids with
 * View.findViewById and passes the results to the constructor in icon, surface order.
 */
package app.binding;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;

import jaltelor.led.scroller.ledbanner.R;
import layouts.LayoutBinding;
import jaltelor.led.scroller.ledbanner.view.MarqueeSurfaceView2;

public final class MarqueeBinding implements LayoutBinding {
    public final AppCompatImageView icon;
    public final MarqueeSurfaceView2 surfaceView;

    public MarqueeBinding(AppCompatImageView icon, MarqueeSurfaceView2 surfaceView) {
        this.icon = icon;
        this.surfaceView = surfaceView;
    }

    /** Looks the play screen's views up under the root of its layout (activity_play). */
    public static MarqueeBinding bind(View root) {
        // Each result's class comes from the constructor slot it fills, so a view with the right
        // id but another class fails with ClassCastException here.
        return new MarqueeBinding(root.findViewById(R.id.icon), root.findViewById(R.id.surface_view));
    }
}
