// Stand-in for the Google Mobile Ads SDK (play-services-ads): InitializationStatus (a type only
// here: the stand-in starts no mediation adapters).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {}
