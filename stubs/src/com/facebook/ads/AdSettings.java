// Stand-in for the Facebook Audience Network SDK, which never fills.
package com.facebook.ads;

public class AdSettings {

    public static void addTestDevice(String deviceIdHash) {
    }
}
