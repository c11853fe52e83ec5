// Stand-in for the Google Mobile Ads SDK, which never fills.
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {

    public abstract void destroy();
}
