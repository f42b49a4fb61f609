/*
 * Gathers the main editor screen's forty views and its ConstraintLayout root into one immutable
 * holder. bind takes a root that is already inflated, fetches every child by id through find and
 * passes the results to the constructor in one fixed positional order. find throws a
 * NullPointerException as soon as an id is not found, so a binding returned by bind never holds an
 * absent view. find never checks a view's class. The class comes from the constructor parameter
 * the result fills, so bind's argument list must keep the constructor's order.
 */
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
import jaltelor.led.scroller.ledbanner.R;
import jaltelor.led.scroller.ledbanner.view.AlwaysFocusedMarqueeTextView;
import jaltelor.led.scroller.ledbanner.view.GuideTipView;
import jaltelor.led.scroller.ledbanner.view.MarqueeSurfaceView2;
import jaltelor.led.scroller.ledbanner.view.RadiusCardView;

/**
 * All forty-one fields are public and final and are set once in the constructor, so screen code
 * reads them directly.
 */
public final class EditorBinding implements LayoutBinding {
    public final ConstraintLayout root;
    public final AppCompatEditText searchInput;
    public final AppCompatImageView iconClose;
    public final AppCompatImageView iconPlay;
    public final AppCompatImageView iconSettings;
    public final AppCompatImageView iconMore;
    public final AppCompatImageView iconSearch;
    public final AppCompatImageView parallaxBuffer;
    public final AppCompatImageView iconG;
    public final AppCompatImageView iconH;
    public final AppCompatImageView iconI;
    public final AppCompatTextView titleText;
    public final AppCompatTextView descText;
    public final AppCompatTextView hintText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView footerText;
    /**
     * The only label with its own class. Because find's type comes from this constructor slot, a
     * marquee_text view of any other class makes bind fail with ClassCastException.
     */
    public final AlwaysFocusedMarqueeTextView marqueeText;
    public final AppCompatTextView labelF;
    public final LottieAnimationView animation;
    public final ConstraintLayout panelA;
    public final RadiusCardView radiusCard;
    public final ConstraintLayout panelB;
    public final ConstraintLayout panelC;
    public final ConstraintLayout panelD;
    public final ConstraintLayout panelE;
    public final FrameLayout frameContainer;
    public final GuideTipView tipA;
    public final GuideTipView tipB;
    public final GuideTipView tipC;
    /**
     * Kept apart from animation: bind fills this one from tutorial_animation, while animation
     * comes from the id animation.
     */
    public final LottieAnimationView tutorialAnimation;
    /**
     * The same view class that MarqueeBinding binds on the play screen; here it is looked up from
     * surface_view under the editor root.
     */
    public final MarqueeSurfaceView2 surfaceView;
    public final NestedScrollView scrollView;
    public final SeekBar seekBarA;
    public final SeekBar seekBarB;
    public final SeekBar seekBarC;
    /**
     * Both tab layouts share one type. bind fills tabLayoutA from tab_layout_a and tabLayoutB from
     * tab_layout_b, and swapping the two in bind's list would still compile.
     */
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
     * exactly in this order, with marqueeText between footerText and labelF and radiusCard between
     * panelA and panelB.
     */
    public EditorBinding(ConstraintLayout root, AppCompatEditText searchInput, AppCompatImageView iconClose, AppCompatImageView iconPlay, AppCompatImageView iconSettings, AppCompatImageView iconMore, AppCompatImageView iconSearch, AppCompatImageView parallaxBuffer, AppCompatImageView iconG, AppCompatImageView iconH, AppCompatImageView iconI, AppCompatTextView titleText, AppCompatTextView descText, AppCompatTextView hintText, AppCompatTextView subtitleText, AppCompatTextView footerText, AlwaysFocusedMarqueeTextView marqueeText, AppCompatTextView labelF, LottieAnimationView animation, ConstraintLayout panelA, RadiusCardView radiusCard, ConstraintLayout panelB, ConstraintLayout panelC, ConstraintLayout panelD, ConstraintLayout panelE, FrameLayout frameContainer, GuideTipView tipA, GuideTipView tipB, GuideTipView tipC, LottieAnimationView tutorialAnimation, MarqueeSurfaceView2 surfaceView, NestedScrollView scrollView, SeekBar seekBarA, SeekBar seekBarB, SeekBar seekBarC, TabLayout tabLayoutA, TabLayout tabLayoutB, View dividerA, View dividerB, ViewPager2 viewPagerA, ViewPager2 viewPagerB) {
        // Arguments are stored as given. Absent views are caught only by bind, through find, and
        // never by this constructor.
        this.root = root;
        this.searchInput = searchInput;
        this.iconClose = iconClose;
        this.iconPlay = iconPlay;
        this.iconSettings = iconSettings;
        this.iconMore = iconMore;
        this.iconSearch = iconSearch;
        this.parallaxBuffer = parallaxBuffer;
        this.iconG = iconG;
        this.iconH = iconH;
        this.iconI = iconI;
        this.titleText = titleText;
        this.descText = descText;
        this.hintText = hintText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        this.marqueeText = marqueeText;
        this.labelF = labelF;
        this.animation = animation;
        this.panelA = panelA;
        this.radiusCard = radiusCard;
        this.panelB = panelB;
        this.panelC = panelC;
        this.panelD = panelD;
        this.panelE = panelE;
        this.frameContainer = frameContainer;
        this.tipA = tipA;
        this.tipB = tipB;
        this.tipC = tipC;
        this.tutorialAnimation = tutorialAnimation;
        this.surfaceView = surfaceView;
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

    /** Looks the main screen's views up under the root of its layout (activity_new_main). */
    public static EditorBinding bind(View root) {
        // Java evaluates these arguments left to right: the root cast runs first, then each lookup
        // in turn. If both tip_b and seek_bar_a are missing, the exception names tip_b and no
        // later id is looked up.
        return new EditorBinding((ConstraintLayout) root,
                find(root, R.id.search_input),
                find(root, R.id.icon_close),
                find(root, R.id.icon_play),
                find(root, R.id.icon_settings),
                find(root, R.id.icon_more),
                find(root, R.id.icon_search),
                find(root, R.id.parallax_buffer),
                find(root, R.id.icon_g),
                find(root, R.id.icon_h),
                find(root, R.id.icon_i),
                find(root, R.id.title_text),
                find(root, R.id.desc_text),
                find(root, R.id.hint_text),
                find(root, R.id.subtitle_text),
                find(root, R.id.footer_text),
                find(root, R.id.marquee_text),
                find(root, R.id.label_f),
                find(root, R.id.animation),
                find(root, R.id.panel_a),
                find(root, R.id.radius_card),
                find(root, R.id.panel_b),
                find(root, R.id.panel_c),
                find(root, R.id.panel_d),
                find(root, R.id.panel_e),
                find(root, R.id.frame_container),
                find(root, R.id.tip_a),
                find(root, R.id.tip_b),
                find(root, R.id.tip_c),
                find(root, R.id.tutorial_animation),
                find(root, R.id.surface_view),
                find(root, R.id.scroll_view),
                find(root, R.id.seek_bar_a),
                find(root, R.id.seek_bar_b),
                find(root, R.id.seek_bar_c),
                find(root, R.id.tab_layout_a),
                find(root, R.id.tab_layout_b),
                find(root, R.id.divider_a),
                find(root, R.id.divider_b),
                find(root, R.id.view_pager_a),
                find(root, R.id.view_pager_b));
    }

    /**
     * T is inferred from the target type, here the constructor parameter. Because of erasure, the
     * cast to T is checked at the call site in bind, not inside find.
     */
    private static <T extends View> T find(View root, int id) {
        // View.findViewById matches root itself as well as any descendant at any depth.
        T view = root.findViewById(id);
        // Reached when no view under root, root included, carries id; bind then stops without
        // building a binding.
        if (view == null) {
            // getResourceName gives the full package:type/name form, so for R.id.seek_bar_b the
            // message ends with ':id/seek_bar_b'.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
