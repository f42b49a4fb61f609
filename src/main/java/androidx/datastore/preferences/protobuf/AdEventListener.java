package androidx.datastore.preferences.protobuf;

import android.content.Context;

/**
 * The app's ad-event listener (kept in Java so that subclasses may declare the parameters nullable or not).
 * Every event is optional: a subclass overrides the ones it handles.
 */
public abstract class AdEventListener {
    /** The ad was clicked. */
    public void onAdClicked() {}

    /** The ad was closed. */
    public void onAdClosed() {}

    /** The ad made an impression. */
    public void onAdImpression() {}

    /** The ad failed to load. */
    public void onAdFailedToLoad(String error) {}

    /** The ad loaded. */
    public void onAdLoaded(Context context) {}

    /** Whether the ad showed: true once it is on screen, false when there was none to show or it could not be shown. */
    public void onAdShowResult(boolean shown) {}
}
