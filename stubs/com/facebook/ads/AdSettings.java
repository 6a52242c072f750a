/* Stand-in for Facebook Audience Network (ad service, not rebuilt): test devices are only noted. */
package com.facebook.ads;

public class AdSettings {
    public static void addTestDevice(String deviceIdHash) {
    }
}
