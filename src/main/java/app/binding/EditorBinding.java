package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;

import layouts.LayoutBinding;
import jaltelor.led.scroller.ledbanner.view.AlwaysFocusedMarqueeTextView;
import jaltelor.led.scroller.ledbanner.view.GuideTipView;
import jaltelor.led.scroller.ledbanner.view.MarqueeSurfaceView2;
import jaltelor.led.scroller.ledbanner.view.RadiusCardView;

/**
 * Holds every view of the editor screen; fields are public and final, so they are set once here
 * and shared by reference with all users of the binding.
 */
public final class EditorBinding implements LayoutBinding {
    public final ConstraintLayout root;
    public final AppCompatEditText searchInput;
    public final AppCompatImageView iconA;
    public final AppCompatImageView iconB;
    public final AppCompatImageView iconC;
    public final AppCompatImageView iconD;
    public final AppCompatImageView iconE;
    public final AppCompatImageView iconF;
    public final AppCompatImageView iconG;
    public final AppCompatImageView iconH;
    public final AppCompatImageView iconI;
    public final AppCompatTextView labelA;
    public final AppCompatTextView labelB;
    public final AppCompatTextView labelC;
    public final AppCompatTextView labelD;
    public final AppCompatTextView labelE;
    public final AlwaysFocusedMarqueeTextView marqueeText;
    public final AppCompatTextView labelF;
    public final LottieAnimationView animation;
    public final ConstraintLayout panelA;
    public final RadiusCardView cardView;
    public final ConstraintLayout panelB;
    public final ConstraintLayout panelC;
    public final ConstraintLayout panelD;
    public final ConstraintLayout panelE;
    public final FrameLayout frameContainer;
    public final GuideTipView guideTipA;
    public final GuideTipView guideTipB;
    public final GuideTipView guideTipC;
    public final LottieAnimationView tutorialAnimation;
    public final MarqueeSurfaceView2 marqueeSurface;
    public final NestedScrollView scrollView;
    public final SeekBar seekBarA;
    public final SeekBar seekBarB;
    public final SeekBar seekBarC;
    public final TabLayout tabLayoutA;
    public final TabLayout tabLayoutB;
    public final View dividerA;
    public final View dividerB;
    public final ViewPager2 viewPagerA;
    public final ViewPager2 viewPagerB;

    /**
     * Forty-one positional arguments, many of the same type: nine image views, six labels, five
     * constraint layouts, three guide tips, three seek bars, two tab layouts, two dividers and two
     * pagers. The compiler cannot catch a swap within one type, so any caller must pass them
     * exactly in this order, with marqueeText between labelE and labelF and cardView between
     * panelA and panelB.
     */
    public EditorBinding(ConstraintLayout root, AppCompatEditText searchInput, AppCompatImageView iconA, AppCompatImageView iconB, AppCompatImageView iconC, AppCompatImageView iconD, AppCompatImageView iconE, AppCompatImageView iconF, AppCompatImageView iconG, AppCompatImageView iconH, AppCompatImageView iconI, AppCompatTextView labelA, AppCompatTextView labelB, AppCompatTextView labelC, AppCompatTextView labelD, AppCompatTextView labelE, AlwaysFocusedMarqueeTextView marqueeText, AppCompatTextView labelF, LottieAnimationView animation, ConstraintLayout panelA, RadiusCardView cardView, ConstraintLayout panelB, ConstraintLayout panelC, ConstraintLayout panelD, ConstraintLayout panelE, FrameLayout frameContainer, GuideTipView guideTipA, GuideTipView guideTipB, GuideTipView guideTipC, LottieAnimationView tutorialAnimation, MarqueeSurfaceView2 marqueeSurface, NestedScrollView scrollView, SeekBar seekBarA, SeekBar seekBarB, SeekBar seekBarC, TabLayout tabLayoutA, TabLayout tabLayoutB, View dividerA, View dividerB, ViewPager2 viewPagerA, ViewPager2 viewPagerB) {
        this.root = root;
        this.searchInput = searchInput;
        this.iconA = iconA;
        this.iconB = iconB;
        this.iconC = iconC;
        this.iconD = iconD;
        this.iconE = iconE;
        this.iconF = iconF;
        this.iconG = iconG;
        this.iconH = iconH;
        this.iconI = iconI;
        this.labelA = labelA;
        this.labelB = labelB;
        this.labelC = labelC;
        this.labelD = labelD;
        this.labelE = labelE;
        this.marqueeText = marqueeText;
        this.labelF = labelF;
        this.animation = animation;
        this.panelA = panelA;
        this.cardView = cardView;
        this.panelB = panelB;
        this.panelC = panelC;
        this.panelD = panelD;
        this.panelE = panelE;
        this.frameContainer = frameContainer;
        this.guideTipA = guideTipA;
        this.guideTipB = guideTipB;
        this.guideTipC = guideTipC;
        this.tutorialAnimation = tutorialAnimation;
        this.marqueeSurface = marqueeSurface;
        this.scrollView = scrollView;
        this.seekBarA = seekBarA;
        this.seekBarB = seekBarB;
        this.seekBarC = seekBarC;
        this.tabLayoutA = tabLayoutA;
        this.tabLayoutB = tabLayoutB;
        this.dividerA = dividerA;
        this.dividerB = dividerB;
        this.viewPagerA = viewPagerA;
        this.viewPagerB = viewPagerB;
    }
}
