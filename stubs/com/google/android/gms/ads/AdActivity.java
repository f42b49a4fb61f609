// Stand-in for the Google Mobile Ads SDK (play-services-ads): AdActivity, the SDK's full-screen
// ad screen; the stand-in never starts it.
package com.google.android.gms.ads;

import android.app.Activity;

public final class AdActivity extends Activity {}
