/*
 * Keeps the views of one row: an icon, a title text, a description text, two divider views and the
 * ConstraintLayout root. bind fetches the five children by id under the given root through a
 * lookup helper on DialogShareGifBinding. It then passes them, with root cast to ConstraintLayout,
 * to the constructor in its parameter order.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import jaltelor.led.scroller.ledbanner.R;
import layouts.LayoutBinding;

public final class PanelBinding implements LayoutBinding {
    public final AppCompatImageView icon;
    public final View dividerA;
    public final View dividerB;
    public final AppCompatTextView descText;
    public final AppCompatTextView titleText;
    public final ConstraintLayout root;

    public PanelBinding(ConstraintLayout root, AppCompatImageView icon, AppCompatTextView titleText, AppCompatTextView descText, View dividerA, View dividerB, int unused) {
        this.root = root;
        this.icon = icon;
        this.titleText = titleText;
        this.descText = descText;
        this.dividerA = dividerA;
        this.dividerB = dividerB;
    }

    /** Looks the music row's views up (rv_item_music). */
    public static PanelBinding bind(View root) {
        // root is cast before any lookup, so a root of another class fails with ClassCastException
        // even when all five ids are present.
        return new PanelBinding((ConstraintLayout) root,
                DialogShareGifBinding.find(root, R.id.icon),
                DialogShareGifBinding.find(root, R.id.title_text),
                DialogShareGifBinding.find(root, R.id.desc_text),
                DialogShareGifBinding.find(root, R.id.divider_a),
                DialogShareGifBinding.find(root, R.id.divider_b), 0);
    }
}
