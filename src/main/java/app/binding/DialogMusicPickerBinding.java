/*
 * Collects the music picker sheet's views from a root the caller has already inflated. Each view
 * goes through DialogShareGifBinding.find, so a missing id fails at bind time, not on first use.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import jaltelor.led.scroller.ledbanner.R;
import layouts.LayoutBinding;

/** The music picker sheet's views (dialog_muisc_picker). */
public final class DialogMusicPickerBinding implements LayoutBinding {
    public final View root;
    public final View vPaletteBg;
    public final AppCompatImageView acIvBack;
    public final AppCompatImageView acIvEmptyBack;
    public final View clSoundLibrary;
    public final View clEmpty;
    public final RecyclerView rvMusic;

    /**
     * Lookups run eagerly in field order. The first absent id stops construction with a
     * NullPointerException naming it.
     */
    private DialogMusicPickerBinding(View root) {
        this.root = root;
        vPaletteBg = DialogShareGifBinding.find(root, R.id.v_palette_bg);
        acIvBack = DialogShareGifBinding.find(root, R.id.ac_iv_back);
        acIvEmptyBack = DialogShareGifBinding.find(root, R.id.ac_iv_empty_back);
        clSoundLibrary = DialogShareGifBinding.find(root, R.id.cl_sound_library);
        clEmpty = DialogShareGifBinding.find(root, R.id.cl_empty);
        rvMusic = DialogShareGifBinding.find(root, R.id.rv_music);
    }

    /**
     * Does not inflate, unlike the share and text-limit bindings; the caller passes the root.
     */
    public static DialogMusicPickerBinding bind(View root) {
        return new DialogMusicPickerBinding(root);
    }
}
