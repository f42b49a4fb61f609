/*
 * Holds a ConstraintLayout root and one TextView; the constructor stores both as given and nothing
 * here looks views up.
 */
package app.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import layouts.LayoutBinding;

public final class TextPanelBinding implements LayoutBinding {
    public final ConstraintLayout root;
    public final TextView textView;

    public TextPanelBinding(ConstraintLayout root, TextView textView) {
        this.root = root;
        this.textView = textView;
    }
}
