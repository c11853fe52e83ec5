// Stand-in for the Facebook Audience Network SDK, which never fills.
package com.facebook.ads;

public interface Ad {

    void loadAd();

    void destroy();
}
