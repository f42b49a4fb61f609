// Stand-in for the Google Mobile Ads SDK (play-services-ads): MediaContent (a type only here).
package com.google.android.gms.ads;

public interface MediaContent {}
