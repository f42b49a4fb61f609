/*
 * Inflates the colour palette page and checks that it holds seven ColorPaletteItemView cells and
 * six Space views, keeping the root and the seven cells. inflate looks the views up one at a time
 * in a fixed order: first the cells one to seven, then the spacers one to six. The first view it
 * cannot find stops the chain and ends in a NullPointerException. Otherwise all seven cells and
 * the cast root go to the constructor. The spacers are only tested for presence and are not kept.
 */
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

public final class ColorPaletteBinding implements LayoutBinding {
    public final ColorPaletteItemView colorFive;
    public final ColorPaletteItemView colorFour;
    public final ColorPaletteItemView colorOne;
    public final ColorPaletteItemView colorSeven;
    public final ColorPaletteItemView colorSix;
    public final ColorPaletteItemView colorThree;
    public final ColorPaletteItemView colorTwo;
    /**
     * The inflated page's top view, which inflate casts to ConstraintLayout.
     */
    public final ConstraintLayout root;

    /**
     * Cells are passed in numeric order, one to seven, not in the alphabetical order the fields
     * are declared in. All seven share one type, so swapping two of them still compiles.
     */
    public ColorPaletteBinding(ConstraintLayout root, ColorPaletteItemView colorOne, ColorPaletteItemView colorTwo, ColorPaletteItemView colorThree, ColorPaletteItemView colorFour, ColorPaletteItemView colorFive, ColorPaletteItemView colorSix, ColorPaletteItemView colorSeven) {
        this.root = root;
        this.colorOne = colorOne;
        this.colorTwo = colorTwo;
        this.colorThree = colorThree;
        this.colorFour = colorFour;
        this.colorFive = colorFive;
        this.colorSix = colorSix;
        this.colorSeven = colorSeven;
    }

    /**
     * viewGroup only supplies layout parameters for the inflated root. Because attachToRoot is
     * false, the caller must add root to a parent itself.
     */
    public static ColorPaletteBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View root = layoutInflater.inflate(R.layout.vp_item_color, viewGroup, false);
        // id always holds the view being looked up, so the final exception names the one whose lookup
        // came back null.
        int id = R.id.cp_iv_1;
        // Each result is cast to its expected class before the null test. A view that has the
        // right id but another class therefore fails with ClassCastException instead of reaching
        // the throw at the end.
        ColorPaletteItemView colorOne = (ColorPaletteItemView) AppUtils2.findViewByIdRecursive(id, root);
        if (colorOne != null) {
            id = R.id.cp_iv_2;
            ColorPaletteItemView colorTwo = (ColorPaletteItemView) AppUtils2.findViewByIdRecursive(id, root);
            if (colorTwo != null) {
                id = R.id.cp_iv_3;
                ColorPaletteItemView colorThree = (ColorPaletteItemView) AppUtils2.findViewByIdRecursive(id, root);
                if (colorThree != null) {
                    id = R.id.cp_iv_4;
                    ColorPaletteItemView colorFour = (ColorPaletteItemView) AppUtils2.findViewByIdRecursive(id, root);
                    if (colorFour != null) {
                        id = R.id.cp_iv_5;
                        ColorPaletteItemView colorFive = (ColorPaletteItemView) AppUtils2.findViewByIdRecursive(id, root);
                        // For example, when cells one to four exist but cp_iv_5 is absent, every
                        // later lookup is skipped, including all six spacers, and control falls to
                        // the throw with id still R.id.cp_iv_5.
                        if (colorFive != null) {
                            id = R.id.cp_iv_6;
                            ColorPaletteItemView colorSix = (ColorPaletteItemView) AppUtils2.findViewByIdRecursive(id, root);
                            if (colorSix != null) {
                                id = R.id.cp_iv_7;
                                ColorPaletteItemView colorSeven = (ColorPaletteItemView) AppUtils2.findViewByIdRecursive(id, root);
                                if (colorSeven != null) {
                                    id = R.id.s_1;
                                    // The six spacers are only checked for presence and the lookup
                                    // result is dropped. A layout missing any of s_1 to s_6 still
                                    // fails, even though the binding has no field for them.
                                    if (((Space) AppUtils2.findViewByIdRecursive(id, root)) != null) {
                                        id = R.id.s_2;
                                        if (((Space) AppUtils2.findViewByIdRecursive(id, root)) != null) {
                                            id = R.id.s_3;
                                            if (((Space) AppUtils2.findViewByIdRecursive(id, root)) != null) {
                                                id = R.id.s_4;
                                                if (((Space) AppUtils2.findViewByIdRecursive(id, root)) != null) {
                                                    id = R.id.s_5;
                                                    if (((Space) AppUtils2.findViewByIdRecursive(id, root)) != null) {
                                                        id = R.id.s_6;
                                                        if (((Space) AppUtils2.findViewByIdRecursive(id, root)) != null) {
                                                            // root is cast only here, after all thirteen lookups
                                                            // have succeeded. A root that is not a
                                                            // ConstraintLayout throws ClassCastException at this
                                                            // point.
                                                            return new ColorPaletteBinding((ConstraintLayout) root, colorOne, colorTwo, colorThree, colorFour, colorFive, colorSix, colorSeven);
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
        // resource name of id.
        throw new NullPointerException(c_2.g("CGlHcy1uCyAFZR11PXIHZEN2XmU5IDxpDmhpSX06IA==", "zI9oRb3a").concat(root.getResources().getResourceName(id)));
    }
}
