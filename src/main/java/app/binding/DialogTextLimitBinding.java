/*
 * Inflates the text-limit notice with no parent and keeps its close view. That view is looked up
 * through DialogShareGifBinding.find, which throws if the layout lacks the id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import jaltelor.led.scroller.ledbanner.R;
import layouts.LayoutBinding;

/** The GIF text-limit notice's views (dialog_text_limit). */
public final class DialogTextLimitBinding implements LayoutBinding {
    public final View root;
    public final View acIvClose;

    private DialogTextLimitBinding(View root) {
        this.root = root;
        acIvClose = DialogShareGifBinding.find(root, R.id.ac_iv_close);
    }

    public static DialogTextLimitBinding inflate(LayoutInflater inflater) {
        return new DialogTextLimitBinding(inflater.inflate(R.layout.dialog_text_limit, null, false));
    }
}
