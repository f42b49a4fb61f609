/*
 * Wraps a single ViewPager2 in a final field, stored as given; no lookup happens here.
 */
package app.binding;

import androidx.viewpager2.widget.ViewPager2;

import layouts.LayoutBinding;

public final class ViewPagerBinding implements LayoutBinding {
    public final ViewPager2 viewPager;

    public ViewPagerBinding(ViewPager2 viewPager) {
        this.viewPager = viewPager;
    }
}
