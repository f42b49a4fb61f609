package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.activity.AppUtils2;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.internal.c_2;

import layouts.LayoutBinding;
import jaltelor.led.scroller.ledbanner.R;
import jaltelor.led.scroller.ledbanner.view.ColorPaletteItemView;

/**
 * Binds a palette page of seven color items under a constraint layout root.
 */
public final class ColorPaletteBinding implements LayoutBinding {
    public final ColorPaletteItemView colorFive;
    public final ColorPaletteItemView colorFour;
    public final ColorPaletteItemView colorOne;
    public final ColorPaletteItemView colorSeven;
    public final ColorPaletteItemView colorSix;
    public final ColorPaletteItemView colorThree;
    public final ColorPaletteItemView colorTwo;
    public final ConstraintLayout root;

    public ColorPaletteBinding(ConstraintLayout constraintLayout, ColorPaletteItemView colorPaletteItemView, ColorPaletteItemView colorPaletteItemView2, ColorPaletteItemView colorPaletteItemView3, ColorPaletteItemView colorPaletteItemView4, ColorPaletteItemView colorPaletteItemView5, ColorPaletteItemView colorPaletteItemView6, ColorPaletteItemView colorPaletteItemView7) {
        this.root = constraintLayout;
        this.colorOne = colorPaletteItemView;
        this.colorTwo = colorPaletteItemView2;
        this.colorThree = colorPaletteItemView3;
        this.colorFour = colorPaletteItemView4;
        this.colorFive = colorPaletteItemView5;
        this.colorSix = colorPaletteItemView6;
        this.colorSeven = colorPaletteItemView7;
    }

    /**
     * Inflates the palette layout without attaching it to the parent, then looks up each child by
     * id, failing on the first one missing.
     */
    public static ColorPaletteBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.vp_item_color, viewGroup, false);
        // i always holds the id being looked up, so the final exception names the id whose lookup
        // came back null.
        int i = R.id.cp_iv_1;
        ColorPaletteItemView colorPaletteItemView = (ColorPaletteItemView) AppUtils2.findViewByIdRecursive(i, inflate);
        if (colorPaletteItemView != null) {
            i = R.id.cp_iv_2;
            ColorPaletteItemView colorPaletteItemView2 = (ColorPaletteItemView) AppUtils2.findViewByIdRecursive(i, inflate);
            if (colorPaletteItemView2 != null) {
                i = R.id.cp_iv_3;
                ColorPaletteItemView colorPaletteItemView3 = (ColorPaletteItemView) AppUtils2.findViewByIdRecursive(i, inflate);
                if (colorPaletteItemView3 != null) {
                    i = R.id.cp_iv_4;
                    ColorPaletteItemView colorPaletteItemView4 = (ColorPaletteItemView) AppUtils2.findViewByIdRecursive(i, inflate);
                    if (colorPaletteItemView4 != null) {
                        i = R.id.cp_iv_5;
                        ColorPaletteItemView colorPaletteItemView5 = (ColorPaletteItemView) AppUtils2.findViewByIdRecursive(i, inflate);
                        if (colorPaletteItemView5 != null) {
                            i = R.id.cp_iv_6;
                            ColorPaletteItemView colorPaletteItemView6 = (ColorPaletteItemView) AppUtils2.findViewByIdRecursive(i, inflate);
                            if (colorPaletteItemView6 != null) {
                                i = R.id.cp_iv_7;
                                ColorPaletteItemView colorPaletteItemView7 = (ColorPaletteItemView) AppUtils2.findViewByIdRecursive(i, inflate);
                                if (colorPaletteItemView7 != null) {
                                    // The six spacers are only checked for presence, not kept; a
                                    // layout lacking any of them fails here even though the
                                    // binding never uses them.
                                    i = R.id.s_1;
                                    if (((Space) AppUtils2.findViewByIdRecursive(i, inflate)) != null) {
                                        i = R.id.s_2;
                                        if (((Space) AppUtils2.findViewByIdRecursive(i, inflate)) != null) {
                                            i = R.id.s_3;
                                            if (((Space) AppUtils2.findViewByIdRecursive(i, inflate)) != null) {
                                                i = R.id.s_4;
                                                if (((Space) AppUtils2.findViewByIdRecursive(i, inflate)) != null) {
                                                    i = R.id.s_5;
                                                    if (((Space) AppUtils2.findViewByIdRecursive(i, inflate)) != null) {
                                                        i = R.id.s_6;
                                                        if (((Space) AppUtils2.findViewByIdRecursive(i, inflate)) != null) {
                                                            // Reached only when all seven color items and six
                                                            // spacers were found; the root is cast to
                                                            // ConstraintLayout, which throws ClassCastException
                                                            // if the layout root is another type.
                                                            return new ColorPaletteBinding((ConstraintLayout) inflate, colorPaletteItemView, colorPaletteItemView2, colorPaletteItemView3, colorPaletteItemView4, colorPaletteItemView5, colorPaletteItemView6, colorPaletteItemView7);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any missing view ends here with a NullPointerException whose message ends with the
        // resource name of the id held in i.
        throw new NullPointerException(c_2.g("CGlHcy1uCyAFZR11PXIHZEN2XmU5IDxpDmhpSX06IA==", "zI9oRb3a").concat(inflate.getResources().getResourceName(i)));
    }
}
