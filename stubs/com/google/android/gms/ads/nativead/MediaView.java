// Stand-in for the Google Mobile Ads SDK (play-services-ads): MediaView, a plain FrameLayout.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.MediaContent;

public final class MediaView extends FrameLayout {
    private MediaContent mediaContent;

    public MediaView(Context context) {
        super(context);
    }

    /**
     * Only stored here; the real view shows the content.
     */
    public void setMediaContent(MediaContent content) {
        mediaContent = content;
    }
}
