// Stand-in for the Google Mobile Ads SDK, which never fills.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context) {
    }
}
