/* Stand-in for Facebook Audience Network (ad service, not rebuilt): banner sizes. */
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
