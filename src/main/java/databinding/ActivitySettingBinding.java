/*
 * An immutable holder for the settings screen's views, filled in through its constructor rather
 * than looking them up itself.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

/** The views of the settings screen (layout activity_setting), as SettingBindingFactory finds them. */
public final class ActivitySettingBinding {
    /**
     * All fields are public and final, so a binding cannot be pointed at other views after
     * construction.
     */
    public final LinearLayout root;
    public final TextView appVersion;
    public final ImageView back;
    public final View brightnessIcon;
    public final SwitchCompat brightnessSwitch;
    public final LinearLayout feedback;
    public final LinearLayout language;
    public final LinearLayout privacy;
    public final LinearLayout rate;
    public final LinearLayout removeAds;
    public final View screenOnIcon;
    public final SwitchCompat screenOnSwitch;
    public final LinearLayout share;
    public final View bannerContainer;

    /**
     * Arguments are positional and several share the type LinearLayout, so swapping two, such as
     * privacy and rate, still compiles but binds the wrong row; the caller's order must match this
     * list.
     */
    public ActivitySettingBinding(LinearLayout root, TextView appVersion, ImageView back, View brightnessIcon,
            SwitchCompat brightnessSwitch, LinearLayout feedback, LinearLayout language, LinearLayout privacy,
            LinearLayout rate, LinearLayout removeAds, View screenOnIcon, SwitchCompat screenOnSwitch,
            LinearLayout share, View bannerContainer) {
        // Each argument is stored as given, with no null checks, so a null argument stays null in
        // its field.
        this.root = root;
        this.appVersion = appVersion;
        this.back = back;
        this.brightnessIcon = brightnessIcon;
        this.brightnessSwitch = brightnessSwitch;
        this.feedback = feedback;
        this.language = language;
        this.privacy = privacy;
        this.rate = rate;
        this.removeAds = removeAds;
        this.screenOnIcon = screenOnIcon;
        this.screenOnSwitch = screenOnSwitch;
        this.share = share;
        this.bannerContainer = bannerContainer;
    }
}
