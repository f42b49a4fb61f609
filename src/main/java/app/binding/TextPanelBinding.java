package app.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import layouts.LayoutBinding;

/**
 * Holds a root layout and its single text view.
 */
public final class TextPanelBinding implements LayoutBinding {
    public final ConstraintLayout root;
    public final TextView textView;

    public TextPanelBinding(ConstraintLayout constraintLayout, TextView textView2) {
        this.root = constraintLayout;
        this.textView = textView2;
    }
}
