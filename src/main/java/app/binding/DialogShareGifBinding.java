/*
 * Inflates the GIF share sheet and keeps its views as final fields. Its package-level find helper
 * also serves the music picker and text-limit bindings, so every one of them rejects a layout that
 * lacks a required id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import jaltelor.led.scroller.ledbanner.R;
import jaltelor.led.scroller.ledbanner.view.MarqueeSurfaceView2;
import layouts.LayoutBinding;

/** The GIF share sheet's views (dialog_share_gif). */
public final class DialogShareGifBinding implements LayoutBinding {
    public final View root;
    public final MarqueeSurfaceView2 ledMarqueeView;
    public final View saveButton;
    public final ProgressBar saveButtonProgress;
    public final TextView saveButtonText;
    public final TextView saveButtonDots;
    public final TextView path;
    public final View shareButton;
    public final TextView shareButtonText;
    public final TextView shareButtonDots;
    public final View close;
    public final View vDialogBg;

    private DialogShareGifBinding(View root) {
        this.root = root;
        ledMarqueeView = find(root, R.id.led_marquee_view);
        saveButton = find(root, R.id.save_button);
        saveButtonProgress = find(root, R.id.save_button_progress);
        saveButtonText = find(root, R.id.save_button_text);
        saveButtonDots = find(root, R.id.save_button_dots);
        path = find(root, R.id.path);
        shareButton = find(root, R.id.share_button);
        shareButtonText = find(root, R.id.share_button_text);
        shareButtonDots = find(root, R.id.share_button_dots);
        close = find(root, R.id.close);
        vDialogBg = find(root, R.id.v_dialog_bg);
    }

    public static DialogShareGifBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with a null parent and attachToRoot false. The root's layout_*
        // attributes therefore produce no LayoutParams until a dialog or parent takes the view.
        return new DialogShareGifBinding(inflater.inflate(R.layout.dialog_share_gif, null, false));
    }

    /**
     * The view type is inferred from the caller's target, through an unchecked cast. A view of
     * another class therefore fails only where the result is stored. A null result throws a
     * NullPointerException whose message gives the id as package:type/entry.
     */
    static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            // getResourceName throws Resources.NotFoundException instead when the id is not a
            // resource at all.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
