/*
 * Stores an app bar and a language list view in final fields, exactly as the constructor receives
 * them; it has no lookup or inflate method.
 */
package app.binding;

import layouts.LayoutBinding;
import jaltelor.led.scroller.ledbanner.view.CommonAppBar;
import jaltelor.led.scroller.ledbanner.view.LanguageListView;

public final class AppBarLanguageBinding implements LayoutBinding {
    public final CommonAppBar appBar;
    public final LanguageListView languageList;

    public AppBarLanguageBinding(CommonAppBar appBar, LanguageListView languageList) {
        this.appBar = appBar;
        this.languageList = languageList;
    }
}
