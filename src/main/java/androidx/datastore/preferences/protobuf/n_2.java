package androidx.datastore.preferences.protobuf;

import android.content.Context;

/**
 * The app's ad-event listener (kept in Java so that subclasses may declare the parameters nullable or not).
 * Every event is optional: a subclass overrides the ones it handles.
 */
public abstract class n_2 {
    /** The ad was clicked. */
    public void g() {}

    /** The ad was closed. */
    public void h() {}

    /** The ad made an impression. */
    public void i() {}

    /** The ad failed to load or show. */
    public void j(String error) {}

    /** The ad loaded. */
    public void k(Context context) {}

    /** Whether the ad was shown (or is ready). */
    public void l(boolean shown) {}
}
